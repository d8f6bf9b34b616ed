/*
 * Extends the base redocumentation provider with more ways to send data, each using the VIN and
 * context held by the base class. Generic ECU requests go through the base extended send under a
 * send strategy. Battery module exchange, REESS code and AO text data are sent at once, each under
 * its own use case. Major assembly and parts serial number data follow a send strategy: cache the
 * data, send it now, or start the service jobs through the context, either synchronously or in the
 * background.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocAoTextData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocBatteryModuleExchangeData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocVehiclePartsSerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleMajorAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class RedocumentationProviderAsync extends RedocumentationProvider {
	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationProviderAsync.class);

	/**
	 * Package-private, so instances come from the factory's buildAsync, which validates the VIN
	 * before building the context passed in here.
	 */
	RedocumentationProviderAsync(RedocumentationProviderContext context) {
		super(context);
	}

    @Override
    public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy) throws IbBackendException {
        // Delegates with an empty ECU request list rather than null, so the shared private path
        // always receives a list.
        sendRequestData(sendStrategy, Collections.emptyList());
    }

    @Override
    public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy, RedocEcuRequest redocEcuRequest) throws IbBackendException {
        // Wraps the single request in a one-element list, so both public overloads meet in the
        // same private path.
        sendRequestData(sendStrategy, Collections.asArrayList(redocEcuRequest));
    }

    private void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy, List<RedocEcuRequest> redocEcuRequests) throws IbBackendException {
        try {
            // From this class the third argument of the base extended send is always null.
            super.sendExtendedRequestData(sendStrategy, redocEcuRequests, null);
        } catch (ControlFlowException e) {
            // This method declares only IbBackendException, so a caught ControlFlowException is
            // handed to Propagater rather than rethrown directly.
            Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }

	@Override
	public void sendRequestData(RedocEquipmentCodesData redocEquipmentCodesData) throws IbBackendException {
		// Wraps the base equipment code send in the same ControlFlowException handling as the list
		// path.
		try {
			super.sendRequestData(redocEquipmentCodesData);
		} catch (ControlFlowException e) {
			Propagater.propagateIfControlFlowExceptionAsRuntime(e);
		}
	}

	public void sendRequestData(RedocBatteryModuleExchangeData redocBatteryModuleExchangeData) throws IbBackendException {
		// Sent at once with no strategy choice; this and the REESS and AO text overloads differ
		// only in their use case.
		RedocumentationModule.sendRequestImmediately(vin, redocBatteryModuleExchangeData, Usecase.DO_REDOC_BATTERY_MODULE_EXCHANGE);
	}

	public void sendRequestData(RedocReessCodesData redocReessCodesData) throws IbBackendException {
		RedocumentationModule.sendRequestImmediately(vin, redocReessCodesData, Usecase.DO_REDOC_REESS_CODES);
	}

	public void sendRequestData(RedocAoTextData aoTextData) throws IbBackendException {
		RedocumentationModule.sendRequestImmediately(vin, aoTextData, Usecase.DO_REDOC_AO_TEXT);
	}

	/**
	 * For SEND_SYNC and SEND_ASYNC the passed data object is not used; those branches only start
	 * all service jobs through the context.
	 */
	public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy, VehicleMajorAssemblyData vehicleMajorAssemblyData) throws IbBackendException {

		// A null strategy makes this switch throw NullPointerException before any branch or log
		// runs.
		switch(sendStrategy){
			case STOREINCACHE :
				storeRequestInCache(vehicleMajorAssemblyData);
				break;
			case SENDIMMEDIATELY :
				sendRequestImmediately(vehicleMajorAssemblyData);
				break;
			// Failures of the synchronous start are logged inside startAllServiceJobsSync and not
			// thrown, so the caller sees a normal return.
			case SEND_SYNC:
				logger.debug("Start redocumentation...");
				startAllServiceJobsSync();
				break;
			// Returns without waiting, and unlike SEND_SYNC nothing here reports how many jobs
			// were started.
			case SEND_ASYNC:
				logger.debug("Start redocumentation via service jobs...");
				context.startAllServiceJobsAsync();
				break;
			// Reached for any strategy not listed above; nothing is cached or sent and no
			// exception is thrown.
			default :
				logger.error("Unknown send strategy. No data will be redocumented.");
		}
	}

	/**
	 * Same strategy dispatch as the major assembly overload; only the cached data type and the use
	 * case for an immediate send differ.
	 */
	public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy, RedocVehiclePartsSerialNumberData vehiclePartsSerialNumberData) throws IbBackendException {
		switch(sendStrategy){
			case STOREINCACHE :
				storeRequestInCache(vehiclePartsSerialNumberData);
				break;
			case SENDIMMEDIATELY :
				sendRequestImmediately(vehiclePartsSerialNumberData);
				break;
			case SEND_SYNC:
				logger.debug("Start redocumentation...");
				startAllServiceJobsSync();
				break;
			case SEND_ASYNC:
				logger.debug("Start redocumentation via service jobs...");
				context.startAllServiceJobsAsync();
				break;
			default :
				logger.error("Unknown send strategy. No data will be redocumented.");
		}
	}

	/**
	 * Catches BackendException, so a failed start is logged and not passed on; the job count from
	 * the context appears only in the info log.
	 */
	private void startAllServiceJobsSync() {
		try {
			logger.debug("Starting redocumentation via service jobs...");
			int serviceJobs = context.startAllServiceJobsSync();
			logger.info("Started redocumentation of " + serviceJobs + " service jobs.");
		} catch (BackendException e) {
			logger.error("Redocumentation failed!", e);
		}
	}

	/**
	 * Immediate send under the major assemblies use case; the parts serial number variant below
	 * uses its own use case.
	 */
	private void sendRequestImmediately(VehicleMajorAssemblyData vehicleMajorAssemblyData) throws IbBackendException{
		RedocumentationModule.sendRequestImmediately(vin, vehicleMajorAssemblyData, Usecase.DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES);
	}

	/**
	 * Caching takes no use case, so a use case is chosen only when data is sent immediately.
	 */
	private void storeRequestInCache(VehicleMajorAssemblyData vehicleMajorAssemblyData) throws IbBackendException {
		RedocumentationModule.storeRequestInCache(vin, vehicleMajorAssemblyData);
	}

	private void sendRequestImmediately(RedocVehiclePartsSerialNumberData vehiclePartsSerialNumberData) throws IbBackendException {
		RedocumentationModule.sendRequestImmediately(vin, vehiclePartsSerialNumberData, Usecase.DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS);
	}

	private void storeRequestInCache(RedocVehiclePartsSerialNumberData vehiclePartsSerialNumberData) throws IbBackendException {
		RedocumentationModule.storeRequestInCache(vin, vehiclePartsSerialNumberData);
	}
}
