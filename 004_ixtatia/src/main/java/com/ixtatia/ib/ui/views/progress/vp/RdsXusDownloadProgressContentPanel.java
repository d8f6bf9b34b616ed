/*
 * Builds the white content panel for the download progress view. The inherited progress
 * description and bar sit on rows 0 and 1, then a nested panel holds the file-count,
 * megabyte-count, bandwidth and bandwidth-warning rows. Setters push text, visibility and colours
 * into those components through IbSwingUtilitiesWithLogging.invokeLaterTolerant, while the getters
 * read the components directly without that wrapper. The warning area starts hidden.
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

/**
 * This class contains the content Panel for the RDS XUS Download
 *
 */
class RdsXusDownloadProgressContentPanel extends ProgressBarViewContentBase {

  private final JLabel fileXofYLabel;

  private final JLabel xMegabyteOfYLabel;

  private final JLabel bandwidthLabel;

  private final JTextArea bandwidthWarning;

  RdsXusDownloadProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
    super(tbMapper, componentFactory, "XUS-RDS-Download-View");
    setBackground(Color.WHITE);

    // Progress description
    add(progressText, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(5, 5, 0, 10));

    // Progressbar
    add(progressBar, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(5, 5, 0, 10));


    // The nested grid groups the four info rows, each with a 10-pixel bottom inset. It becomes row
    // 2 of the outer grid with vertical weight 1, the only such cell, so the info block absorbs
    // extra height while the bar keeps its size.
    JPanel additionalInfo = new JPanel();

    additionalInfo.setLayout(new GridBagLayout());
    additionalInfo.setBackground(Color.WHITE);

    // current file of total files
    fileXofYLabel = componentFactory.createLabel("");
    additionalInfo.add(fileXofYLabel, new ExtGridBagConstraints(0, 0)
        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL)
        .setWeight(1d, 0d).setInsets(0, 0, 10, 0));

    // downloaded MB / total MB to download
    xMegabyteOfYLabel = componentFactory.createLabel("");
    additionalInfo.add(xMegabyteOfYLabel, new ExtGridBagConstraints(0, 1)
        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL)
        .setWeight(1d, 0d).setInsets(0, 0, 10, 0));

    // bandwidth used for downloading
    bandwidthLabel = componentFactory.createLabel("");
    additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 2)
        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL)
        .setWeight(1d, 0d).setInsets(0, 0, 10, 0));

    // bandwidth warning text
    bandwidthWarning = componentFactory.createTextArea("", true);
    // The warning is a text area rather than a label, named so it can be found by component name.
    bandwidthWarning.setName("ProgressBarViewBandwidthWarningLabel");
    additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 3)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 10, 0));

    // add additional info panel
    add(additionalInfo, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
        .setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 1d).setInsets(20, 5, 10, 5));


    // Hides the warning until a caller shows it, going through the same invokeLaterTolerant
    // wrapper as the public setters.
    setBandwidthWarningVisible(false);

  }

  /**
   * One colour drives the bandwidth label text, the warning text and a 3-pixel line border around
   * the warning. getBandwidthWarningColor reports the warning's foreground, which this method
   * sets.
   */
  public void setWarningColors(Color color) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      bandwidthLabel.setForeground(color);
      bandwidthWarning.setForeground(color);
      bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
    });
  }

  public Color getBandwidthWarningColor() {
    return this.bandwidthWarning.getForeground();

  }

  /**
   * True while the warning text area holds no characters. It is created with an empty string, so
   * it reports true until warning text is set.
   */
  public boolean isBandwidthWarningEmpty() {
    return bandwidthWarning.getText().isEmpty();
  }

  public void setBandwidthWarningText(String bandwidthWarningText) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      bandwidthWarning.setText(bandwidthWarningText);
    });
  }

  public void setBandwidthWarningVisible(boolean visible) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      bandwidthWarning.setVisible(visible);
    });
  }

  public void setBandwidthText(String bandwidthText) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      bandwidthLabel.setText(bandwidthText);
    });
  }

  public void setXMegabyteOfY(String xMegabyteOfY) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      xMegabyteOfYLabel.setText(xMegabyteOfY);
    });
  }
}
