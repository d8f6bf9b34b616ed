/*
 * A formatted text field that, from either constructor, adds five pixels of empty space left and
 * right inside its existing border and uses the shared standard font.
 */
package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.border.Border;

public class BrowserFormattedTextField extends JFormattedTextField{
	
	public BrowserFormattedTextField() {
		super();
		init();
	}

	public BrowserFormattedTextField(AbstractFormatter formatter){
		super(formatter);
		init();
	}
	
	private void init() {
		Border oldBorder = getBorder();
		Border inset = BorderFactory.createEmptyBorder(0,5,0,5);
		// The compound border keeps the old border outside and the padding inside it.
		setBorder(BorderFactory.createCompoundBorder(oldBorder, inset));
		setFont(SwingDeliveryUI.getStandardFont());
	}
	
}
