package fme;

// As páginas carregadas (fmeFrame.Load) e a página mostrada
class Paginas
{
   fmePagina atual=null;   // página mostrada (posta por fmeFrame.select_page)

   fmePagina get(String tag)
   {
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         fmePagina p=fmeFrame.Load.elementAt(i);
         if (p.tag.equals(tag)) return p;
      }
      return null;
   }

   // a página com esta tag, ou null se a configuração não a tem
   DefaultFrame getPage(String tag)
   {
      fmePagina p=get(tag);
      return p==null ? null : p.frame;
   }

   String getCaption() { return atual==null ? "" : atual.caption; }

   String getCaption(String tag)
   {
      fmePagina p=get(tag);
      return p==null ? "" : p.caption;
   }

   String getTag() { return atual==null ? "" : atual.tag; }
}
