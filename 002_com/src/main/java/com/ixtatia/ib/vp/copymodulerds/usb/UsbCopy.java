/*
 * Shows the step that offers to save the flash files to a USB drive, and completes the shared
 * future once that step is over. With no files, it completes the future at once and shows nothing.
 * Otherwise it sums the file sizes, builds an info panel with localized texts and a button bar,
 * wraps it as a view and pushes it. The save and skip buttons get actions that share one
 * view-removal handler and the same future, so whichever action finishes first closes the view and
 * resumes the flow.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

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
     * Text block IDs for the mapper; each lookup also passes a fallback text and, where the text
     * has a {0}, an argument for it.
     */
    private static final int UEBERSPRINGEN_TEXT_ID = 117811;
    private static final int COPY_TO_USB_TEXT_ID = 33393;

    private static final int CONTINUE_WITH_KEY_TEXT_ID = 84826;
    private static final int NEEDED_SPACE_TEXT_ID = 117434;
    private static final int CONNECT_STICK_TEXT_ID = 50232;
    private static final int ALREADY_SAVED_TEXT_ID = 117436;
    private static final int STICK_IN_VEHICLE_TEXT_ID = 117435;
    private static final int INFO_PROGRAMMING_TEXT_ID = 117431;
    private static final int HEADING_TEXT_ID = 117433;

    /**
     * Package-visible so SaveToUsbAction can log through it as well.
     */
    static final IBProtocol logger = IBProtocol.getLogger(UsbCopy.class);

    private final IViewManager viewManager;

    /**
     * Completed with null when there is nothing to copy, or later by one of the two button
     * actions.
     */
    private final SettableFuture<Void> stopIt;

    public UsbCopy(IViewManager viewManager, SettableFuture<Void> stopIt) {
        this.viewManager = viewManager;
        this.stopIt = stopIt;
    }

    public void copyFilesToUsb(Collection<File> filesToCopyToUsb) {
        // An empty collection never shows the view; a non-empty one pushes it and leaves
        // completing the future to the buttons.
        if (!filesToCopyToUsb.isEmpty()) {
            startCopyToUsb(filesToCopyToUsb);
        } else {
            logger.info("Nothing to copy to USB");
            stopIt.set(null); // just resume with copymodule
        }
    }

    private void startCopyToUsb(Collection<File> filesToCopyToUsb) {

        // Sum of File.length over all files, e.g. 3,000,000 and 2,000,000 bytes give 5,000,000; a
        // file that does not exist counts as 0. The sum is shown as the free space the drive
        // needs.
        long totalFilesize = calculateFilesizeSum(filesToCopyToUsb);
        logger.info(String.format("A USB-Drive with %s free space is needed to copy the files: %s", SISizes.format(totalFilesize), filesToCopyToUsb));

        // Both services are fetched from the global registry on every call.
        ComponentFactory cf = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

        // The skip label is looked up once and reused in info3 and as the skip action's name, so
        // the text names the button the user sees.
        String ueberspringen = textBlockMapper.getText(UsbCopy.UEBERSPRINGEN_TEXT_ID, "Überspringen");

        // Header
        JLabel heading = cf.createLabel(textBlockMapper.getText(HEADING_TEXT_ID, "Steuergerätesoftware auf einen USB-Datenträger speichern"));
        TextComponentConfigurator.configure(heading).as(new HeadingConfiguration());
        JLabel info1 = cf.createLabel(textBlockMapper.getText(INFO_PROGRAMMING_TEXT_ID, "Für die Steuergeräteprogrammierung müssen Daten auf einen USB-Datenträger gespeichert werden."));
        JLabel info2 = cf.createLabel(textBlockMapper.getText(STICK_IN_VEHICLE_TEXT_ID, "Der Datenträger muss in einem späteren Schritt im Fahrzeug eingesteckt werden."));
        JLabel info3 = cf.createLabel(textBlockMapper.getText(ALREADY_SAVED_TEXT_ID, "Wenn die Daten bereits auf einem USB-Datenträger gespeichert sind, dann kann die Fortsetzung direkt mit der Taste '{0}' erfolgen.", ueberspringen));
        // Steps
        JLabel bullet1 = cf.createBulletLabel(textBlockMapper.getText(CONNECT_STICK_TEXT_ID, "USB-Stick an das Diagnosegerät anschließen."));
        // The needed space is the total from above, formatted and passed for the {0} in the text.
        JLabel bullet2 = cf.createBulletLabel(textBlockMapper.getText(NEEDED_SPACE_TEXT_ID, "Der Datenträger muss mindestens {0} freien Speicher haben.", SISizes.format(totalFilesize)));
        // The copy label nested here is also the save action's name, so the instruction matches
        // the button.
        JLabel bullet3 = cf.createBulletLabel(textBlockMapper.getText(CONTINUE_WITH_KEY_TEXT_ID, "Ablauf mit Taste '{0}' fortsetzen.", textBlockMapper.getText(COPY_TO_USB_TEXT_ID, "Kopieren auf USB-Speicher")));

        // Arrange UI
        JPanel chooseUsbDrivePanel = new JPanel();
        chooseUsbDrivePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        chooseUsbDrivePanel.setLayout(new GridBagLayout());
        chooseUsbDrivePanel.setBackground(Color.WHITE);
        // One column, rows 0 to 6, with gaps below the heading, info2 and info3, and the bullets
        // indented 20 pixels.
        chooseUsbDrivePanel.add(heading, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));
        chooseUsbDrivePanel.add(info1, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 0, 0));
        chooseUsbDrivePanel.add(info2, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));
        chooseUsbDrivePanel.add(info3, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));
        chooseUsbDrivePanel.add(bullet1, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));
        chooseUsbDrivePanel.add(bullet2, new ExtGridBagConstraints(0, 5).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));
        chooseUsbDrivePanel.add(bullet3, new ExtGridBagConstraints(0, 6).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0, 0));

        // Must come after rows 0 to 6, because the filler takes row 7.
        makeGridBagLayoutWorkAsExpected(chooseUsbDrivePanel);

        // The empty labels are replaced by the actions' names when setAction is called below.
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
        // A fixed 10-pixel gap after the buttons, then glue taking the rest of the row, so the
        // buttons sit at the start of the line.
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(Box.createHorizontalGlue());

        final JPanel copyToUsbPanel = IbPanelHelper.wrapContentAndButtonPanelInScrollPane(cf, chooseUsbDrivePanel, buttonPanel);
        // PanelView reports this component name as the view name.
        copyToUsbPanel.setName("UsbCopy.copyToUsbPanel");
        final IView panelView = new PanelView(copyToUsbPanel);
        // One handler shared by both actions; it removes this exact view instance.
        FinalizeHandler removeViewHandler = () -> viewManager.removeView(panelView);

        // SaveButton is used to select destination for flashfiles
        SaveToUsbAction saveToUsbAction = new SaveToUsbAction(viewManager, filesToCopyToUsb, textBlockMapper.getText(COPY_TO_USB_TEXT_ID, "Kopieren auf USB-Speicher"), removeViewHandler, stopIt);
        // When no USB drive is found, the connect-stick bullet turns red; nothing in this class
        // resets it.
        saveToUsbAction.setNoUsbDrivesHandler(() -> bullet1.setForeground(Color.red)); // handle if no drive is connected
        saveButton.setAction(saveToUsbAction);

        // Skip completes stopIt directly, without copying anything.
        proceedButton.setAction(new ProceedAction(ueberspringen, removeViewHandler, stopIt));

        // Pushed last, after both actions are attached, so the buttons work as soon as the view
        // shows.
        viewManager.pushView(panelView);
    }

    private void makeGridBagLayoutWorkAsExpected(JPanel chooseUsbDrivePanel) {
        // filler panel below the last row: it takes the remaining space in both
        // directions, so the rows above stay at the top of the panel
        JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
        // White like the content panel, so the filler does not show.
        thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
        chooseUsbDrivePanel.add(thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected, new ExtGridBagConstraints(0, 7).setFill(GridBagConstraints.BOTH).setWeight(1, 1).setInsets(0, 0, 10, 0));
    }

    private long calculateFilesizeSum(Collection<File> filesToCopyToUsb) {
        return filesToCopyToUsb.stream().mapToLong(File::length).sum();
    }

}
