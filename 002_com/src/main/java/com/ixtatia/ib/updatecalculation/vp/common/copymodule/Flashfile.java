/*
 * Represents one flash file by a FileIdentifier, an extension that can be replaced, and an
 * optional TFile source that is set once the file can be copied. The factories take the extension
 * from the file name, without its dot. The ignore-for-Fbv flag is stored on the FileIdentifier
 * rather than here, so any other holder of that identifier sees the same flag. Equality uses the
 * extension and the identifier but not the source file.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.model.FileIdentifier;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;

public class Flashfile {
    /**
     * Stays null until setSourcefile is called, unless the object was built with forTFile.
     */
    private TFile sourceFile;
    /**
     * May or may not carry a leading dot: names give it without one, while setExtension stores the
     * enum's upper-case form with a dot.
     */
    private String extension;
    private final FileIdentifier fileIdentifier;
    
    // 09360610.cff
    public Flashfile(FileIdentifier fileIdentifier) {
        this(FilenameUtils.getExtension(fileIdentifier.getNameWithExtension()), null, fileIdentifier);
    }
    
    public static Flashfile forFile(String file) {
        // Wraps the plain name in a new identifier; no source file is attached yet.
        return new Flashfile(FilenameUtils.getExtension(file), null, new FileIdentifier(file, null));
    }

    private Flashfile(String extension, TFile sourceFile, FileIdentifier fileIdentifier) {
        this.extension = extension;
        this.sourceFile = sourceFile;
        this.fileIdentifier = fileIdentifier;
    }
    
    /**
     * Changes the output of getFlashfilenameWithExtension and also changes hashCode, so it must
     * not be called while the object sits in a hash-based collection.
     */
    void setExtension(FlashfileExtension extension) {
        this.extension = extension.getFileExtension();
    }

    public static Flashfile forTFile(TFile file) {
        return new Flashfile(FilenameUtils.getExtension(file.getName()), file, new FileIdentifier(file.getName(), null));
    }
    
    /**
     * @return 09360610.cff
     */
    public String getFlashfilenameWithExtension() {
        // A dot is added only when missing: base a with extension cff gives a.cff, and a name
        // without an extension gives "a.".
        return FilenameUtils.getBaseName(fileIdentifier.getNameWithExtension()) + (extension.startsWith(".") ? extension : "." + extension);
    }
    
    public Optional<TFile> getSourceFile() {
        return Optional.ofNullable(sourceFile);
    }
    
    /**
     * Now this object can be used for copying
     */
    public void setSourcefile(TFile sourceFile) {
        this.sourceFile = sourceFile;
    }

    @Override
    public String toString() {
        return "Flashfile [fileIdentifier=" + fileIdentifier + ", sourceFile=" + sourceFile + ", extension=" + extension
            + ", isIgnoredForFbvDownload=" + isIgnoredForFbvDownload() + "]";
    }

    String toCompactString() {
        return "Flashfile [" + fileIdentifier.toCompactString() + ", sourceFile=" + sourceFile + ", extension=" + extension
            + ", isIgnoredForFbvDownload=" + isIgnoredForFbvDownload() + "]";
    }

    /**
     * Unlike getSourceFile, an absent source is reported with FileNotFoundException instead of an
     * empty Optional.
     */
    public TFile getSourcefile() throws FileNotFoundException {
        Optional<TFile> sourceFile = getSourceFile();
        if (sourceFile.isPresent()) {
            TFile source = sourceFile.get();
            return source;
        }
        throw new FileNotFoundException("Flashfile source is not present: " + this);
    }
    
    /**
     * Creates the whole directory tree when it is missing and returns fbv itself; a failed mkdirs
     * becomes CopyModuleException with FBV_FOLDER_CREATION_ERROR.
     */
    public File getDestinationDir(File fbv) throws CopyModuleException {
        if (!fbv.exists()) {
            boolean creationFailed = !fbv.mkdirs();
            if (creationFailed) {
                throw new CopyModuleException("Could not create directory: " + fbv, ID.FBV_FOLDER_CREATION_ERROR);
            }
        }
        return fbv;
    }
    
    /**
     * Returns rootDir unchanged, with no subdirectory added.
     */
    public File getLateboundDir(File rootDir) {
        return rootDir;
    }

    public FileIdentifier getFileIdentifier() {
        return fileIdentifier;
    }

    /**
     * The source file is left out, so attaching one later keeps hash and equality stable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(extension, fileIdentifier);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Flashfile other = (Flashfile) obj;
        if (Objects.equals(extension, other.extension) &&
            Objects.equals(fileIdentifier, other.fileIdentifier))
            return true;
        return false;
    }

    public void setIgnoreForFbvDownload() {
        this.fileIdentifier.setIgnoreForFbvDownload(true);
    }
    
    public boolean isIgnoredForFbvDownload() {
        return this.fileIdentifier.isIgnoredForFbvDownload();
    }
    
    public void removeIgnoreForFbvDownload() {
        this.fileIdentifier.setIgnoreForFbvDownload(false);
    }
}
