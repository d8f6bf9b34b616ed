/*
 * Assembles the FlashwareCalculationRequestBO for the FLASHWARE_CALCULATION use case from one
 * request data object, and collects a log table while doing so. build runs its steps in a fixed
 * order: the finlog string, the vedoc request flag, the vehicle data and then the vedoc ECU data.
 * Each step appends its rows to the shared list, and the table is logged once at the end under the
 * use case description. Category, series and model designation prefer the value given directly in
 * the request data and fall back to the client data; a value that is null in both places is
 * neither set nor logged.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationRequestType;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.GetVedocDataType;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.VehicleType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcu;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuSoftware;
import com.ixtatia.ib.infrastructure.finlog.FinLogConverter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class FlashwareCalculationServiceRequestBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareCalculationServiceRequestBuilder.class);
    private static final Usecase usecase = Usecase.FLASHWARE_CALCULATION;

    /**
     * Read-only source of every value placed into the request.
     */
    private final BackendRequestData.FlashwareCalculationRequestData requestData;

    public FlashwareCalculationServiceRequestBuilder(BackendRequestData.FlashwareCalculationRequestData requestData) {
        this.requestData = requestData;
    }

    public FlashwareCalculationRequestBO build() throws BackendException {
        FlashwareCalculationRequestBO serviceRequestBO = new FlashwareCalculationRequestBO();

        // One list is shared by all steps, so the rows appear in the order the steps are called
        // below, after this heading row.
        List<String[]> logTable = new ArrayList<>();
        logger.debug("Request content (specific):");
        logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

        // A conversion failure here throws before the other parts are built, so no info table is
        // logged for that request.
        serviceRequestBO.setFinLog(createFinLog(logTable));
        serviceRequestBO.setVedocRequest(createVedocRequest(logTable));
        setVehicleData(serviceRequestBO, logTable);
        GetVedocDataType vedocDataType = createGetVedocDataType(logTable);
        serviceRequestBO.setVedocData(vedocDataType);

        // Reached only when every step above has finished without throwing.
        logInfoTable(logTable);
        return serviceRequestBO;
    }

    private String createFinLog(List<String[]> logTable) throws BackendException {

        try {
            IFinLogData finlogData = requestData.getFinLogData();
            // The ECU rows below are added only after the whole finlog has converted, so a failed
            // conversion adds no ECU rows to the table.
            String finlog = new FinLogConverter().convertToString(finlogData);

            for (IFinLogEcuSection ecuSection : finlogData.getEcuSections()) {
                // firstNonNull replaces a null reference number or current software with an empty
                // string. A section with both missing therefore logs "SG_REFNR =  / SG_Current_SW
                // = ".
                String infoForSg =
                        String.format("SG_REFNR = %s / SG_Current_SW = %s", MoreObjects.firstNonNull(ecuSection.getRefNr(), ""),
                                MoreObjects.firstNonNull(ecuSection.getCurrentSw(), ""));
                logTable.add(new String[]{ecuSection.getSectionKey(), ecuSection.getDiogenesName(), infoForSg});
            }

            return finlog;
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw AsccLayerExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0016)
                    .withAdditionalInfo("IOException: " + e.getMessage())
                    .withThrowable(e)
                    .build();
        }
    }

    private FlashwareCalculationRequestType.VedocRequest createVedocRequest(List<String[]> logTable) {
        FlashwareCalculationRequestType.VedocRequest vedocRequest = new FlashwareCalculationRequestType.VedocRequest();
        // The flag is copied as it is, so both true and false are sent and logged.
        boolean doVedocRequest = requestData.isDoVedocRequest();
        vedocRequest.setDoRequest(doVedocRequest);
        logger.debug(" -DoVedocRequest: " + doVedocRequest);
        logTable.add(new String[]{"DoVedocRequest", String.valueOf(doVedocRequest)});
        return vedocRequest;
    }

    private void setVehicleData(FlashwareCalculationRequestBO serviceRequestBO, List<String[]> logTable) {
        // The vehicle container and the vehicle are created only when absent, so any object
        // already present is kept and filled in.
        if (serviceRequestBO.getVehicleData() == null) {
            serviceRequestBO.setVehicleData(new VehicleType());
        }

        VehicleType.Vehicle vehicle = serviceRequestBO.getVehicleData().getVehicle();
        if (vehicle == null) {
            vehicle = new VehicleType.Vehicle();
            serviceRequestBO.getVehicleData().setVehicle(vehicle);
        }

        setCategory(logTable, vehicle);
        setModelSeries(logTable, vehicle);
        setModelDesignation(logTable, vehicle);

        // The fin is always set and logged, with no null check, unlike the three optional fields
        // set above.
        String vin = requestData.getFin();
        vehicle.setVin(vin);
        logger.debug(" -Vin: " + vin);
        logTable.add(new String[]{"Vin", vin});
    }

    private void setModelDesignation(List<String[]> logTable, VehicleType.Vehicle vehicle) {
        String modelDesignation = requestData.getModelDesignation();
        // Client data is read only when the direct value is null. For example, a null request
        // modelDesignation with client data "X" sets "X" as the model type and logs it; if both
        // are null, nothing is set or logged.
        if (modelDesignation == null) {
            modelDesignation = requestData.getClientData().getVehicleModelDesignation();
        }
        if (modelDesignation != null) {
            vehicle.setModelType(modelDesignation);
            logger.debug(" -ModelDesignation: " + modelDesignation);
            logTable.add(new String[]{"ModelDesignation", modelDesignation});
        }
    }

    /**
     * Returns the series that was set, or null when neither source had one.
     */
    private String setModelSeries(List<String[]> logTable, VehicleType.Vehicle vehicle) {
        String series = requestData.getSeries();
        if (series == null) {
            series = requestData.getClientData().getVehicleModelSeries();
        }
        if (series != null) {
            vehicle.setModelSeries(series);
            logger.debug(" -Series: " + series);
            logTable.add(new String[]{"Series", series});
        }
        return series;
    }

    private void setCategory(List<String[]> logTable, VehicleType.Vehicle vehicle) {
        // Same fallback rule as for series and model designation: the direct value first, then the
        // client data, and nothing is set when both are null.
        String category = requestData.getCategory();
        if (category == null) {
            category = requestData.getClientData().getVehicleCategory();
        }
        if (category != null) {
            vehicle.setCategory(category);
            logger.debug(" -Category: " + category);
            logTable.add(new String[]{"Category", category});
        }
    }


    private GetVedocDataType createGetVedocDataType(List<String[]> logTable) {
        GetVedocDataType vedocDataType = new GetVedocDataType();

        // With no vedoc ECU data the result is an empty GetVedocDataType, which build still sets
        // on the request.
        Optional<IBEVedocEcuData> vedocEcuDataOpt = requestData.getVedocEcuData();

        if (vedocEcuDataOpt.isPresent()) {
            IBEVedocEcuData vedocEcuData = vedocEcuDataOpt.get();

            // Adds one Ecu per vedoc ECU, carrying its name, and one Software entry per vedoc
            // software holding only the part number.
            for (IBEVedocEcu vedocEcu : vedocEcuData.getVedocEcu()) {
                GetVedocDataType.Ecu ecu = new GetVedocDataType.Ecu();

                ecu.setDiogenesName(vedocEcu.getDiogenesName());

                for (IBEVedocEcuSoftware vedocEcuSoftware : vedocEcu.getVedocEcuSoftwares()) {
                    GetVedocDataType.Ecu.Software sw = new GetVedocDataType.Ecu.Software();
                    sw.setPartNumber(vedocEcuSoftware.getSoftwarePartNumber());
                    ecu.getSoftware().add(sw);
                }

                // Logged after the software list is filled, so the row shows every part number of
                // this ECU.
                logTable.add(new String[]{"Ecu", getLogStringFor(ecu)});

                vedocDataType.getEcu().add(ecu);
            }

            return vedocDataType;

        } else {
            return vedocDataType;
        }
    }

    private String getLogStringFor(GetVedocDataType.Ecu ecu) {
        // Example: an ECU named "A" with part numbers "1" and "2" yields "diogenesName = A /
        // partNumbers =  [1|2]"; an ECU with no software gets empty part-number text.
        String partnumbers = "";
        if (!ecu.getSoftware().isEmpty()) {
            List<String> partNumberList = ecu.getSoftware().stream()
                    .map(e -> e.getPartNumber())
                    .collect(Collectors.toList());
            partnumbers = " [" + Joiner.on("|").join(partNumberList) + "]";
        }

        return String.format("diogenesName = %s / partNumbers = %s", ecu.getDiogenesName(), partnumbers);

    }

    private void logInfoTable(List<String[]> logTable) {
        // The use case description is the title of the logged table.
        logger.logInfoTable(usecase.getDescription(), logTable);
    }
}
