/*
 * Link info variant that loads its flash file from the relative link path.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

class FlashWareLinkInfoCaesar extends FlashWareLinkInfoBase {

	FlashWareLinkInfoCaesar(final FlashWareDescription deltaFlashWareDescription,
			final String absoluteLinkPathAndFileName,
			final String relativePathAndFileNameWithouExtnesion,
			final String filename,
			final boolean deltaFlashMode,
			final String diogenesName) {
		super(deltaFlashWareDescription,
				absoluteLinkPathAndFileName,
				relativePathAndFileNameWithouExtnesion,
				filename,
				deltaFlashMode,
				diogenesName);
	}

	/**
	 * Returns the relative path without extension rather than the absolute path, so callers
	 * loading the file get no extension from this variant.
	 */
	@Override
    public String getFilePathForLoadingFlashFile() {
		return getRelativeLinkPathAndFileNameWithoutExtension();
    }


}
