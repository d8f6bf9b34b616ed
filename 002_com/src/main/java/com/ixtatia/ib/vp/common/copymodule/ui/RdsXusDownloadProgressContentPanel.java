/*
 * Builds the Swing content panel for RdsXusDownloadProgressView: the inherited progress text and
 * bar, then an info block with file count, megabyte count and bandwidth labels and a bandwidth
 * warning text area. Unlike the Akamai panel it adds the megabyte label, anchors rows to the top
 * left and lets the info block take extra vertical space. Setters pass their change to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant, getters read the components directly.
 */
package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class RdsXusDownloadProgressContentPanel extends ProgressBarViewContentBase {
    /**
     * All components are final because the constructor creates and places each one exactly once.
     */
    private final JLabel fileXofYLabel;
    private final JLabel xMegabyteOfYLabel;
    private final JLabel bandwidthLabel;
    private final JTextArea bandwidthWarning;

    public RdsXusDownloadProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        // The name given to the base class matches RdsXusDownloadProgressView.getViewName().
        super(tbMapper, componentFactory, "ProgressBar View");

        setBackground(Color.WHITE);
        // Rows of this panel are 0 for the progress text, 1 for the bar and 2 for the info block;
        // the 5 pixel left and 10 pixel right insets indent them from the edges.
        add(progressText, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(5, 5, 0, 10));
        add(progressBar, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(5, 5, 0, 10));

        /* add panel with additional info below the progress bar */
        final JPanel additionalInfo = new JPanel();
        // The info block's grid has rows 0 file count, 1 megabyte count, 2 bandwidth and 3
        // warning, each with a 10 pixel gap below.
        additionalInfo.setLayout(new GridBagLayout());
        additionalInfo.setBackground(Color.WHITE);

        fileXofYLabel = componentFactory.createLabel("");
        additionalInfo.add(fileXofYLabel, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));

        xMegabyteOfYLabel = componentFactory.createLabel("");
        additionalInfo.add(xMegabyteOfYLabel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));

        bandwidthLabel = componentFactory.createLabel("");
        additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));

        bandwidthWarning = componentFactory.createTextArea("", true);
        bandwidthWarning.setName("ProgressBarViewBandwidthWarningLabel");
        // The warning row sets no anchor, unlike the three labels above it.
        additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));

        // Vertical weight 1 gives this block the spare height of the panel; the north-west anchor
        // keeps it at the top below the bar.
        add(additionalInfo, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 1).setInsets(20, 5, 10, 5));

        // Goes through the same invokeLaterTolerant path as the other setters, unlike the Akamai
        // panel, which hides its warning directly.
        setBandwidthWarningVisible(false);
    }

    /**
     * Applies one color to the bandwidth label text, the warning text and a 3 pixel warning border
     * in a single task.
     */
    public void setWarningColors(Color color) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            bandwidthLabel.setForeground(color);
            bandwidthWarning.setForeground(color);
            bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
        });
    }

    public Color getBandwidthWarningColor() {
        return bandwidthWarning.getForeground();
    }

    /**
     * True only for a zero-length text, whether or not the warning is shown.
     */
    public boolean isBandwidthWarningEmpty() {
        return bandwidthWarning.getText().isEmpty();
    }

    public void setBandwidthWarningText(String bandwidthWarningText) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthWarning.setText(bandwidthWarningText));
    }

    public void setBandwidthWarningVisible(final boolean visible) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthWarning.setVisible(visible));
    }

    public void setBandwidthText(String bandwidthText) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthLabel.setText(bandwidthText));
    }

    public void setFileXofYText(final String fileXofY) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> fileXofYLabel.setText(fileXofY));
    }

    /**
     * Fills the megabyte label, which only this panel has.
     */
    public void setXMegabyteOfY(final String xMegabyteOfY) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> xMegabyteOfYLabel.setText(xMegabyteOfY));
    }
}
