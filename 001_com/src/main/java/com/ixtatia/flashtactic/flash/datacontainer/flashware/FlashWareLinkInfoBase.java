package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.asam.FlashJobData;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

/**
 * Base class for {@link FlashWareLinkInfo} implementations.<br>
 *
 *
 */
abstract class FlashWareLinkInfoBase implements FlashWareLinkInfo {

	/**
	 * Absolute path to folder or file, needed for loading the flashfile.
	 */
	private final Optional<String> absoluteLoadFilePath;

	/**
	 * Relative link path and file name without extension.
	 */
	private final Optional<String> relativeLinkPathAndFileNameWithoutExtension;

	/**
	 * The absolute path of the files or folders to delete after use.
	 */
	private final Optional<TFile> deleteUnZippedFilesAndFoldersPath;

	/**
	 * The flash description of the flashLink type object.
	 */
	private final FlashWareDescription flashWareDeltaDescription;

	/** determines if Delta Flash or Full Flash shall be executed. */
	private final boolean deltaFlashMode;

	/**
	 * The Flashware loaded.<br>
	 */
	private String loadedFlashSessionKey;

	/**
	 * The ECU addressee of this link.
	 */
	private String linkedEcuMemName;

	/**
	 * The object to control a FlashJob via an asamInteface.
	 */
	private FlashJobData jobData;

	/**
	 * Constructor.
	 *
	 * @param deltaFlashWareDescription
	 *            The flashware desc.
	 * @param loadFileFromPath
	 *            The absolute file path to use for loading a flash.
	 * @param relativeFileNameWithoutExtensions
	 *            The relative file name without extension.
	 * @param deltaFlashMode
	 *            The flash mode.
	 * @param absolutePathUsedForDeletingFile
	 *            The absolute path of the files or folders to delete after use.
	 */
	FlashWareLinkInfoBase(final FlashWareDescription deltaFlashWareDescription, final Optional<String> loadFileFromPath,
	    final Optional<String> relativeFileNameWithoutExtensions, final boolean deltaFlashMode,
	    final Optional<TFile> absolutePathUsedForDeletingFile) {
		// None of the Optionals may be null, because hashCode and equals call isPresent on the
		// load path directly. The description is stored as given. getFlashLinkType and
		// getFlashSessionSearchKey need it non-null, while equals and hashCode accept null.
		flashWareDeltaDescription = deltaFlashWareDescription;
		absoluteLoadFilePath = loadFileFromPath;
		this.deltaFlashMode = deltaFlashMode;
		deleteUnZippedFilesAndFoldersPath = absolutePathUsedForDeletingFile;
		relativeLinkPathAndFileNameWithoutExtension = relativeFileNameWithoutExtensions;
	}

	@Override
	public Optional<String> getLinkPathAndFileName() {
		return absoluteLoadFilePath;
	}

	@Override
	public Optional<String> getRelativeLinkPathAndFileNameWithoutExtension() {
		return relativeLinkPathAndFileNameWithoutExtension;
	}

	@Override
	public FlashLinkType getFlashLinkType() {
		return flashWareDeltaDescription.getFlashLinkType();
	}

	@Override
	public FlashWareDescription getFlashWareDeltaDescription() {
		return flashWareDeltaDescription;
	}

	@Override
	public String getFlashSessionSearchKey() {
		return flashWareDeltaDescription.getSearchFlashSessionKey();
	}

	@Override
	public String getLoadedFlashSessionKey() {
		return this.loadedFlashSessionKey;
	}

	@Override
	public void setLoadedFlashSessionKey(final String flashSessionKey) {
		this.loadedFlashSessionKey = flashSessionKey;
	}

	@Override
	public int compareTo(final FlashWareLinkInfo toCompare) {
		// Ordering comes only from the descriptions, so links with different paths can compare as
		// 0 while equals tells them apart. The argument must be non-null.
		return this.flashWareDeltaDescription.compareTo(toCompare.getFlashWareDeltaDescription());
	}

	@Override
	public String getLinkedEcuMemName() {
		return linkedEcuMemName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equality use the same two fields: the description and the absolute load path.
		// The loaded key, ECU name, job data, relative path and delete path can change without
		// affecting either.
		result = prime * result + ((flashWareDeltaDescription == null) ? 0 : flashWareDeltaDescription.hashCode());
		result = prime * result + (!absoluteLoadFilePath.isPresent() ? 0 : absoluteLoadFilePath.get().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// This requires an exact class match, so a Softing link and a CAESAR link with the same
		// data are never equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FlashWareLinkInfoBase other = (FlashWareLinkInfoBase) obj;
		if (flashWareDeltaDescription == null) {
			if (other.flashWareDeltaDescription != null) {
				return false;
			}
		} else if (!flashWareDeltaDescription.equals(other.flashWareDeltaDescription)) {
			return false;
		}
		return validateLoadFilePath(other);
	}

	private boolean validateLoadFilePath(final FlashWareLinkInfoBase other) {
		// Two empty load paths count as equal.
		if (absoluteLoadFilePath.isPresent() != other.absoluteLoadFilePath.isPresent()) {
			return false;
		}
		if (absoluteLoadFilePath.isPresent() && !absoluteLoadFilePath.get().equals(other.absoluteLoadFilePath.get())) {
			return false;
		}
		return true;
	}

	@Override
	public void setLinkedEcuMemName(final String linkedEcuMemName) {
		this.linkedEcuMemName = linkedEcuMemName;
	}

	@Override
	public boolean isDeltaFlashMode() {
		return deltaFlashMode;
	}

	@Override
	public Optional<TFile> getAbsoluteFilePathForDeletingFlashFile() {
		return deleteUnZippedFilesAndFoldersPath;
	}

	@Override
	public void setFlashJobData(final FlashJobData jobData) {
		this.jobData = jobData;
	}

	@Override
	public FlashJobData getFlashJobData() {
		return jobData;
	}
}
