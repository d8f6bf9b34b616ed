/*
 * Builds a white progress panel for the view named "AkamaiToRdsProgressView". It stacks the
 * inherited progress text and bar above a nested panel that holds a file-count label, a bandwidth
 * label and a warning text area that starts hidden. Each setter passes its change to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant instead of changing the component directly. The
 * two getters read the warning area's current state directly. Progress methods such as setProgress
 * and setText come from ProgressBarViewContentBase and are not redefined here.
 */
package com.ixtatia.ib.ui.views.progress.vp;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class AkamaiProgressContentPanel extends ProgressBarViewContentBase {

  /**
   * Kept in a field because init runs after super returns and still needs the factory to create
   * the three extra components.
   */
  private final ComponentFactory componentFactory;

  @SuppressWarnings("squid:S1170")
  private JLabel fileXofY;
  @SuppressWarnings("squid:S1170")
  private JLabel bandwidthLabel;
  private JTextArea bandwidthWarning;

  public AkamaiProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
    super(tbMapper, componentFactory, "AkamaiToRdsProgressView");
    this.componentFactory = componentFactory;
    // init must come after the field assignment above, since it uses componentFactory to build the
    // labels and the text area.
    init();
  }

  private void init() {

    this.setBackground(Color.WHITE);

    // The inherited text and bar take rows 0 and 1 of this panel's grid, stretch horizontally, and
    // have a 5-pixel right inset.
    add(this.progressText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
      .setWeight(1.0, 0.0).setInsets(0, 0, 0, 5));
    add(this.progressBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
      .setWeight(1.0, 0.0).setInsets(5, 0, 0, 5));

    // The nested panel has its own grid, with rows 0, 1 and 2 for the file count, the bandwidth
    // label and the warning. It is added as row 2 of the outer grid with a 20-pixel top gap.
    JPanel additionalInfo = new JPanel();
    additionalInfo.setLayout(new GridBagLayout());
    additionalInfo.setBackground(Color.WHITE);

    this.fileXofY = componentFactory.createLabel("");
    additionalInfo.add(this.fileXofY,
      new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0)
      .setInsets(0, 0, 10, 0));
    this.bandwidthLabel = componentFactory.createLabel("");
    additionalInfo.add(this.bandwidthLabel,
      new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0)
      .setInsets(0, 0, 10, 0));

    // The area starts with empty text, so isBandwidthWarningEmpty returns true until a non-empty
    // text is set. It stays hidden until setBandwidthWarningVisible(true) is called.
    this.bandwidthWarning = componentFactory.createTextArea("", true);
    this.bandwidthWarning.setName("akamaiProgressViewContentPanelBandwidthWarningLabel");
    this.bandwidthWarning.setVisible(false);

    additionalInfo.add(this.bandwidthWarning, new ExtGridBagConstraints(0, 2)
      .setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

    add(additionalInfo, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
      .setWeight(1.0, 0.0).setInsets(20, 0, 10, 0));
  }

  /**
   * Set all the required warning colors
   * @param color the warning color
   */
  public void setWarningColors(Color color) {
    // One colour goes into a single queued task, so the label's text, the warning's text and the
    // warning's 3-pixel line border all change together.
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      bandwidthLabel.setForeground(color);
      bandwidthWarning.setForeground(color);
      bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
    });
  }

  public Color getBandwidthWarningColor() {
    // Returns whatever foreground the warning area has when this is called: the colour from the
    // last applied setWarningColors, or the factory's initial colour if none has been applied.
    return this.bandwidthWarning.getForeground();
  }

  public boolean isBandwidthWarningEmpty() {
    return this.bandwidthWarning.getText().isEmpty();
  }

  public void setBandwidthWarningText(final String bandwidthWarningText) {
    IbSwingUtilitiesWithLogging
      .invokeLaterTolerant(() -> this.bandwidthWarning.setText(bandwidthWarningText));
  }

  public void setBandwidthWarningVisible(boolean visible) {
    IbSwingUtilitiesWithLogging
      .invokeLaterTolerant(() -> this.bandwidthWarning.setVisible(visible));
  }

  public void setBandwidthText(final String bandwidthText) {
    IbSwingUtilitiesWithLogging
      .invokeLaterTolerant(() -> this.bandwidthLabel.setText(bandwidthText));
  }

  public void setFileXofYText(final String fileXofY) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.fileXofY.setText(fileXofY));
  }
}
