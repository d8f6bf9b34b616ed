/*
 * Builds a PayloadVehicleData for a request, trying three sources in turn. First it loads vehicle
 * data through the context, taking category from the product group and brand, series from the
 * model range, and model designation from the model list with dots removed. If loading fails or
 * the data is judged invalid, it falls back to the VehicleRequest held by the context. If that is
 * null, it decodes the FIN taken from the service request, which gives only series and model
 * designation.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.india.exception.IndiaException;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.util.Optional;

class PayloadVehicleDataLoader {

	private static final IBProtocol logger = IBProtocol.getLogger(PayloadVehicleDataLoader.class);

	private final String title = getClass().getSimpleName();

	private final PayloadVehicleDataLoaderContext context;

	PayloadVehicleDataLoader(PayloadVehicleDataLoaderContext context) {
		this.context = context;
	}

	/**
	 * On each handled path a new object is returned; in the worst case all three values are null,
	 * which the statistic setter treats as no data.
	 */
	PayloadVehicleData load() {

		try {
			// primary loading strategy
			IVehicleData vehicleServiceData = initVehicleData();
			String categoryFromVehicleData = vehicleServiceData.getProductGroupProvider()
					.getAsccPayloadStatisticDescription(vehicleServiceData.getBrand());
			String seriesFromVehicleData = vehicleServiceData.getModelRange();
			String modelDesignationFromVehicleData = VehicleDataFormatter
					.removeDotFromModelList(vehicleServiceData.getModelList());

			logger.info(title, "use data from IVehicleDataLoader Utillity/Service");

			return new PayloadVehicleData(categoryFromVehicleData, seriesFromVehicleData,
					modelDesignationFromVehicleData);

		} catch (VehicleDataException | IndiaException | UnknownProductGroupException e) {
			logger.error(title, "Could not load vehicle context.", e);

			VehicleRequest vehicleRequest = context.getVehicleRequest();
			if (vehicleRequest != null) {
				logger.info(title, "use data from given vehicleRequest as Fallback (1)", e);

				// Fallback 1 takes the request's values as they are, even when some are null, and
				// does not go on to FIN decoding to fill gaps.
				return new PayloadVehicleData(vehicleRequest.getCategory(), vehicleRequest.getSeries(),
						vehicleRequest.getModelDesignation()); // fallback 1
			}

			return extractStatisticsDataFromRequest(); // fallback 2
		}

	}

	private IVehicleData initVehicleData() throws VehicleDataException, IndiaException {
		IVehicleData vehicleData = context.loadVehicleData();

		// Invalid data is thrown as VehicleDataException so it follows the same fallback path as a
		// failed load.
		if (context.isInvalid(vehicleData)) {
			throw new VehicleDataException("Invalid vehicle data: " + vehicleData.toString());
		}
		return vehicleData;
	}

	private PayloadVehicleData extractStatisticsDataFromRequest() {
		logger.info(title, "Try to load statistic data via FinDecoder. -Fallback (2)");
		Optional<String> finFromRequest = context.extractFinFromServiceRequest();
		String series = null;
		String modelDesignation = null;
		// With no FIN in the service request, both values stay null and the result carries no
		// data.
		if (finFromRequest.isPresent()) {
			final String finValue = finFromRequest.get();
			try {
				final Fin fin = context.getDecodedFin(finValue);
				series = fin.getModelRange();
				modelDesignation = VehicleDataFormatter.removeDotFromModelList(fin.getModel());
			} catch (FinDecodingException e) {
				// A FIN that cannot be decoded is only logged; series and model designation stay
				// null.
				logger.info(title, "Cannot decode fin: " + finValue + ".", e);
			}
		}
		// Category is always null on this path because the decoded FIN gives only model range and
		// model.
		return new PayloadVehicleData(null, series, modelDesignation);
	}

}
