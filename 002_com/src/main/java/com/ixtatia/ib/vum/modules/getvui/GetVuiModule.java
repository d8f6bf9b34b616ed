/*
 * Runs one VUI fetch step: narrows the stored software update instruction response to the ECUs
 * updated via VUM, builds the VUI request from it, asks the backend for the VUI and stores it
 * through the context. Whether the step passed or failed is recorded as a task result and
 * returned.
 */
package com.ixtatia.ib.vum.modules.getvui;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Gets the VUI from the backend
 *
 */
public class GetVuiModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);
	
	private final GetVuiModuleContext context;

	public GetVuiModule(GetVuiModuleContext context) {
		this.context = context;
	}

	@Override
	public ModuleResult run() {
		logger.info("Start VUM process for: " + context.getEcusToUpdateViaVum());
		ModuleResult moduleResult;
		
		try {
			ISwUpdateInstructionResponse filteredTargetStateResponse = context.buildFilteredVumEcusSwUpdateInstructionForVuiRequest();

			logger.debug("filtered target state reponse for current vum ecus: " + filteredTargetStateResponse);
			BackendRequestData.IVuiRequestData vuiRequestData = context.buildVuiRequestData(filteredTargetStateResponse);
			logger.debug("Created VUI request data: " + vuiRequestData);
			String vui = context.getVuiFromBackend(vuiRequestData);
			logger.debug("VUI received: " + Strings.shorten(vui));
			// The VUI is stored only after the backend call has returned, so a failed call leaves
			// nothing stored.
			context.setVui(vui);
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} catch (IbBackendException e) {
			logger.error(e.getMessage(), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}

		// Recorded under RunVuiRequest for both PASSED and FAILED, before the result is handed
		// back.
		context.addTaskResult(VumTask.RunVuiRequest, moduleResult);
		return moduleResult;
	}

}
