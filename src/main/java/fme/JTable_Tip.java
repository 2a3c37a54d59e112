/*
 * Extends a Swing table with column header tooltips, cell tooltips and backgrounds that depend on
 * cell state. It can also place a row of icon buttons on a panel supplied by the caller, and these
 * buttons act on the rows of an attached CBTabela. The constructor picks the buttons from a bit
 * mask and records each button's position in std_idx. A selection listener calls enable_buttons,
 * which reads tab to switch buttons on or off, and each button's listener maps its position back
 * to an index and calls the matching tab method. The field tab must be set before header tooltips
 * are shown, buttons are pressed or rows are selected in a table with buttons, since those paths
 * dereference it.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

class JTable_Tip extends JTable
{
   static final long serialVersionUID = 0;

   /**
    * Bit mask of DEL, INS, ADD, UP and COPY (0x1F is bits 0 to 4); MINIMAL_BUTTONS, 0x07, is DEL,
    * INS and ADD.
    */
   static final int STANDARD_BUTTONS = 0x1F;

   static final int  MINIMAL_BUTTONS = 0x07;

   static final int NO_BUTTONS = 0;

   /**
    * Each flag is 1 shifted by the index of its image and tip in BUTTON_IMG and BUTTON_TIP, so bit
    * i selects entry i.
    */
   static final int DEL_BUTTON = 1 << 0;

   static final int INS_BUTTON = 1 << 1;

   static final int ADD_BUTTON = 1 << 2;

   static final int  UP_BUTTON = 1 << 3;

   static final int COPY_BUTTON = 1 << 4;

   static final int  XLS_BUTTON = 1 << 5;

   /**
    * GEO_BUTTON and DOC_BUTTON have the same value, so either one selects the entry at index 6.
    */
   static final int  GEO_BUTTON = 1 << 6;

   static final int  DOC_BUTTON = 1 << 6;

   /**
    * Indexes into BUTTON_IMG, BUTTON_TIP and std_idx; MAX is their entry count and the bound of
    * every loop over them.
    */
   private static final int  DEL = 0;

   private static final int  INS = 1;

   private static final int  ADD = 2;

   private static final int  UP = 3;

   private static final int  COPY = 4;

   private static final int  DOC = 6;

   private static final int  XLS = 5;

   private static final int  MAX = 7;

   private static final ImageIcon BUTTON_IMG[] = {fmeFrame.apagarLinha,
                                                  fmeFrame.inserirLinha,
                                                  fmeFrame.novaLinha,
                                                  fmeFrame.subirLinha,
                                                  fmeFrame.copiarLinha,
                                                  fmeFrame.copyPastExcel,
                                                  fmeFrame.inserirDoc,
                                          };

   private static final String BUTTON_TIP[] = {"Apagar Linha",
                                               "Inserir Linha",
                                               "Nova Linha",
                                               "Trocar Linhas",
                                               "Copiar Linha",
                                               "Colar Excel",
                                               "Inserir Cartografia",
                                        };

   /**
    * Maps each button index to its position in buttons, or to Integer.MIN_VALUE if that button was
    * not created; with MINIMAL_BUTTONS | COPY_BUTTON, DEL, INS, ADD and COPY get 0, 1, 2 and 3,
    * while UP, XLS and DOC stay MIN_VALUE.
    */
   private int std_idx[] = {Integer.MIN_VALUE, Integer.MIN_VALUE,
                            Integer.MIN_VALUE, Integer.MIN_VALUE,
                            Integer.MIN_VALUE, Integer.MIN_VALUE,
                            Integer.MIN_VALUE};

   private static final ImageIcon REMOVE_GEO_IMG = fmeFrame.apagarGeo;

   private static final String REMOVE_GEO_TIP = "Apagar Cartografia";

   private static final ImageIcon REMOVE_DOC_IMG = fmeFrame.apagarDoc;

   private static final String REMOVE_DOC_TIP = "Apagar Cartografia";

   /**
    * Buttons in creation order; a button's position here is the value stored for it in std_idx.
    */
   public Vector buttons = new Vector();

   public CBTabela tab = null;

   public JTable_Tip()
    {
      this(25);
    }

   public JTable_Tip(int altura)
    {
      this(altura, NO_BUTTONS, null);
    }

   public JTable_Tip(int altura, int std_buttons, JPanel jp)
    {
      this(altura, std_buttons, jp, 11, 627);
    }

   public JTable_Tip(int altura, int std_buttons, JPanel jp, int top,
                     int right)
    {
      getTableHeader().setPreferredSize(new Dimension(5000, altura));
      getTableHeader().setFont(fmeFrame.letra);
      setFont(fmeFrame.letra);
      setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Buttons are created only when both a mask and a panel are given; otherwise no selection
      // listener is installed either.
      if(std_buttons == NO_BUTTONS || jp == null) return;
      // Math.pow(2, i) tests bit i; j counts only the buttons actually made, so each button is
      // placed 40 pixels left of the one before.
      for(int i = 0, j = 0; i < MAX; i++)
         if((std_buttons & (int)Math.pow(2, i))!=0)
           {
            buttons.addElement(add_button(j, jp, BUTTON_IMG[i], BUTTON_TIP[i],
                                          top, right));
            std_idx[i] = j++;
           }
      // Refreshes button states once a selection settles; the call below sets the initial state
      // and reads no tab data while no row is selected.
      getSelectionModel().addListSelectionListener(
              new ListSelectionListener()
               {
                public void valueChanged(ListSelectionEvent e)
                 {
                  if(!e.getValueIsAdjusting()) enable_buttons();
                 }
               });
      enable_buttons();
    }

   public JTable_Tip(int altura, int largura)
    {
      getTableHeader().setPreferredSize(new Dimension(5000, altura));
      getTableHeader().setFont(fmeFrame.letra);
    }

   public void display_button(int std_buttons, boolean show)
    {
      // Shows or hides each button whose bit is in the mask and that exists; bits for buttons that
      // were not created are ignored.
      for(int i = 0, j = Integer.MIN_VALUE; i < MAX; i++)
         if((std_buttons & (int)Math.pow(2, i)) !=0 &&
            (j = std_idx[i]) != Integer.MIN_VALUE)
           {
             ((JButton)buttons.elementAt(j)).setVisible(show);
            }
    }

   public void enable_buttons()
    {
     int sr = getSelectedRow(), i;
     // A selected index at or beyond the row count is treated as no selection.
     if(sr >= getRowCount()) sr = -1;
     // pd means the row above the selection holds data, td that the selected row does, sd that
     // some row at or below it does, nd that an empty row follows the first such data row, and md
     // that there are more rows than tab.df_nlines.
     boolean pd = (sr >= 1 && !tab.isRowEmpty(sr - 1)),
             td = (sr >= 0 && !tab.isRowEmpty(sr)), sd = false, nd = false,
             md = false;
     if(sr >= 0)
      {
       if(tab.dados.size() > tab.df_nlines) md = true;
       // Scans from the selection to the first non-empty row j, then looks past j for an empty
       // row; with rows empty, full, full, empty and row 0 selected, both sd and nd become true.
       for(int j = sr, k; j < tab.dados.size(); j++)
           if(!tab.isRowEmpty(j))
            {
             for(k = j+1; k < tab.dados.size(); k++)
                if(tab.isRowEmpty(k)) { nd = true; break; }
             sd = true; break;
            }
      }
     if((i = std_idx[COPY]) != Integer.MIN_VALUE)
         ((JButton)buttons.elementAt(i)).setEnabled((sr >= 0 && td));
     // Swapping needs a row above the selection and data in either the selected row or the row
     // above it.
     if((i = std_idx[UP]) != Integer.MIN_VALUE)
         ((JButton)buttons.elementAt(i)).setEnabled((sr >= 1 && (td || pd)));
     // Insert needs data in the selected row, or a data row at or below it that is followed by an
     // empty row.
     if((i = std_idx[INS]) != Integer.MIN_VALUE)
         ((JButton)buttons.elementAt(i)).setEnabled((sr >= 0 && (td || (sd && nd))));
     // Delete needs data at or below the selection, or more rows than tab.df_nlines.
     if((i = std_idx[DEL]) != Integer.MIN_VALUE)
         ((JButton)buttons.elementAt(i)).setEnabled(sr >= 0 && (sd || md));
     if((i = std_idx[DOC]) != Integer.MIN_VALUE)
      {
        ((JButton)buttons.elementAt(i)).setEnabled(sr >= 0);
        // The document button switches to its remove icon and tip when the geoCol cell of the
        // selected row holds "1", and switches back otherwise.
        if(sr >= 0 && tab.geoCol >= 0 && tab.getColValue(tab.geoCol, sr).equals("1"))
         {
          ((JButton)buttons.elementAt(i)).setToolTipText(REMOVE_DOC_TIP);
          ((JButton)buttons.elementAt(i)).setIcon(REMOVE_DOC_IMG);
         }
        else
         {
          ((JButton)buttons.elementAt(i)).setToolTipText(BUTTON_TIP[DOC]);
          ((JButton)buttons.elementAt(i)).setIcon(BUTTON_IMG[DOC]);
         }
      }
    }

   public JButton add_button(int index, JPanel jp, ImageIcon img, String tip)
    {
      return(add_button(index, jp, img, tip, 11, 627));
    }

   public JButton add_button(int index, JPanel jp, ImageIcon img, String tip,
                             int top, int right)
    {
     JButton b = new JButton(img);
     b.setBorder(fmeFrame.bordo_gravado);
     // Buttons are 30 by 22 and laid out right to left; with right at 627, position 0 sits at x
     // 597 and position 1 at x 557.
     b.setBounds(right - 30 - 40*index, top, 30, 22);
     b.setToolTipText(tip);
     jp.add(b, null);
     b.addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
        {
         // Finds the pressed button's position and dispatches for each index whose std_idx entry
         // matches it; absent buttons hold MIN_VALUE, so they never match a position of 0 or more.
         int i = 0, j = buttons.indexOf(e.getSource());
         while(i < MAX)
           {
             if(j == std_idx[i])
               switch(i)
                 {
                   case DEL :tab.on_del_row();break;
                   case INS :tab.on_ins_row();break;
                   case ADD :tab.on_add_row();break;
                   case UP  :tab.on_up_row();break;
                   case COPY:tab.on_copy_row();break;
                   case DOC :tab.on_set_doc(); break;
                   case XLS :tab.paste_clip();break;
                 }
             i++;
           }
        }
      });
     return(b);
    }

   protected JTableHeader createDefaultTableHeader()
    {
      return new JTableHeader(columnModel)
        {
         private static final long serialVersionUID = 1;
         public String getToolTipText(MouseEvent me)
          {
           // Converts the view column under the mouse to its model index and returns the col_tip
           // of the first tab.cols entry whose t_col matches, or null if none matches or the point
           // is outside every column.
           int i = columnModel.getColumnIndexAtX(me.getPoint().x);
           if(i != -1)
             {
              i = columnModel.getColumn(i).getModelIndex();
              for(int j = 0; j < tab.cols.length; j++)
                  if(tab.cols[j].t_col == i)
                      return(tab.cols[j].col_tip);
              return(null);
             } // i != -1
           else return(null);
          }
        };
    }

   public Component prepareRenderer(TableCellRenderer renderer, int rowIndex,
                             int vColIndex)
    {
      Color cinza = new Color(233, 231, 227), branco = Color.WHITE;
      Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
      if(c instanceof JComponent)
        {
         JComponent jc = (JComponent)c;
         try
            {
             String s;
             // The tooltip is the cleaned, trimmed cell text, or null when that text is empty; a
             // runtime failure, such as a null cell value, is printed and leaves the tooltip
             // unchanged.
             jc.setToolTipText(((s = fmeFrame.clean(getValueAt(rowIndex,
                                                   vColIndex).toString()).trim()).length()==0?null:s));
            }
         catch(RuntimeException e) { e.printStackTrace(); }
         // Background priority: the cell being edited is white, rows whose row_autocalc entry is
         // "--" take the main frame's background, selected cells come next, then editable cells
         // are white and all others grey.
         if(rowIndex == getEditingRow() && vColIndex == getEditingColumn())
                   jc.setBackground(branco);
         else
           {
            String s;
            if(dataModel instanceof CHTabQuadro && (s =
                   ((CHTabQuadro)dataModel).row_autocalc[rowIndex])!=null &&
                   s.equals("--"))
                    jc.setBackground(fmeMain.frame.getBackground());
            else if(isCellSelected(rowIndex, vColIndex))
                       jc.setBackground(fmeFrame.rosa_cinza);
            else if(isCellEditable(rowIndex, vColIndex)) jc.setBackground(branco);
            else jc.setBackground(cinza);
           }
         // The foreground is reset on every call because Swing reuses renderer components across
         // cells.
         jc.setForeground(Color.BLACK);
        }
      return(c);
    }

   public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
    {
      // While a cell is being edited, clicks on any other cell are ignored, so the selection
      // cannot move away from the editor.
      if(isEditing())
        {
         if(rowIndex != getEditingRow() || columnIndex != getEditingColumn())
                return;
        }
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
      // After the selection changes, editing starts at once and the editor takes focus, unless the
      // current editor component is a scroll pane.
      if(getEditorComponent() instanceof JScrollPane) return;
      if(editCellAt(rowIndex, columnIndex)) getEditorComponent().requestFocusInWindow();
      if(isCellEditable(rowIndex, columnIndex)) return;
      editCellAt(rowIndex, columnIndex);
    }
  }
