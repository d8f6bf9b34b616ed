/*
 * Carries the result of a flash file search as three Optionals: an absolute path, a relative path
 * and a file to remove if it was created.
 */
package com.ixtatia.flashtactic.india.flash.util;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

public class FlashDataFileInfo {
    /**
     * All fields start empty, so a default instance means no file is known; FlashwareCreator
     * builds link info from such an instance when the search is skipped.
     */
    private Optional<String> absoluteFilePath = Optional.empty();
    private Optional<String> relativeFilePath = Optional.empty();
    private Optional<TFile> deleteFilesIfCreated = Optional.empty();

    public Optional<String> getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public void setAbsoluteFilePath(Optional<String> absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }

    public Optional<String> getRelativeFilePath() {
        return relativeFilePath;
    }

    public void setRelativeFilePath(Optional<String> relativeFilePath) {
        this.relativeFilePath = relativeFilePath;
    }

    public Optional<TFile> getDeleteFilesIfCreated() {
        return deleteFilesIfCreated;
    }

    public void setDeleteFilesIfCreated(Optional<TFile> deleteFilesIfCreated) {
        this.deleteFilesIfCreated = deleteFilesIfCreated;
    }
}
