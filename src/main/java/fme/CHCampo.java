package fme;

/**
 * Campo de um registo: guarda o valor 'v' (forma normalizada) e liga-o a um componente.
 */
abstract class CHCampo
{
   String tag;
   String v="";
   CBRegisto reg;

   /** verdadeiro enquanto o componente é actualizado a partir de 'v' */
   boolean updating=false;

   CHCampo(String tag,CBRegisto reg)
   {
      this.tag=tag;
      this.reg=reg;
   }

   /** mostra 'v' no componente */
   abstract void show();

   /** valor do componente na forma guardada, ou null se for inválido */
   abstract String read();

   /** mensagem para um valor inválido */
   String erro() { return "Valor inválido."; }

   boolean isEmpty() { return v.length()==0; }

   String getStringValue() { return v; }

   double valueAsDouble() { return _lib.to_double(v); }

   void setStringValue(String s)
   {
      if (s==null) s="";
      boolean mudou=!s.equals(v);
      v=s;
      refresh_ui();
      if (mudou) CBData.setDirty();
   }

   void refresh_ui()
   {
      boolean u=updating;
      updating=true;
      try { show(); } finally { updating=u; }
   }

   /** aceita o valor do componente; falso se for inválido */
   boolean commit()
   {
      if (updating) return true;
      String s=read();
      if (s==null) return false;
      if (!s.equals(v))
      {
         v=s;
         CBData.setDirty();
         if (reg!=null) reg.on_update(tag);
      }
      return true;
   }

   void vldOnline() { commit(); }

   /** antes de validar: aceita o que está no componente, ou repõe 'v' se for inválido */
   void extract()
   {
      if (!commit()) refresh_ui();
   }
}
