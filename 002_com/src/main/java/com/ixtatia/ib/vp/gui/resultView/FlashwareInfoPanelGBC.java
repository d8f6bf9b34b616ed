package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;

/**
 * Custom implementation of the extended GridBagConstraints. This class will add
 * some specification regarding the view panel spaces.
 * 
 */
class FlashwareInfoPanelGBC extends ExtGridBagConstraints {

    /** Refer to the {@link Serializable} documentation for additional information regarding this attribute. */
    private static final long serialVersionUID = -5492547109097049082L;

    /**
     * Constructor with default values for the VP flashware calculation result area
     * 
     * @param gridx
     *            position in grid
     * @param gridy
     *            position in grid
     */
    public FlashwareInfoPanelGBC(final int gridx, final int gridy) {
        // Every cell fills both directions, with internal padding (0, 5) and insets of 5 on the
        // left and right. Callers set only the position and the weight.
        super(gridx, gridy);
        setFill(GridBagConstraints.BOTH);
        setIPad(0, 5);
        setInsets(0, 5, 0, 5);
    }
}
