/*
 * Lets the user pick a file to save or to load, with browsing restricted to the drives that the
 * native system access reports. Each public chooser call first builds a map from drive type to
 * drive roots, stores it in lastDriveMap, and aborts with an error dialog if the map is empty. It
 * then builds a RestrictedFileSystemView over the flattened drive list, homed on the first USB
 * drive when that drive is in the map. Every outcome other than an approved and accepted file ends
 * in FilechooserAbortedException. getRemoveableDriveTypeOfFile reads the stored map, so it works
 * only after a chooser call.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.vp.util.FileUtilities;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.google.common.collect.Lists;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * This class creates a filechooser to save (write) or upload (read) an encrypted file. The file can only be chosen
 * from the drives reported by the native system information.
 */
public class SupportfileFileChooserUtil {

    /**
     * Picks which native drive lists are queried, with ALL meaning getAllDrives; the same values
     * key the drive map and are returned by getRemoveableDriveTypeOfFile.
     */
    public static enum DriveType {
        CDROM, USB, ALL
    }

    private static final IBProtocol logger = IBProtocol.getLogger(SupportfileFileChooserUtil.class);

    private final ITextBlockMapper textBlockMapper;
    private final FileUtilities fileutils = new FileUtilities();
    private final IViewManager viewManager;
    private final String textNewFolder;
    /**
     * Null until the first chooser call; it is assigned before the availability check, so it is
     * set even when that check aborts.
     */
    private Map<DriveType, List<File>> lastDriveMap;
    private final SystemInfoNativeAccess systemInfoNativeAccess;

    /**
     * @param viewManager
     *            used to get the parent window of the filechooser
     */
    public SupportfileFileChooserUtil(ITextBlockMapper textBlockMapper, IViewManager viewManager,
            SystemInfoNativeAccess systemInfoNativeAccess) {
        this.textBlockMapper = textBlockMapper;
        this.viewManager = viewManager;
        this.systemInfoNativeAccess = systemInfoNativeAccess;

        // Fetched once here and passed to every RestrictedFileSystemView this instance creates.
        textNewFolder = textBlockMapper.getText(SupportfileTexts.NEW_FOLDER);
    }

    public File chooseFileToSave(String defaultFilename) throws FilechooserAbortedException {

        // With no extra filters the save dialog offers the EXF filter plus JFileChooser's default
        // accept-all filter, which the save path never removes.
        return chooseFileToSave(defaultFilename, Collections.<FileFilter>emptyList());
    }

    public File chooseFileToSave(String defaultFilename, Collection<? extends FileFilter> additionalFileFilters)
            throws FilechooserAbortedException {

        // Saving always queries ALL with CD-ROM exclusion; for example, all drives D, E and F with
        // CD-ROM E leave D and F.
        EnumSet<DriveType> driveTypes = EnumSet.of(DriveType.ALL);

        Map<DriveType, List<File>> driveMap = createDriveMap(driveTypes, true);
        lastDriveMap = driveMap;

        checkDriveAvailable(driveTypes, driveMap);

        JFileChooser fileChooser = createSaveFileChooser(driveMap, defaultFilename, additionalFileFilters);
        int result = fileChooser.showSaveDialog(viewManager.getParentComponentForDialogs());

        switch (result) {
        case JFileChooser.APPROVE_OPTION:
            File selectedFile = fileChooser.getSelectedFile();

            // The extension is enforced before the existence check, so the overwrite question
            // concerns the file that is actually returned.
            selectedFile = fixupExtension(selectedFile, fileChooser.getFileFilter());

            // Answering no, or closing the dialog, aborts the whole save instead of reopening the
            // chooser.
            if (!doesUserWantToOverwriteExistingFile(selectedFile)) {
                // do not proceed when the destination file exists and we don't want to overwrite it
                throw new FilechooserAbortedException();
            }
            return selectedFile;
        case JFileChooser.CANCEL_OPTION:
            logger.info("User cancelled. User did not want to save the finlog file to a USB drive.");
            throw new FilechooserAbortedException();
        // Covers values such as JFileChooser.ERROR_OPTION.
        default:
            logger.warn("Unknown FileChooser return value. No file selected.");
            throw new FilechooserAbortedException();
        }
    }

