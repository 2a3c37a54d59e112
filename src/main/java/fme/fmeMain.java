/*
 * Starts the application and holds the static state other classes share: the main frame, its
 * configuration file names, the current entry name and a per-run temporary folder. Start-up builds
 * the frame, loads CTabelas and CBData, applies configuration, shows the first page centred, and
 * only then creates the temporary folder. The file helpers resolve names inside that folder, so
 * they depend on create_TempFolder having succeeded.
 */
package fme;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.filechooser.FileSystemView;

public class fmeMain
{

    static String[] Config = null;

    static fmeFrame frame = null;

    static Vector totais = null;

    static String entrada = null;

    static int n_grupo = -1;

    static final String xmlenc = "ISO-8859-1";

    static final String xmltag = "<?xml version='1.0' encoding='"+xmlenc+"'?>\n";

    static final String prefix = "candidatura_";

    static final String sufix = ".xml";

    static final String lista = "lista_de_candidaturas";

    /**
     * Name for a single entry outside a group; the length of its part after the prefix also fixes
     * how many digits nova_entrada generates.
     */
    static final String unica = prefix+"isolada";

    static File TempFolder = null;

    static File LastFile = null;

    static File GeoDir = FileSystemView.getFileSystemView().getHomeDirectory();

    static String agrupamento = null;

    static String componente = null;

    static final String vs = "1.00 de 2010-06-24";
    static final boolean testes = false;

   public fmeMain()
    {
     Config = new String[]{"cfg-param3.xml", "fme-jovemxp.xml"};
     frame = new fmeFrame(Config);

     new CTabelas();
     new CBData();
     // Both values are copied from CBData before CBData.clear() runs.
     agrupamento = CBData.agrupamento;
     componente = CBData.componente;
     CBData.clear();
     // On reconfiguration only the first configuration file is reapplied.
     if(CBData.reconfig) frame.reconfig(new String[]{Config[0]});
     if(CBData.agrupamento == null) CBData.Params.mount_config();
     frame.select_page(0);

     //Validate frames that have preset sizes
     frame.validate();
     //Center the window
     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension frameSize = frame.getSize();
     // The frame is shrunk to the screen if larger before centring, so the offsets are never
     // negative.
     if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
     if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
     frame.setSize(frameSize);
     frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
     frame.setVisible(true);
     // Runs last because it also sets entrada from the group state that CBData has loaded by now.
     create_TempFolder();
    }

    public static void main(String[] args)
    {
     new fmeMain();
    }

    public static void configure(String cfgfilename)
     {
      frame.mount_new_config(cfgfilename);
     }

    public static String nova_entrada()
     {
       if(CBData.Grupo.started == false) return(unica);
       long   t;
       String v;
       // nd is 7, so z is 10^7 and each name carries a seven-digit number. Starting from the
       // clock, t steps by 987654321 modulo z: t=5 becomes 987654326 % 10000000 = 7654326, giving
       // candidatura_7654326. Values below z/10 and names already in the group are skipped.
       int    nd = unica.length() - prefix.length();
       long   z = (long)Math.pow(10, nd);

       t = (new Date()).getTime();
       // pick a numbered entry name not yet used in the group
       do
       {
        v = prefix + (t = (t+987654321L)%z);
       } while((t < z/10L) ||
               CBData.Grupo.exists("entrada", v));

       return(v);
     }

   public static void delete(File file)
    {
      try
        {
         if(file.exists()) FileUtil.delete(file);
        }
      catch(Exception e) { e.printStackTrace(); }
    }

   public static void copy(File from, File to)
    {
      try
        {
         if(from.exists()) FileUtil.copy(from, to);
        }
      catch(Exception e) { e.printStackTrace(); }
    }

   public static File tempFile(String path)
    {
      // Needs TempFolder to be set; while it is null this call throws a NullPointerException.
      return(new File(TempFolder.getAbsolutePath() + File.separator + path));
    }

   public static void delete(String path)
    {
      delete(tempFile(path));
    }

   public static void copy(String source, String target)
    {
      copy(tempFile(source), tempFile(target));
    }

   public static void delete_TempFolder()
    {
      if(TempFolder!=null) delete(TempFolder);
      TempFolder = null;
    }

  public static void create_TempFolder()
    {
      try
        {
         delete_TempFolder();
         // createTempFile reserves a unique name; that file is deleted and a directory made at the
         // same path, and either failure leaves TempFolder null.
         File tf = File.createTempFile("fme", "");
         if(!tf.delete()) throw new IOException();
         if(!tf.mkdir()) throw new IOException();
         TempFolder = tf;
        }
      catch(Exception e) { e.printStackTrace(); }
        finally { entrada = CBData.Grupo.started? null : unica; }
    }
}
