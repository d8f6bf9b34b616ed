package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

/**
 * Builder for a {@link FlashWareLinkInfo}.<br>
 *
 */
public class FlashWareLinkInfoBuilder {

	/** @see #FlashWareLinkInfoBuilder(boolean, Optional, Optional, Optional) */
	private boolean softing;

	/** The absolute file path of the flash file or folder. */
	private Optional<String> absolutePath;

	/** The relative folder or file-path without extension.*/
	private Optional<String> relativeLinkPathWithoutExtension;

	/**
	 * The absolute path of the files or folders to delete after use.
	 */
	private Optional<TFile> deleteUnzippedFolderFiles;

	/**
	 * Constructor.
	 *
	 * @param softing
	 *            Determines if the flashtool is Softing.
	 * 
	 * @param absolutePath
	 *            The absolute path of the file or the folder that the flashtool should use.
	 * @param relativeLinkPathWithoutExtension
	 *            The relative file name without extension.
	 *            This path is used to select the flashfile in case of a CAESAR.
	 * @param deleteUnzippedFolderFiles
	 *            Absolute path to folder or file which can be deleted after flashing is done.
	 */
	public FlashWareLinkInfoBuilder(final boolean softing, final Optional<String> absolutePath,
	    final Optional<String> relativeLinkPathWithoutExtension,
	    final Optional<TFile> deleteUnzippedFolderFiles) {
		// The builder holds only the tool choice and paths, so one builder can create links for
		// many descriptions. Each link shares the same Optional instances.
		this.softing = softing;
		this.absolutePath = absolutePath;
		this.relativeLinkPathWithoutExtension = relativeLinkPathWithoutExtension;
		this.deleteUnzippedFolderFiles = deleteUnzippedFolderFiles;
	}

	/**
	 * Builds a new {@link FlashWareLinkInfoSofting} or {@link FlashWareLinkInfoCaesar}.
	 *
	 * @param deltaFlashWareDescription
	 *            The description of the wanted flashware.
	 * @param deltaFlashMode
	 *            <code>true</code> means flash mode is delta flash, else flash mode is full flash.
	 * @return The built {@link FlashWareLinkInfo}.
	 */
	public FlashWareLinkInfo build(final FlashWareDescription deltaFlashWareDescription, final boolean deltaFlashMode) {

		// Both link kinds receive both paths and differ only in which one
		// getFilePathForLoadingFlashFile returns. Softing returns the absolute path; CAESAR
		// returns the relative path without extension.
		return softing ? new FlashWareLinkInfoSofting(deltaFlashWareDescription, absolutePath,
		    relativeLinkPathWithoutExtension, deltaFlashMode, deleteUnzippedFolderFiles)
		    : new FlashWareLinkInfoCaesar(deltaFlashWareDescription, absolutePath,
		        relativeLinkPathWithoutExtension, deltaFlashMode, deleteUnzippedFolderFiles);
	}
}