    /**
     * The user may not have selected a file filter or may not have added the expected file extension to the filename.
     * Be paranoid and enforce the expected file extension.
     */
    private File fixupExtension(File selectedFile, FileFilter fileFilter) {

        String extension;

        // Only a filter that carries one extension supplies it; any other filter, including
        // accept-all, falls back to the REQUESTDATA extension with its dot.
        if (fileFilter instanceof FileFilterWithSingleExtension) {
            FileFilterWithSingleExtension fileFilterWithSingleExtension = (FileFilterWithSingleExtension) fileFilter;
            extension = fileFilterWithSingleExtension.getExtension();
        } else {
            extension = FileExtension.REQUESTDATA.getWithDot();
        }

        // The comparison ignores case, so a name ending in the extension in upper case is kept as
        // typed.
        if (selectedFile.getName().toLowerCase().endsWith(extension.toLowerCase())) {
            return selectedFile;
        } else {
            // A name without the expected ending is passed to FileUtilities.changeFileExtension
            // together with the expected extension.
            return fileutils.changeFileExtension(selectedFile, extension);
        }
    }

    /**
     * A file that does not exist yet returns true without any dialog; only an existing file leads
     * to a question.
     */
    private boolean doesUserWantToOverwriteExistingFile(File destination) {

        if (!destination.exists()) {
            // we don't have to bother the user with strange questions when it is not necessary
            return true;
        }
        return letUserDecideToOverwriteFile();
    }

    private boolean letUserDecideToOverwriteFile() {

        // A new dialog provider is obtained from the service registry on every call.
        IDialogProvider dialogProvider = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getGuiBlService().createDialogProvider(viewManager);

        // The message is FILE_EXISTS and OVERWRITE_FILE joined by a space, and FILE_EXISTS also
        // serves as the title.
        DialogReturnType result = dialogProvider.showConfirmDialog(textBlockMapper.getText(SupportfileTexts.FILE_EXISTS)
                + " " + textBlockMapper.getText(SupportfileTexts.OVERWRITE_FILE), textBlockMapper.getText(SupportfileTexts.FILE_EXISTS), DialogOptionType.YES_NO_OPTION);

        boolean overwrite;

        switch (result) {
        case YES_OPTION:
            overwrite = true;
            break;
        case NO_OPTION:
            overwrite = false;
            break;
        // Any other result, for example a closed dialog, is treated as no.
        default:
            overwrite = false;
            break;
        }
        return overwrite;
    }

    private JFileChooser createSaveFileChooser(Map<DriveType, List<File>> availableDrives, String defaultFilename,
            Collection<? extends FileFilter> additionalFileFilters) {

        Optional<File> homeDirectory = determineHomeDirectory(availableDrives);

        // The view only offers the flattened drive roots; with an empty Optional home, the view
        // decides the start directory.
        RestrictedFileSystemView fsv = new RestrictedFileSystemView(textNewFolder, valuesToArray(availableDrives));
        fsv.setHomeDirectory(homeDirectory);

        JFileChooser saveFileChooser = new JFileChooser(fsv.getHomeDirectory(), fsv);

        ExfFileFilter exfFileFilter = new ExfFileFilter();
        saveFileChooser.addChoosableFileFilter(exfFileFilter);
        for (FileFilter additionalFileFilter : additionalFileFilters) {
            saveFileChooser.addChoosableFileFilter(additionalFileFilter);
        }
        // The EXF filter is selected after all filters are added, so it is the initial filter even
        // though the extra filters follow it.
        saveFileChooser.setFileFilter(exfFileFilter);

        // The preselected file is defaultFilename inside the view's home directory.
        saveFileChooser.setSelectedFile(getDefaultFile(fsv, defaultFilename));

        // Disables the first text field found in the chooser's component tree, so the name cannot
        // be typed by hand.
        disableTextfields(saveFileChooser);

        return saveFileChooser;
    }

