/*
 * Assembles and sends a battery module exchange redocumentation. process pulls the VIN, aggregate
 * id, removed and added module, type and added cells from the context, and rejects an invalid VIN.
 * It then builds the data object, validates it, tags it with the author-routine task step and
 * hands it to the context for sending. Validation problems found on the built data are only
 * logged; the request is still sent.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocBatteryModuleExchangeData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

class RedocBatteryModuleExchange extends RedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocBatteryModuleExchange.class);

    private final RedocBatteryModuleExchangeContext context;

    RedocBatteryModuleExchange(RedocBatteryModuleExchangeContext redocBatteryModuleExchangeContextnew) {
        context = redocBatteryModuleExchangeContextnew;
    }

    /**
     * All input comes through the context, which reads the request folder again on each getter
     * call.
     */
    void process() throws IbBackendException {
        String vin = context.getVin();
        String aggregateId = context.getAggregateId();
        String moduleRemoved = context.getModuleRemoved();
        String moduleAdded = context.getModuleAdded();
        Map<String, String> cellsAdded = context.getCellsAdded();
        String typeOf = context.getTypeOf();

        // Only the VIN check fails hard, with error code E0030 thrown before anything is sent. It
        // checks the request folder's VIN as read by the context, not the VIN the context builder
        // chose for the provider.
        if(!new FinValidator().validate(vin)) {
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_BATTERY_MODULE_EXCHANGE, BackendErrorCodeDefinition.E0030).build();
        }

        logger.debug("Preparing redocumentation for BatteryModuleExchange");
        // Only the values are kept, in folder order; the cell variable identifiers are dropped.
        // For cells {C1=A, C2=B} the list is [A, B].
        List<String> cellsAddedValues = Lists.newArrayList(cellsAdded.values());

        RedocBatteryModuleExchangeData redocBatteryModuleExchangeData = new RedocBatteryModuleExchangeData(
            vin, moduleRemoved, moduleAdded, cellsAddedValues, aggregateId, typeOf);

        RedocumentationValidationDataContainer validatedBatteryModuleExchangeData = context.validate(redocBatteryModuleExchangeData);
        if (!validatedBatteryModuleExchangeData.isValid()) {
            validatedBatteryModuleExchangeData.logStatus();
        }

        // The task step is added after validation, so the validator sees the data without it.
        redocBatteryModuleExchangeData.addTaskStep(ServiceJobTaskStep.AuthorRoutine);
        logger.info("Starting " + RedocBatteryModuleExchange.class.getSimpleName());
        context.sendRequestData(redocBatteryModuleExchangeData);
    }
}
