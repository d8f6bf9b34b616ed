/*
 * Holds one usage parameter of an ECU as usage, value and unit strings. It is built from a backend
 * IUsageParameterType or via setters, and passed back into an ECU request through
 * transferIntoAsccPayload. The parameter is not appended directly but handed as a one-element list
 * to RedocumentationIdBasedListTreatment.addIntegrateUsageParameters.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationIdBasedListTreatment;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.google.common.collect.ImmutableList;

/**
 * A wrapper object for a usage parameter in an ECU/SG entry of the
 * redocumentation data.
 *
 */
public class DasRedocEcuDataUsageParameter {

    @DasComment("The 'usage' - This is regarded as a key")
    private String usage;

    @DasComment("The 'value' - This is regarded as a value")
    private String value;

    @DasComment("Note: This parameter is not set in XENTRY IB")
    private String unit;

    public DasRedocEcuDataUsageParameter() {

    }

    public DasRedocEcuDataUsageParameter(
	    BackendRequestData.IUsageParameterType asccEcuParameter) {
	
	// Copies all three values including unit, so a parameter read from a request keeps its unit
	// when written back.
	this.usage = asccEcuParameter.getUsage();
	this.value = asccEcuParameter.getValue();
	this.unit = asccEcuParameter.getUnit();
	
    }

    public String getUsage() {
	return usage;
    }

    public void setUsage(String usage) {
	this.usage = usage;
    }

    public String getValue() {
	return value;
    }

    public void setValue(String value) {
	this.value = value;
    }

    public String getUnit() {
	return unit;
    }

    public void setUnit(String unit) {
	this.unit = unit;
    }

    public void transferIntoAsccPayload(
	    BackendRequestData.IVehicleEcuRequestType ecuWrapper) {

	// A new handler is made on every call. DasRedocEcuData calls this once per parameter, so n
	// parameters lead to n separate calls, each with a one-element list.
	RedocumentationIdBasedListTreatment handler = new RedocumentationIdBasedListTreatment();

	handler.addIntegrateUsageParameters(ecuWrapper,
		ImmutableList.of(createAsccPayloadObject()));
    }

    private BackendRequestData.IUsageParameterType createAsccPayloadObject() {

	// Arguments go in the order usage, value, unit. The getters supply whatever a caller last set.
	BackendRequestData.IUsageParameterType asccPayloadEcuParameter = BackendRequestDataBuilder.createUsageParameterType(
		getUsage(), getValue(), getUnit());

	return asccPayloadEcuParameter;
    }

}
