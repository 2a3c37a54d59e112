/*
 * Builds a fixed-layout Swing page with four stacked panels: a header with logos and three caption
 * labels, a table panel whose buttons act on its rows, and two free-text panels that appear only
 * when mostra_pir is set. set_params fills the captions from a parameter map and decides whether
 * the text panels show. It then calls refresh, which restacks the panels and recomputes the height
 * that getPreferredSize reports. Double-clicks and the Edit, Export and Import buttons forward to
 * CBData.Grupo, and selection changes re-run enable_Grupo. print_page builds the CHPrint handler
 * that print then uses, so print_page must be called before print.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_Grupo extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel jContentPane = null;

  private JPanel jPanel_Inicio = null;

  private JLabel jLabel_Proder = null;

  private JLabel jLabel_Europa = null;

  private JLabel jLabel_Minist = null;

  private JLabel jLabel_Medida = null;

  private JLabel jLabel_Accao = null;

  private JLabel jLabel_Aviso = null;

  /**
   * Large red label in the header; in this class it is only ever set to the empty string, by
   * set_params.
   */
  private JLabel jLabel_Testes = null;

  public String medida()
  {
    return jLabel_Medida.getText();
  }

  public String accao()
  {
    return jLabel_Accao.getText();
  }
  
  public String aviso()
  {
    return jLabel_Aviso.getText();
  }
  
  /**
   * Despite its name, returns the table panel's title text, which set_params takes from the GRUPO
   * key.
   */
  public String lista()
  {
    return jLabel_Titulo.getText();
  }

  private JPanel jPanel_Grupo = null;

  private JLabel jLabel_Titulo = null;

  private JScrollPane jScrollPane_Grupo = null;

  private JTable_Tip jTable_Grupo = null;

  private JButton jButton_GrupoExport = null;

  private JButton jButton_GrupoImport = null;

  private JButton jButton_GrupoEdit = null;

  private JPanel jPanel_ObjectInv = null;

  private JLabel jLabel_ObjectInv = null;

  private JScrollPane jScrollPane_ObjectInv = null;

  private JTextArea jTextArea_ObjectInv = null;

  private JPanel jPanel_Fundament = null;

  private JLabel jLabel_Fundament = null;

  private JScrollPane jScrollPane_Fundament = null;

  private JTextArea jTextArea_Fundament = null;

  /**
   * Set by set_params from CBData.pir. It controls whether the two text panels are visible and
   * whether validar_pg also validates CBData.GParams.
   */
  private boolean mostra_pir = false;
  
  
  public Frame_Grupo()
  {
    initialize();
  }

  /**
   * Reads the keys MEDIDA, ACCAO, AVISO and GRUPO, casting each value to String, so a value of any
   * other type throws ClassCastException. refresh runs after the visibility changes, so the
   * stacking and height are recomputed for this call's parameters.
   */
  public void set_params(HashMap params)
  {
    // Only the exact string "1" shows the two text panels; any other value hides them.
    mostra_pir = CBData.pir.equals("1");
    jLabel_Testes.setText("");
    jLabel_Medida.setText((String) params.get("MEDIDA"));
    jLabel_Accao.setText((String) params.get("ACCAO"));
    jLabel_Aviso.setText((String) params.get("AVISO"));
    jLabel_Titulo.setText((String) params.get("GRUPO"));
    jPanel_ObjectInv.setVisible(mostra_pir);
    jPanel_Fundament.setVisible(mostra_pir);
    refresh();
  }

  // reposiciona os paineis abaixo da tabela de grupos e recalcula a altura
  private void refresh()
  {
    // Order matters here: Fundament is placed from ObjectInv's new location, so ObjectInv has to
    // be moved first.
    jPanel_ObjectInv.setLocation(15, next_top(jPanel_Grupo));
    jPanel_Fundament.setLocation(15, next_top(jPanel_ObjectInv));
    
    // The height is what next_top gives after the last panel, plus 20 pixels. getPreferredSize
    // reports it, and revalidate asks the enclosing container to lay this page out again.
    my_height = next_top(jPanel_Fundament) + 20;
    revalidate();
  }

  /**
   * Starts at 470 until refresh replaces it, while my_width stays at 670. getPreferredSize uses
   * these two values, not the 670x873 size set in initialize.
   */
  private int my_height = 470;

  private int my_width = 670;

  // actualiza os botoes conforme a linha seleccionada na tabela de grupos
  public void enable_Grupo()
  {
    // A selected index at or beyond the row count is treated as no selection, in the same way as
    // -1 when nothing is selected.
    int sr = jTable_Grupo.getSelectedRow();
    if (sr >= jTable_Grupo.getRowCount())
    {
      sr = -1;
    }
    // Export and Edit need a selected row. Import is not touched here, so it keeps whatever
    // enabled state it already has.
    jButton_GrupoExport.setEnabled(sr >= 0);
    jButton_GrupoEdit.setEnabled(sr >= 0);
  }

  /**
   * Reports the size computed by refresh, not the 873-pixel height given to setSize in initialize.
   */
  public java.awt.Dimension getPreferredSize()
  {
    return new Dimension(my_width, my_height);
  }

  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize()
  {
    this.setSize(670, 873);
    // getJContentPane creates every panel, and with them the table and its buttons. That is why
    // enable_Grupo can run at the end of this method.
    this.setContentPane(getJContentPane());
    setResizable(false);
    this.setBorder(null);
    getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // Nothing is selected yet, so getSelectedRow returns -1 and Export and Edit start disabled.
    enable_Grupo();
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane()
  {
    // Built only once; each later call returns the same panel.
    if (jContentPane == null)
    {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(fmeFrame.bordo_vazio);
      jContentPane.add(getJPanel_Inicio(), null);
      jContentPane.add(getJPanel_Grupo(), null);
      jContentPane.add(getJPanel_ObjectInv(), null);
      jContentPane.add(getJPanel_Fundament(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_Inicio
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Inicio()
  {
    if (jPanel_Inicio == null)
    {
      jLabel_Testes = new JLabel();
      jLabel_Testes.setBounds(162, 172, 340, 32);
      jLabel_Testes.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Testes.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Testes.setFont(fmeFrame.letra_grande);
      jLabel_Testes.setForeground(Color.RED);
      jLabel_Proder = new JLabel();
      jLabel_Proder.setBounds(12, 12, 155, 101);
      // The images are loaded as class-path resources relative to the fmeFrame class.
      jLabel_Proder.setIcon(new ImageIcon(
        fmeFrame.class.getResource("logo_PRODER.png")));
      jLabel_Proder.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Europa = new JLabel();
      jLabel_Europa.setBounds(12, 168, 145, 40);
      jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class
        .getResource("logo_UE.gif")));
      jLabel_Europa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Minist = new JLabel();
      jLabel_Minist.setBounds(511, 168, 117, 40);
      jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class
        .getResource("logo_MADRP.gif")));
      jLabel_Minist.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Medida = new JLabel();
      jLabel_Medida.setBounds(184, 22, 444, 32);
      jLabel_Medida.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Medida.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Medida.setFont(fmeFrame.letra_grande);
      jLabel_Accao = new JLabel();
      jLabel_Accao.setBounds(184, 66, 444, 32);
      jLabel_Accao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Accao.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Accao.setFont(fmeFrame.letra_grande);
      jLabel_Aviso = new JLabel();
      jLabel_Aviso.setBounds(184, 110, 444, 32);
      jLabel_Aviso.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Aviso.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
      jLabel_Aviso.setFont(fmeFrame.letra_grande);
      
      jPanel_Inicio = new JPanel();
      jPanel_Inicio.setBounds(15, 10, 640, 220);
      // With a null layout, the bounds given to each label above place it directly inside this
      // 640x220 panel.
      jPanel_Inicio.setLayout(null);
      jPanel_Inicio.setBorder(fmeFrame.bordo_gravado);
      jPanel_Inicio.add(jLabel_Europa, null);
      jPanel_Inicio.add(jLabel_Proder, null);
      jPanel_Inicio.add(jLabel_Medida, null);
      jPanel_Inicio.add(jLabel_Accao, null);
      jPanel_Inicio.add(jLabel_Aviso, null);
      jPanel_Inicio.add(jLabel_Minist, null);
      jPanel_Inicio.add(jLabel_Testes, null);
    }
    return jPanel_Inicio;
  }

  /**
   * This method initializes jPanel_Grupo
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Grupo()
  {
    if (jPanel_Grupo == null)
    {
      jLabel_Titulo = new JLabel();
      jLabel_Titulo.setBounds(12, 10, 202, 18);
      jLabel_Titulo.setFont(fmeFrame.letra_titulo);
      jPanel_Grupo = new JPanel();
      jPanel_Grupo.setLayout(null);
      // Starts at y=240, which is 10 pixels below the header (10+220). ObjectInv at 461 and
      // Fundament at 607 keep the same 10-pixel gap. Fundament ends at 843, and 30 more gives the
      // 873 height used in initialize; refresh later moves the lower panels.
      jPanel_Grupo.setBounds(15, 240, 640, 211);
      jPanel_Grupo.setBorder(fmeFrame.bordo_gravado);
      jPanel_Grupo.add(jLabel_Titulo, null);
      // jPanel_Grupo must already be assigned at this point, because building the scroll pane
      // creates the table and its buttons, and both receive jPanel_Grupo.
      jPanel_Grupo.add(getJScrollPane_Grupo(), null);
    }
    return jPanel_Grupo;
  }

  /**
   * This method initializes jScrollPane_Grupo
   * 
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Grupo()
  {
    if (jScrollPane_Grupo == null)
    {
      jScrollPane_Grupo = new JScrollPane();
      jScrollPane_Grupo.setBounds(14, 36, 610, 156);
      jScrollPane_Grupo.setViewportView(getJTable_Grupo());
      // Keeping the vertical bar always visible means the viewport width stays the same whether or
      // not the rows overflow.
      jScrollPane_Grupo
        .setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_Grupo.setBorder(fmeFrame.bordo_gravado);
    }
    return jScrollPane_Grupo;
  }

  /**
   * This method initializes jTable_Grupo
   * 
   * @return JTable_Tip
   */
  public JTable_Tip getJTable_Grupo()
  {
    if (jTable_Grupo == null)
    {
      jTable_Grupo = new JTable_Tip(25, JTable_Tip.STANDARD_BUTTONS, jPanel_Grupo);
      jTable_Grupo.setRowHeight(18);
      // A double-click calls CBData.Grupo.on_edit_row, the same call the Edit button makes.
      jTable_Grupo.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          if (e.getClickCount() == 2)
          {
            CBData.Grupo.on_edit_row();
          }
        }
      });
      jTable_Grupo.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
        {
          public void valueChanged(ListSelectionEvent e)
          {
            // Only the final event of a selection change updates the buttons; the intermediate
            // events fired while the user drags are ignored.
            if (!e.getValueIsAdjusting())
              enable_Grupo();
          }
        });
      
      // The table creates each button and places it on jPanel_Grupo. The handlers pass no row
      // index; they only call CBData.Grupo's on_edit_row, on_export_row or on_import_row.
      jButton_GrupoEdit = jTable_Grupo.add_button(7, jPanel_Grupo, fmeFrame.editarLinha, "Alterar Candidatura");
      jButton_GrupoEdit.addActionListener(new ActionListener()
      { // adição do ActionListener ao botão
        public void actionPerformed(ActionEvent e)
        {
          CBData.Grupo.on_edit_row();
        }
      });
      
      jButton_GrupoExport = jTable_Grupo.add_button(8, jPanel_Grupo, fmeFrame.exportarLinha, "Exportar Candidatura");
      jButton_GrupoExport.addActionListener(new ActionListener()
      { // adição do ActionListener ao botão
        public void actionPerformed(ActionEvent e)
        {
          CBData.Grupo.on_export_row();
        }
      });
      // Import has a handler but, unlike Edit and Export, enable_Grupo never enables or disables
      // it.
      jButton_GrupoImport = jTable_Grupo.add_button(9, jPanel_Grupo, fmeFrame.importarLinha, "Importar Candidatura");
      jButton_GrupoImport.addActionListener(new ActionListener()
      { // adição do ActionListener ao botão
        public void actionPerformed(ActionEvent e)
        {
          CBData.Grupo.on_import_row();
        }
      });
    }
    return jTable_Grupo;
  }

  /**
   * This method initializes jPanel_ObjectInv
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_ObjectInv()
  {
    if (jPanel_ObjectInv == null)
    {
      jLabel_ObjectInv = new JLabel();
      jLabel_ObjectInv.setBounds(12, 10, 609, 18);
      jLabel_ObjectInv.setText("Objecto do Investimento");
      jLabel_ObjectInv.setFont(fmeFrame.letra_titulo);
      jPanel_ObjectInv = new JPanel();
      jPanel_ObjectInv.setLayout(null);
      jPanel_ObjectInv.setBounds(15, 461, 640, 136);
      jPanel_ObjectInv.setBorder(fmeFrame.bordo_gravado);
      jPanel_ObjectInv.setName("objectinv_texto");
      jPanel_ObjectInv.add(jLabel_ObjectInv, null);
      jPanel_ObjectInv.add(getJScrollPane_ObjectInv(), null);
    }
    return jPanel_ObjectInv;
  }

  /**
   * This method initializes jScrollPane_ObjectInv
   * 
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_ObjectInv()
  {
    if (jScrollPane_ObjectInv == null)
    {
      jScrollPane_ObjectInv = new JScrollPane();
      jScrollPane_ObjectInv.setBounds(15, 36, 606, 84);
      // The panel uses a null layout, so this preferred size does not affect placement; the bounds
      // set above decide it.
      jScrollPane_ObjectInv.setPreferredSize(new Dimension(250, 250));
      jScrollPane_ObjectInv
        .setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_ObjectInv.setBorder(fmeFrame.bordo_simples);
      jScrollPane_ObjectInv.setViewportView(getJTextArea_ObjectInv());
    }
    return jScrollPane_ObjectInv;
  }

  /**
   * This method initializes jTextArea_ObjectInv
   * 
   * @return javax.swing.JTextArea
   */
  public JTextArea getJTextArea_ObjectInv()
  {
    if (jTextArea_ObjectInv == null)
    {
      jTextArea_ObjectInv = new JTextArea();
      jTextArea_ObjectInv.setFont(fmeFrame.letra);
      // Word wrapping keeps the text inside the 606-pixel viewport, so only the vertical scroll
      // bar appears, and only when it is needed.
      jTextArea_ObjectInv.setLineWrap(true);
      jTextArea_ObjectInv.setWrapStyleWord(true);
      jTextArea_ObjectInv.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_ObjectInv;
  }

  /**
   * This method initializes jPanel_Fundament
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Fundament()
  {
    if (jPanel_Fundament == null)
    {
      jLabel_Fundament = new JLabel();
      jLabel_Fundament.setBounds(12, 10, 609, 34);
      jLabel_Fundament
        .setText("<html>Descrição dos fundamentos justificativos para ser considerado PIR,<br>&nbsp;em conformidade com o disposto no nº 1 do artº 10 da Portaria nº 289-A/2008, de 11 de Abril</html>");
      jLabel_Fundament.setFont(fmeFrame.letra_titulo);
      jPanel_Fundament = new JPanel();
      jPanel_Fundament.setLayout(null);
      jPanel_Fundament.setBounds(15, 607, 640, 236);
      jPanel_Fundament.setBorder(fmeFrame.bordo_gravado);
      jPanel_Fundament.setName("fundament_texto");
      jPanel_Fundament.add(jLabel_Fundament, null);
      jPanel_Fundament.add(getJScrollPane_Fundament(), null);
    }
    return jPanel_Fundament;
  }

  /**
   * This method initializes jScrollPane_Fundament
   * 
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Fundament()
  {
    if (jScrollPane_Fundament == null)
    {
      jScrollPane_Fundament = new JScrollPane();
      // Starts at y=52 instead of the 36 used in ObjectInv, which leaves room for the two-line
      // title label (top 10, height 34).
      jScrollPane_Fundament.setBounds(15, 52, 606, 168);
      jScrollPane_Fundament.setPreferredSize(new Dimension(250, 250));
      jScrollPane_Fundament
        .setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundament.setBorder(fmeFrame.bordo_simples);
      jScrollPane_Fundament.setViewportView(getJTextArea_Fundament());
    }
    return jScrollPane_Fundament;
  }

  /**
   * This method initializes jTextArea_Fundament
   * 
   * @return javax.swing.JTextArea
   */
  public JTextArea getJTextArea_Fundament()
  {
    if (jTextArea_Fundament == null)
    {
      jTextArea_Fundament = new JTextArea();
      jTextArea_Fundament.setFont(fmeFrame.letra);
      jTextArea_Fundament.setLineWrap(true);
      jTextArea_Fundament.setWrapStyleWord(true);
      jTextArea_Fundament.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundament;
  }
  
  public void print_page()
  {
    String caption = fmeFrame.Paginas.getCaption();

    // A new handler is created on every call and kept in print_handler, which print then relies
    // on.
    print_handler = new CHPrint(this);
    print_handler.start();

    // o ajuste é feito com base no jPanel_Grupo (que pode ser mais pequeno...)
    print_handler.dx_expand = Math.max(0, jTable_Grupo.getWidth()
      - jScrollPane_Grupo.getWidth());
    // Example: a 700-pixel table in the 610-pixel pane gives dx_expand 90 and w = 640+90 = 730, so
    // scaleToWidth receives (int)(1.05*730) = 766. A table no wider than its pane gives dx_expand
    // 0.
    int w = jPanel_Grupo.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w));

    print_handler.margem_x = 10; // ajuste manual
    print_handler.margem_y = 50; // ajuste manual

    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = null;
    print_handler.print_page();
  }

  /**
   * Has the signature of java.awt.print.Printable.print and forwards to the handler made by the
   * most recent print_page call.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Clears GParams and Grupo and then re-initialises Grupo. The labels and the two text areas on
   * this page are left unchanged.
   */
  public void clear_page()
  {
    CBData.GParams.clear();
    CBData.Grupo.clear();
    CBData.Grupo.init();
  }

  /**
   * The group's caption comes from Paginas.getCaption("Grupo"). Grupo is always validated with the
   * table title, and GParams only when mostra_pir is set, with the aviso caption passed as its
   * label.
   */
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Grupo"));
    grp.add_grp(CBData.Grupo.validar(null, jLabel_Titulo.getText()));
    if (mostra_pir)
    {
      grp.add_grp(CBData.GParams.validar(null, jLabel_Aviso.getText()));
    }
    return grp;
  }
}
