/*
 * Module step that gives every ECU in the shared download context the started-to-flash status,
 * then returns a PASSED result once that call completes without throwing.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;

public class FlashAddStatusModule implements IModule<ModuleResult> {

	private final FlashDownloadModuleContext moduleContext;

	public FlashAddStatusModule(FlashDownloadModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() {
		moduleContext.addFlashStatusForEcus(IbFlashStatus.ECUSTARTEDTOFLASH);
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
		return moduleResult;
	}

}
