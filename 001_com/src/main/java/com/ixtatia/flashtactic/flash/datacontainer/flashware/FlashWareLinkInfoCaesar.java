package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

/**
 * The {@link FlashWareLinkInfo} for CAESAR.<br>
 * <br>
 */
class FlashWareLinkInfoCaesar extends FlashWareLinkInfoBase {

	/**
	 * Constructor.
	 *
	 * @param deltaFlashWareDescription
	 *            The flashware desc.
	 * @param relativePath
	 *            The path to use for loading a flash.
	 * @param relativeFileNameWithoutExtensions
	 *            The relative file name without extension.
	 * @param deltaFlashMode
	 *            The flash mode
	 * @param absolutePathUsedForDeletingFile
	 *            The absolute path of the files or folders to delete after use.
	 */
	FlashWareLinkInfoCaesar(final FlashWareDescription deltaFlashWareDescription, final Optional<String> relativePath,
	    final Optional<String> relativeFileNameWithoutExtensions, final boolean deltaFlashMode,
	    final Optional<TFile> absolutePathUsedForDeletingFile) {
		// relativePath is stored as the base class's absolute load path, which equality and
		// hashing use. Loading uses relativeFileNameWithoutExtensions instead.
		super(deltaFlashWareDescription, relativePath, relativeFileNameWithoutExtensions, deltaFlashMode,
		    absolutePathUsedForDeletingFile);
	}

	/**
	 * Caesar uses the relative path.
	 */
	@Override
	public Optional<String> getFilePathForLoadingFlashFile() {
		// An empty relative path is returned as is, with no fallback to the link path.
		return getRelativeLinkPathAndFileNameWithoutExtension();
	}
}
