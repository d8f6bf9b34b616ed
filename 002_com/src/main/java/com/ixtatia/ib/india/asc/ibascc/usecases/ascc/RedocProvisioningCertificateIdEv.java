/*
 * Sends the provisioning certificate id of one ECU as a redocumentation request. process reads the
 * FIN, Diogenes name, certificate id and an optional send strategy from the request folder, logs
 * them and checks the Diogenes name. Unless the name is invalid, it builds
 * ProvisioningCertificateIdData, wraps it in a RedocEcuRequest with task step AuthorRoutine and
 * sends it through the asynchronous provider. Reading, checking and sending all happen in one
 * method, with no overload that takes values directly.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ProvisioningCertificateIdData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;

/**
 *
 * Sends the ProvisioningCertificateID to the backends routine syncer
 * <p>
 * The redoc is sent to the routine syncer.
 * 
 * Parameters:
 *  * - FIN
 *  * - Send strategy
 *  * - DiogenesName
 *  * - ProvisioningCertificateId
 */
class RedocProvisioningCertificateIdEv extends RedocBase {
    
    private static final IBProtocol logger = IBProtocol.getLogger(RedocProvisioningCertificateIdEv.class);
    

    /*VIN or FIN in request (fallback to a vehicles FIN/VIN)*/
    private final String finFromVehicle;

    /**
     * constructor
     * @param finFromVehicle The fallback fin/vin to use
     */
    public RedocProvisioningCertificateIdEv(final String finFromVehicle){
    	// Fallback value passed to determineFinToUse together with the request's fin.
    	this.finFromVehicle = finFromVehicle;
    }

    public void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
        logger.debug("Starting " + RedocProvisioningCertificateIdEv.class.getSimpleName() + "...");
        // get vin or fin from request
        String finFromRequest = getIndiaStringValue(requestFolder,
            "fin");
        // The request key here is "fin"; its value is combined with the constructor fallback by
        // determineFinToUse.
        final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, finFromRequest);
        final String diogenesName = getIndiaStringValue(requestFolder,
            "diogenesName");
        final String provisioningCertificateId = getIndiaStringValue(requestFolder,
            "provisioningCertificateId");

        // Uses the optional variant of the RedocBase reader, with STOREINCACHE as the default
        // strategy.
        final Constants.Ascc.General.Request.SendStrategy sendStrategy =
            getIndiaOptionalSendStrategyEnumerationValue(requestFolder,
                "Send strategy",
                Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

        // Logged at info level before validation, so the values appear even when the redoc is
        // later skipped.
        logThisRedoc(vin, diogenesName, provisioningCertificateId);
        
        // create Redoc provider
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();
        
        // validate data
        RedocumentationDataValidator dataValidator = super.getDataValidator();
        // Only the Diogenes name string is validated here, not the certificate id.
        RedocumentationValidationDataContainer validatedRedocProvisioningCertificatedData = dataValidator.validate(diogenesName);
        // Other validation failures are logged and processing continues to the send.
        if(!validatedRedocProvisioningCertificatedData.isValid()) {
        	validatedRedocProvisioningCertificatedData.logStatus();
        	// for further check of invalid diogenes name
        	if(validatedRedocProvisioningCertificatedData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
        		// do aqualog dispatcher abnormality on invalid diogenesName
        		validatedRedocProvisioningCertificatedData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC, 
        				AquaProcessStep.DOCUMENT_VEHICLEDATA,"", "DiogenesName=" + diogenesName);
        		// The abnormality text is "DiogenesName=" plus the name, e.g. "DiogenesName=ABC";
        		// the method then returns without sending or throwing.
        		logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
        		return;
        	}
        }

        // The data object is created only after the name check, so a skipped redoc never builds
        // it.
        ProvisioningCertificateIdData provisioningCertificateIdData = new ProvisioningCertificateIdData(diogenesName, provisioningCertificateId);

        RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, provisioningCertificateIdData);

        redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
        // Reached only on the sending path; a skipped redoc logs no finish message.
        logger.debug("Finished " + RedocProvisioningCertificateIdEv.class.getSimpleName());
    }


    private static RedocEcuRequest createRedocEcuRequest(final String diogenesName, ProvisioningCertificateIdData provisioningCertificateIdData) {
             // The Diogenes name keys the request, the certificate data is attached and the task
             // step is fixed to AuthorRoutine.
             RedocEcuRequest redocEcuRequest = RedocEcuRequestBuilder.create(diogenesName)
                     .provisioningCertificateIdData(provisioningCertificateIdData)
                     .taskStep(ServiceJobTaskStep.AuthorRoutine)
                     .build();
        return redocEcuRequest;
    }

    private void logThisRedoc(final String vin, final String diogenesName,
        final String provisioningCertificateId) {
        // Writes all three identifiers, including the certificate id, to the info log.
        logger
            .info("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName
                + " and provisioningCertificateId=" + provisioningCertificateId);
    }

}
