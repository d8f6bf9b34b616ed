package com.ixtatia.ib.flash.datacontainer.flashware;

/**
 * Interface with info about its linked ecu name, the flashsessionkey that was successfully loaded (if any), etc.
 *
 */
public interface FlashWareLinkInfo extends Comparable<FlashWareLinkInfo> {
	String getLoadedFlashSessionKey();

	String getFlashSessionSearchKey();

	FlashWareDescription getFlashWareDescription();

	FlashLinkType getFlashLinkType();

	String getFilename();

	String getAbsoluteLinkPathAndFileName();

	boolean isDeltaFlashMode();
	
	/**
	 * Records the key that was actually loaded. getFlashSessionSearchKey is the key searched for.
	 */
	void setLoadedFlashSessionKey(final String val);

	String getRelativeLinkPathAndFileNameWithoutExtension();
	
	/**
	 * Path handed to the loader. Its form is chosen by each implementation.
	 */
	String getFilePathForLoadingFlashFile();
	
	String getLinkedEcuMemName();

	void setLinkedEcuMemName(final String val);

	void switchBackToFullSw();
	
	boolean isDeltaSw();
	
	boolean isFullSw();
	
	String getDiogenesName();
	
    /**
     * Marks the link as done. isLinkedSuccessfully reports it afterwards.
     */
    void linkedSuccessfully();

	boolean isLinkedSuccessfully();

}
