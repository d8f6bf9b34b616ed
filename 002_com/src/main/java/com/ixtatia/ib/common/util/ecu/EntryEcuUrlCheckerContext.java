/*
 * Supplies the ECU data EntryEcuUrlChecker compares. It fetches the business layer services from
 * ServiceRegistry on every call instead of keeping them.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EntryEcuUrlCheckerContext {

	private final IEcuBl ecu;
	private final IbEcuToolUtility ibEcuToolUtility;

	EntryEcuUrlCheckerContext(IEcuBl ecu, IbEcuToolUtility ibEcuToolUtility) {
		this.ecu = ecu;
		this.ibEcuToolUtility = ibEcuToolUtility;
	}

	final IbEcuToolIF loadIbEcuToolByDiogenesName() throws EcuUtilityException, ControlFlowException {
		// The Diogenes name is resolved again from the business layer service each time.
		return ibEcuToolUtility.loadIbEcuToolByDiogenesName(getDiogenesName(), true);
	}

	public String getDiogenesName() {
		return getBlService().getDiogenesName(ecu);
	}

	public String getToolUrlString() {
		// Reads the URL of the tool the India service holds for this ECU, the value compared with
		// the loaded tool's URL.
		return getIndiaBlService().getTool(ecu).getUrlString();
	}

	public boolean isAuthoringSystem() {
		return getGlobalBlService().isAuthoringSystem();
	}

	/**
	 * Looked up in the registry on each call, like the business layer service.
	 */
	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	private static IndiaBusinessLayerService getIndiaBlService() {
		// The India service comes from the business layer service, so each call does two lookups.
		return getBlService().getIndiaBlService();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
