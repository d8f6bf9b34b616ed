/*
 * Runs one synchronous XUI lookup over the ASCC online service and wraps the answer as IXUIData.
 * executeSync takes the prepared request from the context, logs it, and hands it to asccRequest.
 * asccRequest turns an invalid result or a failed online initialization into an IbAsccException
 * built for the GET_XUI use case. Any other IbAsccException thrown by the context passes through
 * unchanged.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

public class GetXUIOnline {

    private static final IBProtocol logger = IBProtocol.getLogger(GetXUIOnline.class);

    private final GetXuiOnlineContext context;

    public GetXUIOnline(GetXuiOnlineContext context) {
        this.context = context;
    }

    /**
     * The request is read from the context rather than built here, so the context must already
     * hold it when this runs.
     */
    public IXUIData executeSync() throws IbAsccException {

        GetXUIRequest request = getXUIRequest();

        String vin = request.getVin();

        logger.info("GetXUIOnline request for vin = " + vin);

        logger.info("GetXUIOnline: " + request.toString());

        return asccRequest(request);
    }

    /**
     * Returns only on a valid result, so callers never receive IXUIData wrapped around an invalid
     * response.
     */
    private IXUIData asccRequest(GetXUIRequest request) throws IbAsccException {

        try {

            Validated<GetXUIResponse> asccResult = context.getXUI(request);

            // An invalid Validated result is reported with error definition E0031, separately from
            // the initialization failure below.
            if (!asccResult.isValid()) {
                throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_XUI, AsccErrorCodeDefinition.E0031)
                        .build();
            }

            GetXUIResponse response = asccResult.get();

            logger.info(response.toString());

            // The response is wrapped as is; nothing here stores it back into the service client.
            return new XUIDataAsccContext(response);
        }
        catch (IbAsccOnlineInitializationException e) {
            // The original exception is not attached, so its message and stack are not carried
            // into the new one.
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_XUI, AsccErrorCodeDefinition.E0007).build();
        }
    }

    private GetXUIRequest getXUIRequest() {
        return context.getXUIRequest();
    }
}