    private void checkDriveAvailable(EnumSet<DriveType> driveTypes, Map<DriveType, List<File>> driveMap)
            throws FilechooserAbortedException {

        // Only an empty map, meaning no drive list produced any entry, triggers the error dialog.
        if (driveMap.isEmpty()) {
            ITextBlock body;
            ITextBlock heading;
            // CD-ROM or ALL requests get the generic drive texts; a request for USB alone gets the
            // USB texts.
            if (driveTypes.contains(DriveType.CDROM) || driveTypes.contains(DriveType.ALL)) {
                body = SupportfileTexts.INSERT_ANY_DRIVE;
                heading = SupportfileTexts.NO_ANY_DRIVE_FOUND;
            } else {
                body = SupportfileTexts.INSERT_USB;
                heading = SupportfileTexts.NO_USB_FOUND;
            }

            ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
                    .createDialogProvider(viewManager).showMessageDialog(
                            textBlockMapper.getText(body),
                            textBlockMapper.getText(heading), DialogMessageType.ERROR_MESSAGE);

            throw new FilechooserAbortedException();
        }
    }

    private File getDefaultFile(RestrictedFileSystemView fsv, String defaultFilename) {
        return new File(fsv.getHomeDirectory(), defaultFilename);
    }

    /**
     * Concatenates the lists in HashMap iteration order; a drive present in several lists appears
     * once per list.
     */
    private static File[] valuesToArray(Map<DriveType, List<File>> input) {
        List<File> result = new ArrayList<>();
        for (List<File> entry : input.values()) {
            result.addAll(entry);
        }
        return result.toArray(new File[result.size()]);
    }

