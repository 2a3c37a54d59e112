package fme;

import java.util.HashMap;

// Uma página do formulário: o que a configuração diz dela e a DefaultFrame criada (elementos de fmeFrame.Load)
class fmePagina
{
   String tag;                                               // chave usada pelos registos (Paginas.getPage)
   String classe;                                            // classe Frame_* (sem o pacote)
   String caption;                                           // "N. Título"
   HashMap<String,String> params=new HashMap<String,String>(); // parâmetros passados a set_params
   DefaultFrame frame=null;                                  // a página, criada por fmeFrame

   fmePagina(String tag,String classe,String caption)
   {
      this.tag=tag;
      this.classe=classe;
      this.caption=caption;
   }
}
