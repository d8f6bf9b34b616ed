/*
 * Loads vehicle data through a loader built from the central tool access and stores it in the data
 * model, failing init with the InitVehicleDataTask_ERROR definition when loading goes wrong. Three
 * situations lead to an InitException: the loader reports an error, VehicleDataHelper judges the
 * loaded data invalid, or loading throws IndiaException or VehicleDataException. In the first two
 * the loaded data stays in the data model, while in the thrown case the model gets a fresh object
 * from the factory.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;

final class InitVehicleDataTask extends SessionInitTask  {
	private static final IBProtocol logger = IBProtocol.getLogger(InitVehicleDataTask.class);

	private final DataModel dataModel;
	private final InitResultCollector initResultCollector;
	
	private final IIbCentralToolAccess centralToolAccess;
	
	InitVehicleDataTask(InitResultCollector initResultCollector, DataModel dataModel, IIbCentralToolAccess centralToolAccess) {
		super("Initialize Vehicle Data");
		this.dataModel = dataModel;
		this.centralToolAccess = centralToolAccess;
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {	
		Preconditions.checkNotNull(dataModel, new IllegalArgumentException("IbSession data model must not be null"));
		Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
	}
	
	@Override
	protected void run() throws InitException {

		String descriptionOfInitTask = "Load vehicle data from india";

		try {
			IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(centralToolAccess);
			IVehicleData vehicleDataFromIndia = vehicleDataLoader.load();
			// Set before the error checks, so the model holds whatever the loader produced even
			// when the task then fails.
			dataModel.setVehicleData(vehicleDataFromIndia);
			
			// The loader error is checked first, so data that is both erroneous and invalid
			// reports the loader-error message.
			if (vehicleDataLoader.hasError()) {
				logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleDataTask_ERROR because vehicleDataLoader has an error.");
				throw new InitException(descriptionOfInitTask + ". vehicleDataLoader has error.", IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitVehicleDataTask_ERROR).build());
			}
			else if (VehicleDataHelper.isInvalid(vehicleDataFromIndia)) {
				logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleDataTask_ERROR because vehicleDataLoader is invalid");
				throw new InitException(descriptionOfInitTask + ". vehicleDataFromIndia is invalid.", IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitVehicleDataTask_ERROR).build());
			}
		} catch (IndiaException | VehicleDataException e) {
			// Overwrites whatever vehicle data the model held, including data set earlier in this
			// run, with a new object from the factory.
			dataModel.setVehicleData(IVehicleData.Factory.createObject());
			logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleDataTask_ERROR, because VehicleData could not be loaded", e);
			// The message is the description plus the cause message, e.g. "Load vehicle data from
			// india - " followed by it, and the original exception is kept as the cause.
			throw new InitException(descriptionOfInitTask + " - " + e.getMessage(), IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitVehicleDataTask_ERROR).build(), e);
		}
		
	}

}
