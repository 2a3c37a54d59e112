package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilitários: números na forma guardada (ponto decimal, sem separador de milhares), xml, títulos.
 */
class _lib
{
   /** "" ou texto não numérico dão 0 */
   static double to_double(String s)
   {
      if (s==null) return 0;
      try { return Double.parseDouble(s.trim()); }
      catch (Exception e) { return 0; }
   }

   /** arredonda a 2 casas decimais */
   static double round(double x)
   {
      if (Double.isNaN(x) || Double.isInfinite(x)) return x;
      return BigDecimal.valueOf(x).setScale(2,RoundingMode.HALF_UP).doubleValue();
   }

   /** forma guardada de um número: no máximo 2 casas decimais, inteiros sem ".0" */
   static String to_string(double x)
   {
      if (Double.isNaN(x) || Double.isInfinite(x)) return "0";
      BigDecimal b=BigDecimal.valueOf(round(x)).stripTrailingZeros();
      if (b.signum()==0) return "0";
      return b.toPlainString();
   }

   static String to_number(double x)
   {
      return to_string(x);
   }

   /** elemento xml com o texto escapado */
   static String xml_encode(String tag,String v)
   {
      StringBuilder s=new StringBuilder("<"+tag+">");
      if (v!=null)
         for (int i=0;i<v.length();i++)
         {
            char c=v.charAt(i);
            if (c=='&') s.append("&amp;");
            else if (c=='<') s.append("&lt;");
            else if (c=='>') s.append("&gt;");
            else if (c>0xff) s.append("&#").append((int)c).append(';');   // fora do ISO-8859-1
            else s.append(c);
         }
      return s.append("</").append(tag).append(">\n").toString();
   }

   // legenda das páginas: "N. Título"
   private static final Pattern CAPTION=Pattern.compile("\\s*(\\d+[A-Za-z]?)\\s*[.)\\-]?\\s+(.*)");

   /** título da página (cabeçalho da impressão) */
   static String get_titulo(String caption)
   {
      if (caption==null) return "";
      Matcher m=CAPTION.matcher(caption);
      return m.matches()?m.group(2).trim():caption.trim();
   }

   /** número da página (rodapé da impressão) */
   static String get_pagina(String caption)
   {
      if (caption==null) return "";
      Matcher m=CAPTION.matcher(caption);
      return m.matches()?"Página "+m.group(1):"";
   }
}
