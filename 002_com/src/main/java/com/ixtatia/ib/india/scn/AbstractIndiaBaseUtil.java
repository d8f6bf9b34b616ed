package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

/**
 * Abstract base util class.
 * 
 */
abstract class AbstractIndiaBaseUtil {

	private final IndiaBusinessLayerService indiaBlService;

	AbstractIndiaBaseUtil(IndiaBusinessLayerService indiaBlService) {
		this.indiaBlService = indiaBlService;
	}

	/**
	 * Every per-ECU lookup in the subclasses goes through this method, so all of them read from
	 * the one service given at construction.
	 */
	protected final IbIndiaData getIbIndiaData(IEcuBl ecu) {
		return indiaBlService.getIbIndiaData(ecu);
	}

	/**
	 * Returns the business layer service this util was created with.
	 * 
	 * @return {@link IndiaBusinessLayerService}
	 */
	public IndiaBusinessLayerService getIndiaBlService() {
		return indiaBlService;
	}

}
