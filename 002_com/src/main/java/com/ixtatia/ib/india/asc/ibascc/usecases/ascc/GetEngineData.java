/*
 * Reads the VIN from the request folder, fetches vehicle info for it from the backend, and copies
 * the id and part number of the combustion engine and of up to six electro engines into matching
 * subfolders of the response folder. The order is fixed by execute: VIN lookup first, then the
 * backend call, then one lookup per engine slot over the same aggregate list. A VIN that cannot be
 * read aborts the call with a backend exception. A missing aggregate, subfolder or variable is
 * only logged, so the remaining slots are still filled.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetVehicleInfoConvenience;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.List;
import java.util.Optional;

public class GetEngineData {

    private static final IBProtocol logger = IBProtocol.getLogger(GetEngineData.class);

    /**
     * Throws only when the VIN cannot be read or the backend call itself throws; failures while
     * writing into the response folder are logged and swallowed.
     */
    public void execute(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder)
            throws IbBackendException {

        String vin = getVin(requestFolder);

        BackendResponseData.GetVehicleInfoResponse response = executeBackendUsecase(vin);
        setResponseValues(responseFolder, response);

    }

    /**
     * A new convenience use case is built on every call, so no backend state is kept between
     * executions.
     */
    private BackendResponseData.GetVehicleInfoResponse executeBackendUsecase(String vin) throws IbBackendException {
        GetVehicleInfoConvenience backendUsecase = new GetVehicleInfoConvenience(vin);

        return backendUsecase.execute();
    }

    private void setResponseValues(IbAsccResponseFolder responseFolder,
            BackendResponseData.GetVehicleInfoResponse response) {
        List<BackendResponseData.IAggregateResponseType> aggregates = response.getAggregates();

        // Each call passes the response subfolder, the aggregate type, the expected typeOf and the
        // two variable names. The combustion engine expects an empty typeOf, which checkTypeOf
        // also matches against aggregates that have no typeOf at all.
        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "engine", "engine", "", "engineId", "enginePartNumber");

        // All electro engines share the type "electroEngine" and differ only by typeOf, so slot n
        // accepts only an aggregate whose typeOf is eEngine followed by n.
        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine1", "electroEngine", "eEngine1", "electroEngine1Id", "electroEngine1PartNumber");

        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine2", "electroEngine", "eEngine2", "electroEngine2Id", "electroEngine2PartNumber");

        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine3", "electroEngine", "eEngine3", "electroEngine3Id", "electroEngine3PartNumber");

        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine4", "electroEngine", "eEngine4", "electroEngine4Id", "electroEngine4PartNumber");

        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine5", "electroEngine", "eEngine5", "electroEngine5Id", "electroEngine5PartNumber");

        determineAggregateAndSetDataToFolder(responseFolder, aggregates, "electroEngine6", "electroEngine", "eEngine6", "electroEngine6Id", "electroEngine6PartNumber");
    }

    private void determineAggregateAndSetDataToFolder(IbAsccResponseFolder responseFolder,
            List<BackendResponseData.IAggregateResponseType> aggregates, String engine, String engineType, String typeOf,
            String engineId, String enginePartnumber) {
        // If several aggregates share the same type and typeOf, only the first in list order is
        // copied and the rest are ignored.
        Optional<BackendResponseData.IAggregateResponseType> aggregateOpt = aggregates.stream()
                .filter(aggregate -> aggregate.getType().equals(engineType)
                && checkTypeOf(aggregate.getTypeOf(), typeOf))
                .findFirst();

        if (aggregateOpt.isPresent()) {
            setMotorValues(responseFolder, engine, engineId, enginePartnumber,
                    aggregateOpt.get());
        } else {
            // Logged at info level; the subfolder for this slot keeps whatever values it already
            // had.
            logger.info("No aggregate item found for engineType=" + engineType +
                    " and typeOf=" + typeOf);
        }
    }

    /**
     * Aggregate items may carry no typeOf (e.g. the combustion engine), so a
     * missing typeOf matches an empty expected typeOf.
     */
    boolean checkTypeOf(String aggregateTypeOf, String typeOf) {
        // For example, a null aggregate typeOf with an expected "" returns true here. A null
        // aggregate typeOf with an expected "eEngine1" falls through to equals(null) and returns
        // false. A matching "eEngine1" returns true through equals.
        if (aggregateTypeOf == null && typeOf.isEmpty()) {
            return true;
        }
        return typeOf.equals(aggregateTypeOf);
    }

    private void setMotorValues(IbAsccResponseFolder responseFolder, String engine,
            String engineId, String enginePartnumber, BackendResponseData.IAggregateResponseType aggregate) {
        try {
            SimpleInternalFolder folder = IndiaHelperAsync.getSimpleInternalFolder(responseFolder,
                    engine);
            setValueToVariable(folder, engineId, aggregate.getId());
            setValueToVariable(folder, enginePartnumber, aggregate.getPartNumber());
        } catch (IndiaException e) {
            // When the subfolder cannot be resolved, neither the id nor the part number is written
            // for this slot.
            logger.error("Folder: " + engine +
                    " is not available in response folder of IBAsccTactic.", e);
        }
    }

    private String getVin(IbAsccRequestFolder requestFolder) throws IbBackendException {
        String vin;
        try {
            vin = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "VIN");
        } catch (IndiaException e) {
            // The read failure is rethrown as a GET_ENGINEDATA backend exception with code E0023,
            // additional info "VIN" and the original exception attached.
            throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_ENGINEDATA, BackendErrorCodeDefinition.E0023)
                    .withAdditionalInfo("VIN")
                    .withThrowable(e).build();
        }
        return vin;
    }

    private void setValueToVariable(SimpleInternalFolder folder, String propertyName, String val) {
        try {
            // Each variable is caught separately, so a failure writing the id still lets the part
            // number be written.
            IndiaHelperAsync.setValueToVariable(folder, propertyName, val);
        } catch (IndiaException e) {
            logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
        }
    }
}
