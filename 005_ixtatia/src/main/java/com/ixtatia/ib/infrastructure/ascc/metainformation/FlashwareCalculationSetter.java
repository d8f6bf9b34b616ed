package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.VehicleType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Auto-filling of VehicleType element in ASCC payload statistical information. 
 *
 */
final class FlashwareCalculationSetter {
	
	private static final IBProtocol logger = IBProtocol.getLogger(FlashwareCalculationSetter.class);

	/**
	 * Only used through its static method.
	 */
	private FlashwareCalculationSetter() {
		super();
	}

	/**
	 * Fill in missing category, modelseries and modeltype informations into a FlashwareCalculation request.
	 * 
	 * @param request
	 *            the request to fill in missing information
	 * @param payloadVehicleData
	 */
	public static void processFcscFlashwareCalculation(FlashwareCalculationRequestBO request,
			PayloadVehicleData payloadVehicleData){
		
		// The values are Optionals, so the log shows "Optional[...]" or "Optional.empty" rather
		// than the bare strings.
		logger.debug(String.format(
				"PayloadStatisticInformationSetter: VPO FlashwareCalculation Request identified: Going to fill category='%s' / modelSeries='%s' / modelType = '%s'",
				payloadVehicleData.getCategory(), payloadVehicleData.getSeries(), payloadVehicleData.getModelDesignation()));

		// The vehicle data and vehicle elements are created when absent. After this call both
		// exist, even if no field ends up filled.
		if (request.getVehicleData() == null) {
			request.setVehicleData(new VehicleType());
		}

		VehicleType.Vehicle vehicle = request.getVehicleData().getVehicle();
		if (vehicle == null) {
			vehicle = new VehicleType.Vehicle();
			request.getVehicleData().setVehicle(vehicle);
		}
		
		// The three fields are filled independently, so their order does not matter. A payload
		// value only goes into a field that is null or empty. It never replaces an existing value,
		// and an absent payload value leaves the field as it is.
		setVehicleOptionalCatagory(payloadVehicleData, vehicle);
		setVehicleOptionalModelSeries(payloadVehicleData, vehicle);
		setVehicleOptionalModelType(payloadVehicleData, vehicle);
	}
	
	/**
	 * Set the modelType parameter of the vehicle if it is not yet set.
	 * @param vehicle VehicleType.Vehicle instance
	 */
	private static void setVehicleOptionalModelType(PayloadVehicleData payloadVehicleData, VehicleType.Vehicle vehicle) {
		Optional<String> optModelDesignation = payloadVehicleData.getModelDesignation();
		if (optModelDesignation.isPresent() && Strings.isNullOrEmpty(vehicle.getModelType())) {
			vehicle.setModelType(optModelDesignation.get());
		}
	}
	
	/**
	 * Set the modelSeries parameter of the vehicle if it is not yet set.
	 * @param vehicle VehicleType.Vehicle instance
	 */
	private static void setVehicleOptionalModelSeries(PayloadVehicleData payloadVehicleData, VehicleType.Vehicle vehicle) {
		Optional<String> optSeries = payloadVehicleData.getSeries();
		if (optSeries.isPresent() && Strings.isNullOrEmpty(vehicle.getModelSeries())) {
			vehicle.setModelSeries(optSeries.get());
		}
	}
	
	/**
	 * Set the category parameter of the vehicle if it is not yet set.
	 * @param vehicle VehicleType.Vehicle instance
	 */
	private static void setVehicleOptionalCatagory(PayloadVehicleData payloadVehicleData, VehicleType.Vehicle vehicle) {
		Optional<String> optCategory = payloadVehicleData.getCategory();
		if (optCategory.isPresent() && Strings.isNullOrEmpty(vehicle.getCategory())) {
			vehicle.setCategory(optCategory.get());
		}
	}

}
