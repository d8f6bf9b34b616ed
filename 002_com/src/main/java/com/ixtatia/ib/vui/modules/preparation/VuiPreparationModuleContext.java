/*
 * Supplies the preparation module with ECU data drawn from the common and VUI service clients. The
 * relevant names come from the last ping, narrowed to the Debug.ini names when those are set. The
 * module uses these names to pick IB-scope-enabled ECUs, and the chosen ECUs come back here to be
 * stored on the VUI client.
 */
package com.ixtatia.ib.vui.modules.preparation;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class VuiPreparationModuleContext extends CommonVuiContext {

	private static final IBProtocol logger = IBProtocol.getLogger(VuiPreparationModuleContext.class);
	
	private final ICommonServiceClient commonServiceClient;
	
	VuiPreparationModuleContext(IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient) {
		super(vuiServiceClient);
		this.commonServiceClient = commonServiceClient;
	}
	
	/**
	 * In normal mode this returns the pinged list itself. In test mode it returns a new filtered
	 * list in ping order; for example, ping [A, B, C] with Debug.ini names A|C gives [A, C].
	 */
	List<String> getAllRelevantEcus() {
		Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
		List<String> lastPingedEcus = commonServiceClient.getIbManager().getPingManager().getLastPingedEcus();
		if (optDebugIni.isPresent() && optDebugIni.get().getMbosDiogenesnames().isPresent()) {
			logger.warn("TestMode: use Debug.ini defined mbos diogenesnames instead of complete Ping ecus");
			return filterPingedEcusWithDebugIni(lastPingedEcus, optDebugIni.get().getMbosDiogenesnames().get());
		}
		return lastPingedEcus;
	}

	/**
	 * Keeps the IB-scope-enabled ECUs in service order and drops those whose name did not answer
	 * the ping. Each ECU costs one name lookup and a linear search of the names list.
	 */
	List<IEcuBl> getAllRelevantBackendRequestEcus(List<String> allVehiclePingDiogenesNames) {
		List<IEcuBl> allIbScopeEnabledEcus = commonServiceClient.getAllIbScopeEnabledEcus();

		List<IEcuBl> allRelevantBackendRequestEcus = allIbScopeEnabledEcus.stream()
				.filter(e -> allVehiclePingDiogenesNames.contains(getDiogenesName(e))).collect(Collectors.toList());

		return allRelevantBackendRequestEcus;
	}
	
	String getDiogenesName(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
	}

	void storeBackendRequestEcus(List<IEcuBl> requestEcus) {
		vuiServiceClient.storeBackendRequestEcus(requestEcus);
	}

	private static List<String> filterPingedEcusWithDebugIni(List<String> lastPingedEcus, PipeSeparatedValuesData debugIniDiogenesnames) {
		List<String> filteredEcus = lastPingedEcus.stream()
				.filter(x -> debugIniDiogenesnames.contains(x)).collect(Collectors.toList());

		// Filtering only removes entries, so a smaller size means at least one pinged ECU is not
		// listed in Debug.ini.
		if (filteredEcus.size() < lastPingedEcus.size()) {
			logger.debug("TestMode: ECU-list reduced to " + filteredEcus + " (from " + lastPingedEcus + ")");
		} else {
			logger.debug("TestMode: ECU-list unchanged after being filtered with Debug.ini");
		}
		return filteredEcus;
	}
}
