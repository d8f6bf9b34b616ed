/*
 * Shows a step that asks the user to copy files to a USB drive. If the collection is empty, the
 * step is skipped by completing the shared future right away. Otherwise it sums the file sizes,
 * builds a panel with localized heading, info and bullet texts and two buttons, and pushes it as a
 * view. The save button runs SaveToUsbAction and the skip button runs ProceedAction. Both receive
 * the same view-removal handler and the same future, and the future is what tells the caller the
 * step is done. The method returns as soon as the view is pushed.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class UsbCopy {
	/**
	 * Each text id is looked up by textBlockMapper, and the literal passed alongside it in
	 * startCopyToUsb is the fallback text.
	 */
	private static final int TEXT_ID_UEBERSPRINGEN = 117811; // Überspringen
	private static final int TEXT_ID_KOPIEREN_AUF_USB = 33393; // Kopieren auf USB-Speicher
	private static final int TEXT_ID_ABLAUF_FORTSETZEN = 84826; // Ablauf mit Taste '{0}' fortsetzen.
	private static final int TEXT_ID_FREIEN_SPEICHER = 117434; // Der Datenträger muss mindestens {0} freien Speicher haben.
	private static final int TEXT_ID_USB_STICK_ANSCHLIESSEN = 50232; // USB-Stick an das Diagnosegerät anschließen.
	private static final int TEXT_ID_INFO3 = 117436; // Wenn die Daten bereits auf einem USB-Datenträger gespeichert sind, dann kann die Fortsetzung direkt mit der Taste '{0}' erfolgen.
	private static final int TEXT_ID_INFO2 = 117435; // Der Datenträger muss in einem späteren Schritt im Fahrzeug eingesteckt werden.
	private static final int TEXT_ID_INFO1 = 117431; // Für die Steuergeräteprogrammierung müssen Daten auf einen USB-Datenträger gespeichert werden.
	private static final int TEXT_ID_HEADING = 117433; // Steuergerätesoftware auf einen USB-Datenträger speichern

	/**
	 * This is package-visible so that SaveToUsbAction can write its chooser messages through the
	 * same logger.
	 */
	static final IBProtocol logger = IBProtocol.getLogger(UsbCopy.class);
	private final IViewManager viewManager;
	/**
	 * This future is completed exactly once by whichever path ends the step: an empty input, skip,
	 * a finished copy, or a failed copy.
	 */
	private final SettableFuture<Void> stopIt;

	public UsbCopy(IViewManager viewManager, SettableFuture<Void> stopIt) {
		this.viewManager = viewManager;
		this.stopIt = stopIt;
	}

	public void copyFilesToUsb(Collection<File> filesToCopyToUsb) {
		if (!filesToCopyToUsb.isEmpty()) {
			startCopyToUsb(filesToCopyToUsb);
		} else {
			logger.info("Nothing to copy to USB");
			stopIt.set(null);
		}
	}

	private void startCopyToUsb(Collection<File> filesToCopyToUsb) {

		// This is the sum of File.length over all files. Files of 3 MB and 2 MB give 5 MB, which
		// is shown in the log and in bullet2. A missing file counts as 0 bytes.
		final long totalFilesize = calculateFilesizeSum(filesToCopyToUsb);

		logger.info(String.format("A USB-Drive with %s free space is needed to copy the files: %s",
				SISizes.format(totalFilesize), filesToCopyToUsb));

		ComponentFactory cf = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
				.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();

		String ueberspringen = textBlockMapper.getText(TEXT_ID_UEBERSPRINGEN, "Überspringen");

		final JLabel heading = cf.createLabel(textBlockMapper
				.getText(TEXT_ID_HEADING, "Steuergerätesoftware auf einen USB-Datenträger speichern"));
		TextComponentConfigurator.configure(heading).as(new HeadingConfiguration());

		final JLabel info1 = cf.createLabel(textBlockMapper
				.getText(TEXT_ID_INFO1, "Für die Steuergeräteprogrammierung müssen Daten auf einen USB-Datenträger gespeichert werden."));
		final JLabel info2 = cf.createLabel(textBlockMapper
				.getText(TEXT_ID_INFO2, "Der Datenträger muss in einem späteren Schritt im Fahrzeug eingesteckt werden."));
		final JLabel info3 = cf.createLabel(textBlockMapper
				.getText(TEXT_ID_INFO3, "Wenn die Daten bereits auf einem USB-Datenträger gespeichert sind, dann kann die Fortsetzung direkt mit der Taste '{0}' erfolgen.", ueberspringen));

		final JLabel bullet1 = cf.createBulletLabel(textBlockMapper
				.getText(TEXT_ID_USB_STICK_ANSCHLIESSEN, "USB-Stick an das Diagnosegerät anschließen."));
		final JLabel bullet2 = cf.createBulletLabel(textBlockMapper
				.getText(TEXT_ID_FREIEN_SPEICHER, "Der Datenträger muss mindestens {0} freien Speicher haben.", SISizes.format(totalFilesize)));
		// The placeholder is filled with the save button's label, which is the same text used as
		// SaveToUsbAction's name.
		final JLabel bullet3 = cf.createBulletLabel(textBlockMapper
				.getText(TEXT_ID_ABLAUF_FORTSETZEN, "Ablauf mit Taste '{0}' fortsetzen.", textBlockMapper.getText(TEXT_ID_KOPIEREN_AUF_USB, "Kopieren auf USB-Speicher")));


		final JPanel chooseUsbDrivePanel = new JPanel();
		chooseUsbDrivePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		chooseUsbDrivePanel.setLayout(new GridBagLayout());
		chooseUsbDrivePanel.setBackground(Color.WHITE);

		// Rows 0 to 6 share one column with weight (1, 0), so they stretch horizontally but keep
		// their natural height. Bullets are indented 20 pixels, and heading, info2 and info3 get
		// 10 pixels of space below.
		chooseUsbDrivePanel.add(heading, new ExtGridBagConstraints(0, 0)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));

		chooseUsbDrivePanel.add(info1, new ExtGridBagConstraints(0, 1)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 0, 0));
		chooseUsbDrivePanel.add(info2, new ExtGridBagConstraints(0, 2)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));
		chooseUsbDrivePanel.add(info3, new ExtGridBagConstraints(0, 3)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));

		chooseUsbDrivePanel.add(bullet1, new ExtGridBagConstraints(0, 4)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));
		chooseUsbDrivePanel.add(bullet2, new ExtGridBagConstraints(0, 5)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));
		chooseUsbDrivePanel.add(bullet3, new ExtGridBagConstraints(0, 6)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));

		// Filler panel that takes up the remaining space below the rows
		makeGridBagLayoutWorkAsExpected(chooseUsbDrivePanel);

		// The buttons start with empty text because setAction later takes the text from each
		// action's name.
		JButton saveButton = cf.createButton("");
		saveButton.setName("UsbCopy.saveToUsb");
		JButton proceedButton = cf.createButton("");
		proceedButton.setName("UsbCopy.proceed");

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		buttonPanel.add(cf.createDummyButton());
		buttonPanel.add(saveButton);
		buttonPanel.add(proceedButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(Box.createHorizontalGlue());

		JPanel copyToUsbPanel = IbPanelHelper.wrapContentAndButtonPanelInScrollPane(cf, chooseUsbDrivePanel, buttonPanel);
		copyToUsbPanel.setName("UsbCopy.copyToUsbPanel");

		IView panelView = new PanelView(copyToUsbPanel);

		// This one handler is shared by both actions, so either action removes this same view.
		FinalizeHandler removeViewHandler = () -> {
			viewManager.removeView(panelView);
		};

		SaveToUsbAction saveToUsbAction = new SaveToUsbAction(viewManager, filesToCopyToUsb,
				textBlockMapper.getText(TEXT_ID_KOPIEREN_AUF_USB, "Kopieren auf USB-Speicher"),
				removeViewHandler,
				stopIt);

		// When no USB drive is found, bullet1, the instruction to plug in a USB stick, is turned
		// red. The view stays open so the user can try again.
		saveToUsbAction.setNoUsbDrivesHandler(() -> {
			bullet1.setForeground(Color.red);
		});

		saveButton.setAction(saveToUsbAction);
		proceedButton.setAction(new ProceedAction(ueberspringen, removeViewHandler, stopIt));

		// Nothing blocks here. Callers learn that the step is complete only through stopIt.
		viewManager.pushView(panelView);
	}

	private void makeGridBagLayoutWorkAsExpected(JPanel chooseUsbDrivePanel) {
		// Row 7 gets weight (1, 1) and fill BOTH, so it takes up all the extra height and keeps
		// rows 0 to 6 at the top instead of centering them vertically.
		JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
		thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
		chooseUsbDrivePanel.add(thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected,
				new ExtGridBagConstraints(0, 7)
						.setFill(GridBagConstraints.BOTH).setWeight(1, 1).setInsets(0, 0, 10, 0));
	}

	private long calculateFilesizeSum(Collection<File> filesToCopyToUsb) {
		return filesToCopyToUsb.stream().mapToLong(File::length).sum();
	}
}
