package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.asam.FlashJobData;

import de.schlichtherle.truezip.file.TFile;

import java.util.Optional;

/**
 * Represents the relationship of a flashware and its target ecu.
 *
 */
public interface FlashWareLinkInfo extends Comparable<FlashWareLinkInfo> {

	/**
	 * @return the loaded flash session key
	 */
	public String getLoadedFlashSessionKey();

	/**
	 * @param flashware
	 *            the loaded flash session key
	 */
	public void setLoadedFlashSessionKey(String flashware);

	/**
	 * @return the flash session search key
	 */
	public String getFlashSessionSearchKey();

	/**
	 * @return the flashWareDeltaDescription
	 */
	public FlashWareDescription getFlashWareDeltaDescription();

	/**
	 * @return the flashLinkType
	 */
	public FlashLinkType getFlashLinkType();

	/**
	 * @return the linkFileOrFolder
	 */
	public Optional<String> getLinkPathAndFileName();

	/**
	 * @return the relativeFolderPathAndFileNameWithoutExtension
	 */
	public Optional<String> getRelativeLinkPathAndFileNameWithoutExtension();

	/**
	 * @return the deltaFlashMode
	 */
	public boolean isDeltaFlashMode();

	/**
	 * Depending on the implementation, either the link path or the relative path without extension
	 * is used for loading.
	 * 
	 * @return the filepath to use when loading this flash file
	 */
	public Optional<String> getFilePathForLoadingFlashFile();
	
	/**
	 * @return the filename(That is the absolute path)
	 * which can later be used to delete the file once processed. It can also be a folder.
	 */
	public Optional<TFile> getAbsoluteFilePathForDeletingFlashFile();

	/**
	 * @return the addressee
	 */
	public String getLinkedEcuMemName();

	/**
	 * @param linkedEcuMemName
	 *            the addressee to set
	 */
	public void setLinkedEcuMemName(String linkedEcuMemName);

	/**
	 * Set the {@link FlashJobData} object capable to control an asamInterface.
	 * @param jobData
	 */
	public void setFlashJobData(FlashJobData jobData);

	/**
	 * To be used for executing flashing jobs
	 * 
	 * @return an object to control ASAM jobs, e.g. for flashing.
	 */
	public FlashJobData getFlashJobData();
}
