/*
 * Grid constraints that fill both directions, with 5 pixels of vertical internal padding and
 * 5-pixel left and right insets.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;

class FlashwareInfoPanelGBC extends ExtGridBagConstraints {

    private static final long serialVersionUID = -5492547109097049082L;

    public FlashwareInfoPanelGBC(int gridx, int gridy) {
        super(gridx, gridy);

        setFill(GridBagConstraints.BOTH);
        setIPad(0, 5);
        setInsets(0, 5, 0, 5);
    }

}
