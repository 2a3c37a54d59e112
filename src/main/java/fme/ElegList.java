package fme;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Lista de alíneas de elegibilidade, uma por linha da tabela t, cada uma com as opções Sim / Não.
 * Colunas da tabela: 0 = letra, 1 = texto, 2 = nota ("" ou "*" = sem nota),
 * 3 = letras do âmbito a que se aplica ("" ou "*" = todos).
 * Cada alínea é um CHCampo_Opt "prefix_letra" no registo (valores "1" = Sim, "0" = Não).
 */
class ElegList
{
   static final String[] SIM_NAO={ "1", "0" };

   CTabela t;
   int x, w, cw, lw;

   JLabel[] moldura, letra, texto;
   JCheckBox[] sim, nao;

   /** notas (html) das alíneas visíveis, altura da lista e número de notas */
   String notas="";
   int height=0;
   int n_notas=0;

   /**
    * @param x  margem esquerda; @param w largura total;
    * @param cw largura da coluna das opções; @param lw largura da coluna da letra
    * (o registo dispõe as alíneas com refresh(top) logo a seguir)
    */
   ElegList(CBRegisto reg,CTabela t,JPanel p,int top,String prefix,int x,int w,int cw,int lw)
   {
      this.t=t;
      this.x=x;
      this.w=w;
      this.cw=cw;
      this.lw=lw;
      int n=t.data_table.size();
      moldura=new JLabel[n];
      letra=new JLabel[n];
      texto=new JLabel[n];
      sim=new JCheckBox[n];
      nao=new JCheckBox[n];
      for (int i=0;i<n;i++)
      {
         String l=t.data_table.elementAt(i)[0];
         moldura[i]=new JLabel();
         moldura[i].setBorder(fmeFrame.bordo_cinzento);
         letra[i]=new JLabel(l+")");
         letra[i].setFont(fmeFrame.letra_bold);
         letra[i].setVerticalAlignment(JLabel.TOP);
         texto[i]=new JLabel();
         texto[i].setFont(fmeFrame.letra);
         texto[i].setVerticalAlignment(JLabel.TOP);
         sim[i]=new JCheckBox("Sim");
         nao[i]=new JCheckBox("Não");
         sim[i].setFont(fmeFrame.letra);
         nao[i].setFont(fmeFrame.letra);
         sim[i].setOpaque(false);
         nao[i].setOpaque(false);
         p.add(letra[i],null);
         p.add(texto[i],null);
         p.add(sim[i],null);
         p.add(nao[i],null);
         p.add(moldura[i],null);
         CHCampo_Opt opt=new CHCampo_Opt(prefix+"_"+l,SIM_NAO,reg);
         opt.addComponent(sim[i]);
         opt.addComponent(nao[i]);
         reg.Campos.add(opt);
      }
   }

   private static String col(String[] row,int c)
   {
      return c<row.length && row[c]!=null && !row[c].equals("*")?row[c].trim():"";
   }

   /** a alínea aplica-se ao âmbito da candidatura? */
   private static boolean aplica(String[] row)
   {
      String amb=col(row,3);
      return amb.length()==0 || (CBData.ambito!=null && CBData.no_ambito(amb));
   }

   /** altura do texto html partido na largura indicada */
   private static int altura(JLabel l,int largura)
   {
      View v=(View)l.getClientProperty(BasicHTML.propertyKey);
      if (v==null) return l.getPreferredSize().height;
      v.setSize(largura,0);
      return (int)Math.ceil(v.getPreferredSpan(View.Y_AXIS));
   }

   /** dispõe as alíneas a partir de y=top, escondendo as que não se aplicam */
   void refresh(int top)
   {
      int y=top;
      int tw=w-lw-cw-8;
      StringBuilder nt=new StringBuilder();
      n_notas=0;
      for (int i=0;i<moldura.length;i++)
      {
         String[] row=t.data_table.elementAt(i);
         boolean vis=aplica(row);
         moldura[i].setVisible(vis);
         letra[i].setVisible(vis);
         texto[i].setVisible(vis);
         sim[i].setVisible(vis);
         nao[i].setVisible(vis);
         if (!vis) continue;
         String txt=col(row,1);
         String nota=col(row,2);
         if (nota.length()>0)
         {
            n_notas++;
            txt+=" <sup>("+n_notas+")</sup>";
            nt.append("(").append(n_notas).append(") ").append(nota).append("<br>");
         }
         texto[i].setText("<html>"+txt+"</html>");
         int h=Math.max(24,altura(texto[i],tw)+10);
         moldura[i].setBounds(x,y,w,h);
         letra[i].setBounds(x+6,y+5,lw-8,16);
         texto[i].setBounds(x+lw,y+5,tw,h-10);
         int cx=x+w-cw+(cw-2*54)/2;
         sim[i].setBounds(cx,y+(h-20)/2,54,20);
         nao[i].setBounds(cx+54,y+(h-20)/2,54,20);
         y+=h-1;
      }
      height=y-top;
      notas=nt.toString();
   }
}
