/*
 * Lets the user pick a destination on a USB drive with a Swing save dialog and remembers the root
 * of the chosen path. openFileChooser builds a restricted file-system view over the drives
 * reported by SystemInfoNativeDriveProvider and throws NoUsbDrivesFoundException when that view
 * has no roots. It then shows a files-only chooser preset to a file named "flashfiles". Approving
 * the dialog stores the root in selectedDrive, which getSelectedUsbDrive returns. Cancelling, or
 * any other result, throws FilechooserAbortedException and leaves the earlier value untouched.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.RestrictedFileSystemView;
import com.ixtatia.ib.common.util.SystemInfoNativeDriveProvider;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.NoUsbDrivesFoundException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Component to check for USB sticks and the FileChooser for save process.
 */
public class CopyToUsbFileChooserSupport implements ICopyToUsbFileChooserSupport {
    private static final IBProtocol logger = IBProtocol.getLogger(CopyToUsbFileChooserSupport.class);
    /**
     * This is null until the first approved selection. Each approval overwrites it, and aborted
     * dialogs keep the previous value.
     */
    private File selectedDrive;

    @Override
    public void openFileChooser() throws NoUsbDrivesFoundException, FilechooserAbortedException {
        FileSystemView fsv = getUsbDriveFileSystemView();
        // The check runs before any dialog is shown, so with no USB drives the user sees nothing
        // from this class.
        if (fsv.getRoots().length == 0) {
            throw new NoUsbDrivesFoundException("Missing roots lenght == 0");
        }
        JFileChooser saveDirectoryChooser = createFileChooser(fsv);

        // With a null parent, the dialog has no owner window. showSaveDialog blocks until the user
        // closes it.
        int result = saveDirectoryChooser.showSaveDialog(null);
        switch (result) {
            case JFileChooser.APPROVE_OPTION:
                File selectedFile = saveDirectoryChooser.getSelectedFile();
                String selectedFilePathAsString = selectedFile.getAbsolutePath();
                Path selectedFilePath = Paths.get(selectedFilePathAsString);
                // Only the root of the chosen file is kept. For example, choosing
                // E:\backup\flashfiles stores E:\.
                selectedDrive = getRootPath(selectedFilePath);
                // getUsableSpace is evaluated on the drive root, so the logged figure is the free
                // space of the whole drive.
                logger.info(String.format("User selected USB drive: %s with %s free space.",
                        selectedDrive, SISizes.format(selectedDrive.getUsableSpace())));
                break;
            case JFileChooser.CANCEL_OPTION:
                logger.info("User cancelled. User did not want to chose a destination for 'Flashfiles to USB Copy'.");
                throw new FilechooserAbortedException();
            // This covers results such as JFileChooser.ERROR_OPTION, which abort the same way as a
            // cancel.
            default:
                logger.warn("JFileChooser returned: " + result);
                throw new FilechooserAbortedException();
        }
    }

    /**
     * Path.getRoot returns null for a path without a root component. That case is reported as
     * NoUsbDrivesFoundException rather than returning a null file.
     */
    protected File getRootPath(Path selectedFilePath) throws NoUsbDrivesFoundException {
        Path rootPath = selectedFilePath.getRoot();
        if (rootPath == null) {
            throw new NoUsbDrivesFoundException("Missing rootPath is null");
        }
        return rootPath.toFile();
    }

    @Override
    public File getSelectedUsbDrive() {
        return selectedDrive;
    }

    private FileSystemView getUsbDriveFileSystemView() {
        // A new provider is queried on each call, so the listed drives are those present when the
        // chooser is opened.
        Collection<File> usbDrives = new SystemInfoNativeDriveProvider().getUsbDrives();
        logger.info("Drives used for the restricted 'Flashfiles to USB' FileChooser: " + usbDrives);
        return new RestrictedFileSystemView("New Folder", usbDrives);
    }

    private JFileChooser createFileChooser(FileSystemView fsv) {
        // The preset file "flashfiles" is placed in the view's home directory, and browsing starts
        // at that directory's parent.
        File defaultFile = new File(fsv.getHomeDirectory(), "flashfiles");
        File currentDirectory = fsv.getParentDirectory(fsv.getHomeDirectory());
        JFileChooser jfc = new JFileChooser(currentDirectory, fsv);
        jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jfc.setMultiSelectionEnabled(false);
        // Without the accept-all filter, the single "Default" filter below, which accepts only
        // plain files, is the only filter the user can pick.
        jfc.setAcceptAllFileFilterUsed(false);
        jfc.setSelectedFile(defaultFile);
        jfc.setFileFilter(new FileFilter() {
            @Override
            public String getDescription() {
                return "Default";
            }

            @Override
            public boolean accept(File f) {
                return f.isFile();
            }
        });
        deactivateNewFolderButton(jfc);
        return jfc;
    }

    /**
     * The action is looked up under the key "New Folder". If the chooser's action map has no such
     * entry, this does nothing.
     */
    private void deactivateNewFolderButton(JFileChooser saveDirectoryChooser) {
        final ActionMap actionMap = saveDirectoryChooser.getActionMap();
        final Action action = actionMap.get("New Folder");
        if (action != null) {
            action.setEnabled(false);
        }
    }
}
