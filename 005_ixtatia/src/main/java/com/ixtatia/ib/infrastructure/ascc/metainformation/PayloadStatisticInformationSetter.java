package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnRequestRequestBO;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.StatisticV2;
import com.ixtatia.ascc.xmlBind.zbl_199.BaseRequestType;
import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationRequestBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.reflection.ReflectionUtil;
import com.google.common.base.Strings;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Optional;

/**
 * This facade auto-fills category and model information into the ASCC payload statistical information.
 * <ul>
 * <li>Only filling of <strong>missing</strong> statistical information fields is possible, which means that already
 * filled in fields of the given request will not be overwritten. This restriction avoids that statistical information
 * is filled in twice and with different values.</li>
 * </ul>
 */
class PayloadStatisticInformationSetter {

	private static final IBProtocol logger = IBProtocol.getLogger(PayloadStatisticInformationSetter.class);

	private final PayloadVehicleData payloadVehicleData;

	/**
	 * Constructor.
	 * @param payloadVehicleData
	 */
	public PayloadStatisticInformationSetter(PayloadVehicleData payloadVehicleData) {
		this.payloadVehicleData = payloadVehicleData;
	}

	/**
	 * Process the payload.
	 * @param request IServiceFunction
	 */
	public void process(final IServiceFunction request) {

		// When all three values are missing, no request type gets any element added. A null
		// request is only logged.
		if (payloadVehicleData.hasAnyData()) {
			if (request == null) {
				logger.error("Unable to add payload statistic information to request == null");
			} else {
				// The request is dispatched on its concrete type and the first match wins. A class
				// that is both a BaseRequestType and one of the later types takes the ZBL path.
				// Unlisted types are left unchanged.
				if (request instanceof BaseRequestType) {
					processZblRequest(request);
				} else if (request instanceof FlashwareCalculationRequestBO) {
					FlashwareCalculationSetter.processFcscFlashwareCalculation((FlashwareCalculationRequestBO) request, this.payloadVehicleData);
				} else if (request instanceof KeyCalculationRequestBO) {
					processZkbKeyCalculation((KeyCalculationRequestBO) request);
				} else if (request instanceof ScnRequestRequestBO) {
					processVcs_Mscn((ScnRequestRequestBO) request);
				} else {
					logger.info("The payload for statistics information has not been created because it is not required for this request type: " + request.getClass().getName());
				}
			}
		} else {
			logger.info("Unable to create payload statistic information due to missing source data.");
		}

	}

	/**
	 * Fill in missing category and model information into a ZKB KeyCalculation request.
	 * 
	 * @param request
	 *            the request to fill in missing information
	 */
	private void processZkbKeyCalculation(KeyCalculationRequestBO request) {
		// For ZKB only category and series are filled, and model designation is not used.
		Optional<String> category = this.payloadVehicleData.getCategory();
		Optional<String> series = this.payloadVehicleData.getSeries();

		logger.debug(String.format(
				"PayloadStatisticInformationSetter: ZKB KeyCalculation Request identified: Going to fill category='%s' / modelSeries='%s'",
				category, series));

		// The vehicle data and vehicle elements are created even when only one of the two values
		// is present.
		if (request.getVehicleData() == null) {
			request.setVehicleData(new com.ixtatia.ascc.xmlBind.zkb.VehicleType());
		}

		com.ixtatia.ascc.xmlBind.zkb.VehicleType.Vehicle vehicle = request.getVehicleData().getVehicle();
		if (vehicle == null) {
			vehicle = new com.ixtatia.ascc.xmlBind.zkb.VehicleType.Vehicle();
			request.getVehicleData().setVehicle(vehicle);
		}

		if (category.isPresent() && Strings.isNullOrEmpty(vehicle.getCategory())) {
			vehicle.setCategory(category.get());
		}

		if (series.isPresent() && Strings.isNullOrEmpty(vehicle.getSeries())) {
			vehicle.setSeries(series.get());
		}
	}

