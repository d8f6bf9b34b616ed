/*
 * Lays out a white progress panel with the inherited text and progress bar on top and, below them,
 * a nested panel holding a file counter label, a bandwidth label and a bandwidth warning text area
 * that starts hidden. The setters hand every text, visibility and colour change to
 * invokeLaterTolerant instead of touching the components directly, while the two getters read the
 * warning component on the calling thread. setWarningColors recolours the bandwidth label and the
 * warning together and frames the warning with a 3-pixel border of the same colour.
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
 * Progress bar panel with Akamai-specific additions (file counter, bandwidth text and a low-bandwidth warning).
 */
public class AkamaiProgressContentPanel extends ProgressBarViewBase {

	/**
	 * Stored so init, which runs from the constructor, can create the extra labels through it.
	 */
	private final ComponentFactory componentFactory;

	private JLabel fileXofY;
	private JLabel bandwidthLabel;
	private JTextArea bandwidthWarning;

	public AkamaiProgressContentPanel(final ITextBlockMapper tbMapper, final ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "AkamaiToRdsProgressView");
		this.componentFactory = componentFactory;
		// Must follow the field assignment above, because init builds labels through
		// componentFactory.
		init();
	}

	private void init() {
		this.setBackground(Color.WHITE);
		// Rows 0 and 1 of this panel: text, then the progress bar, each stretching horizontally
		// (weightx 1) but never vertically (weighty 0).
		this.add(this.txtText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d)
				.setInsets(0, 0, 0, 5));

		this.add(this.jpProgBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d)
				.setInsets(5, 0, 0, 5));

		final JPanel additionalInfo = new JPanel();
		additionalInfo.setLayout(new GridBagLayout());
		additionalInfo.setBackground(Color.WHITE);

		this.fileXofY = this.componentFactory.createLabel("");
		additionalInfo.add(this.fileXofY,
				new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 10, 0));

		this.bandwidthLabel = this.componentFactory.createLabel("");
		additionalInfo.add(this.bandwidthLabel,
				new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(0, 0, 10, 0));

		this.bandwidthWarning = componentFactory.createTextArea("", true);
		this.bandwidthWarning.setName("akamaiProgressViewContentPanelBandwidthWarningLabel");
		// Stays hidden until setBandwidthWarningVisible(true); GridBagLayout gives an invisible
		// component no space.
		this.bandwidthWarning.setVisible(false);
		additionalInfo.add(this.bandwidthWarning, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1d, 0d).setInsets(0, 0, 10, 0));

		// Row 2 holds the nested panel, with a 20-pixel top inset separating it from the progress
		// bar.
		this.add(additionalInfo,
				new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1d, 0d).setInsets(20, 0, 10, 0));

	}

	public void setWarningColors(Color color) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			this.bandwidthLabel.setForeground(color);
			this.bandwidthWarning.setForeground(color);
			this.bandwidthWarning.setBorder(BorderFactory.createLineBorder(color, 3));
		});
	}

	/**
	 * Unlike the setters, reads the component directly on the calling thread.
	 */
	public Color getBandwidthWarningColor() {
		return this.bandwidthWarning.getForeground();
	}

	/**
	 * Tests the text only: a warning that has text but is hidden still counts as non-empty.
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
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> this.fileXofY.setText(fileXofYText));
	}

	public Component setUpPanel() {
		return this;
	}

	/**
	 * Same name as the one passed to the superclass constructor.
	 */
	public String getViewName() {
		return "AkamaiToRdsProgressView";
	}
}
