/*
 * Supplies the outer module with the ECUs to process and with the means to build and run the
 * per-ECU step. The ECUs are the backend request ECUs from the inherited ts service client whose
 * names appear in the startup ECU data properties, kept in backend order. Per-ECU contexts come
 * from a builder, and each run uses a new per-ECU module.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class PreTargetStateReadEcuContextModuleContext extends CommonTsContext {

	private final ICommonServiceClient commonServiceClient;
	
	PreTargetStateReadEcuContextModuleContext(ITsServiceClient tsServiceClient, ICommonServiceClient commonServiceClient) {
		super(tsServiceClient);
		this.commonServiceClient = commonServiceClient;
	}
	
	/**
	 * Example: configured names X and Z with backend ECUs named X, Y and Z give the ECUs named X
	 * and Z. If the property is absent the list is empty. Matching is an exact string contains,
	 * and an ECU appearing twice in the backend list is kept twice.
	 */
	List<IEcuBl> getPreTargetStateReadContextEcus() {
		final List<IEcuBl> preTargetStateReadContextEcus = Lists.newArrayList();
		InitialStartupEcuDataProperties initialStartupEcuDataProperties = commonServiceClient.getInitialStartupEcuDataProperties();
		final Optional<List<String>> propertyEcusOpt = initialStartupEcuDataProperties.getPreTargetStateContextEcus();
		if(propertyEcusOpt.isPresent()) {
			final List<String> propertyEcus = propertyEcusOpt.get();
			// Only the backend list sets the order and content; configured names with no matching
			// backend ECU are ignored.
			final List<IEcuBl> backendRequestEcus = getBackendRequestEcus();
			for (IEcuBl ecu : backendRequestEcus) {
				final String diogenesName = getDiogenesName(ecu);
				if(propertyEcus.contains(diogenesName)) {
					preTargetStateReadContextEcus.add(ecu);
				}
			}
			return preTargetStateReadContextEcus;
		} else {
			return preTargetStateReadContextEcus;
		}
	}
	

	/**
	 * Delegates to the per-ECU builder, which creates new service clients instead of reusing this
	 * context's.
	 */
	PreTargetStateReadEcuContextEcuModuleContext buildPreTargetStateReadEcuContextEcuModuleContext(IEcuBl ecu) {
		return new PreTargetStateReadEcuContextEcuModuleContextBuilder(ecu).build();
	}
	
	/**
	 * A new module is created for every call and run at once; its exceptions pass to the caller.
	 */
	ModuleResult runEcuModule(PreTargetStateReadEcuContextEcuModuleContext ecuModuleContext) throws ControlFlowException, EcuBlServiceException {
		final PreTargetStateReadEcuContextEcuModule module = new PreTargetStateReadEcuContextEcuModule(ecuModuleContext);
		return module.run();
	}	
	
	private List<IEcuBl> getBackendRequestEcus() {
		// The ts service client is the field inherited from CommonTsContext.
		return tsServiceClient.getBackendRequestEcus();
	}
	
	private String getDiogenesName(IEcuBl ecu) {
		// The name is looked up through a fresh per-ECU client for each ECU.
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
}
