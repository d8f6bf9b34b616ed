package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;

import java.awt.Color;
import java.awt.Font;

public class IbTextArea extends BrowserTextAreaInDia {

    private static final long serialVersionUID = 3164285263572739385L;

    /**
     * Read-only, word-wrapped text in black on white.
     */
    public IbTextArea(final String text, float fontSize, boolean bold) {
        super(text);
        init(fontSize, bold);
    }

    private void init(float fontSize, boolean bold) {
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        setLineWrap(true); // Autowrap
        setWrapStyleWord(true); // linewrap at word boundaries
        setEditable(false);
        setFont(fontSize, bold);
    }

    /**
     * Set font size and style of default font
     *
     * @param fontSize
     *                     - Size of font
     * @param bold
     *                     - true if font should be bold
     */
    private void setFont(float fontSize, boolean bold) {
        // deriveFont keeps the current font family and replaces only the style and size.
        Font f = getFont();
        if (bold) {
            setFont(f.deriveFont(Font.BOLD, fontSize));
        } else {
            setFont(f.deriveFont(Font.PLAIN, fontSize));
        }
    }
}
