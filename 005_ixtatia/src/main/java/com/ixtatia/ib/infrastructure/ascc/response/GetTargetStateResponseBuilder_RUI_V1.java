/*
 * Turns a V1 target-state response into a backend GetTargetStateResponse by reading its
 * flash-update and coding-update flags and running the matching sub-builders. Both sub-builders
 * write into the same result object created in build. When both flags are true, that result
 * carries flash and coding data together; when both are false, it is returned empty. The flags are
 * logged before any building happens.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.builder.GetTargetStateResponseBackendImpl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class GetTargetStateResponseBuilder_RUI_V1 {

    private final static IBProtocol logger = IBProtocol.getLogger(GetTargetStateResponseBuilder_RUI_V1.class);

    private final POSTV1TargetstateResponseBO targetStateBoResponse;



    public GetTargetStateResponseBuilder_RUI_V1(GetTargetStateResponseImpl_RUI_V1 getTargetStateResponseImpl) {

        this.targetStateBoResponse = getTargetStateResponseImpl.getAsccSideResponseBO();

    }

    /**
     * Each call creates a new result object, so repeated calls share no state; the response itself
     * is read from the wrapper once, in the constructor.
     */
    public BackendResponseData.GetTargetStateResponse build() {

        GetTargetStateResponseBackendImpl retResponse = new GetTargetStateResponseBackendImpl();

        boolean isVehcileFlashUpdateNecessray = this.targetStateBoResponse.getFlashupdate();
        boolean isVehicleCodingUpdateNecessray = this.targetStateBoResponse.getCodeupdate();

        logger.info(getLoggerTitle(), "isVehcileFlashUpdateNecessray=" + isVehcileFlashUpdateNecessray);
        logger.info(getLoggerTitle(), "isVehicleCodingUpdateNecessray=" + isVehicleCodingUpdateNecessray);








        if(isVehcileFlashUpdateNecessray) {

            GetFlashTargetStateResponseBuilder_RUI_V1 getFlashTargetStateResponseBuilder = new GetFlashTargetStateResponseBuilder_RUI_V1(this.targetStateBoResponse,retResponse);

            getFlashTargetStateResponseBuilder.build();

        }

        // Checked independently of the flash flag, not as an alternative; flash data is always
        // added before coding data.
        if(isVehicleCodingUpdateNecessray) {

            GetCodingTargetStateResponseBuilder_RUI_V1 getCodingTargetStateResponseBuilder = new GetCodingTargetStateResponseBuilder_RUI_V1(this.targetStateBoResponse,retResponse);

            getCodingTargetStateResponseBuilder.build();

        }

        return retResponse;
    }

    private String getLoggerTitle(){
        return this.getClass().getSimpleName();
    }


}
