/*
 * Button action that copies the prepared files to a USB drive. When triggered, it asks the user to
 * pick a location in a file chooser limited to the USB drives, reduces the chosen file to its
 * drive root, and maps each source file to a target of the same name on that root. It pushes a
 * progress view fed by FileCopy and runs the copy on a single background thread. When the copy
 * ends, that thread removes both views and completes the shared future, normally or exceptionally.
 * If the chooser is cancelled nothing happens, and if no drives are found the NoUsbDrivesHandler
 * is called.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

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

final class SaveToUsbAction extends AbstractAction {
	private static final IBProtocol logger = IBProtocol.getLogger(SaveToUsbAction.class);
	private final IViewManager viewManager;
	private final Collection<File> filesToCopy;
	private final FinalizeHandler removeCopyToUsbInfoView;
	/**
	 * This starts as a handler that only logs and is replaced through setNoUsbDrivesHandler. It is
	 * not final so that it can be replaced after construction.
	 */
	private NoUsbDrivesHandler noUsbDrivesHandler;
	private final SettableFuture<Void> statemachineEnabler;

	public SaveToUsbAction(IViewManager viewManager, Collection<File> filesToCopy, String name, FinalizeHandler removeView, SettableFuture<Void> statemachineEnabler) {
		super(name);
		this.filesToCopy = filesToCopy;
		this.removeCopyToUsbInfoView = removeView;
		this.viewManager = viewManager;
		this.statemachineEnabler = statemachineEnabler;
		this.noUsbDrivesHandler = () -> {
			logger.debug("No NoUsbDrivesHandler was set.");
		};
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("User chose to copy marked files to a USB drive.");

		try {
			// This throws before any view is pushed, so an aborted chooser or a missing drive
			// leaves the UI and the future untouched.
			File usbDrive = letUserChooseDir();

			logger.debug("Free space on USB drive: " + usbDrive.getUsableSpace());

			List<FileLocation> fileLocations =
					filesToCopy
							.stream()
							.map(file -> new FileLocation(file, new File(usbDrive, file.getName())))
							.collect(Collectors.toList());

			CopyProgressPanel copyProgressPanel = new CopyProgressPanel(viewManager);
			FileCopy fileCopy = new FileCopy(fileLocations);
			// The panel is registered before the copy starts, so it receives status from the very
			// beginning.
			fileCopy.addCopyStatusListener(copyProgressPanel);

			IView progressView = new PanelView(copyProgressPanel);

			viewManager.pushView(progressView);

			// One worker thread runs the copy, so it runs outside the thread that called
			// actionPerformed.
			ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactoryBuilder().setNameFormat("copy-to-usb-thread-%d").build());
			Runnable future = new FutureTask<>(() -> {
				// The views are removed and the state machine released once start returns or throws;
				// an exception from start completes the state machine future exceptionally.
				try {
					fileCopy.start();
				} catch (Exception e) {
					logger.warn("Copy to USB drive failed: " + e);
					viewManager.removeView(progressView);
					removeCopyToUsbInfoView.finalizeIt();
					statemachineEnabler.setException(e);
					return null;
				}
				viewManager.removeView(progressView);
				removeCopyToUsbInfoView.finalizeIt();

				statemachineEnabler.set(null);
				return null;
			});
			executor.submit(future);
			// Shutdown lets the already submitted task run to completion and only stops new tasks
			// from being accepted, so the thread ends once the copy finishes.
			executor.shutdown();

		} catch (FilechooserAbortedException e) {
			logger.info("User aborted FileChooserDialog.");
		} catch (NoUsbDrivesFoundException e) {
			noUsbDrivesHandler.signalNoUsbDrivesToUser();
		}
	}

	private FileSystemView getUsbDriveFileSystemView() {
		Collection<File> usbDrives = new SystemInfoNativeDriveProvider().getUsbDrives();

		logger.info("Drives used for the restricted 'Flashfiles to USB' FileChooser: " + usbDrives);

		return new RestrictedFileSystemView("New Folder", usbDrives);
	}

	private File letUserChooseDir() throws NoUsbDrivesFoundException, FilechooserAbortedException {
		FileSystemView filesystemView = getUsbDriveFileSystemView();

		// With no roots the chooser would have nothing to show, so this signals that no USB drives
		// are present.
		if (filesystemView.getRoots().length == 0) {
			throw new NoUsbDrivesFoundException();
		}

		JFileChooser saveDirectoryChooser = createFileChooser(filesystemView);

		// A null parent makes the dialog modal without an owner, and this call blocks until the
		// user closes it.
		int result = saveDirectoryChooser.showSaveDialog(null);
		switch (result) {
		case JFileChooser.APPROVE_OPTION: {
			File selectedFile = saveDirectoryChooser.getSelectedFile();
			String selectedFilePathAsString = selectedFile.getAbsolutePath();
			Path selectedFilePath = Paths.get(selectedFilePathAsString);
			// Only the root of the selection is used. For example, choosing E:\backup\flashfiles
			// yields the drive E:\, and the folder and name typed in are ignored.
			Path rootPath = selectedFilePath.getRoot();

			// An absolute path normally has a root, so this only triggers if the path resolves
			// without one.
			if (rootPath == null) {
				throw new NoUsbDrivesFoundException();
			}

			File drive = rootPath.toFile();
			UsbCopy.logger.info(String.format("User selected USB drive: %s with %s free space.", drive, SISizes.format(drive.getUsableSpace())));
			return drive;
		}
		case JFileChooser.CANCEL_OPTION:
			UsbCopy.logger.info("User cancelled. User did not want to chose a destination for 'Flashfiles to USB Copy'.");
			throw new FilechooserAbortedException();
		default:
			UsbCopy.logger.warn("JFileChooser returned: " + result);
			throw new FilechooserAbortedException();
		}
	}

	private JFileChooser createFileChooser(FileSystemView fsv) {
		// The preselected name is "flashfiles" in the restricted view's home directory, and the
		// dialog opens in the parent of that home directory.
		File defaultFile = new File(fsv.getHomeDirectory(), "flashfiles");
		File currentDirectory = fsv.getParentDirectory(fsv.getHomeDirectory());

		JFileChooser jfc = new JFileChooser(currentDirectory, fsv);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setMultiSelectionEnabled(false);
		jfc.setAcceptAllFileFilterUsed(false);
		jfc.setSelectedFile(defaultFile);

		jfc.setFileFilter(new FileFilter() {
			@Override
			public String getDescription() {
				return "Default";
			}

			@Override
			public boolean accept(File f) {
				// Only files are listed, so directories can still be navigated but cannot be
				// selected.
				return f.isFile();
			}
		});

		deactivateNewFolderButton(jfc);

		return jfc;
	}


	private void deactivateNewFolderButton(JFileChooser saveDirectoryChooser) {
		ActionMap actionMap = saveDirectoryChooser.getActionMap();
		// The action is looked up by its key in the chooser's ActionMap. It can be absent
		// depending on the look and feel, which is why null is checked.
		Action action = actionMap.get("New Folder");

		if (action != null) {
			action.setEnabled(false);
		}
	}

	/**
	 * This must be called before the action fires, or the logging default handles the no-drive
	 * case.
	 */
	public void setNoUsbDrivesHandler(NoUsbDrivesHandler noUsbDrivesHandler) {
		this.noUsbDrivesHandler = noUsbDrivesHandler;
	}
}
