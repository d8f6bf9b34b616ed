/*
 * Grid bag constraints for ECU info panels that fill in both directions and set internal padding
 * to (0, 5).
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

class EcuInfoPanelGBC extends ExtGridBagConstraints {

    private static final long serialVersionUID = 7093010620434476602L;

    public EcuInfoPanelGBC(int gridx, int gridy) {
        super(gridx, gridy);
        setFill(BOTH);
        setIPad(0, 5);
    }
}
