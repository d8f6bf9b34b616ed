package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.reflection.ReflectionUtil;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.FinDecoderFacade;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Optional;

/**
 * This helper class simplifies the handling of payload vehicle data.
 */
class PayloadVehicleDataLoaderContext {
	
	private static final IBProtocol logger = IBProtocol.getLogger(PayloadVehicleDataLoaderContext.class);
	
	/**
	 * This is the source of raw vehicle data
	 */
	private final MetainfoProvider metaInfoProvider;
	
	/**
	 * This should be the request which has to be manipulated
	 */
	private final IServiceFunction serviceRequest;

	/**
	 * Wraps the metainfo provider and the request's business object. The vehicle-data getters pass
	 * provider exceptions straight through to the loader, which uses them to trigger its fallback.
	 */
	PayloadVehicleDataLoaderContext(MetainfoProvider metaInfoProvider, IServiceFunction serviceRequest) {
		this.metaInfoProvider = metaInfoProvider;
		this.serviceRequest = serviceRequest;
	}
	
	/**
	 * @return the category
	 * @throws MetainfoException if category could not be loaded
	 */
	String getCategory() throws MetainfoException {
		return this.metaInfoProvider.getCategoryFromVehicleData();
	}
	
	/**
	 * @return the series
	 * @throws MetainfoException if series could not be loaded
	 */
	String getSeries() throws MetainfoException {
		return this.metaInfoProvider.getSeriesFromVehicleData();
	}
	
	/**
	 * @return the model designation
	 * @throws MetainfoException if model designation could not be loaded
	 */
	String getModelDesignation() throws MetainfoException {
		return this.metaInfoProvider.getModelDesignationFromVehicleData();
	}
	
	/**
	 * @param finValue
	 * @return a decoded Fin object
	 * @throws FinDecodingException if decoding failed
	 */
	Fin getDecodedFin(String finValue) throws FinDecodingException {
		// A new decoder facade is created on every call.
		return new FinDecoderFacade().decode(finValue, finValue);
	}
	
	/**
	 * @return a FIN if available in a given request, if the given request has a parameter "finOrVin"
	 */
	Optional<String> extractFinFromServiceRequest() {
		String finValue = null;
		// A null request always yields an empty result.
		if ( this.serviceRequest != null) {
			BeanInfo beanInfo;
			try {
				beanInfo = Introspector.getBeanInfo(this.serviceRequest
						.getClass());
				// A null property value gives an empty Optional. An IntrospectionException is
				// logged at info level and also ends in an empty result.
				finValue = ReflectionUtil.readProperty(this.serviceRequest, beanInfo,
						"finOrVin", String.class); 
				
				// An empty string is returned as present, so the loader still hands it to the
				// decoder.
				return Optional.ofNullable(finValue);
				
			} catch (IntrospectionException e) {
				logger.info("Extracting fin from current request failed. Request does not contain 'finOrVin'.", e);
			}
		}
		return Optional.empty();
	}
	
}
