/*
 * Swing file system view that confines a file chooser to a fixed set of root directories. Those
 * are the only roots reported, moving up stops at them, and only directories under a root count as
 * traversable. An optional predicate narrows listings to matching files, while directories always
 * stay visible. Home is an optional override or else the first root, and new folders get a
 * configurable base name with a counter on collision.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.filechooser.FileSystemView;

/**
 * This is used for generating a dedicated SystemView that restricts the access
 * to some directories (e.g. USB, HomeDir, SecureFileAccess). This allows to
 * simulate a drive for each of them in the GUI.
 * 
 */
public class RestrictedFileSystemView extends FileSystemView {

    private static final IBProtocol logger = IBProtocol
            .getLogger(RestrictedFileSystemView.class);

    private final File[] rootDirectories;
    private final String textForNewFolder;
    private final Predicate<File> filterPredicate;

    /**
     * Must hold Optional.empty() rather than null, since getHomeDirectory calls isPresent on it.
     */
    private Optional<File> homeDirectory = Optional.empty();

    RestrictedFileSystemView(String textForNewFolder,
            File[] rootDirectories) {
        this(textForNewFolder, rootDirectories, null);
    }

    public RestrictedFileSystemView(String textForNewFolder,
            Collection<File> rootDirectories) {
        this(textForNewFolder, rootDirectories.toArray(new File[rootDirectories
                .size()]), null);
    }

    RestrictedFileSystemView(String textForNewFolder,
            File[] rootDirectories, Predicate<File> filterPredicates) {
        this.rootDirectories = NullSafeClone.clone(rootDirectories);
        this.textForNewFolder = textForNewFolder;
        this.filterPredicate = filterPredicates;
    }

    @Override
    public File[] getFiles(File dir, boolean useFileHiding) {
        File[] allFiles = super.getFiles(dir, useFileHiding);
        if (filterPredicate != null) {
            List<File> filteredResult = new ArrayList<File>(allFiles.length);
            for (File singleFile : allFiles) {
                // Directories are kept regardless of the predicate so the user can still navigate;
                // only plain files are tested.
                if (singleFile.isDirectory()) {
                    filteredResult.add(singleFile);
                } else if (filterPredicate.test(singleFile)) {
                    filteredResult.add(singleFile);
                }
            }
            return filteredResult.toArray(new File[filteredResult.size()]);
        } else {
            return allFiles;
        }
    }

    @Override
    public File getParentDirectory(File dir) {
        // At a root the root itself is returned, so the chooser cannot move above it.
        if (isRoot(dir)) {
            return dir;
        }
        return super.getParentDirectory(dir);
    }

    @Override
    public File getHomeDirectory() {
        if (homeDirectory.isPresent()) {
            return homeDirectory.get();
        }
        // With no override the first root is home, so this needs at least one root.
        return rootDirectories[0];
    }

    public void setHomeDirectory(Optional<File> homeDirectory) {
        this.homeDirectory = homeDirectory;
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException {
        if (containingDir == null) {
            throw new IOException(
                    "Could not create new folder. Parent directory of new folder is null.");
        }

        File newFolder = null;
        /*
         * Create a folder with the default name and increment a counter until
         * the folder creation succeeds. This will generate folder names like
         * "New Folder", "New Folder(2)", "New Folder(3)" ...
         */
        String folderName = getDefaultFolderName();
        newFolder = createFileObject(containingDir, folderName);
        // The counter starts at 2, so the first suffixed name is base(2); the post-increment
        // advances it after each name is built.
        int sequenceId = 2;
        while (newFolder.exists()) {
            newFolder = createFileObject(containingDir, folderName + "("
                    + sequenceId++ + ")");
        }
        // A failed mkdirs is only logged and the File is still returned, so callers cannot rely on
        // the folder existing.
        boolean mkdirsSuccessful = newFolder.mkdirs();
        if (!mkdirsSuccessful) {
            logger.warn("mkdirs on " + newFolder + " failed");
        }
        return newFolder;
    }

    private String getDefaultFolderName() {
        return textForNewFolder;
    }

    private String getRootsAsString(File[] rootDirectories) {
        StringBuilder sb = new StringBuilder(32);
        sb.append('[');
        for (File root : rootDirectories) {
            sb.append(root.getAbsolutePath());
            sb.append(';');
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public File[] getRoots() {
        return NullSafeClone.clone(rootDirectories);
    }

    @Override
    public boolean isRoot(File possibleRoot) {
        for (File root : rootDirectories) {
            // Compares absolute paths, so a relative and an absolute form of the same root both
            // match.
            if (root.getAbsoluteFile().equals(possibleRoot.getAbsoluteFile())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean isTraversable(File f) {
        if (f.isDirectory()) {
            for (File root : rootDirectories) {
                // A directory counts as inside a root when its absolute path string starts with
                // the root's path. For example, root /media/usb accepts /media/usb/docs;
                // non-directories are never traversable.
                if (f.getAbsolutePath().startsWith(root.getAbsolutePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "FileSystemView restricted on: " + getRootsAsString(rootDirectories);
    }

}
