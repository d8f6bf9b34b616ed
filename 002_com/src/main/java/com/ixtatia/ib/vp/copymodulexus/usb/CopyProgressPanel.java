/*
 * Swing panel that shows copy progress as a status line, a progress bar and three detail rows for
 * file count, megabytes copied and bandwidth. The constructor builds the components, and
 * createPanel lays them out in one column. After that the panel only changes through
 * copyStatusUpdated, which it receives as a CopyStatusListener and applies on the Swing event
 * thread.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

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
	 * Text block id for the bandwidth row's leading label, passed to getText together with the
	 * literal "Geschwindigkeit".
	 */
	private static final int VELOCITY = 199;
	
	private final JLabel progressText;
	private final JLabel fileXofY;
	private final JLabel xMegabyteOfY;
	private final JLabel bandwidthLabel;
	private final JProgressBar progressBar;
	
	private final IViewManager viewManager;
		
	public CopyProgressPanel(IViewManager viewManager) {
		this.viewManager = viewManager;
		
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		// The 0 to 100 range only holds until the first update, which replaces the maximum with
		// the total size in megabytes.
		progressBar = componentFactory.createProgressBar(0, 100);
		// The bar stays indeterminate until the first status arrives, because before that the
		// total size is not known here.
		progressBar.setIndeterminate(true);
		progressBar.setStringPainted(true);
		// With string painting on, the empty string suppresses the default percentage text inside
		// the bar.
		progressBar.setString("");
		progressBar.setVisible(true);
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		progressBar.setBackground(Color.white);
		progressBar.setSize(200,20);
		progressBar.setPreferredSize(new Dimension(200,20));
		
		progressText = componentFactory.createLabel("");
		fileXofY = componentFactory.createLabel("");
		xMegabyteOfY = componentFactory.createLabel("");
		bandwidthLabel = componentFactory.createLabel("");
		// Must run after every label and the bar are assigned, because createPanel adds these
		// fields to the layout.
		createPanel(viewManager);
	}
	
	private void createPanel(IViewManager viewManager) {
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

		String waiting = textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
		// Shows the waiting text until the first status with a non-empty filename replaces it.
		progressText.setText(waiting);
		
		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(10, 10, 10, 10));
		
		// Each row fills horizontally with zero vertical weight, so rows 0 to 2 keep their
		// preferred heights.
		add(progressText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 0));
		add(progressBar, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 20, 0));
		add(createAdditionalInfoPanel(), new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 0));
		
		// this is only used to make GridBagLayout work as excpected
		JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
		thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
		// This filler is the only cell with vertical weight, so it takes all spare height and
		// keeps the rows above pinned to the top of the panel.
		add(thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0).setInsets(0, 0, 0, 0));
	}
	
	/**
	 * Groups the three detail labels into a nested grid that sits as a single row of the outer
	 * layout.
	 */
	private JPanel createAdditionalInfoPanel() {
		JPanel additionalInfoPanel = new JPanel();
		additionalInfoPanel.setLayout(new GridBagLayout());
		additionalInfoPanel.setBackground(Color.WHITE);
		
		additionalInfoPanel.add(fileXofY, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 0));
		additionalInfoPanel.add(xMegabyteOfY, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 0));
		additionalInfoPanel.add(bandwidthLabel, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 0));
		
		return additionalInfoPanel;
	}
	
	@Override
	public void copyStatusUpdated(FileCopyStatus status) {
		// The status comes from the copy loop's thread, so all component changes are posted to the
		// event thread.
		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			if(progressBar.isIndeterminate()) {
				progressBar.setIndeterminate(false);
			}
			
			String filename = status.getFilename();
			long copiedBytes = status.getCopiedBytes();
			String estimatedDurationToFinish = status.getEstimatedDurationToFinishAsString();
			int fileCount = status.getFileCount();
			int filesProcessed = status.getFilesProcessed();
			Bandwidth medianBandwidth = status.getMedianBandwidth();
			long overallSize = status.getOverallSize();
			// An empty filename keeps the previous status line rather than clearing it.
			if (!filename.isEmpty()) {
				progressText.setText(filename + " - " + estimatedDurationToFinish);
			}
			
			// Sizes are converted to whole megabytes so they fit the bar's int range. A total of
			// 3,221,225,472 bytes gives a maximum of 3072, and totals under 1 MB give a maximum of
			// 0.
			progressBar.setMaximum((int)(overallSize / 1024 / 1024));
			progressBar.setValue((int)(copiedBytes / 1024 / 1024));
			
			ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
					.getTextBlockMapper();
			fileXofY.setText(textBlockMapper.getText(TBIDs_CopyModule.FILE_X_FROM_Y,
					new String[]{String.valueOf(filesProcessed), String.valueOf(fileCount)}));
			// Shows the raw byte counts formatted by SISizes, so this row can be finer than the
			// bar's whole megabytes.
			xMegabyteOfY.setText(String.format("%s / %s", SISizes.format(copiedBytes),
					SISizes.format(overallSize)));
			// The bandwidth is printed with two decimals, for example " 1.50 MByte/s".
			bandwidthLabel.setText(textBlockMapper.getText(VELOCITY, "Geschwindigkeit")
					+ String.format(" %.2f MByte/s", medianBandwidth.getMegabytesPerSecond()));
		});
	}
	
}
