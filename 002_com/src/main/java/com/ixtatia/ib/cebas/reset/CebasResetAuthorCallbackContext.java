/*
 * Binds one ECU to the business-layer service, so callers can run a control tree for that ECU and
 * read its Diogenes name without touching the service registry. Every call looks the service up
 * again through the registry instead of caching it.
 */
package com.ixtatia.ib.cebas.reset;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasResetAuthorCallbackContext  {

	private final IEcuBl ecu;

	public CebasResetAuthorCallbackContext(IEcuBl ecu) {
		this.ecu = ecu;
	}

	ControlTreeResult callControlTreeSync(IsLocalCallbacks treeId) throws ControlFlowException {
		return getIndiaBlService().callControlTree(ecu, treeId);
	}

	String getDiogenesName() {
		return getBlService().getDiogenesName(ecu);
	}

	/**
	 * The India service is reached through the general business-layer service, so both lookups
	 * depend on the same registry entry.
	 */
	private static IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
