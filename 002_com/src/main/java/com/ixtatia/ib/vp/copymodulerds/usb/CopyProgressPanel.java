/*
 * Swing panel that shows copy progress. It starts with an indeterminate bar and a waiting text. As
 * a CopyStatusListener, each FileCopyStatus it receives switches the bar to determinate and
 * refreshes the file name with remaining time, the file counter, copied versus total size, and the
 * median speed. All component changes from status updates are queued onto the Swing event thread,
 * so the copy loop may report from any thread. Texts come from the text block mapper fetched from
 * the service registry.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class CopyProgressPanel extends JPanel implements CopyStatusListener {

	/**
	 * Text block id passed to getText for the speed label's caption.
	 */
	private static final int VELOCITY = 199;
	private final JLabel fileXofY;
	private final JLabel xMegabyteOfY;
	private final JLabel bandwidthLabel;
	private final JLabel progressText;
	private final JProgressBar progressBar;

	public CopyProgressPanel(IViewManager viewManager) {
		final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
		// The 0 to 100 range is replaced by the first status update, which sets the maximum to the
		// total size in whole mebibytes.
		this.progressBar = componentFactory.createProgressBar(0, 100);
		this.progressBar.setIndeterminate(true);
		this.progressBar.setStringPainted(true);
		this.progressBar.setString("");
		this.progressBar.setVisible(true);
		this.progressBar.setBorderPainted(true);
		this.progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		this.progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		this.progressBar.setBackground(Color.white);
		this.progressBar.setSize(200, 20);
		this.progressBar.setPreferredSize(new Dimension(200, 20));

		this.progressText = componentFactory.createLabel("");
		this.fileXofY = componentFactory.createLabel("");
		this.xMegabyteOfY = componentFactory.createLabel("");
		this.bandwidthLabel = componentFactory.createLabel("");
		createPanel(viewManager);
	}

	private void createPanel(IViewManager viewManager) {
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
				.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		final String waiting = textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
		this.progressText.setText(waiting);

		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(10, 10, 10, 10));
		add(this.progressText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0D, 0.0D).setInsets(0, 0, 0, 0));
		// Rows 0 to 2 have no vertical weight, so they keep their preferred heights. The 20-pixel
		// bottom inset separates the bar from the detail labels.
		add(this.progressBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0D, 0)
				.setInsets(0, 0, 20, 0));
		add(createAdditionalInfoPanel(), new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0D, 0.0D).setInsets(0, 0, 0, 0));

		// This filler in row 3 takes all spare vertical space through its weight of 1.0, which
		// keeps the three rows above pinned to the top of the panel.
		JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
		thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
		add(thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected, new ExtGridBagConstraints(0, 3)
				.setFill(GridBagConstraints.BOTH).setWeight(1.0D, 1.0D).setInsets(0, 0, 0, 0));
	}

	/**
	 * Stacks the file counter, size and speed labels vertically, each one stretched horizontally.
	 */
	private JPanel createAdditionalInfoPanel() {
		final JPanel additionalInfoPanel = new JPanel();
		additionalInfoPanel.setLayout(new GridBagLayout());
		additionalInfoPanel.setBackground(Color.WHITE);
		additionalInfoPanel.add(this.fileXofY, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
				.setWeight(1.0D, 0.0D).setInsets(0, 0, 0, 0));
		additionalInfoPanel.add(this.xMegabyteOfY, new ExtGridBagConstraints(0, 1)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0D, 0.0D).setInsets(0, 0, 0, 0));
		additionalInfoPanel.add(this.bandwidthLabel, new ExtGridBagConstraints(0, 2)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0D, 0.0D).setInsets(0, 0, 0, 0));
		return additionalInfoPanel;
	}

	@Override
	public void copyStatusUpdated(final FileCopyStatus status) {
		// Runs later on the Swing event thread. Each status is its own snapshot, so the lambda
		// reads no copy state that could change meanwhile.
		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			// Only the first update leaves indeterminate mode; after that the bar stays
			// determinate.
			if (this.progressBar.isIndeterminate()) {
				this.progressBar.setIndeterminate(false);
			}
			String filename = status.getFilename();
			long copiedBytes = status.getCopiedBytes();
			String estimatedDurationToFinish = status.getEstimatedDurationToFinishAsString();
			int fileCount = status.getFileCount();
			int filesProcessed = status.getFilesProcessed();

			Bandwidth medianBandwidth = status.getMedianBandwidth();
			long overallSize = status.getOverallSize();
			// An empty file name keeps the previous text, which is the waiting text until a named
			// status arrives.
			if (!filename.isEmpty()) {
				this.progressText.setText(filename + " - " + estimatedDurationToFinish);
			}

			// Both values are truncated to whole mebibytes. For example, 300 MiB total and 150.9
			// MiB copied give a maximum of 300 and a value of 150, which fills half the bar.
			this.progressBar.setMaximum((int) (overallSize / 1024 / 1024));
			this.progressBar.setValue((int) (copiedBytes / 1024 / 1024));

			final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
					.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
			this.fileXofY.setText(textBlockMapper.getText(TBIDs_CopyModule.FILE_X_FROM_Y,
					new String[] { String.valueOf(filesProcessed), String.valueOf(fileCount) }));
			this.xMegabyteOfY
					.setText(String.format("%s / %s", SISizes.format(copiedBytes), SISizes.format(overallSize)));
			// Speed is shown with two decimals after the caption, e.g. 3,145,728 bytes/s shows as
			// 3.00 MByte/s.
			String velocity = textBlockMapper.getText(VELOCITY, "Geschwindigkeit");
			this.bandwidthLabel
					.setText(velocity + String.format(" %.2f MByte/s", medianBandwidth.getMegabytesPerSecond()));
		});
	}
}