    /**
     * Find the filename textfield and disable it.
     *
     * This method hopes that JFileChooser has only one textfield instance to enter filenames.
     *
     * @return true when the textfield was found.
     */
    private boolean disableTextfields(Container container) {
        Component[] cmps = container.getComponents();
        for (Component cmp : cmps) {
            // Stops at the first JTextField in depth-first order.
            if (cmp instanceof JTextField) {
                cmp.setEnabled(false);
                return true;
            } else {
                if (cmp instanceof Container) {
                    // The true result from a nested container is passed up, so the search also
                    // ends at the first match found at any depth.
                    if (disableTextfields((Container) cmp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only non-empty lists become map entries, so an empty map means none of the requested types
     * reported a drive.
     */
    private Map<DriveType, List<File>> createDriveMap(EnumSet<DriveType> driveTypes, boolean excludeCDROM) {
        Map<DriveType, List<File>> availableDrives = new HashMap<DriveType, List<File>>();

        List<File> excludeDrives = Lists.newArrayList();

        if (driveTypes.contains(DriveType.USB)) {
            List<File> usbDrives = getUsbDrives();
            if (!usbDrives.isEmpty()) {
                availableDrives.put(DriveType.USB, usbDrives);
            }
        }

        if (driveTypes.contains(DriveType.CDROM)) {
            List<File> cdromDrives = getCdromDrives();
            if (!cdromDrives.isEmpty()) {
                availableDrives.put(DriveType.CDROM, cdromDrives);
            }
        }
        
        // CD-ROM drives are queried for exclusion whether or not CDROM is among the requested
        // types.
        if(excludeCDROM){
            List<File> cdromDrives = getCdromDrives();
            if (!cdromDrives.isEmpty()) {
                excludeDrives.addAll(cdromDrives);
            }
        }

        if (driveTypes.contains(DriveType.ALL)) {
            List<File> allDrives = getAllDrives();
            if (!allDrives.isEmpty()) {
            	if(!excludeDrives.isEmpty()){
            		// removeAll relies on File.equals, so an excluded drive must be reported with
            		// the same path in both native lists.
            		allDrives.removeAll(excludeDrives);
            	}
                availableDrives.put(DriveType.ALL, allDrives);
            }
        }

        return availableDrives;
    }

    private List<File> getCdromDrives() {
        String cdromDrivesFromSystemInfoNative = systemInfoNativeAccess.getCDROMDrives();
        String message = "CDROM drives returned from SystemInfoNative: " + cdromDrivesFromSystemInfoNative;
        logger.info(message);
        // The native string is logged unchanged and then split into File roots by DriveSplitter
        // with AvailableDriveFilter; the USB and all-drive getters below follow the same pattern.
        return (new DriveSplitter(new AvailableDriveFilter())).splitAsList(cdromDrivesFromSystemInfoNative);
    }

    private List<File> getUsbDrives() {
        String usbDrivesFromSystemInfoNative = systemInfoNativeAccess.getUSBDrives();
        String message = "USB drives returned from SystemInfoNative: " + usbDrivesFromSystemInfoNative;
        logger.info(message);
        return (new DriveSplitter(new AvailableDriveFilter())).splitAsList(usbDrivesFromSystemInfoNative);
    }

    private List<File> getAllDrives() {
        String allDrivesFromSystemInfoNative = systemInfoNativeAccess.getAllDrives();
        String message = "All drives returned from SystemInfoNative: " + allDrivesFromSystemInfoNative;
        logger.info(message);
        return (new DriveSplitter(new AvailableDriveFilter())).splitAsList(allDrivesFromSystemInfoNative);
    }

    public File chooseFileToLoad(EnumSet<DriveType> driveTypes, Predicate<File> expectedFilePredicate,
            Collection<? extends FileFilter> additionalFileFilters, boolean showOnlyFilesThatMatchPredicate) throws FilechooserAbortedException {

        // Loading keeps CD-ROM drives, unlike saving.
        Map<DriveType, List<File>> driveMap = createDriveMap(driveTypes, false);
        lastDriveMap = driveMap;

        checkDriveAvailable(driveTypes, driveMap);

        Optional<File> homeDirectory = determineHomeDirectory(driveMap);

        File[] driveArray = valuesToArray(driveMap);

        // The expected-file predicate also restricts what the view shows only when
        // showOnlyFilesThatMatchPredicate is true.
        Optional<Predicate<File>> predicateForRestricedFileSystemView = predicateForRestricedFileSystemView(
                expectedFilePredicate, showOnlyFilesThatMatchPredicate);

        RestrictedFileSystemView fsv;

        if (predicateForRestricedFileSystemView.isPresent()) {
            fsv = new RestrictedFileSystemView(textNewFolder, driveArray, predicateForRestricedFileSystemView.get());
        } else {
            fsv = new RestrictedFileSystemView(textNewFolder, driveArray);
        }

        fsv.setHomeDirectory(homeDirectory);

        JFileChooser jfc = new JFileChooser(fsv.getHomeDirectory(), fsv);
        // Without the accept-all filter, only the EXF filter and the additional filters can be
        // chosen.
        jfc.setAcceptAllFileFilterUsed(false);

        ExfFileFilter encryptedFileFilter = new ExfFileFilter();
        jfc.addChoosableFileFilter(encryptedFileFilter);
        for (FileFilter fileFilter : additionalFileFilters) {
            jfc.addChoosableFileFilter(fileFilter);
        }

        // The search checks candidates against the choosable filters, so it has to run after all
        // filters are added.
        Optional<File> exfFile = searchExpectedFile(driveArray, jfc, expectedFilePredicate);

        if (exfFile.isPresent()) {
            jfc.setSelectedFile(exfFile.get());
        }

        // The EXF filter is selected after the preselection, and it becomes the filter shown when
        // the dialog opens.
        jfc.setFileFilter(encryptedFileFilter);

        int result = jfc.showOpenDialog(viewManager.getParentComponentForDialogs());
        switch (result) {
        case JFileChooser.APPROVE_OPTION:
            File selectedFile = jfc.getSelectedFile();

            logger.info("User selected EXF file: " + selectedFile);

            return selectedFile;
        case JFileChooser.CANCEL_OPTION:
            // Any cancel, whatever the drive, ends in an abort.
            logger.info("User cancelled. User did not want to load the finlog file to a USB drive.");
            throw new FilechooserAbortedException();
        default:
            logger.info("JFileChooser returned: " + result);
            throw new FilechooserAbortedException();
        }
    }

    /**
     * Returns empty when the flag is false or the predicate is null, which leaves the view
     * unfiltered.
     */
    private Optional<Predicate<File>> predicateForRestricedFileSystemView(
            Predicate<File> expectedFilePredicate, boolean showOnlyFilesThatMatchPredicate) {
        if (showOnlyFilesThatMatchPredicate) {
            return Optional.ofNullable(expectedFilePredicate);
        }
        return Optional.empty();
    }

    /**
     * Tries to find the expected file itself in the root directories of the given drives. The first file that matches
     * the predicate and at least one choosable file filter is returned. Otherwise nothing.
     *
     * @param driveArray
     * @param jfc
     * @param expectedFilePredicate
     */
    private Optional<File> searchExpectedFile(File[] driveArray, JFileChooser jfc,
            Predicate<File> expectedFilePredicate) {
        logger.info("Searching for expected file in the root directories of USB and CDROM drives");

        // A null predicate skips the search, so nothing is preselected.
        if (expectedFilePredicate != null) {
            Predicate<File> predicate = expectedFilePredicate;
            for (File drive : driveArray) {

                // Only the top level of each drive root is examined, and drives are searched in
                // the flattened map order.
                for (File expectedFileCandidate : Files.listFiles(drive)) {
                    if (predicate.test(expectedFileCandidate)) {
                        // A predicate match still needs at least one choosable filter to accept
                        // it; for example, a match that every filter rejects is skipped and the
                        // search continues.
                        if (matchesAtLeastOneFileFilter(jfc, expectedFileCandidate)) {
                            return Optional.of(expectedFileCandidate);
                        }
                    }
                }
            }
        }

        return Optional.empty();
    }

    private boolean matchesAtLeastOneFileFilter(JFileChooser jfc, File expectedFileCandidate) {
        for (FileFilter fileFilter : jfc.getChoosableFileFilters()) {
            if (fileFilter.accept(expectedFileCandidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return type of drive for absolute file path. Throws an exception if calling method is used other than after chose
     * file.
     *
     * @param file
     *            the absolute path from that the drive type will be determined.
     * @return DriveType
     */
    public Optional<DriveType> getRemoveableDriveTypeOfFile(File file) {
        DriveType driveType = null;
        // Throws until chooseFileToSave or chooseFileToLoad has run at least once.
        if (lastDriveMap == null) {
            throw new IllegalStateException("getDriveTypeOfFile can be only called after filechooser was displayed");
        }
        // Only the first character of the absolute path is compared, ignoring case; for example, a
        // file under E matches any stored drive whose path also starts with E.
        String fileDriveLetter = file.getAbsolutePath().substring(0, 1);
        // The first matching entry in HashMap order wins, so a drive listed under both USB and ALL
        // may yield either type; a file on no stored drive yields an empty Optional.
        for (Map.Entry<DriveType, List<File>> driveTypeEntry : lastDriveMap.entrySet()) {
            for (File drive : driveTypeEntry.getValue()) {
                String driveLetter = drive.getAbsolutePath().substring(0, 1);
                if (fileDriveLetter.equalsIgnoreCase(driveLetter)) {
                    driveType = driveTypeEntry.getKey();
                    break;
                }
            }
            if (driveType != null) {
                break;
            }
        }

        return Optional.ofNullable(driveType);
    }

    private Optional<File> determineHomeDirectory(Map<DriveType, List<File>> driveMap) {
        // USB drives are queried afresh from native access, even when USB was not requested.
        List<File> usbDrives = getUsbDrives();
        if (!usbDrives.isEmpty()) {
            for (List<File> list : driveMap.values()) {
                // Only the first reported USB drive is considered, and only when some list in the
                // map contains it; for saving, this means the ALL list left after CD-ROM
                // exclusion.
                if (list.contains(usbDrives.get(0))) {
                    return Optional.of(usbDrives.get(0));
                }
            }
        }
        return Optional.empty();
    }

}
