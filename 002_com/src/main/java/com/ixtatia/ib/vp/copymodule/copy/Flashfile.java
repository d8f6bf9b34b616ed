/*
 * Describes one flash file by its base name (snr), its extension, an optional relative subfolder
 * and an optional TFile source. The public constructors either split a file name into base name
 * and extension or take the extension from a FlashfileExtension, and all of them end in the
 * private constructor. The package-private helpers give the copy code the source file, the
 * destination folder below an fbv folder (created when missing) and the latebound folder below a
 * root.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;

public class Flashfile {

	private final String subdirPath;
    private final String snr;
    /**
     * sourceFile and extension can be replaced after construction, while snr and subdirPath
     * cannot.
     */
    private TFile sourceFile;
    private String extension;

    public Flashfile(String snr, FlashfileExtension extension) {
        this(null, snr, extension);
    }

    public Flashfile(String filename) {
        // Example: "sub/123.bin" gives snr "123" and extension "bin". The directory part is
        // dropped and no subfolder is kept.
        this(null, FilenameUtils.getBaseName(filename), FilenameUtils.getExtension(filename), null);
    }

    public Flashfile(String subpath, String filename) {
        this(subpath, FilenameUtils.getBaseName(filename), FilenameUtils.getExtension(filename), null);
    }

    public Flashfile(String subfolderPath, String snr, FlashfileExtension extension) {
        this(subfolderPath, snr, extension.getFileExtension(), null);
    }

    public Flashfile(TFile file) {
        this(null, FilenameUtils.getBaseName(file.getName()), FilenameUtils.getExtension(file.getName()), file);
    }

    private Flashfile(String subfolderPath, String snr, String extension, TFile sourceFile) {
        this.subdirPath = subfolderPath;
        this.snr = snr;
        this.extension = extension;
        this.sourceFile = sourceFile;
    }

    public void setExtension(FlashfileExtension extension) {
    	this.extension = extension.getFileExtension();
    }

    public static Flashfile forTFile(TFile file) {
        return new Flashfile(file);
    }

    /**
     * Relative subfolder path of this Flashfile, if any.
     *
     * @return relative dirpath
     */
    public Optional<String> getSubdirPath() {
    	return Optional.ofNullable(subdirPath);
    }

    /**
     * File name of this Flashfile.
     * @return snr for this Flashfile including the extension
     */
    public String getName() {
        // Extensions may arrive with or without a leading dot, so the dot is added only when
        // missing: "bin" and ".bin" both give "123.bin".
        if (extension.startsWith(".")) {
            return snr + extension;
        }
        return snr + "." + extension;
    }

    public Optional<TFile> getSourceFile() {
    	return Optional.ofNullable(sourceFile);
    }

    public void setSourcefile(TFile sourceFile) {
    	this.sourceFile = sourceFile;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("Flashfile [getSubdirPath()=")
                .append(getSubdirPath())
                .append(", getName()=")
                .append(getName())
                .append(", getSourceFile()=")
                .append(getSourceFile())
                .append("]")
                .toString();
    }

    private String getSubfolderPath() {
        Optional<String> optionalSubfolderPath = getSubdirPath();
        String subfolderPath = optionalSubfolderPath.map((s) -> "subfolderPath=" + s + ", ").orElse("");
        return subfolderPath;
    }

    TFile getSourcefile() throws FileNotFoundException {
        Optional<TFile> sourceFile = getSourceFile();
        if (sourceFile.isPresent()) {
            TFile source = sourceFile.get();
            return source;
        }
        // Callers get a checked exception instead of an empty Optional when no source was set.
        throw new FileNotFoundException("Flashfile source is not present: " + this);
    }

    File getDestinationDir(File fbv) throws CopyModuleException {
        Optional<String> subdirPath = getSubdirPath();
        // Without a subfolder, the fbv folder itself is the destination.
        File fbvDestinationDir = subdirPath.map((s) -> new File(fbv, s)).orElse(fbv);
        if (!fbvDestinationDir.exists()) {
            // mkdirs also creates missing parent folders. A false result is turned into a
            // CopyModuleException with ID.FBV_FOLDER_CREATION_ERROR.
            boolean creationFailed = !fbvDestinationDir.mkdirs();
            if (creationFailed) {
                throw new CopyModuleException("Could not create directory: " + fbvDestinationDir, ID.FBV_FOLDER_CREATION_ERROR);
            }
        }
        return fbvDestinationDir;
    }

    File getLateboundDir(File rootDir) {
        Optional<String> lateboundSubdir = getSubdirPath();
        // Resolves the folder like getDestinationDir but never creates it.
        File lateboundSubdirAsFile = lateboundSubdir.map((s) -> new File(rootDir, s)).orElse(rootDir);
        return lateboundSubdirAsFile;
    }

    @Override
    public int hashCode() {
        // Only extension and snr count, so files with the same name in different subfolders or
        // from different sources are equal. Because setExtension changes the hash, an instance
        // should not be modified while it sits in a hash-based collection.
        return Objects.hash(extension, snr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Flashfile other = (Flashfile) obj;
        if (Objects.equals(extension, other.extension) && Objects.equals(snr, other.snr)) {
            return true;
        }
        return false;
    }

}
