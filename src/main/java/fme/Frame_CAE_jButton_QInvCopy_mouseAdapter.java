/*
 * Receives mouse clicks on behalf of the Frame_Operacao kept in adaptee, but mouseClicked has an
 * empty body, so clicks have no effect.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_CAE_jButton_QInvCopy_mouseAdapter extends MouseAdapter
{
	Frame_Operacao adaptee;

	Frame_CAE_jButton_QInvCopy_mouseAdapter(Frame_Operacao adaptee)
		{
		this.adaptee = adaptee;
		}

	public void mouseClicked(MouseEvent e)
		{
		}
	}
