/*
 * Lays out a white progress panel with the inherited text and progress bar at the top and a nested
 * panel of four rows below: file counter, megabyte counter, bandwidth label and bandwidth warning
 * text area. All components are built in the constructor, which lets the fields be final. At the
 * end of the constructor the warning is hidden through the same helper-based setter that callers
 * use. Setters hand their changes as lambdas to IbSwingUtilitiesWithLogging.invokeLaterTolerant,
 * while getters read the components directly. The view name given to the superclass is the one
 * getViewName returns.
 */
package com.ixtatia.ib.vp.rds.ui;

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

public class RdsDownloadProgressContentPanel extends ProgressBarViewBase {

	private final JLabel fileXofYLabel;
	private final JLabel xMegabyteOfYLabel;
	private final JLabel bandwidthLabel;
	private final JTextArea bandwidthWarning;

	public RdsDownloadProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "ProgressBar View");
		setBackground(Color.WHITE);

		// NORTHWEST anchoring with zero vertical weight keeps the text and bar packed at the top
		// left.
		add(txtText, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(5, 5, 0, 10));
		add(jpProgBar, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(5, 5, 0, 10));

		JPanel additionalInfo = new JPanel();
		additionalInfo.setLayout(new GridBagLayout());
		additionalInfo.setBackground(Color.WHITE);

		fileXofYLabel = componentFactory.createLabel("");
		additionalInfo.add(fileXofYLabel, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		xMegabyteOfYLabel = componentFactory.createLabel("");
		additionalInfo.add(xMegabyteOfYLabel, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		bandwidthLabel = componentFactory.createLabel("");
		additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		bandwidthWarning = componentFactory.createTextArea("", true);
		bandwidthWarning.setName("ProgressBarViewBandwidthWarningLabel");
		additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		// Unlike the rows above, this row has vertical weight 1.0, so any extra height goes to the
		// info panel rather than spreading the text and bar apart.
		add(additionalInfo, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 1.0).setInsets(20, 5, 10, 5));
		// The warning is hidden through the same helper-based setter as later calls, so it starts
		// out invisible and blank until a caller sets text and shows it.
		setBandwidthWarningVisible(false);
	}

	/**
	 * Applies one color to both the bandwidth label and the warning, and frames the warning in a 3
	 * pixel line border of that color.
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
	 * True until non-empty warning text has been set; reads the text area directly.
	 */
	public boolean isBandwidthWarningEmpty() {
		return bandwidthWarning.getText().isEmpty();
	}

	public void setBandwidthWarningText(String bandwidthWarningText) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthWarning.setText(bandwidthWarningText));
	}

	public void setBandwidthWarningVisible(boolean visible) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthWarning.setVisible(visible));
	}

	public void setBandwidthText(String bandwidthText) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> bandwidthLabel.setText(bandwidthText));
	}

	public void setFileXofYText(String fileXofY) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> fileXofYLabel.setText(fileXofY));
	}

	public void setXMegabyteOfY(String xMegabyteOfY) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> xMegabyteOfYLabel.setText(xMegabyteOfY));
	}

	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public String getViewName() {
		return "ProgressBar View";
	}
}
