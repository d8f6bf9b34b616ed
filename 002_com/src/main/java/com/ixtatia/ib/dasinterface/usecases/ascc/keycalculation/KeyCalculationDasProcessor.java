/*
 * Handles a key-calculation request. It logs in through DasLogin, builds a KeyCalculation backend
 * use case from the request fields and the optional vehicle data, runs it, and copies the backend
 * information and the returned key into the response. A failed login stops processing before any
 * backend call. IbBackendException and RuntimeException are caught and turned into ASCC error data
 * on the same response object, so for these cases the caller gets a filled response rather than a
 * thrown exception.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.services.backend.usecases.KeyCalculation;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class KeyCalculationDasProcessor extends DasProcessorService<KeyCalculationDasRequest,
		KeyCalculationDasResponse> {

	/**
	 * Supplies the ASCC use-case id for the success information and the description reported in
	 * the runtime error path.
	 */
	private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.KEYCALCULATION;
			
			
	/**
	 * Builds the use case and runs it synchronously. An IbBackendException propagates to process,
	 * which maps it to an error response.
	 */
	private BackendResponseData.KeyCalculationResponse executeBackendResponse(
		KeyCalculationDasRequest dasRequest)
		throws IbBackendException {		
		final KeyCalculation backendUsecase = createRequest(dasRequest);

		return backendUsecase.execute();
	}
	
	
	@Override
	protected void process(KeyCalculationDasRequest dasRequest, KeyCalculationDasResponse asccResponse) {
		
		final DasLogin dasLogin = new DasLogin();
		// doLogin is given the response as well; a false result ends processing here without a
		// backend call.
		boolean performaccess = dasLogin.doLogin(dasRequest, asccResponse);
		
		if (!performaccess){
			return;
		}
		
		try {
			final BackendResponseData.KeyCalculationResponse response = executeBackendResponse(dasRequest);
			// Backend call was successful
			AsccCommonDasUtil.transferAsccResponseInfo(asccResponse, 
					response.getBackendInformation(),
					USECASE.getIbAsccUseCase());
			
			// The key payload is copied only after the common backend information has been
			// transferred without an exception.
			transferResponsePayload(response, asccResponse);
			
		} catch (IbBackendException e) {
			final String errorMsg = "Failed to execute [Online] request of "
					+ "[" + KeyCalculationDasRequest.class.getSimpleName() + "]";
			log.error(errorMsg, e);
			AsccErrorDasResponseUtil.prepareAsccError(asccResponse, e);
		} catch (RuntimeException e) {
			log.error("Unhandled Exception in %s", getClass().getName(), e);
			// Runtime failures are reported under the DAS_IB_CONN_001 code with the exception
			// message and the use-case description. Backend failures instead hand the exception
			// itself to prepareAsccError.
			AsccErrorDasResponseUtil.prepareAsccError(
					asccResponse, 1,
					1,
					IbErrorCodesOthers.DAS_IB_CONN_001.getCode(),
					IbErrorCodesOthers.DAS_IB_CONN_001.getSource(),
					USECASE.getDescription(),
					e.getMessage(), e);

		} 

	}
	
	
	/**
	 * The vehicle is optional: when getVehicle() is null, category and series stay null and are
	 * passed to KeyCalculation as null. The whole request is passed along as well.
	 */
	private KeyCalculation createRequest(KeyCalculationDasRequest dasRequest) {
		final String vin = dasRequest.getVin();
		final String diogenesName = dasRequest.getDiogenesName();
		final String ecuVariant = dasRequest.getEcuVariant();
		final String accessType = dasRequest.getAccessType();
		final String seed = dasRequest.getSeed();
		
		String category = null;
		String series = null;
		
		if(dasRequest.getVehicle()!=null){
			category = dasRequest.getVehicle().getCategory();
			series = dasRequest.getVehicle().getSeries();
		}
		return new KeyCalculation(vin, diogenesName, ecuVariant, accessType, seed, category, series, dasRequest);
	}
	
	
	private void transferResponsePayload(
			BackendResponseData.KeyCalculationResponse responsePayload,
			KeyCalculationDasResponse dasResponse) {
		
		// Only the key is taken from the backend payload; the common response information is set
		// separately in process.
		dasResponse.setKey(responsePayload.getKey());
		
	}
	
}
