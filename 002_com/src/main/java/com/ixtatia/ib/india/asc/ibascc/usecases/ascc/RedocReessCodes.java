/*
 * Sends REESS code data for a vehicle through the redocumentation provider built for
 * Usecase.DO_REDOC_REESS_CODES. process reads five strings from the request folder, wraps them in
 * RedocReessCodesData and validates it. It then adds task step AuthorRoutine and sends the data
 * without a send strategy argument. The class also holds a reader that maps the selected item of a
 * request enumeration to a SendStrategy.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.value.list.EnumerationValue;
import com.teradyne.ds.gradex.value.list.ListItem;

class RedocReessCodes {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocReessCodes.class);

    void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
        // The VIN is taken straight from the request; this class has no fallback identifier.
        final String vin = requestFolder.getStringValueForIdentifier("vin");
        final String aggregateNumber =
            requestFolder.getStringValueForIdentifier("Aggregate Number");
        final String reessCode =
            requestFolder.getStringValueForIdentifier("REESS Code");
        final String batteryNumber =
            requestFolder.getStringValueForIdentifier("Battery number in VeDoc");
        final String typeOf =
            requestFolder.getStringValueForIdentifier("type of");


        //create data object for REESS codes
        RedocReessCodesData redocReessCodesData = new RedocReessCodesData(aggregateNumber,reessCode,batteryNumber,typeOf,vin);

        //create Redoc provider
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_REESS_CODES, vin).buildAsync();

        //validate data
        RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
        // An invalid result is only logged; the data is sent regardless and no value causes a
        // skip.
        RedocumentationValidationDataContainer validatedReessCodesData = dataValidator.validate(redocReessCodesData);
        if(!validatedReessCodesData.isValid()) {
        	validatedReessCodesData.logStatus();
        }
        
        //redoc
        logger.info("Starting " + RedocReessCodes.class.getSimpleName());
        // The task step is always AuthorRoutine for REESS codes.
        redocReessCodesData.addTaskStep(ServiceJobTaskStep.AuthorRoutine);

        // Sent with the single-argument call, so no send strategy from the request is applied.
        redocProvider.sendRequestData(redocReessCodesData);
    }

    protected Constants.Ascc.General.Request.SendStrategy getIndiaSendStrategyEnumerationValue(IbAsccRequestFolder requestFolder, String enumerationId,
                                                                Constants.Ascc.General.Request.SendStrategy defaultSendStrategy) throws IbBackendException {

        Constants.Ascc.General.Request.SendStrategy sendStrategy;
        try {
            EnumerationValue selector =
                    IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, enumerationId, EnumerationValue.class);
            ListItem listItem = selector.getSelectedItem();
            if (listItem != null) {
                // The item's identifier is looked up as a display name; a match gives that
                // strategy, and an identifier matching none gives STOREINCACHE, not
                // defaultSendStrategy.
                sendStrategy = Constants.Ascc.General.Request.SendStrategy.forDisplayName(listItem.getIdentifier())
                        .orElse(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
            } else {
                // Only the no-selection case returns the caller's default.
                sendStrategy = defaultSendStrategy;
            }
            return sendStrategy;
        } catch (IndiaAccessException e) {
            // An unreadable enumeration becomes an IbBackendException with code E0023 under
            // DO_REDOC_REESS_CODES; the additional info is the literal "Send strategy", whatever
            // enumerationId was passed.
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_REESS_CODES, BackendErrorCodeDefinition.E0023)
                    .withAdditionalInfo("Send strategy").withThrowable(e).build();
        }
    }


}
