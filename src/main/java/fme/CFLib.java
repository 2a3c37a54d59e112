/*
 * Field validators: each VLD turns typed text into its stored form, giving "" for blank input and
 * null when the text is invalid. format turns a stored value back into display text, and erro
 * gives the message shown on rejection. The base class only checks a whole-string regex.
 * Subclasses override parse for Portuguese-style numbers, calendar dates, NIF check digits, a
 * bounded year and certification code lists.
 */
package fme;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validadores dos campos: parse() normaliza o texto escrito para a forma guardada
 * ("" se vazio, null se inválido), format() dá a forma mostrada, erro() explica o formato.
 */
class CFLib
{
   public static class VLD
   {
      Pattern re;
      String msg;

      VLD(String re,String msg)
      {
         // re may be null only in subclasses whose parse never uses it, namely Num and Qual.
         this.re=re==null?null:Pattern.compile(re);
         this.msg=msg;
      }

      /** forma guardada do texto, "" se vazio, null se inválido */
      public String parse(String text)
      {
         String s=text==null?"":text.trim();
         // Blank or whitespace-only input counts as empty, not invalid; other text must match the
         // whole pattern and is stored trimmed.
         if (s.length()==0) return "";
         return re.matcher(s).matches()?s:null;
      }

      /** forma mostrada de um valor guardado */
      public String format(String v) { return v==null?"":v; }

      public String erro() { return msg; }
   }

   /** números: separador de milhares '.', decimal ',' (pt-PT) */
   public static class Num extends VLD
   {
      NumberFormat FMT;
      boolean neg, zero;
      int dec;
      double max;

      Num(boolean neg,boolean zero,int dec,boolean fixo,double max,String msg)
      {
         super(null,msg);
         this.neg=neg;
         this.zero=zero;
         this.dec=dec;
         this.max=max;
         DecimalFormatSymbols sy=new DecimalFormatSymbols();
         sy.setGroupingSeparator('.');
         sy.setDecimalSeparator(',');
         sy.setMinusSign('-');
         String p="#,##0";
         // Builds the display pattern: dec=2 gives "#,##0.00" when fixo and "#,##0.##" otherwise;
         // dec=0 gives "#,##0".
         for (int i=0;i<dec;i++) p+=(i==0?".":"")+(fixo?"0":"#");
         FMT=new DecimalFormat(p,sy);
      }

      /**
       * A dot-separated run of whole three-digit groups, such as "1.234" or "12.345.678", is read
       * as thousands.
       */
      private static final Pattern GRUPOS=Pattern.compile("\\d{1,3}(\\.\\d{3})+");

      public String parse(String text)
      {
         // Spaces, non-breaking spaces, euro and percent signs are dropped, so "1 234 €" parses as
         // 1234.
         String s=text==null?"":text.replace('\u00a0',' ').replace(" ","").replace("€","").replace("%","");
         if (s.length()==0) return "";
         String sinal="";
         if (s.startsWith("-") || s.startsWith("+"))
         {
            sinal=s.startsWith("-")?"-":"";
            s=s.substring(1);
         }
         // With a comma, dots are thousands and the comma is the decimal point: "1.234,5" becomes
         // "1234.5". Without a comma, only a group pattern loses its dots, so "12.5" stays a
         // decimal and "1.2345" fails the scale check.
         if (s.indexOf(',')>=0)
            s=s.replace(".","").replace(',','.');
         else if (GRUPOS.matcher(s).matches())
            s=s.replace(".","");
         // What is left must be digits with an optional fraction, so letters, a second sign or
         // "1,2,3" give null.
         if (!s.matches("\\d+(\\.\\d+)?|\\.\\d+")) return null;
         // After stripTrailingZeros the scale counts significant decimals: "12,50" has scale 1,
         // and "100" has a negative scale that passes the dec check and prints back as "100".
         BigDecimal b=new BigDecimal(sinal+s).stripTrailingZeros();
         // Any zero, including "-0" or "0,00", becomes plain ZERO, so it is stored as "0" and only
         // the zero flag decides it.
         if (b.signum()==0) b=BigDecimal.ZERO;
         if (b.scale()>dec) return null;
         if (b.signum()<0 && !neg) return null;
         if (b.signum()==0 && !zero) return null;
         // max 0 means no upper bound; VLD_PERC uses 100, so "100,01" is rejected.
         if (max>0 && b.doubleValue()>max) return null;
         return b.toPlainString();
      }

      public String format(String v)
      {
         if (v==null || v.length()==0) return "";
         // Example: "1234.5" shows as "1.234,50" under VLD_VALOR and "1.234,5" under VLD_NUM; a
         // stored value that is not a number is shown unchanged.
         try { return FMT.format(new BigDecimal(v)); }
         catch (Exception e) { return v; }
      }
   }

   /** datas aaaa-mm-dd (e anos/meses) que existem no calendário */
   public static class Data extends VLD
   {
      boolean com_dia;

      Data(boolean com_dia,String msg)
      {
         super(com_dia?"(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})":"(\\d{4})[-/.](\\d{1,2})",msg);
         this.com_dia=com_dia;
      }

      public String parse(String text)
      {
         String s=text==null?"":text.trim();
         if (s.length()==0) return "";
         Matcher m=re.matcher(s);
         if (!m.matches()) return null;
         int a=Integer.parseInt(m.group(1));
         int mes=Integer.parseInt(m.group(2));
         if (mes<1 || mes>12) return null;
         // Any separator ('-', '/' or '.') and any one-digit part are normalised: "2010/6/4"
         // becomes "2010-06-04".
         String r=m.group(1)+"-"+(mes<10?"0":"")+mes;
         if (!com_dia) return r;
         int d=Integer.parseInt(m.group(3));
         // Gregorian leap rule: 2012 and 2000 give February 29 days, 1900 gives 28.
         int[] dias={31,(a%4==0 && a%100!=0) || a%400==0?29:28,31,30,31,30,31,31,30,31,30,31};
         if (d<1 || d>dias[mes-1]) return null;
         return r+"-"+(d<10?"0":"")+d;
      }
   }

