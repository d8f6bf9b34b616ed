/*
 * Builds the Swing content panel for AkamaiProgressView. It stacks the inherited progress text and
 * progress bar above an info block with a file count label, a bandwidth label and a bandwidth
 * warning text area that starts hidden. Each setter passes its change as a lambda to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant, while the getters read the components directly.
 * If that utility runs the lambda later, a getter called right after a setter can still return the
 * old value.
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

/**
 * Content panel for {@link AkamaiProgressView}.
 *
 */
class AkamaiProgressContentPanel extends ProgressBarViewContentBase {

    /**
     * Kept because init() creates the extra labels with this factory after the super constructor
     * has returned.
     */
    private final ComponentFactory componentFactory;
    private JLabel fileXofY;
    private JLabel bandwidthLabel;
    private JTextArea bandwidthWarning;

    /**
     * The view name passed to the base class is the same string that
     * AkamaiProgressView.getViewName() returns; init() runs after super so progressText and
     * progressBar already exist.
     */
    public AkamaiProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        super(tbMapper, componentFactory, "AkamaiToRdsProgressView");
        this.componentFactory = componentFactory;
        init();
    }

    private void init() {
        // Rows of this panel's grid are 0 for the progress text, 1 for the bar and 2 for the info
        // block; weight (1, 0) lets each row stretch in width but not in height.
        setBackground(Color.WHITE);

        /* add components to layout */
        add(progressText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 0, 5));
        add(progressBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(5, 0, 0, 5));

        /* add panel with additional info below the progress bar */
        final JPanel additionalInfo = new JPanel();
        // The info block has its own grid with rows 0 file count, 1 bandwidth and 2 warning, each
        // followed by a 10 pixel gap.
        additionalInfo.setLayout(new GridBagLayout());
        additionalInfo.setBackground(Color.WHITE);

        fileXofY = componentFactory.createLabel("");
        additionalInfo.add(fileXofY, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));
        bandwidthLabel = componentFactory.createLabel("");
        additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));
        bandwidthWarning = componentFactory.createTextArea("", true);
        bandwidthWarning.setName("akamaiProgressViewContentPanelBandwidthWarningLabel");
        // Set directly here rather than through setBandwidthWarningVisible, so the warning is
        // already hidden when the constructor returns.
        bandwidthWarning.setVisible(false);
        additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));

        // The 20 pixel top inset separates the info block from the progress bar.
        add(additionalInfo, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0)
                .setInsets(20, 0, 10, 0));
    }

    /**
     * One color drives the bandwidth label text, the warning text and a 3 pixel border around the
     * warning, all changed in one task so they switch together.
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
     * True only for a zero-length text, regardless of whether the warning is currently visible.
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

    /**
     * The parameter hides the field of the same name, so the label is reached through this.
     */
    public void setFileXofYText(final String fileXofY) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.fileXofY.setText(fileXofY));
    }

}
