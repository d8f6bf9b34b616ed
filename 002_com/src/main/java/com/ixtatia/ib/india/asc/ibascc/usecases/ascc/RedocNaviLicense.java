/*
 * Documents navigation licence data of one ECU through the asynchronous redocumentation provider.
 * The package-private process reads the send strategy and five strings from the request folder and
 * resolves the VIN against the constructor fallback. It then hands everything to the public
 * process overload, which can also be called with values directly. That overload builds
 * NavigationData and validates it. It either stops on an invalid Diogenes name or wraps the data
 * in a RedocEcuRequest with task step AuthorRoutine and sends it with the chosen strategy.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.NavigationData;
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
 * Handles the NaviLicense's transfer to the routine syncer
 * - Send strategy: "Send strategy",
 * - VIN "vin",
 * - diogenesname "Diogenes Name",
 * - HW no "HW Sachnummer",
 * - major Number "majorNumber", 
 * - eStandSwId "eStandSWId",
 * <p>
 * The redoc is sent to the routine syncer.
 */
public class RedocNaviLicense extends RedocBase {
    
    private static final IBProtocol logger = IBProtocol.getLogger(RedocNaviLicense.class);

    /*VIN or FIN in request (fallback to a vehicles FIN/VIN)*/
    private final String finFromVehicle;
    
    /**
     * constructor
     * 
     * @param finFromVehicle The fallback fin/vin to use
     */
    public RedocNaviLicense(final String finFromVehicle){
    	this.finFromVehicle = finFromVehicle;
    }

    void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
        // STOREINCACHE is passed to the RedocBase helper as the default strategy.
        final Constants.Ascc.General.Request.SendStrategy sendStrategy =
            getIndiaSendStrategyEnumerationValue(requestFolder, "Send strategy", 
                Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
        final String vinFromRequest = getIndiaStringValue(requestFolder, "vin");
        // The request VIN is not used directly; determineFinToUse combines it with the fallback
        // given to the constructor.
        final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
        final String diogenesName =
            getIndiaStringValue(requestFolder, "Diogenes Name");
        final String hwSnr = getIndiaStringValue(requestFolder, "HW Sachnummer");
        final String majorNumber =
            getIndiaStringValue(requestFolder, "majorNumber");
        final String eStandSwId =
            getIndiaStringValue(requestFolder, "eStandSWId");

        // The majorNumber value arrives in the overload's majorNumbers parameter; since all five
        // values are plain strings, the argument order must match the overload's signature.
        process(sendStrategy, vin, diogenesName, hwSnr, majorNumber, eStandSwId);
    }

    /**
     * 
     * run the process
     *
     * @param sendStrategy
     * @param vin
     * @param diogenesName
     * @param hwSnr
     * @param majorNumbers
     * @param eStandSwId
     * @throws IbBackendException
     */
    public void process(
        final Constants.Ascc.General.Request.SendStrategy sendStrategy, 
        final String vin,
        final String diogenesName, 
        final String hwSnr, 
        final String majorNumbers, 
        final String eStandSwId
    ) throws IbBackendException {

        // Logs only VIN and Diogenes name; the licence fields are not written at this point.
        logger.debug("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName);
        
        // Constructor order is name, hardware number, major number, software id; swapping two
        // strings still compiles but fills the wrong fields.
        NavigationData navigationData = new NavigationData(diogenesName, hwSnr, majorNumbers, eStandSwId);
        
        // create redoc provider
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();
        
        // validate data
        RedocumentationDataValidator dataValidator = super.getDataValidator();
        RedocumentationValidationDataContainer validatedNavigationData = dataValidator.validate(navigationData);
        // Only an invalid Diogenes name aborts; any other validation failure is logged and the
        // request is still sent.
        if(!validatedNavigationData.isValid()) {
        	validatedNavigationData.logStatus();
        	// for further check of invalid diogenes name
        	if(validatedNavigationData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
        		// Forms the abnormality text, e.g. a name "ABC" gives "DiogenesName=ABC".
        		String prefixDiogenesName = "DiogenesName=";
        		// do aqualog dispatcher abnormality on invalid diogenesName
        		validatedNavigationData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA,
        				"", prefixDiogenesName + diogenesName);
        		logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
        		// Returns normally without sending; the skip is visible only through the error log
        		// and the recorded abnormality.
        		return;
        	}
        }

        // Reached only when validation passed or failed on keys other than the Diogenes name.
        RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, navigationData);

        redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
    }

    /**
     * creates the common redoc objects
     * 
     * @param diogenesName
     * @param navigationData
     * 
     * @return
     */
    private static RedocEcuRequest createRedocEcuRequest(final String diogenesName,
        final NavigationData navigationData) {
        // The Diogenes name keys the request and the navigation data is attached; the task step
        // here is always AuthorRoutine.
        RedocEcuRequest redocEcuRequest =
            RedocEcuRequestBuilder.create(diogenesName)
                .navigationData(navigationData)
                .taskStep(ServiceJobTaskStep.AuthorRoutine)
                .build();

        return redocEcuRequest;
    }

}
