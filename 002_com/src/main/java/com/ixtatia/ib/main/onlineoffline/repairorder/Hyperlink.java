package com.ixtatia.ib.main.onlineoffline.repairorder;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.constants.GuiNames;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * Clickable label for one previous repair order number. A click copies the number into the given
 * text field. Blue text on white marks it as a link.
 */
class Hyperlink extends BrowserLabelInDia implements MouseListener {

    private static final IBProtocol logger = IBProtocol.getLogger(Hyperlink.class);

    private final String orderNumber;

    private final JTextField tfRepairOrderId;

    public Hyperlink(final String orderNumber, final JTextField repairOrderId) {
        super(orderNumber);

        this.orderNumber = orderNumber;

        tfRepairOrderId = repairOrderId;

        setName(GuiNames.OnlineOfflineRepairOrderPanel.hyperlinkFor(orderNumber));

        logger.info(String.format("Creating hyperlink with [text=%s]", orderNumber));

        initHyperlink();
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // JTextField.setText fires document events, so an attached RepairOrderNumberUpdater also
        // writes the number into the data model.
        tfRepairOrderId.setText(orderNumber);
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // nothing to do
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        // nothing to do
    }

    private void initHyperlink() {
        setBackground(Color.WHITE);
        setForeground(Color.BLUE);
        // Registers itself as its own mouse listener. Without this, clicks and hover cursor
        // changes have no effect.
        super.addMouseListener(this);
    }
}
