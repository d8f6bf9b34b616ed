/*
 * A bold, blue label that draws its own underline and, when clicked, passes its ECU to the
 * presenter's ecuSelected. The constructor first derives a bold font at the given size from the
 * inherited font. Then initHyperlink replaces that font with a bold one derived from the standard
 * font, caps the maximum size to the text, and registers the label as its own mouse listener.
 * Hovering switches the cursor to a hand, and leaving restores the default.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.constants.GuiNames;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Underlined label acting as a hyperlink which selects an {@link Ecu} when clicked
 *
 */
class Hyperlink extends BrowserLabelInDia implements MouseListener {

    private static final long serialVersionUID = -4168123897499669790L;

    private final SymptomVpPresenter presenter;
    private final Ecu ecu;
    private final float fontSize;

    /**
     * @param hyperlinkText The text for the hyperlink
     * @param ecu the {@link Ecu}
     * @param fontSize the size of the font for the hyperlink text
     * @param presenter the presenter notified when the hyperlink is clicked
     */
    Hyperlink(final String hyperlinkText, final Ecu ecu, final float fontSize, final SymptomVpPresenter presenter) {
        super(hyperlinkText);
        this.presenter = presenter;
        this.ecu = ecu;
        this.fontSize = fontSize;
        // The component name is built from the ECU display name, so ecu must not be null here.
        this.setName(GuiNames.SymptomVpEcuView.labelNameHyperlinkFor(ecu.getDisplayName()));

        SymptomVpEcuView.logger.info(String.format("Creating hyperlink with [text=%s, diogenesName=%s]", hyperlinkText, ecu));

        // This is the class's own private no-argument helper, not Component.setFont, and it reads
        // fontSize, which is assigned just above.
        setFont();
        initHyperlink();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // The underline runs from x=0 to the pixel width of the text, not the component width, and
        // sits two pixels above the bottom of the line height; for example, a line height of 19
        // draws it at y=17.
        FontMetrics fm = getFontMetrics(getFont());
        int width = fm.stringWidth(getText());
        int position = fm.getHeight() - 2;
        g.drawLine(0, position, width, position);
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // The selection goes through ThreadUtil.ensureOnWorkerThread rather than being called
        // directly on the thread that delivers the mouse event.
        ThreadUtil.ensureOnWorkerThread(() -> presenter.ecuSelected(ecu));
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));

    }

    @Override
    public void mouseExited(MouseEvent event) {
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    @Override
    public void mousePressed(MouseEvent event) {
        // No implementation needed

    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // No implementation needed

    }

    private void initHyperlink() {
        setBackground(Color.WHITE);
        setFont(SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, fontSize));
        // The text is measured with the font set on the line above, so the maximum size matches
        // the final bold font and size.
        FontMetrics fm = this.getFontMetrics(getFont());
        this.setMaximumSize(new Dimension(fm.stringWidth(this.getText()), fm.getHeight()));
        setForeground(Color.BLUE);
        // The label listens to its own mouse events, so no outside listener is needed for a click
        // to reach the presenter.
        super.addMouseListener(this);
    }

    private void setFont() {
        Font font = this.getFont();
        setFont(font.deriveFont(Font.BOLD, fontSize));
    }

}
