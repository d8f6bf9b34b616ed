/*
 * Builds the white content panel of the search progress view, stacking text-block labels above the
 * inherited progress description and bar in column 0. The model is read once, while building, to
 * decide whether four USB-related rows appear, and the bar starts indeterminate.
 */
package com.ixtatia.ib.ui.views.progress.search;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

class ProgressSearchContentPanel extends ProgressBarViewContentBase {

  public ProgressSearchContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory,
      IProgressSearchModel model) {
    super(tbMapper, componentFactory, "ProgressViewSearch");
    init(tbMapper, componentFactory, model);
  }

  private void init(ITextBlockMapper tbMapper, ComponentFactory componentFactory,
      IProgressSearchModel model) {
    setBackground(Color.WHITE);

    JLabel txtSearch =
        componentFactory.createLabel(tbMapper.getText(TBIDs.SOFTWARE_DATASOURCE_SEARCH));
    txtSearch.setName("ProgressSearchViewLabelSearch");
    JLabel txtDuration =
        componentFactory.createLabel(tbMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME));
    txtDuration.setName("ProgressSearchViewLabelDuration");
    JLabel txtHint = componentFactory.createLabel(tbMapper.getText(TBIDs.HINT));
    txtHint.setName("ProgressSearchViewLabelHint");
    // The USB text is fetched with a one-element literal array and joined by a space to the
    // waiting-period text in one label.
    String strUsb = tbMapper.getText(TBIDs.USB_DEVICE,
        new String[] {"Mindestens ein USB-Gerät wurde erkannt."});
    String strDataMediaWaitingPeriod = tbMapper.getText(TBIDs.DATAMEDIA_WAITING_PERIOD);
    JLabel txtUsb =
        componentFactory.createLabel(strUsb + " " + strDataMediaWaitingPeriod, true);
    txtUsb.setName("ProgressSearchViewLabelUsb");
    JLabel txtRemedy = componentFactory.createLabel(tbMapper.getText(TBIDs.ABHILFE_COLON));
    txtRemedy.setName("ProgressSearchViewLabelRemedy");
    JLabel txtDataMedia =
        componentFactory.createLabel(tbMapper.getText(TBIDs.DATAMEDIA_DATA_NEEDED));
    txtDataMedia.setName("ProgressSearchViewLabelDataMedia");

    setIndeterminate(true);

    // iy is the next free grid row: each add takes it and then increments it, and the bar uses it
    // last without incrementing, so rows stay contiguous either way. With a USB drive the rows run
    // 0 to 7 and the bar sits on row 7; without one the description is row 2 and the bar row 3.
    // Only the bar has vertical weight 1, so it takes the extra height.
    int iy = 0;

    add(txtSearch, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));
    add(txtDuration, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(5, 0, 15, 5));
    // The hint, USB message, remedy and data-media labels appear only when the model reports a USB
    // drive; the 15-pixel bottom insets separate the groups.
    if (model.isUsbDriveAvailable()) {
      add(txtHint, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
          .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));
      add(txtUsb, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
          .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 15, 5));
      add(txtRemedy, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
          .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));
      add(txtDataMedia, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
          .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 15, 5));
    }
    // ProgressbarDescription
    add(progressText, new ExtGridBagConstraints(0, iy++).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 0, 5));

    // ProgressBar
    add(progressBar, new ExtGridBagConstraints(0, iy).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 1d).setInsets(5, 0, 0, 5));
  }

}
