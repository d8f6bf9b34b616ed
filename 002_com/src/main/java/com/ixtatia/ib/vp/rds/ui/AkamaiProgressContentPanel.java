/*
 * Builds a white progress panel that stacks the inherited text and progress bar above a nested
 * panel. That nested panel holds a file counter label, a bandwidth label and a bandwidth warning
 * text area that starts hidden. Each setter passes its change as a lambda to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant, while the two getters read the components
 * directly on the calling thread. The panel returns itself from setUpPanel and reports the same
 * view name it gives its superclass, so AkamaiProgressView can wrap it and forward calls to it.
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

public class AkamaiProgressContentPanel extends ProgressBarViewBase {

	/**
	 * Kept so init can create the extra labels; the superclass gets its own reference through the
	 * constructor call.
	 */
	private final ComponentFactory componentFactory;
	private JLabel fileXofY;
	private JLabel bandwidthLabel;
	private JTextArea bandwidthWarning;

	public AkamaiProgressContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "AkamaiToRdsProgressView");
		this.componentFactory = componentFactory;
		init();
	}

	private void init() {
		setBackground(Color.WHITE);

		// textlabel
		add(txtText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(0, 0, 0, 5));

		// progressbar
		add(jpProgBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(5, 0, 0, 5));

		// Lays out rows 0 to 2 of extra text in its own grid bag layout, then sits in row 2 below
		// the text and bar with a 20 pixel gap above it.
		JPanel additionalInfo = new JPanel();
		additionalInfo.setLayout(new GridBagLayout());
		additionalInfo.setBackground(Color.WHITE);

		fileXofY = componentFactory.createLabel("");
		additionalInfo.add(fileXofY, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		// additional label
		bandwidthLabel = componentFactory.createLabel("");
		additionalInfo.add(bandwidthLabel, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		// warning label
		bandwidthWarning = componentFactory.createTextArea("", true);
		bandwidthWarning.setName("akamaiProgressViewContentPanelBandwidthWarningLabel");
		// Stays hidden until a caller shows it with setBandwidthWarningVisible;
		// isBandwidthWarningEmpty reports true while it still holds the empty string it was
		// created with.
		bandwidthWarning.setVisible(false);

		additionalInfo.add(bandwidthWarning, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(0, 0, 10, 0));

		add(additionalInfo, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0, 0.0).setInsets(20, 0, 10, 0));
	}

	/**
	 * One color goes to both the bandwidth label and the warning, and the warning also gets a 3
	 * pixel line border in that color.
	 */
	public void setWarningColors(Color color) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			bandwidthLabel.setForeground(color);
			bandwidthWarning.setForeground(color);
			bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
		});
	}

	/**
	 * Reads the foreground directly rather than through the helper that setWarningColors uses.
	 */
	public Color getBandwidthWarningColor() {
		return bandwidthWarning.getForeground();
	}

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
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.fileXofY.setText(fileXofY));
	}

	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public String getViewName() {
		return "AkamaiToRdsProgressView";
	}
}