	/**
	 * Fill in missing category and model information into a VCS_MSCN ScnRequest request.
	 * 
	 * @param request
	 *            the request to fill in missing information
	 */
	private void processVcs_Mscn(ScnRequestRequestBO request) {
		logger.debug(String.format(
				"PayloadStatisticInformationSetter: VCS_MSCN ScnRequest identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
				this.payloadVehicleData.getCategory(), this.payloadVehicleData.getSeries(), this.payloadVehicleData.getModelDesignation()));

		// No Statistic parameter set in ASCC request object
		if (request.getStatistic() == null) {
			request.setStatistic(new StatisticV2());
		}

		StatisticV2 statistic = request.getStatistic();
		setStatisticsOptionalCatagory(statistic);
		setStatisticsOptionalSeries(statistic);
		setStatisticsOptionalModelDesignation(statistic);
	}

	/**
	 * Set the modelDesignation parameter of the StatisticV2 instance if it is not yet set.
	 * @param statistic StatisticV2 instance
	 */
	private void setStatisticsOptionalModelDesignation(StatisticV2 statistic) {
		Optional<String> modelDesignation = this.payloadVehicleData.getModelDesignation();
		if (modelDesignation.isPresent() && Strings.isNullOrEmpty(statistic.getModelDesignation())) {
			statistic.setModelDesignation(modelDesignation.get());
		}
	}

	/**
	 * Set the series parameter of the StatisticV2 instance if it is not yet set.
	 * @param statistic StatisticV2 instance
	 */
	private void setStatisticsOptionalSeries(StatisticV2 statistic) {
		Optional<String> series = this.payloadVehicleData.getSeries();
		if (series.isPresent() && Strings.isNullOrEmpty(statistic.getSeries())) {
			statistic.setSeries(series.get());
		}
	}

	/**
	 * Set the category parameter of the StatisticV2 instance if it is not yet set.
	 * @param statistic StatisticV2 instance
	 */
	private void setStatisticsOptionalCatagory(StatisticV2 statistic) {
		Optional<String> category = this.payloadVehicleData.getCategory();
		if (category.isPresent() && Strings.isNullOrEmpty(statistic.getCategory())) {
			statistic.setCategory(category.get());
		}
	}

	/**
	 * Fill in missing category and model information into a ZBL request.
	 * @param request the request whose payload will be manipulated with category and model information
	 */
	private void processZblRequest(IServiceFunction request) {

		try {
			// ZBL requests are filled through bean properties named "category", "series" and
			// "modelDesignation". Any BaseRequestType subclass with String properties of those
			// names is covered without a type-specific branch.
			BeanInfo beanInfo = Introspector.getBeanInfo(request.getClass());

			// Absent values become null, which autoFillStringParam treats as nothing to write.
			String category = this.payloadVehicleData.getCategory().orElse(null);
			String series = this.payloadVehicleData.getSeries().orElse(null);
			String modelDesignation = this.payloadVehicleData.getModelDesignation().orElse(null);

			logger.debug(String.format(
					"PayloadStatisticInformationSetter: ZBL Request identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
					category, series, modelDesignation));

			// Each property is handled on its own. A failure on one is logged, and the other two
			// are still attempted.
			autoFillStringParam(request, beanInfo, "category", category);			
			autoFillStringParam(request, beanInfo, "series", series);			
			autoFillStringParam(request, beanInfo, "modelDesignation", modelDesignation);			
		} catch (IntrospectionException e) {
			logger.error("Could not auto-fill ASCC payload statistic parameters", e);
		}

	}

	/**
	 * Fills the property of the given name of the given beanInfo, unless the value is null or the property already contains a value
	 * @param request the target to fill the parameter into
	 * @param beanInfo the descriptor for reflective access
	 * @param propertyName the name of the parameter to be filled in
	 * @param value the value to be set
	 */
	private void autoFillStringParam(IServiceFunction request, BeanInfo beanInfo, String propertyName, String value) {
		try {

			String existingValue = ReflectionUtil.readProperty(request, beanInfo, propertyName, String.class);
			// An existing non-empty value always wins. An empty string counts as unset and is
			// overwritten.
			if (value != null && Strings.isNullOrEmpty(existingValue)) {
				ReflectionUtil.writeProperty(request, beanInfo, propertyName, value);
			} else {
				// This branch is reached both when there is nothing to write and when the property
				// is already filled.
				logger.info("Skipped auto-filling " + propertyName + " because it already had value " + existingValue);
			}
		} catch (IntrospectionException e) {
			logger.error("Could not auto-fill ASCC payload statistic parameter " + propertyName, e);
		}

	}

}
