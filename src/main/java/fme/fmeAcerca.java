/*
 * Builds and shows a fixed-size, modal, always-on-top about dialog. A white panel holds a banner
 * image at the top, a centred HTML text block and two logos at the bottom, all placed by absolute
 * pixel bounds. The text combines the action code in CBData, fmeMain's version string and the
 * running JVM version, and constructing the dialog also displays it.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class fmeAcerca extends JDialog
{
    private JPanel jPanel_Acerca;
    private JLabel jLabel_MADRP;
    private JLabel jLabel_Funcao;
    private JLabel jLabel_Proder = null;
    private JLabel jLabel_Europa = null;

    /**
     * Because jbInit ends by showing a modal dialog, this constructor does not return until the
     * dialog is closed; an exception during layout is printed and the dialog is never shown.
     */
    public fmeAcerca()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        // With a null layout each setBounds is a component's final position and size; the panel
        // sits just inside the 340x360 window.
        getContentPane().setLayout(null);
        jPanel_Acerca = new JPanel();
        jPanel_Acerca.setBackground(Color.white);
        jPanel_Acerca.setBounds(new Rectangle(2, 4, 328, 332));
        jPanel_Acerca.setLayout(null);
        jPanel_Acerca.setBorder(null);
        this.setSize(new Dimension(340, 360));
        this.setAlwaysOnTop(true);
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Acerca do Formulário");
      // Centres by subtracting half the dialog size from half the screen size, e.g. a 1280x1024
      // screen gives (640-170, 512-180) = (470, 332); setSize must run first.
      this.setLocation(
          ((Toolkit.getDefaultToolkit().getScreenSize().width/2)-(this.getSize().width/2)),
          ((Toolkit.getDefaultToolkit().getScreenSize().height/2)-(this.getSize().height/2)));
        jLabel_MADRP = new JLabel();
        jLabel_MADRP.setBounds(new Rectangle(201, 284, 117, 40));
        // Images are looked up as resources beside the fmeFrame class.
        jLabel_MADRP.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
        jLabel_MADRP.setHorizontalAlignment(SwingConstants.CENTER);
        String msg = "";
        msg += "<html>";
        msg += "<div align='center' >";
        msg += "<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";
        msg += "<br><br><font size=5>PRODER (Acção "+CBData.medida+")</font></strong>";
        msg += "<br><br>";
        msg += "Versão "+fmeMain.vs;msg += "<br>";
        msg += "Java V.M.: "+System.getProperty ("java.vm.version");msg += "<br>";
        msg += "PRODER © 2007-"+fmeMain.vs.split(" ")[2].substring(0,4);
        msg += "</div>";
        msg += "</html>";
        jLabel_Funcao = new JLabel();
        jLabel_Funcao.setBounds(new Rectangle(8, 120, 312, 156));
        jLabel_Funcao.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Funcao.setFont(fmeFrame.letra);
        jLabel_Funcao.setText(msg);
        jLabel_Europa = new JLabel();
        jLabel_Europa.setBounds(new Rectangle(8, 284, 145, 40));
        jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
        jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Proder = new JLabel();
        jLabel_Proder.setBounds(new Rectangle(10, 8, 309, 99));
        jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
        jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel_Acerca.add(jLabel_MADRP, null);
        jPanel_Acerca.add(jLabel_Funcao, null);
        jPanel_Acerca.add(jLabel_Proder, null);
        jPanel_Acerca.add(jLabel_Europa, null);
        this.getContentPane().add(jPanel_Acerca, null);
        this.setVisible(true);
    }
}
