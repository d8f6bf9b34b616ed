package com.ixtatia.flashtactic.asam;

/**
 * This class will link the FlashFile with the ECU
 * 
 *
 */
public interface PhysicalFlashwareLinker {
	/**
	 * This method links the FlashFile
	 * @param filenameAndPathToLink the absolute path + filename of the FlashFile to 
	 * load on ecu / sgbd
	 * @throws PhysicalFlashwareLinkerException
	 */
	public void link(final String filenameAndPathToLink) 
			throws PhysicalFlashwareLinkerException;
}
