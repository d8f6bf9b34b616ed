/*
 * Collects the id and part number of the engine and of up to six electro engines from subfolders
 * of the request folder. It wraps them with the vehicle identifier into a redocumentation payload,
 * validates the payload and hands it to an asynchronous redocumentation provider using the
 * requested send strategy. The subfolder names, variable names, type and typeOf values match those
 * written by GetEngineData. Entries that EngineData reports as invalid are dropped, and if none
 * remain the call fails before any provider is built.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.EngineData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEngineDataUpdateData;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Map;

/**
 * Backend use case for the redocumentation of engine data: the engine and up to six electro engines.
 */
public class RedocEngineDataUpdate extends RedocBase {

    private static final IBProtocol logger  = IBProtocol.getLogger(RedocEngineDataUpdate.class);
    /**
     * Set once at construction and combined in process with the VIN from the request folder to
     * choose the identifier used for both the provider and the payload.
     */
    private final String finFromVehicle;

    public RedocEngineDataUpdate(String finFromVehicle) {
        this.finFromVehicle = finFromVehicle;
    }

    public void process(final IbAsccRequestFolder requestFolder)
            throws IbBackendException {
        // The strategy read here is the one finally passed to sendRequestData.
        final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(requestFolder,
                "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

        String vinFromFolder = requestFolder.getStringValueForIdentifier("VIN");
        // The chosen identifier, not the raw folder VIN, is what the provider and the payload
        // receive.
        String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromFolder);

        // Holds only entries that pass isValid, in slot order: the combustion engine first, then
        // electro engines 1 to 6.
        ArrayList<EngineData> engineDataList = Lists.newArrayList();
        Map<String, String> engine = getRequestfolderMap(requestFolder, "engine");
        // The combustion engine uses type "engine" and an empty typeOf, while the electro slots
        // use "electroEngine" with typeOf eEngine1 to eEngine6.
        checkAndAddEngineData(engineDataList, engine, "engineId",
                "enginePartNumber",
                "engine",
                "");

        Map<String, String> electroEngine1 = getRequestfolderMap(requestFolder, "electroEngine1");
        checkAndAddEngineData(engineDataList, electroEngine1,
                "electroEngine1Id",
                "electroEngine1PartNumber",
                "electroEngine",
                "eEngine1");

        Map<String, String> electroEngine2 = getRequestfolderMap(requestFolder, "electroEngine2");
        checkAndAddEngineData(engineDataList, electroEngine2,
                "electroEngine2Id",
                "electroEngine2PartNumber",
                "electroEngine",
                "eEngine2");

        Map<String, String> electroEngine3 = getRequestfolderMap(requestFolder, "electroEngine3");
        checkAndAddEngineData(engineDataList, electroEngine3,
                "electroEngine3Id",
                "electroEngine3PartNumber",
                "electroEngine",
                "eEngine3");

        Map<String, String> electroEngine4 = getRequestfolderMap(requestFolder, "electroEngine4");
        checkAndAddEngineData(engineDataList, electroEngine4,
                "electroEngine4Id",
                "electroEngine4PartNumber",
                "electroEngine",
                "eEngine4");

        Map<String, String> electroEngine5 = getRequestfolderMap(requestFolder, "electroEngine5");
        checkAndAddEngineData(engineDataList, electroEngine5,
                "electroEngine5Id",
                "electroEngine5PartNumber",
                "electroEngine",
                "eEngine5");

        Map<String, String> electroEngine6 = getRequestfolderMap(requestFolder, "electroEngine6");
        checkAndAddEngineData(engineDataList, electroEngine6,
                "electroEngine6Id",
                "electroEngine6PartNumber",
                "electroEngine",
                "eEngine6");

        // For example, if all seven slots are incomplete the list is empty, so an E0023 exception
        // for DO_REDOC_ENGINE_DATA_UPDATE is thrown and nothing is sent.
        if (engineDataList.isEmpty()) {
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_ENGINE_DATA_UPDATE, BackendErrorCodeDefinition.E0023)
            .withAdditionalInfo("Engine data list contains no valid entry")
            .build();
        }

        //create redocDataProvider
        logger.debug("Preparing redocumentation for EngineDataUpdate");
        // The provider is created for this use case and the chosen identifier before the payload
        // is validated.
        final RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_ENGINE_DATA_UPDATE, vin).buildAsync();

        final RedocumentationDataValidator dataValidator = super.getDataValidator();
        RedocEngineDataUpdateData redocEngineDataUpdateData = new RedocEngineDataUpdateData(vin, engineDataList);
        // validation
        final RedocumentationValidationDataContainer validatedRedocEngineDataUpdateData = dataValidator.validate(redocEngineDataUpdateData);
        // An invalid validation result is only logged through logStatus; execution still continues
        // and sends the payload.
        if (!validatedRedocEngineDataUpdateData.isValid()) {
            validatedRedocEngineDataUpdateData.logStatus();
        }

        logger.info("Starting " + RedocEngineDataUpdate.class.getSimpleName());

        //add actionCode
        String actionCode = "AuthorRoutine";
        logger.debug("Setting action code as: " + actionCode);
        // The action code is set after validation and just before sending, so the validator sees
        // the payload without it.
        redocEngineDataUpdateData.setActionCode(actionCode);

        redocProvider.sendRequestData(sendStrategy, redocEngineDataUpdateData);

    }

    /**
     * A skipped entry is logged at debug level using the string form of EngineData, and the list
     * is left unchanged.
     */
    private void checkAndAddEngineData(ArrayList<EngineData> engineDataList, Map<String, String> engine, String engineId, String enginePartnumber, String typeEngine, String typeOf) {
        EngineData engineData = createEngineData(engine, engineId, enginePartnumber, typeEngine, typeOf);
        if (engineData.isValid()) {
            engineDataList.add(engineData);
        } else {
            logger.debug("Skip takeover of incomplete " + engineData);
        }
    }

    private EngineData createEngineData(Map<String, String> mapEngine, String engineId, String enginePartnumber, String engineType, String engineTypeOf) {
        // A variable missing from the subfolder map gives a null value here, which is handed to
        // EngineData as is; isValid then decides whether the slot is kept.
        String engineIdValue = mapEngine.get(engineId);
        String enginePartnumberValue = mapEngine.get(enginePartnumber);
        return new EngineData(engineIdValue, enginePartnumberValue, engineType, engineTypeOf);
    }
}
