package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro dos ficheiros de cartografia (shapefile).
 */
class GeoFileFilter extends FileFilter
{
   static final String[] EXT={ "dbf", "prj", "shp", "shx", "sbn", "sbx" };

   public boolean accept(File f)
   {
      if (f.isDirectory()) return true;
      String n=f.getName();
      int p=n.lastIndexOf('.');
      if (p==-1) return false;
      String ext=n.substring(p+1).toLowerCase();
      for (int i=0;i<EXT.length;i++)
         if (ext.equals(EXT[i])) return true;
      return false;
   }

   public String getDescription()
   {
      return "Cartografia (*.shp, *.shx, *.dbf, *.prj, *.sbn, *.sbx)";
   }
}
