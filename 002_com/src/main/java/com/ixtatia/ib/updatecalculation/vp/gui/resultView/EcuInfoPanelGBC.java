package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;

/**
 * Provides the special {@link ExtGridBagConstraints} which are useful for the ECU
 * information panel.
 * By default the constraints are expanding fillOption vertically and horizontally as well.
 */
class EcuInfoPanelGBC extends ExtGridBagConstraints {

  private static final long serialVersionUID = 7093010620434476602L;

  /**
   * Constructor which sets some common properties.
   * @param gridx
   *      the column
   * @param gridy
   *      the row
   */
  public EcuInfoPanelGBC(int gridx, int gridy) {
    // Weight and span are left to callers, which chain setWeight and setSpan on each instance.
    super(gridx, gridy);
    // Components stretch to fill their whole cell.
    setFill(GridBagConstraints.BOTH);
    setIPad(0,5);
  }

}
