/*
 * Holds a header text and an icon, both set once in the constructor and read through
 * package-private getters; neither is checked for null.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import javax.swing.Icon;

/**
 * Text and icon of the header of the precondition view, chosen by the header style.
 */
class SymptomVpPreconditionViewHeaderInfo {

    private final String text;
    private final Icon icon;

    SymptomVpPreconditionViewHeaderInfo(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
    }

    String getText() {
        return text;
    }

    Icon getIcon() {
        return icon;
    }
}
