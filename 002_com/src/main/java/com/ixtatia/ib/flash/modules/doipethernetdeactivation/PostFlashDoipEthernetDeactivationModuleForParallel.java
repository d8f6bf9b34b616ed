/*
 * Runs the post-flash DoIP Ethernet deactivation for every initial ECU of a parallel flash and
 * then turns the per-ECU outcomes into a single module result. The per-ECU map is passed to a
 * FlashEcuDisableModule together with a result rule and this module's task id, and that module's
 * result is returned unchanged.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class PostFlashDoipEthernetDeactivationModuleForParallel implements IModule<ModuleResult> {
	
	private final PostFlashDoipEthernetDeactivationContextForParallel moduleContext;
	
	public PostFlashDoipEthernetDeactivationModuleForParallel(PostFlashDoipEthernetDeactivationContextForParallel moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// Keys are the ECUs from the context's initial flash list; each value is that ECU's final
		// outcome after any step retries.
		Map<IEcuBl,PostFlashDoipEthernetDeactivationResult> resultMap = new PostFlashParallelDoipEthernetDeactivationModule(moduleContext).run();
		
		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		
		FlashEcuDisableModule<PostFlashDoipEthernetDeactivationResult> flashEcuDisableModule = new FlashEcuDisableModule<PostFlashDoipEthernetDeactivationResult>(
				disableModuleContext, FlashResultRuleCreator.createRule4PreFlashDoipEthernetDectivationResult(), resultMap,
				FlashTask.PostFlashDoipEthernetDeactivationModuleForParallel);
		
		return flashEcuDisableModule.run();
	}
}
