/*
 * Models one flash file by a FileIdentifier name, an extension that may replace the name's own, an
 * optional TFile source and an ignore flag. Every public constructor takes the extension from the
 * name, and setExtension can later swap it for an uppercase dotted FlashfileExtension value.
 * Equality and hashing use only the extension and the identifier, so setting the source file or
 * the flag does not move an instance within a hash set.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;

public class Flashfile {

	private final FileIdentifier fileIdentifier;

	/**
	 * Null until resolved; getSourceFile wraps it in an Optional and getSourcefile throws
	 * FileNotFoundException when it is absent.
	 */
	private TFile sourceFile;

	/**
	 * File extension, with or without a leading dot, e.g. cff or .SMR-F
	 */
	private String extension;

	private boolean ignoreLatebounds;

	public Flashfile(final FileIdentifier fileIdentifier) {
		this(FilenameUtils.getExtension(fileIdentifier.getNameWithExtension()), null, fileIdentifier);
	}

	public Flashfile(final String file) {
		this(FilenameUtils.getExtension(file), null, new FileIdentifier(file, null));
	}

	public Flashfile(final TFile file) {
		this(FilenameUtils.getExtension(file.getName()), file, new FileIdentifier(file.getName(), null));
	}

	/**
	 * @param fileIdentifier
	 *            full flashfile name (filename + extension)
	 */
	private Flashfile(final String extension, final TFile sourcefile, final FileIdentifier fileIdentifier) {
		this.extension = extension;
		this.sourceFile = sourcefile;
		this.fileIdentifier = fileIdentifier;
	}

	/**
	 * Package-private so that FwInfo.setExtension keeps its own extension and its main flash
	 * file's extension in step.
	 */
	void setExtension(final FlashfileExtension extension) {
		this.extension = extension.getFileExtension();
	}

	public static Flashfile forTFile(final TFile file) {
		return new Flashfile(file);
	}

	/**
	 * Drops the identifier's path and last extension and appends the current extension, adding a
	 * dot only when it is missing: "abc.cff" with extension "cff" gives "abc.cff", and with ".X"
	 * gives "abc.X".
	 */
	public String getFlashfilenameWithExtension() {
		return FilenameUtils.getBaseName(fileIdentifier.getNameWithExtension()) +
				(extension.startsWith(".") ? extension : "." + extension);
	}

	public Optional<TFile> getSourceFile() {
		return Optional.ofNullable(sourceFile);
	}

	public void setSourcefile(final TFile sourcefile) {
		this.sourceFile = sourcefile;
	}

	@Override
	public String toString() {
		return "Flashfile [fileIdentifier=" + fileIdentifier + ", sourceFile=" + sourceFile + ", extension=" + extension
				+ ", ignoreLatebounds=" + ignoreLatebounds + "]";
	}

	/**
	 * Shorter variant of {@link #toString()} using the compact form of the
	 * {@link FileIdentifier}.
	 */
	public String toCompactString() {
		return "Flashfile [" +
				fileIdentifier.toCompactString() +
				", sourceFile=" + sourceFile +
				", extension=" + extension +
				", ignoreLatebounds=" + ignoreLatebounds + "]";
	}

	public TFile getSourcefile() throws FileNotFoundException {
		final Optional<TFile> sourceFile = getSourceFile();
		if (sourceFile.isPresent()) {
			return sourceFile.get();
		}
		throw new FileNotFoundException("Flashfile source is not present: " + this);
	}

	/**
	 * Creates the directory with all parents when it is absent and fails with
	 * FBV_FOLDER_CREATION_ERROR if mkdirs reports false; an existing path is returned as it is.
	 */
	public File getDestinationDir(final File fbv) throws CopyModuleException {
		if (!fbv.exists()) {
			final boolean creationFailed = !fbv.mkdirs();
			if (creationFailed) {
				throw new CopyModuleException("Could not create directory: " + fbv, ID.FBV_FOLDER_CREATION_ERROR);
			}
		}
		return fbv;
	}

	/**
	 * Returns the given root unchanged.
	 */
	public File getLateboundDir(final File rootDir) {
		return rootDir;
	}

	/**
	 * @return the {@link FileIdentifier}
	 */
	public FileIdentifier getFileIdentifier() {
		return fileIdentifier;
	}

	/**
	 * Built from the same two fields as equals, which keeps the hash contract.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(extension, fileIdentifier);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Flashfile other = (Flashfile) obj;
		if (Objects.equals(extension, other.extension)
				&& Objects.equals(fileIdentifier, other.fileIdentifier)) {
			return true;
		}
		return false;
	}

	public void setIgnoreLatebounds() {
		ignoreLatebounds = true;
	}

	public boolean isIgnoreLatebounds() {
		return ignoreLatebounds;
	}

}
