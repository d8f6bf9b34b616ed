package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RadioCodeData;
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
 * Handles the RadioCode's transfer to the routine syncer - Send strategy:
 * "Send strategy", - VIN "Vin", - diogenesname "Diogenes Name", - PIN "pin", -
 * serial number "Serial Number",
 * <p>
 * The redoc is sent to the routine syncer.
 *
 */
public class RedocRadioCode extends RedocBase {
	private static final IBProtocol logger = IBProtocol.getLogger(RedocRadioCode.class);
	
	/*VIN or FIN in request (fallback to a vehicles FIN/VIN)*/
    private final String finFromVehicle;
    
    /**
     * constructor
     * 
     * @param finFromVehicle The fallback fin/vin to use
     */
    public RedocRadioCode(final String finFromVehicle){
    	this.finFromVehicle = finFromVehicle;
    }

	/**
	 * The VIN entry here is "Vin" with a capital V, while the other handlers read "vin" or "fin".
	 */
	void process(IbAsccRequestFolder requestFolder) throws IbBackendException {
		final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(requestFolder,
				"Send strategy",
				Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

		final String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);

		final String diogenesName = getIndiaStringValue(requestFolder,
				"Diogenes Name");
		// The pin is read as a plain string and passed through without a check here.
		final String pin = getIndiaStringValue(requestFolder, "pin");
		final String serialnumber = getIndiaStringValue(requestFolder,
				"Serial Number");
		
		process(sendStrategy, vin, diogenesName, pin, serialnumber);
	}

	/**
	 * 
	 * run the process
	 * 
	 * @param sendStrategy
	 * @param vin
	 * @param diogenesName
	 * @param pin
	 * @param serialnumber
	 * @throws IbBackendException
	 */
	public void process(final Constants.Ascc.General.Request.SendStrategy sendStrategy, final String vin,
			final String diogenesName, final String pin, final String serialnumber) throws IbBackendException {

		logger.debug("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName);

		// The constructor takes serial number before pin, the reverse of this method's parameter
		// order.
		RadioCodeData radioCodeData = new RadioCodeData(diogenesName, serialnumber, pin);

		// create redoc provider
		RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();

		// validate data
		RedocumentationDataValidator dataValidator = super.getDataValidator();
		// The provider is built first, but a rejected diogenes name returns before anything is
		// sent.
		RedocumentationValidationDataContainer validatedRadioCodeData = dataValidator.validate(radioCodeData);
		// Only an invalid diogenes name blocks the redoc and raises an Aqua abnormality. Other
		// failures are only logged, and sending goes on.
		if (!validatedRadioCodeData.isValid()) {
			validatedRadioCodeData.logStatus();
			// for further check of invalid diogenes name
			if (validatedRadioCodeData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
				// do aqualog dispatcher abnormality on invalid diogenesName
				validatedRadioCodeData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
						AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
						"DiogenesName=" + diogenesName);
				logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
				return;
			}
		}

		RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, radioCodeData);

		redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
	}

	/**
	 * creates the common redoc objects
	 * 
	 * @param diogenesName
	 * @param radioCodeData
	 * 
	 * @return
	 */
	private static RedocEcuRequest createRedocEcuRequest(final String diogenesName, final RadioCodeData radioCodeData) {
		// The radio code data is the only payload, with task step AuthorRoutine.
		RedocEcuRequest redocEcuRequest = RedocEcuRequestBuilder.create(diogenesName).radioCodeData(radioCodeData)
				.taskStep(ServiceJobTaskStep.AuthorRoutine).build();

		return redocEcuRequest;
	}

}
