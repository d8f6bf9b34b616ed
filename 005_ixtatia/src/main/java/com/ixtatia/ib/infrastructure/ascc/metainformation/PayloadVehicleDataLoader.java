package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.util.Optional;

/**
 * This class is responsible to load the data for the payload statistic information. It tries to get the data from
 * the car. If this does not work, the data is loaded from FIN decoder. 
 *
 */
class PayloadVehicleDataLoader {
	
	private static final IBProtocol logger = IBProtocol.getLogger(PayloadVehicleDataLoader.class);
	
	private final String title = getClass().getSimpleName();
	
	private final PayloadVehicleDataLoaderContext context;

	PayloadVehicleDataLoader(PayloadVehicleDataLoaderContext context) {
		this.context = context;
	}
	
	/**
	 * Load the required data about category, series and modelDesignation.
	 * @return PayloadVehicleData
	 */
	PayloadVehicleData load() {
		// The three values are read as one unit. If any getter throws, the values already read are
		// dropped and the whole result comes from the fallback.
		try {
			String categoryFromVehicleData = context.getCategory();
			String seriesFromVehicleData = context.getSeries();
			// Both paths pass the model designation through removeDotFromModelList, so callers see
			// the same format whichever source supplied it.
			String modelDesignationFromVehicleData = VehicleDataFormatter.removeDotFromModelList(context.getModelDesignation());
			return new PayloadVehicleData(categoryFromVehicleData, seriesFromVehicleData, modelDesignationFromVehicleData);
		} catch (MetainfoException e) {
			logger.error("Could not get vehicle data", e);
			return extractStatisticsDataFromRequest();
		}
	}
	
	/**
	 * Get missing data from finDecoder
	 * @return PayloadVehicleData
	 */
	private PayloadVehicleData extractStatisticsDataFromRequest() {
		
		logger.info(this.title, "Try to load statistic data via FinDecoder. - Fallback");
		// The fallback never supplies a category, so category stays unset. Series is taken from
		// the model range of the decoded FIN.
		Optional<String> finFromRequest = context.extractFinFromServiceRequest();
		
		String series = null;
		String modelDesignation = null;
		
		// Without a finOrVin value, or when decoding fails, all three values are null and
		// hasAnyData() returns false.
		if (finFromRequest.isPresent()) {
			final String finValue = finFromRequest.get();
			try {
				Fin fin = context.getDecodedFin(finValue);
				series = fin.getModelRange();
				modelDesignation = VehicleDataFormatter.removeDotFromModelList(fin.getModel());
			} catch (FinDecodingException e) {
				logger.info(this.title, "Cannot decode fin: " + finValue + ".", e);
			}
		}
		return new PayloadVehicleData(null, series, modelDesignation);
	}
	
}
