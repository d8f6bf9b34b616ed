package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

/**
 * Implementation of {@link FlashWareLinkInfo} for the Softing flash tool.<br>
 * <br>
 */
class FlashWareLinkInfoSofting extends FlashWareLinkInfoBase {

	/**
	 * Constructor.
	 *
	 * @param deltaFlashWareDescription
	 *            The flashware desc.
	 * @param absolutePath
	 *            The path to use for loading a flash.
	 * @param relativeLinkPathWithoutExtension
	 *            The relative file name without extension.
	 * @param deltaFlashMode
	 *            The flash mode.
	 * @param deleteUnzippedFolderFiles
	 *            The absolute path of the files or folders to delete after use.
	 */
	FlashWareLinkInfoSofting(final FlashWareDescription deltaFlashWareDescription,
	    final Optional<String> absolutePath, final Optional<String> relativeLinkPathWithoutExtension,
	    final boolean deltaFlashMode,
	    final Optional<TFile> deleteUnzippedFolderFiles) {
		// Arguments are passed in the base class order unchanged. absolutePath is used both for
		// loading and for equality.
		super(deltaFlashWareDescription, absolutePath, relativeLinkPathWithoutExtension, deltaFlashMode,
		    deleteUnzippedFolderFiles);
	}

	/**
	 * Softing uses the (absolute) link path.
	 */
	@Override
	public Optional<String> getFilePathForLoadingFlashFile() {
		// An empty absolute path is returned as is, with no fallback to the relative path.
		return getLinkPathAndFileName();
	}
}