   /** NIF: 9 algarismos, o último de controlo (módulo 11) */
   public static class Nif extends VLD
   {
      Nif() { super("\\d{9}","O NIF deve ter 9 algarismos, com o último (dígito de controlo) correcto."); }

      public String parse(String text)
      {
         String s=text==null?"":text.replaceAll("\\s","");
         if (s.length()==0) return "";
         if (!re.matcher(s).matches()) return null;
         int soma=0;
         for (int i=0;i<8;i++) soma+=(s.charAt(i)-'0')*(9-i);
         int c=11-soma%11;
         // The weights run from 9 down to 2; a remainder of 0 or 1 gives 11 or 10 here, and both
         // map to check digit 0.
         if (c>=10) c=0;
         return c==s.charAt(8)-'0'?s:null;
      }
   }

   /** ano de candidatura, entre ano_inicial e ano_final */
   public static class AnoCand extends VLD
   {
      /**
       * erro reads these fields, so the message follows any change to the range.
       */
      int ano_inicial=2009, ano_final=2013;

      AnoCand() { super("\\d{4}",null); }

      public String parse(String text)
      {
         String s=super.parse(text);
         if (s==null || s.length()==0) return s;
         int a=Integer.parseInt(s);
         return a>=ano_inicial && a<=ano_final?s:null;
      }

      public String erro() { return "O ano de candidatura deve estar entre "+ano_inicial+" e "+ano_final+"."; }
   }

   /** códigos de certificação separados por vírgulas, sem espaços */
   public static class Qual extends VLD
   {
      /**
       * The leading and trailing commas let indexOf match only whole codes, so "DO" is not found
       * inside "DOP".
       */
      static final String CODIGOS=",MPB,IGP,DOP,ETG,PRODI,GLOBALGAP,EUREPGAP,HACCP,OUTRA,";

      Qual() { super(null,"Indique códigos separados por vírgulas, de entre: "+CODIGOS.substring(1,CODIGOS.length()-1).replace(",",", ")+"."); }

      public String parse(String text)
      {
         String s=text==null?"":text.trim().toUpperCase();
         if (s.length()==0) return "";
         String r=",";
         // Splits on commas, semicolons and whitespace; a leading separator yields an empty piece,
         // which is skipped. Repeats are dropped and order is kept: "mpb; dop,mpb" gives
         // "MPB,DOP".
         String[] c=s.split("[,;\\s]+");
         for (int i=0;i<c.length;i++)
         {
            if (c[i].length()==0) continue;
            if (CODIGOS.indexOf(","+c[i]+",")<0) return null;
            if (r.indexOf(","+c[i]+",")<0) r+=c[i]+",";
         }
         return r.length()>1?r.substring(1,r.length()-1):"";
      }
   }

   /**
    * VLD_NUM and VLD_PERC show up to two decimals and the VLD_VALOR variants always show two; only
    * VLD_VALOR_S allows negatives, and only VLD_VALOR rejects zero.
    */
   static final Num VLD_NUM=new Num(false,true,2,false,0,
      "Indique um número não negativo, com 2 casas decimais no máximo (ex.: 1.234 ou 12,5).");
   static final Num VLD_VALOR=new Num(false,false,2,true,0,
      "Indique um valor superior a zero, com 2 casas decimais no máximo (ex.: 1.234,56).");
   static final Num VLD_VALOR_0=new Num(false,true,2,true,0,
      "Indique um valor igual ou superior a zero, com 2 casas decimais no máximo (ex.: 1.234,56).");
   static final Num VLD_VALOR_S=new Num(true,true,2,true,0,
      "Indique um valor, positivo ou negativo, com 2 casas decimais no máximo (ex.: -1.234,56).");
   static final Num VLD_PERC=new Num(false,true,2,false,100,
      "Indique uma percentagem entre 0 e 100, com 2 casas decimais no máximo (ex.: 12,5).");
   static final VLD VLD_INT=new VLD("\\d+","Indique apenas algarismos (0 a 9), sem espaços nem outros sinais.");
   static final Nif VLD_NIF=new Nif();
   static final Data VLD_DATA=new Data(true,"Indique uma data válida no formato aaaa-mm-dd (ex.: 2010-06-24).");
   static final Data VLD_ANO_MES=new Data(false,"Indique o ano e o mês no formato aaaa-mm (ex.: 2010-06).");
   static final VLD VLD_ANO=new VLD("\\d{4}","Indique o ano com 4 algarismos (aaaa).");
   static final AnoCand VLD_ANO_CAND=new AnoCand();
   static final Qual VLD_QUAL=new Qual();
   static final VLD VLD_COD_POSTAL=new VLD("\\d{4}-\\d{3}","Indique o código postal no formato 9999-999.")
   {
      public String parse(String text)
      {
         String s=text==null?"":text.trim();
         // "1234567", "1234 567" and "1234 - 567" are rewritten to "1234-567" before the pattern
         // check.
         if (s.matches("\\d{4}( |-| - )?\\d{3}")) s=s.substring(0,4)+"-"+s.substring(s.length()-3);
         return super.parse(s);
      }
   };
   static final VLD VLD_EMAIL=new VLD("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}",
      "Indique um endereço de correio electrónico válido (ex.: nome@dominio.pt).");
}
