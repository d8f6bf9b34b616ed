package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.constants.GuiNames;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * This class is a label with hyperlink aesthetics that fills the repair order field when clicked.
 *
 */
class Hyperlink extends BrowserLabelInDia implements MouseListener {
	private static final IBProtocol logger = IBProtocol.getLogger(Hyperlink.class);

	private final String orderNumber;
	private final JTextField tfRepairOrderId;

	/**
	 * @param text text which will be showed in hyperlink.
	 * @param tfrepairOrderId text field of repair order which will be changed after click on link.
	 */
	public Hyperlink(final String text, final JTextField tfrepairOrderId) {
		super(text);

		// The displayed text doubles as the value written into the repair order field on click.
		this.orderNumber = text;
		this.tfRepairOrderId = tfrepairOrderId;

		// The component name is derived from the text, so two links with the same text get the
		// same name.
		this.setName(GuiNames.OnlineOfflineRepairOrderPanel.hyperlinkFor(text));
		logger.info(String.format("Creating hyperlink with [text=%s]", text));

		initHyperlink();
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		// Replaces the field's whole content rather than appending to it.
		tfRepairOrderId.setText(orderNumber);
	}

	@Override
	public void mouseEntered(final MouseEvent e) {
		// The hand cursor shows only while hovering; mouseExited restores the default cursor.
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mousePressed(final MouseEvent e) {

	}

	@Override
	public void mouseReleased(final MouseEvent e) {

	}

	/**
	 * This method will make label which look like link.
	 */
	private void initHyperlink() {
		this.setBackground(Color.WHITE);
		this.setForeground(Color.BLUE);

		// The label listens to its own mouse events, which is what makes clicks and hover work.
		super.addMouseListener(this);
	}
}
