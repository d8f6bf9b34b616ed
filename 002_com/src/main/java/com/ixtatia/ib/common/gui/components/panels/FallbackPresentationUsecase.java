/*
 * Lists the fallback use cases. Each one carries the heading text block, the panel's component
 * name and a flag. AbstractFallbackPanel combines that flag with its platform flag to decide
 * whether an extra drive-connection hint is shown. Only SCN leaves the flag false.
 */
package com.ixtatia.ib.common.gui.components.panels;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

public enum FallbackPresentationUsecase {
	SCN(TBIDs.SCN_UHD_REQUEST, "ScnFallbackPanel", false),
	VP(TBIDs.FLASH_UHD_REQUEST, "VpFallbackPanel", true),
	FBS4(TBIDs.FBS4_UHD_REQUEST, "Fbs4FallbackPanel", true);
	
	private final ITextBlock presentationText;
	private final String componentName;
	private final boolean requirePlatformInfo;

	private FallbackPresentationUsecase(final ITextBlock presentationText, final String componentName, final boolean requirePlatformInfo) {
		this.presentationText = presentationText;
		this.componentName = componentName;
		this.requirePlatformInfo = requirePlatformInfo;
	}
	
	public ITextBlock getPresentationText() {
		return this.presentationText;
	}
	
	public String getComponentName() {
		return this.componentName;
	}

	public boolean isRequirePlatformInfo() {
		return this.requirePlatformInfo;
	}
}
