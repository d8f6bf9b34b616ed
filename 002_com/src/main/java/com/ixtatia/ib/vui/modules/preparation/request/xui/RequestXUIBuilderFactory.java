/*
 * Chooses how the XUI request is built, based on a debug.ini flag. When the flag is set, the
 * target state response alone supplies the ECUs. Otherwise the ECU names and hardware part numbers
 * from debug.ini are combined with application data from that response.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public final class RequestXUIBuilderFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestXUIBuilderFactory.class);

    /**
     * The private constructor leaves the static method as the only entry point.
     */
    private RequestXUIBuilderFactory() {
        // to avoid instantiations
    }

    /**
     * The flag is read fresh on each call, and the chosen builder is created, used once and
     * dropped. Exceptions from the debug.ini path reach the caller.
     */
    public static GetXUIRequest createBuilderAndBuild(ICommonServiceClient commonServiceClient,
        IVuiServiceClient vuiServiceClient) {
        DebugIni debugIni = commonServiceClient.getDebugIni();
        boolean mbosUseTargetStateResponse = debugIni.isMbosUseTargetStateResponse();

        // A missing flag makes the debug.ini path run, and that path fails when its lists are not
        // configured.
        if (mbosUseTargetStateResponse) {
            logger.info("Use TargetStateResponse");
            return new RequestXUIBuilderPOCUseTargetStateResponse(vuiServiceClient).build();
        }
        else {
            logger.info("Use DebugIni");
            return new RequestXUIBuilderPOCUseDebugIni(commonServiceClient, vuiServiceClient).build();
        }
    }
}
