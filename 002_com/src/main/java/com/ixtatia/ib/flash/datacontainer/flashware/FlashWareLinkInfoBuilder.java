/*
 * Creates FlashWareLinkInfo instances of one of two concrete classes, chosen once by the softing
 * flag passed to the constructor.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public class FlashWareLinkInfoBuilder {
	private final boolean softing;

	public FlashWareLinkInfoBuilder(final boolean softing) {
		this.softing = softing;
	}
	
	/**
	 * @return a softing or caesar flashwarelinkinfo, depending on the builder's mode
	 */
	public FlashWareLinkInfo build(final FlashWareDescription deltaFlashWareDescription,
			final String absoluteLinkPathAndFileName,
			final String relativePathAndFileNameWithoutExtension,
			final String filename,
			final boolean deltaFlashMode, 
			final String diogenesName) {
		// All six arguments go to the chosen constructor unchanged; true gives
		// FlashWareLinkInfoSofting and false gives FlashWareLinkInfoCaesar, with a new object on
		// every call.
		return (softing ? new com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfoSofting(deltaFlashWareDescription,
				absoluteLinkPathAndFileName,
				relativePathAndFileNameWithoutExtension,
				filename,
				deltaFlashMode,
				diogenesName)
		:
			new com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfoCaesar(deltaFlashWareDescription,
					absoluteLinkPathAndFileName,
					relativePathAndFileNameWithoutExtension,
					filename,
					deltaFlashMode,
					diogenesName)
		);
	}
}
