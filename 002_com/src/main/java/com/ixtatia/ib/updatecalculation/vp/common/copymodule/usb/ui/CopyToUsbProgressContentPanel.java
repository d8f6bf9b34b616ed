/*
 * Lays out the body of the copy progress view in one grid column: a text line, a progress bar, and
 * a white box with three labels for file count, amount copied and speed. The panel starts in
 * indeterminate mode with a waiting text. update later copies every value from an
 * ICopyToUsbProgressViewModel into the inherited progress widgets and the three labels.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class CopyToUsbProgressContentPanel extends ProgressBarViewContentBase {

    /**
     * These labels start empty and are filled only by update; each gets a fixed component name in
     * the constructor.
     */
    private final JLabel fileXofY;
    private final JLabel xMegabyteOfY;
    private final JLabel bandwidthLabel;
    private final ITextBlockMapper tbMapper;

    public CopyToUsbProgressContentPanel(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(tbMapper, componentFactory, "CopyToUsbProgressContentPanel");
        this.tbMapper = tbMapper;

        // From here on the progressbar behaves indeterminately as long
        // as no progress information is available.
        setIndeterminate(true);

        // The labels are created before initPanel runs, because initPanel adds these fields to the
        // info panel.
        fileXofY = componentFactory.createLabel("");
        fileXofY.setName("CopyToUsbProgressContentProgressFileXofYLabel");
        xMegabyteOfY = componentFactory.createLabel("");
        xMegabyteOfY.setName("CopyToUsbProgressContentProgressXofYMBLabel");
        bandwidthLabel = componentFactory.createLabel("");
        bandwidthLabel.setName("CopyToUsbProgressContentProgressBandwidthLabel");

        initPanel();
    }

    private void initPanel() {
        // This waiting text stays until the first update replaces it.
        String waiting = tbMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
        setText(waiting);

        // Rows 0 to 2 of one column each fill the width, with horizontal weight 1 and no vertical
        // weight, so every row keeps its preferred height.
        add(progressText,
                new ExtGridBagConstraints(0, 0)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 0, 0));

        // Only this row has a non-zero inset, which puts a gap between the bar and the info panel
        // below it.
        add(progressBar,
                new ExtGridBagConstraints(0, 1)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 20, 0));

        add(createAdditionalInfoPanel(),
                new ExtGridBagConstraints(0, 2)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 0, 0));

    }

    /**
     * Builds a white sub-panel with its own GridBagLayout, holding the three labels in rows 0 to 2
     * of one column with the same fill and weights as the outer rows.
     */
    private JPanel createAdditionalInfoPanel() {
        JPanel additionalInfoPanel = new JPanel();
        additionalInfoPanel.setName("CopyToUsbProgressContentAdditionalInfoPanel");
        additionalInfoPanel.setLayout(new GridBagLayout());
        additionalInfoPanel.setBackground(Color.WHITE);

        additionalInfoPanel.add(fileXofY,
                new ExtGridBagConstraints(0, 0)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 0, 0));

        additionalInfoPanel.add(xMegabyteOfY,
                new ExtGridBagConstraints(0, 1)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 0, 0));

        additionalInfoPanel.add(bandwidthLabel,
                new ExtGridBagConstraints(0, 2)
                        .setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0)
                        .setInsets(0, 0, 0, 0));
        return additionalInfoPanel;
    }

    /**
     * All seven values are read from the model inside the lambda given to invokeLaterTolerant, so
     * they are read when that lambda runs, not when update is called. The indeterminate flag is
     * applied first, and setMax comes before setProgress so that the value is applied against the
     * new maximum.
     */
    void update(ICopyToUsbProgressViewModel uiModel) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            setIndeterminate(uiModel.isProgressIndeterminate());
            setText(uiModel.getProgressText());
            setMax(uiModel.getProgressMaximum());
            setProgress(uiModel.getProgressValue());
            fileXofY.setText(uiModel.getProgressFileXofY());
            xMegabyteOfY.setText(uiModel.getProgressXMegabyteOfY());
            bandwidthLabel.setText(uiModel.getProgressBandwidth());
        });
    }
}
