/*
 * Handles the radio code request by logging in when needed, calling the backend radio code use
 * case and copying its answer into the response. process runs the steps in a fixed order: an
 * optional login, then executeBackendResponse, which builds the backend use case through
 * createRequest, then transfer of the backend information and the payload. Each failure is written
 * into the response as an ASCC error instead of being thrown. Backend exceptions keep their own
 * error data. Any other runtime exception is mapped to the generic DAS_IB_CONN_001 code.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.radiocode;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.services.backend.usecases.GetRadioCode;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Strings;

public class GetRadioCodeDasProcessor extends DasProcessorService<GetRadioCodeDasRequest, GetRadioCodeDasResponse> {
    /**
     * Supplies the use case whose backend id and description are used for response info and error
     * text.
     */
    private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.GETRADIOCODE;

    public GetRadioCodeDasProcessor() {
        super();
    }

    @Override
    protected void process(final GetRadioCodeDasRequest dasRadioCodeRequest, final GetRadioCodeDasResponse asccResponse) {

        // A fallback request skips the login step entirely and goes straight to the backend call.
        if (!AsccCommonDasUtil.isFallback(dasRadioCodeRequest)) {
            // If login fails, process returns at once, so the backend is never called and the
            // response stays as the login call left it.
            if (!new DasLogin().doLogin(dasRadioCodeRequest, asccResponse)) {
                return;
            }
        }

        try {
            BackendResponseData.GetRadioCodeResponse response = executeBackendResponse(dasRadioCodeRequest);

            // Backend information is transferred before the payload, tagged with this processor's
            // ASCC use case.
            AsccCommonDasUtil.transferAsccResponseInfo(asccResponse, response.getBackendInformation(), USECASE.getIbAsccUseCase());

            transferResponsePayload(asccResponse, response);
            // The FIN/VIN is echoed from the request, not taken from the backend reply, which sets
            // FIN and VIN separately.
            asccResponse.setFinOrVin(dasRadioCodeRequest.getFinOrVin());
            
        } catch (IbBackendException e) {
            // The request type name is put into the message so the log shows which processor
            // failed.
            String errorMsg = "Failed to execute [" + "Online" + "] request of [" + GetRadioCodeDasRequest.class.getSimpleName() + "]";
            log.error(errorMsg, e);
            
            // The backend exception's own error data goes into the response.
            AsccErrorDasResponseUtil.prepareAsccError(asccResponse, e);
            
        } catch (RuntimeException e) {
            
            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            
            // Any other runtime exception, including one thrown while the request is built, ends
            // here and is reported with the generic connection code and the use case description.
            AsccErrorDasResponseUtil.prepareAsccError(asccResponse, 
                    1,
                    1,
                    IbErrorCodesOthers.DAS_IB_CONN_001.getCode(), 
                    IbErrorCodesOthers.DAS_IB_CONN_001.getSource(),
                    USECASE.getDescription(),
                    e.getMessage(),
                    e);
            
        }
    }
    
    private BackendResponseData.GetRadioCodeResponse executeBackendResponse(GetRadioCodeDasRequest dasRadioCodeRequest) throws IbBackendException {
        GetRadioCode backendUsecase = createRequest(dasRadioCodeRequest);
        return backendUsecase.execute();
    }

    /**
     * getAsccSetting must be non-null here; otherwise the resulting runtime exception reaches the
     * generic error branch in process.
     */
    private GetRadioCode createRequest(GetRadioCodeDasRequest dasRadioCodeRequest) {
        String finOrVin = dasRadioCodeRequest.getFinOrVin();
        String diogenesName = dasRadioCodeRequest.getDiogenesName();
        String serialNumber = dasRadioCodeRequest.getSerialNumber();
        String actionCode = dasRadioCodeRequest.getAsccSetting().getActionCode();
        // The vehicle fields stay null when the request carries no vehicle.
        String category = null;
        String series = null;
        String modelDesignation = null;
        if (dasRadioCodeRequest.getVehicle() != null) {
            // emptyToNull turns an empty category "" into null, while a value such as "C" passes
            // through unchanged, so the backend sees null for both a missing and an empty field.
            category = Strings.emptyToNull(dasRadioCodeRequest.getVehicle().getCategory());
            series = Strings.emptyToNull(dasRadioCodeRequest.getVehicle().getSeries());
            modelDesignation = Strings.emptyToNull(dasRadioCodeRequest.getVehicle().getModelDesignation());
        }
        
        // The whole DAS request is passed along with the extracted fields.
        return new GetRadioCode(finOrVin, diogenesName, serialNumber, actionCode, category, series, modelDesignation, dasRadioCodeRequest);
    }

    private void transferResponsePayload(GetRadioCodeDasResponse dasRadioCodeResponse, BackendResponseData.GetRadioCodeResponse payload) {
        // Only FIN, VIN and PIN are copied from the backend payload.
        dasRadioCodeResponse.setFin(payload.getFin());
        dasRadioCodeResponse.setVin(payload.getVin());
        dasRadioCodeResponse.setPin(payload.getPin());
    }
    
}
