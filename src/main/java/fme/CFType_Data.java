package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Datas na forma guardada pelos campos CFLib.VLD_DATA: aaaa-mm-dd. */
class CFType_Data
{
   /** a data guardada em s, ou null se s estiver vazia ou não for uma data */
   static Date parse_date(String s)
   {
      String v=CFLib.VLD_DATA.parse(s);
      if (v==null || v.length()==0) return null;
      try { return new SimpleDateFormat("yyyy-MM-dd").parse(v); }
      catch (ParseException e) { return null; }
   }
}
