/*
 * Builds a KeyCalculationDefinition over request data made by BackendDataFakes and reads the
 * business object back, once through createServiceRequest and once through createRqBusinessObject.
 * The request's getClientData returns CLIENT, whose category and series differ from the request's
 * own. Which of the two values appears in the vehicle therefore shows which source was used.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.zkb.VehicleType;
import com.ixtatia.ib.infrastructure.backend.BackendDataFakes;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;

import org.junit.jupiter.api.Test;

/**
 * Building the key calculation request from its data: seed and access type, the ECU, and the
 * vehicle, whose category and series come from the client data when the request has none.
 */
class KeyCalculationDefinitionTest {

    /**
     * LKW and 963 differ from the PKW and 223 the first test passes, so each assertion can tell
     * the two sources apart.
     */
    private static final RequestClientData CLIENT = BackendDataFakes.of(RequestClientData.class,
            "getVehicleCategory", "LKW", "getVehicleModelSeries", "963");

    @Test
    void requestCarriesSeedEcuAndVehicleOfTheRequestData() throws Exception {
        // Goes through the full service request; the action is always computeUnlockKey for this
        // definition.
        KeyCalculationRequestBO request = new KeyCalculationDefinition(keyRequest("PKW", "223")).createServiceRequest()
                .getServiceRequestBO();

        assertEquals("computeUnlockKey", request.getAction());
        assertEquals("0A1B2C3D", request.getAlgoParameter().getSeed());
        assertEquals("Level11", request.getAlgoParameter().getAccessType());
        assertEquals("CPC_NG", request.getEcu().getDiogenesName());
        assertEquals("CPC_NG_R01", request.getEcu().getEcuVariant());
        assertEquals("PKW", request.getVehicleData().getVehicle().getCategory());
        assertEquals("223", request.getVehicleData().getVehicle().getSeries());
    }

    @Test
    void missingCategoryAndSeriesAreTakenFromTheClientData() throws Exception {
        // With category and series null in the request data, the vehicle gets LKW and 963 from
        // CLIENT.
        VehicleType.Vehicle vehicle = new KeyCalculationDefinition(keyRequest(null, null)).createRqBusinessObject()
                .getVehicleData().getVehicle();

        assertEquals("LKW", vehicle.getCategory());
        assertEquals("963", vehicle.getSeries());
    }

    /**
     * Getters not listed here, such as any other field of the request, answer null, false or 0
     * through BackendDataFakes.
     */
    static BackendRequestData.KeyCalculationRequestData keyRequest(final String category, final String series) {
        return BackendDataFakes.of(BackendRequestData.KeyCalculationRequestData.class, "getClientData", CLIENT,
                "getVin", "WDD1234561A123456", "getDiogenesName", "CPC_NG", "getEcuVariant", "CPC_NG_R01",
                "getAccessType", "Level11", "getSeed", "0A1B2C3D", "getCategory", category, "getSeries", series);
    }
}
