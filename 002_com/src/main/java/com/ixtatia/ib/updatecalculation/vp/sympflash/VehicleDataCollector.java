package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.VehicleInformationException;

/**
 * Resolves the vehicle information required in order to access the services.
 */
 public interface VehicleDataCollector {
	/**
	 * Collects the vehicle data like VIN and status if the vehicle is allowed to
	 * use the VP.
	 * @return {@link IVehicleData} information if the vehicle is allowed to use VP.
	 * @throws VehicleInformationException
	 *             when the vehicle data could not be retrieved or the vehicle is not
	 *             allowed to use the VP.
	 * @throws IndiaException when a response code other than OK was returned by the backend
	 * @throws IbBackendException when some error occured during call
	 */
	IVehicleData collect() throws VehicleInformationException, IndiaException, IbBackendException;
}
