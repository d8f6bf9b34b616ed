/*
 * Builds GridBagConstraints fluently. The constructor fixes the cell, and each setter changes one
 * group of fields and returns the same object, so calls chain in any order, as in new
 * ExtGridBagConstraints(0, 2).setSpan(2, 1).setWeight(1.0, 0.0). Fields that are not set keep the
 * defaults of GridBagConstraints.
 */
package com.ixtatia.ib.ui.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class ExtGridBagConstraints extends GridBagConstraints {

    public ExtGridBagConstraints(int col, int row) {
        super();
        gridx = col;
        gridy = row;
    }

    /**
     * Spans count grid cells, so setSpan(2, 1) covers the given column and the one to its right on
     * a single row.
     */
    public final ExtGridBagConstraints setSpan(int colSpan, int rowSpan) {
        this.gridwidth = colSpan;
        this.gridheight = rowSpan;
        return this;
    }

    public final ExtGridBagConstraints setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    public final ExtGridBagConstraints setFill(int fill) {
        this.fill = fill;
        return this;
    }

    public final ExtGridBagConstraints setWeight(double x, double y) {
        this.weightx = x;
        this.weighty = y;
        return this;
    }

    public final ExtGridBagConstraints setInsets(int top, int left, int bottom, int right) {
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }

    /**
     * Copies the four values into a new Insets rather than keeping the argument, so later changes
     * to the caller's object do not reach these constraints; a null argument throws
     * NullPointerException.
     */
    public final ExtGridBagConstraints setInsets(Insets insets) {
        this.insets = new Insets(insets.top, insets.left, insets.bottom, insets.right);
        return this;
    }

    public final ExtGridBagConstraints setIPad(int ipadx, int ipady) {
        this.ipadx = ipadx;
        this.ipady = ipady;
        return this;
    }

}
