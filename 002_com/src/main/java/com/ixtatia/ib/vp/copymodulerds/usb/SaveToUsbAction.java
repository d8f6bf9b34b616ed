/*
 * Save button action that lets the user pick a USB drive and copies the prepared files onto the
 * drive's root on a worker thread. Drives come from a restricted file system view. With none, the
 * no-drives handler runs; a cancelled dialog only logs, leaving the info view and the future
 * untouched. After a pick, a progress view is pushed and the copy runs on one named thread. When
 * the copy ends, both views are removed before the shared future is completed, with null or with
 * the copy's exception.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.util.SystemInfoNativeDriveProvider;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FileLocation;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.common.support.fileexchange.RestrictedFileSystemView;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

@SuppressWarnings("serial")
final class SaveToUsbAction extends AbstractAction {

    private static final IBProtocol logger = IBProtocol.getLogger(SaveToUsbAction.class);

    private final IViewManager viewManager;
    private final Collection<File> filesToCopy;

    private final FinalizeHandler removeCopyToUsbInfoView;
    /**
     * Not final so setNoUsbDrivesHandler can replace the logging default; it is read only when no
     * drive is found.
     */
    private NoUsbDrivesHandler noUsbDrivesHandler;

    /**
     * UsbCopy hands this same future to ProceedAction; a SettableFuture keeps only its first
     * completion, so whichever action finishes first decides the result.
     */
    private final SettableFuture<Void> statemachineEnabler;

    public SaveToUsbAction(final IViewManager viewManager, final Collection<File> filesToCopy, final String name, FinalizeHandler removeView, SettableFuture<Void> statemachineEnabler) {
        super(name);
        this.filesToCopy = filesToCopy;
        this.removeCopyToUsbInfoView = removeView;
        this.viewManager = viewManager;
        this.statemachineEnabler = statemachineEnabler;
        // null object until a handler is set
        this.noUsbDrivesHandler = () -> logger.debug("No NoUsbDrivesHandler was set.");
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        logger.info("User chose to copy marked files to a USB drive.");

        try {
            // Yields the root of the chosen path, not the chosen file; both exceptions are handled
            // at the end of this method.
            final File usbDrive = this.letUserChooseDir();
            logger.debug(new StringBuilder("Free space on USB drive: ").append(usbDrive.getUsableSpace()).toString());

            // Flattens the sources: every file goes directly into the drive root under its own
            // name, e.g. base/A/B/C/x.bin becomes <root>/x.bin.
            final List<FileLocation> fileLocations = this.filesToCopy.stream()
                    .map(file -> new FileLocation(file, new File(usbDrive, file.getName())))
                    .collect(Collectors.toList());

            final CopyProgressPanel copyProgressPanel = new CopyProgressPanel(viewManager);
            final FileCopy fileCopy = new FileCopy(fileLocations);
            // The panel is registered as listener and its view pushed before the worker thread
            // starts the copy.
            fileCopy.addCopyStatusListener(copyProgressPanel);
            final IView progressView = new PanelView(copyProgressPanel);
            viewManager.pushView(progressView);

            // Runs the copy on its own named thread instead of the Swing event thread that called
            // this action.
            ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactoryBuilder().setNameFormat("copy-to-usb-thread-%d").build());

            // Order matters: copy, then remove the progress view, then the info view, and only
            // then complete the future. If start throws, both views are removed and the future is
            // completed with the exception.
            Runnable future = new FutureTask<>(() -> {
                try {
                    fileCopy.start();
                } catch (final Exception e) {
                    logger.warn(new StringBuilder("Copy to USB drive failed: ").append(e).toString());
                    viewManager.removeView(progressView);
                    removeCopyToUsbInfoView.finalizeIt();
                    statemachineEnabler.setException(e);
                    return null;
                }
                viewManager.removeView(progressView);
                // also remove the view where the user can chose if he wants to save the flashfiles
                removeCopyToUsbInfoView.finalizeIt();
                statemachineEnabler.set(null);
                return null;
            });

            executor.submit(future);
            // Calling shutdown right after submit refuses further tasks but lets the submitted
            // copy finish, after which the thread ends.
            executor.shutdown();
        } catch (final FilechooserAbortedException e) {
            logger.info("User aborted FileChooserDialog.");
        } catch (final NoUsbDrivesFoundException e) {
            this.noUsbDrivesHandler.signalNoUsbDrivesToUser();
        }
    }

    private FileSystemView getUsbDriveFileSystemView() {
        final Collection<File> usbDrives = new SystemInfoNativeDriveProvider().getUsbDrives();
        logger.info(new StringBuilder("Drives used for the restricted 'Flashfiles to USB' FileChooser: ").append(usbDrives).toString());

        return new RestrictedFileSystemView("New Folder", usbDrives);
    }

    private File letUserChooseDir() throws NoUsbDrivesFoundException, FilechooserAbortedException {
        final FileSystemView filesystemView = getUsbDriveFileSystemView();
        // With no roots, the dialog is not shown at all.
        if (filesystemView.getRoots().length == 0) {
            throw new NoUsbDrivesFoundException();
        }

        final JFileChooser saveDirectoryChooser = createFileChooser(filesystemView);

        // Blocks until the dialog closes; null means it has no parent component.
        final int result = saveDirectoryChooser.showSaveDialog(null);
        switch (result) {
            case JFileChooser.APPROVE_OPTION:

                final File selectedFile = saveDirectoryChooser.getSelectedFile();

                final String selectedFilePathAsString = selectedFile.getAbsolutePath();
                final Path selectedFilePath = Paths.get(selectedFilePathAsString);

                // Only the root of the selection is kept, e.g. E:\flashfiles gives E:\, so the
                // folder and file name picked do not change where files go.
                final Path rootPath = selectedFilePath.getRoot();
                if (rootPath == null) {
                    throw new NoUsbDrivesFoundException();
                }

                final File drive = rootPath.toFile();
                UsbCopy.logger.info(String.format("User selected USB drive: %s with %s free space.", drive, SISizes.format(drive.getUsableSpace())));
                return drive;
            case JFileChooser.CANCEL_OPTION:
                UsbCopy.logger.info("User cancelled. User did not want to chose a destination for 'Flashfiles to USB Copy'.");
                throw new FilechooserAbortedException();
            // Any other result, such as JFileChooser.ERROR_OPTION, is logged as a warning and
            // treated like a cancel.
            default:
                UsbCopy.logger.warn(new StringBuilder("JFileChooser returned: ").append(result).toString());
                throw new FilechooserAbortedException();
        }
    }

    private JFileChooser createFileChooser(FileSystemView fileSystemView) {
        // Preselects a file named flashfiles in the view's home directory and opens the chooser on
        // that directory's parent.
        final File defaultFile = new File(fileSystemView.getHomeDirectory(), "flashfiles");
        final File currentDirectory = fileSystemView.getParentDirectory(fileSystemView.getHomeDirectory());

        final JFileChooser fileChooser = new JFileChooser(currentDirectory, fileSystemView);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setMultiSelectionEnabled(false);
        // With the accept-all filter removed, the filter below, which accepts only File.isFile
        // entries, is the only one offered.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setSelectedFile(defaultFile);
        fileChooser.setFileFilter(new FileFilter() {

            @Override
            public String getDescription() {
                return "Default";
            }

            @Override
            public boolean accept(File f) {
                return f.isFile();
            }
        });

        deactivateNewFolderButton(fileChooser);

        return fileChooser;
    }

    private void deactivateNewFolderButton(JFileChooser saveDirectoryChooser) {
        final ActionMap actionMap = saveDirectoryChooser.getActionMap();
        // Disables the action stored under the key "New Folder" if the chooser's action map has
        // one; otherwise the chooser is left as is.
        final Action action = actionMap.get("New Folder");
        if (action != null) {
            action.setEnabled(false);
        }
    }

    public void setNoUsbDrivesHandler(NoUsbDrivesHandler noUsbDrivesHandler) {
        this.noUsbDrivesHandler = noUsbDrivesHandler;
    }

}
