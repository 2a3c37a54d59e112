/*
 * File-chooser filter that shows directories and files whose extension is one of the six shapefile
 * component extensions.
 */
package fme;

import java.io.File;
import java.util.Arrays;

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
      // Names without a dot are rejected. Only the text after the last dot counts and it is
      // compared in lower case, so "Map.SHP" passes.
      return p>=0 && Arrays.asList(EXT).contains(n.substring(p+1).toLowerCase());
   }

   public String getDescription()
   {
      return "Cartografia (*.shp, *.shx, *.dbf, *.prj, *.sbn, *.sbx)";
   }
}
