/*
 * Decides which vehicle ECUs go into the backend request. It takes the relevant pinged ECU names
 * from the context and keeps the IB-scope-enabled ECUs whose name is among them. It logs the names
 * left over as unavailable, stores the kept ECUs through the context and records a result.
 */
package com.ixtatia.ib.vui.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class VuiPreparationModule implements IModule<ModuleResult>{

	private final static IBProtocol logger = IBProtocol.getLogger(VuiPreparationModule.class);

	private final VuiPreparationModuleContext context;

	public VuiPreparationModule(VuiPreparationModuleContext context) {
		this.context = context;
	}

	/**
	 * Records the result under the pre-central-preparation target state before returning it, so
	 * the caller and the context hold the same object.
	 */
	@Override
	public ModuleResult run() {
		ModuleResult moduleResult = doRun();
		context.addResult(TargetStateTask.TS_PRE_CENTRAL_PREPARATION, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() {
		List<String> allVehiclePingDiogenesNames = context.getAllRelevantEcus();
		List<IEcuBl> allInitializedVehicleEcus = context.getAllRelevantBackendRequestEcus(allVehiclePingDiogenesNames);
		List<String> allInitializedEcus = 
				allInitializedVehicleEcus
					.stream()
					.map(e -> context.getDiogenesName(e))
					.collect(Collectors.toList());
		// Works on a copy so the context's list is left as it was. Each remove(Object) drops one
		// occurrence: names [A, B, C] with initialized ECUs A and C leave [B], while a name listed
		// twice keeps one copy.
		List<String> unavailableEcus = Lists.newArrayList(allVehiclePingDiogenesNames);
		allInitializedVehicleEcus.stream().forEach(e -> unavailableEcus.remove(context.getDiogenesName(e)));
		if (!unavailableEcus.isEmpty()) {
			logger.warn("there are unavailable ecus =[" + Joiner.on("|").join(unavailableEcus) + "]");
		}
		if (!allInitializedVehicleEcus.isEmpty()) {
			logger.info("all succeed intialized ecus =[" + Joiner.on("|").join(allInitializedEcus) + "]");
		}
		context.storeBackendRequestEcus(allInitializedVehicleEcus);
		// The result is PASSED even when no ECU was initialized or some are unavailable; those
		// cases are only logged.
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
		return moduleResult;
	}

}
