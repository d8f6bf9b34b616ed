/*
 * Builds the KEY_CALCULATION request from the stored request data and reads the computed key from
 * the reply. createRqBusinessObject fills three parts in a fixed order: algorithm parameters
 * (access type and seed), ECU (Diogenes name and variant) and vehicle (VIN, category, series).
 * Each helper both sets its fields and appends rows to one shared log table, which is written once
 * after the action is set. Category and series fall back to the client data when the request data
 * lacks them.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zkb.AlgoParameterType;
import com.ixtatia.ascc.xmlBind.zkb.EcuType;
import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationResponseBO;
import com.ixtatia.ascc.xmlBind.zkb.VehicleType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.KeyCalculationResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class KeyCalculationDefinition
        extends BaseUsecaseDescription<KeyCalculationRequestBO, KeyCalculationResponseBO, KeyCalculationResponseImpl> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(KeyCalculationDefinition.class);
    
    private static final Usecase usecase = Usecase.KEY_CALCULATION;
    /**
     * A fixed action value, written into every request business object.
     */
    private final static String ACTION = "computeUnlockKey";

    private final BackendRequestData.KeyCalculationRequestData requestData;
    
    public KeyCalculationDefinition(final BackendRequestData.KeyCalculationRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }
    
    @Override
    public KeyCalculationRequestBO createRqBusinessObject() {
        final KeyCalculationRequestBO serviceRequestBO = new KeyCalculationRequestBO();
        // Rows appear in the order of the helper calls below: the header, then AccessType, Seed,
        // DiogenesName, EcuVariant and Vin, then Category and Series when set. Reordering the
        // calls reorders the log.
        final List<String[]> logTable = new ArrayList<>();
        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>"});

        final AlgoParameterType algoParameterType = createAlgoParameterType(requestData, logTable);
        serviceRequestBO.setAlgoParameter(algoParameterType);
        final EcuType ecuType = createEcuType(requestData, logTable);
        serviceRequestBO.setEcu(ecuType);
        final VehicleType vehicleType = createVehicleType(requestData, logTable);
        serviceRequestBO.setVehicleData(vehicleType);

        serviceRequestBO.setAction(ACTION);

        logger.logInfoTable(getDescription(), logTable);
        return serviceRequestBO;
    }

    @Override
    public KeyCalculationResponseImpl transferResponseData(final ServiceResponse<KeyCalculationResponseBO> asccResponse) {
        // Only the key is taken from the reply, and the response BO must be non-null.
        return new KeyCalculationResponseImpl(asccResponse.getServiceResponseBO().getKey());
    }

    /**
     * Access type and seed are set and logged without any check. A null value is carried into the
     * request and shows up as a null cell in the log table.
     */
    private AlgoParameterType createAlgoParameterType(
            final BackendRequestData.KeyCalculationRequestData requestData,
            final List<String[]> logTable) {
        
        final AlgoParameterType algoParameterType = new AlgoParameterType();

        final String accessType = requestData.getAccessType();
        algoParameterType.setAccessType(accessType);
        logger.debug(" -AccessType: " + accessType);
        logTable.add(new String[] { "AccessType", accessType });

        final String seed = requestData.getSeed();
        algoParameterType.setSeed(seed);
        logger.debug(" -Seed: " + seed);
        logTable.add(new String[] { "Seed", seed });

        return algoParameterType;
    }

    private VehicleType createVehicleType(
            final BackendRequestData.KeyCalculationRequestData requestData,
            final List<String[]> logTable) {
        
        // The client data serves only as a fallback, but it must be non-null whenever the request
        // data lacks a category or a series.
        final RequestClientData clientData = requestData.getClientData();
        final VehicleType.Vehicle vehicle = new VehicleType.Vehicle();

        final String vin = requestData.getVin();
        vehicle.setVin(vin);
        logger.debug(" -Vin: " + vin);
        logTable.add(new String[] { "Vin", vin });

        // A null category in the request data falls back to the client's vehicle category. If both
        // are null, no category is set on the vehicle and no row is logged. For example, a null
        // request category with client category "X" sets and logs "X".
        String category = requestData.getCategory();
        if (category == null) {
            category = clientData.getVehicleCategory();
        }
        if (category != null) {
            vehicle.setCategory(category);
            logger.debug(" -Category: " + category);
            logTable.add(new String[] { "Category", category });
        }
        
        // The series uses the same fallback as the category, taking the client's vehicle model
        // series.
        String modelSeries = requestData.getSeries();
        if (modelSeries == null) {
            modelSeries = clientData.getVehicleModelSeries();
        }
        if (modelSeries != null) {
            vehicle.setSeries(modelSeries);
            logger.debug(" -Series: " + modelSeries);
            logTable.add(new String[] { "Series", modelSeries });
        }

        final VehicleType vehicleType = new VehicleType();
        vehicleType.setVehicle(vehicle);
        return vehicleType;
    }

    /**
     * As with the algorithm parameters, both ECU fields are copied and logged without null checks.
     */
    private EcuType createEcuType(
            final BackendRequestData.KeyCalculationRequestData requestData,
            final List<String[]> logTable) {

        final EcuType ecuType = new EcuType();

        final String diogenesName = requestData.getDiogenesName();
        ecuType.setDiogenesName(diogenesName);
        logger.debug(" -DiogenesName: " + diogenesName);
        logTable.add(new String[] { "DiogenesName", diogenesName });

        final String ecuVariant = requestData.getEcuVariant();
        ecuType.setEcuVariant(ecuVariant);
        logger.debug(" -EcuVariant: " + ecuVariant);
        logTable.add(new String[] { "EcuVariant", ecuVariant });

        return ecuType;
    }

}
