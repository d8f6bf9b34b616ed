/*
 * Builds a white progress panel in its constructor: the inherited text and progress bar in rows 0
 * and 1, then a nested panel stacking a file counter, a megabyte counter, a bandwidth label and a
 * bandwidth warning text area. Every text, visibility and colour setter hands its change to
 * invokeLaterTolerant rather than touching components directly, whereas the getters read the
 * warning component on the calling thread. The warning is hidden at the end of construction, and
 * setWarningColors recolours the bandwidth label and warning together, giving the warning a
 * matching 3-pixel border.
 */
package com.ixtatia.ib.vp.xus.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Progress bar panel with RDS-specific additions (file counter, downloaded megabytes, bandwidth text and a low-bandwidth warning).
 */
public class RdsDownloadProgressContentPanel extends ProgressBarViewBase {


    /**
     * All four extra components are final and assigned in the constructor, so each setter has a
     * non-null target once construction reaches them.
     */
    private final JLabel fileXofYLabel;
    private final JLabel xMegabyteOfYLabel;
    private final JLabel bandwidthLabel;
    private final JTextArea bandwidthWarning;

    public RdsDownloadProgressContentPanel(final ITextBlockMapper tbMapper, final ComponentFactory componentFactory) {
        super(tbMapper, componentFactory, "ProgressBar View");
        this.setBackground(Color.WHITE);
        // Text and bar sit in the top-left corner, with 5 pixels of inset on the left and 10 on
        // the right, stretching only horizontally.
        add(txtText, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(5, 5, 0, 10));

        add(jpProgBar, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(5, 5, 0, 10));


        // The nested panel has its own grid, so the four extra rows below do not share column
        // widths or rows with the text and bar.
        final JPanel additionalInfo = new JPanel();
        additionalInfo.setLayout(new GridBagLayout());
        additionalInfo.setBackground(Color.WHITE);

        fileXofYLabel = componentFactory.createLabel("");
        additionalInfo.add(fileXofYLabel, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));

        xMegabyteOfYLabel = componentFactory.createLabel("");
        additionalInfo.add(xMegabyteOfYLabel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));

        bandwidthLabel = componentFactory.createLabel("");
        additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL)
                .setWeight(1, 0).setInsets(0, 0, 10, 0));

        bandwidthWarning = componentFactory.createTextArea("", true);
        bandwidthWarning.setName("ProgressBarViewBandwidthWarningLabel");
        // Unlike the labels, no anchor is set for the warning; with horizontal fill it still spans
        // the full width.
        additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));


        // Only this row has weighty 1, so any extra vertical space goes to the nested panel, which
        // keeps the text and bar packed at the top.
        add(additionalInfo, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
                .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 1).setInsets(20, 5, 10, 5));
        // Runs last, after bandwidthWarning is assigned, and uses the same setter that callers use
        // later to show the warning.
        this.setBandwidthWarningVisible(false);
    }

	public void setWarningColors(Color color) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			this.bandwidthLabel.setForeground(color);
			this.bandwidthWarning.setForeground(color);
			this.bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
		});
	}

	/**
	 * Reads the foreground on the calling thread without going through invokeLaterTolerant.
	 */
	public Color getBandwidthWarningColor() {
		return this.bandwidthWarning.getForeground();
	}

    /**
     * Tests the text only: a hidden warning that has text is still non-empty.
     */
    public boolean isBandwidthWarningEmpty() {
        return this.bandwidthWarning.getText().isEmpty();
    }

    public void setBandwidthWarningText(String bandwidthWarningText) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.bandwidthWarning.setText(bandwidthWarningText));
    }

    public void setBandwidthWarningVisible(boolean bandwidthWarningVisible) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.bandwidthWarning.setVisible(bandwidthWarningVisible));
    }

    public void setBandwidthText(String bandwidthText) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.bandwidthLabel.setText(bandwidthText));
    }

    public void setFileXofYText(String fileXofYText) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.fileXofYLabel.setText(fileXofYText));
    }

	/**
	 * The megabyte counter label exists only in this panel and has no counterpart in the Akamai
	 * panel.
	 */
	public void setXMegabyteOfY(String xMegabyteOfYText) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.xMegabyteOfYLabel.setText(xMegabyteOfYText));
	}
	
    public Component setUpPanel() {
        return this;
    }

    /**
     * Same string as the one passed to the superclass and the one RdsDownloadProgressView uses.
     */
    public String getViewName() {
        return "ProgressBar View";
    }
    
}
