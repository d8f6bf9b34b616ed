/*
 * Builds the white content panel of the extended progress view: two fixed text-block labels
 * stacked above the inherited progress description and progress bar, one component per row in
 * column 0.
 */
package com.ixtatia.ib.ui.views.progress.extended;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

class ProgressExtendedContentPanel extends ProgressBarViewContentBase {

  /**
   * Hands the base class the name the owning view reports; init then adds the inherited
   * progressText and progressBar.
   */
  public ProgressExtendedContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
    super(tbMapper, componentFactory, "ProgressViewExtended");
    init(tbMapper, componentFactory);
  }

  /**
   * Rows 0 to 3 hold the copy hint, the duration note, the description and the bar. All anchor
   * NORTHWEST and fill horizontally with horizontal weight 1. Only the bar has vertical weight 1,
   * so it takes the extra height and the rows above stay packed at the top.
   */
  private void init(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
    setBackground(Color.WHITE);

    JLabel txtCopy = componentFactory.createLabel(tbMapper.getText(TBIDs.FILES_ARE_BEING_COPIED));
    txtCopy.setName("ProgressExtendedViewLabelCopyHint");
    JLabel txtDuration =
        componentFactory.createLabel(tbMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME));
    txtDuration.setName("ProgressExtendedViewLabelDuration");

    add(txtCopy, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));

    add(txtDuration, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(5, 0, 5, 5));

    // ProgressbarDescription
    add(progressText, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));

    // ProgressBar
    add(progressBar, new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 1d).setInsets(5, 0, 0, 5));
  }
}
