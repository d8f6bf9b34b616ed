package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationIdBasedListTreatment;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.google.common.collect.ImmutableList;

/**
 * Wrapper object for an additional component of an ECU/SG entry of the
 * redocumentation for the use within the Diagnose Assistance System (DAS).
 *
 */
public class DasRedocEcuDataAdditionalComponent {

    @DasComment("The 'id' - This is regarded as a value")
    private String id;

    @DasComment("The 'alias' - This is regarded as a key")
    private String alias;

    public DasRedocEcuDataAdditionalComponent() {

    }
    
    /**
     * Creates the wrapper from an additional component of the payload.
     * @param asccAdditionalComponent
     */
    public DasRedocEcuDataAdditionalComponent(
	    BackendRequestData.IComponentRequestType asccAdditionalComponent) {
	this.id = asccAdditionalComponent.getId();
	this.alias = asccAdditionalComponent.getAlias();
    }

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getAlias() {
	return alias;
    }

    public void setAlias(String alias) {
	this.alias = alias;
    }

    /**
     * Passes a one-element list to the id-based list treatment, so each component goes through it
     * separately. By the field notes, alias is the key and id the value.
     */
    public void transferIntoAsccPayload(
	    BackendRequestData.IVehicleEcuRequestType ecuWrapper) {

	// integrate this component into the additional components of the ecu
	RedocumentationIdBasedListTreatment handler = new RedocumentationIdBasedListTreatment();

	handler.addIntegrateComponentRequest(ecuWrapper,
		ImmutableList.of(createAsccPayloadObject()));
    }

    private BackendRequestData.IComponentRequestType createAsccPayloadObject() {

	// The builder takes alias first and id second, the reverse of the field order. Swapping them
	// would exchange key and value.
	BackendRequestData.IComponentRequestType asccPayloadComponentRequest = BackendRequestDataBuilder.createComponentRequestType(
		getAlias(), getId());

	return asccPayloadComponentRequest;
    }

}
