/*
 * Adapts the IFM VehicleContext to IntegrationFrameManagerAccess.VehicleContext by copying its
 * FIN, product group, model list and brand once at construction. Later changes to the source
 * object are therefore not seen, and the FIN prefers the user-entered value over the plain value.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.dcx.indiaes.iframe.vehiclecontext.VehicleContext;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.List;

class VehicleContextAdapter implements IntegrationFrameManagerAccess.VehicleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(VehicleContextAdapter.class);
	private final String fin;
	private final String germanProductGroup;
	private final List<String> modelList;
	private final String germanBrand;

	VehicleContextAdapter(final com.dcx.indiaes.iframe.vehiclecontext.VehicleContext ifmVehicleContext) {
		this.fin = loadFinValue(ifmVehicleContext);
		this.germanProductGroup = ifmVehicleContext.getGermanProductGroup();
		String[] modelList;
		// A null model array becomes an empty list, so getModelList never returns null;
		// Arrays.asList gives a fixed-size list backed by that array.
		if ((modelList = ifmVehicleContext.getModelList()) == null) {
			modelList = new String[0];
		}
		this.modelList = Arrays.asList(modelList);
		this.germanBrand = ifmVehicleContext.getGermanBrand();
	}

	@Override
	public String getGermanProductGroup() {
		return germanProductGroup;
	}

	@Override
	public List<String> getModelList() {
		return modelList;
	}

	@Override
	public String getGermanBrand() {
		return germanBrand;
	}

	@Override
	public String getFin() {
		return fin;
	}

	private String loadFinValue(final com.dcx.indiaes.iframe.vehiclecontext.VehicleContext ifmVehicleContext) {
		String fin = null;
		Fin finObject;
		if ((finObject = ifmVehicleContext.getFin()) != null) {
			final String finUserValue = finObject.getFinUserValue();
			// An empty user value counts as absent, so "" falls through to getFinValue(); when the
			// Fin object itself is missing the FIN stays null.
			if (!Strings.isNullOrEmpty(finUserValue)) {
				fin = finUserValue;
				logger.debug("Used FIN from IFM VehicleContext (getFinUserValue): " + fin);
			} else {
				fin = finObject.getFinValue();
				logger.debug("Used FIN from IFM VehicleContext (getFinValue): " + fin);
			}
		} else {
			logger.error("Could not get FIN from IFM VehicleContext. return null");
		}
		return fin;
	}
}
