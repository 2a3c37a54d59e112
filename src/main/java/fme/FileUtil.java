package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cópia e remoção de ficheiros e pastas.
 */
class FileUtil
{
   /**
    * Both streams are closed even when the copy fails, the output first. An existing dst is
    * overwritten.
    */
   static void copyFile(File src,File dst) throws IOException
   {
      InputStream in=new FileInputStream(src);
      try
      {
         OutputStream out=new FileOutputStream(dst);
         try
         {
            byte[] buf=new byte[8192];
            int n;
            // read returns -1 at end of stream; it cannot return 0 here because the buffer is
            // never empty.
            while ((n=in.read(buf))>0)
               out.write(buf,0,n);
         }
         finally { out.close(); }
      }
      finally { in.close(); }
   }

   /** copia um ficheiro, ou uma pasta com todo o seu conteúdo, para 'to' */
   static void copy(File from,File to) throws IOException
   {
      if (from.isDirectory())
      {
         // An existing target folder is reused, so its own files stay and same-named ones are
         // overwritten.
         if (!to.exists() && !to.mkdirs()) throw new IOException("Não foi possível criar "+to);
         File[] list=from.listFiles();
         for (int i=0;list!=null && i<list.length;i++)
            copy(list[i],new File(to,list[i].getName()));
      }
      else
      {
         File par=to.getParentFile();
         if (par!=null && !par.exists()) par.mkdirs();
         copyFile(from,to);
      }
   }

   /** apaga um ficheiro, ou uma pasta com todo o seu conteúdo */
   static void delete(File f) throws IOException
   {
      if (f.isDirectory())
      {
         File[] list=f.listFiles();
         for (int i=0;list!=null && i<list.length;i++)
            delete(list[i]);
      }
      // The contents go first because File.delete removes only empty folders. A false return with
      // the file already gone still counts as success.
      if (!f.delete() && f.exists()) throw new IOException("Não foi possível apagar "+f);
   }
}
