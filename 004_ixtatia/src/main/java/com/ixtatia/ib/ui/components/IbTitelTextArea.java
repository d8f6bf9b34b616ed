/*
 * Shows a fixed heading as a read-only, unfocusable text area that wraps at word boundaries, in
 * the frame-heading colours from SwingDeliveryUI and a bold 22 point font.
 */
package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

public class IbTitelTextArea extends BrowserTextAreaInDia {
	private static final long serialVersionUID = -4350979216779510946L;
	static final private float FONT_SIZE_HEADER_1 = 22.f;

	public IbTitelTextArea(final String text) {
		super(text);
		init();
	}

	private void init() {		
		setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
		setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
		setLineWrap(true); //Autowrap
		setWrapStyleWord(true); //linewrap at word boundaries
		setEditable(false);
		setFocusable(false);
		setFont();
	}

	/**
	 * Derives the new font from whatever font the area already holds, keeping its family and
	 * changing only the style to bold and the size to FONT_SIZE_HEADER_1.
	 */
	private void setFont() {
		Font f = getFont();
		setFont(f.deriveFont(Font.BOLD, FONT_SIZE_HEADER_1));
	}
}
