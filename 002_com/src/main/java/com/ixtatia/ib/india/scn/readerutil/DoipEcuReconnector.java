/*
 * Tries to restore ECU communication by asking Doip for a fresh detection and then detecting the
 * MCD interface again for the currently active ASAM 3D link. The steps run in a fixed order:
 * trigger the detection, read the link, take the access key from its MCD database location, derive
 * the DoipMode, and detect the interface. A null interface and each of the four caught exception
 * types both become an AsamAccessRefreshEcuException carrying ECU_NO_RESPONSE, with diogenesName
 * added when it is set. ControlFlowException is not caught and propagates unchanged.
 */
package com.ixtatia.ib.india.scn.readerutil;

import asam.d.MCDException;
import asam.d.MCDInterface;

import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.DoipMode;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

class DoipEcuReconnector {
    private static final IBProtocol logger = IBProtocol
            .getLogger(DoipEcuReconnector.class);

    private final IAsamAccess asamAccess;
    private final boolean isSimulation;
    private final String diogenesName;

    DoipEcuReconnector(IAsamAccess asamAccess, boolean isSimulation, String diogenesName) {
        this.asamAccess = asamAccess;
        this.isSimulation = isSimulation;
        this.diogenesName = diogenesName;
    }

    void reconnect() throws AsamAccessRefreshEcuException, ControlFlowException {

        try {
            logger.info("Try to reconnect ECU");
            // Runs before the detection below, so that detection follows the request for a fresh
            // detect. The string is the reason handed to Doip.
            Doip.triggerFreshDetect("ECU communication exception occurred");
            ICAsam3dLink activeAsam3dLink = asamAccess.getAsam3dLink();
            // The access key string, together with the link, selects the DoipMode used for
            // detection.
            String accessKey = activeAsam3dLink.getMCDDbLocation().getAccessKey().getString();
            DoipMode doipMode = DoipMode.getSoftingDoipMode(accessKey, activeAsam3dLink);
            // The isSimulation flag from the constructor is passed straight through to the
            // detection.
            MCDInterface mcdInterface = Doip.detectMCDInterface(activeAsam3dLink, doipMode,
                    isSimulation);
            // A null interface counts as an ECU that does not answer. It gets the same error code
            // as the exception path below, but without a cause.
            if(mcdInterface == null){
                String message = "Failed to reconnect ECU. Detected MCDInterface is null";
                logger.error(message);

                IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE);
                if(diogenesName != null){
                    builder = builder.withDiogenesName(diogenesName);
                }
                IbError ibError = builder.build();

                throw new AsamAccessRefreshEcuException(message, ibError);
            }else{
                logger.info("ECU seems to be reconnected");
            }
        } catch (MCDException | ApplicationDataException | AsamAccessException
                | CommunicationException e) {
            String message = "Failed to reconnect ECU";
            logger.error(message, e);

            IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE);
            if(diogenesName != null){
                builder = builder.withDiogenesName(diogenesName);
            }
            IbError ibError = builder.build();

            // The original exception is kept as the cause, so its stack stays available to whoever
            // handles the refresh exception.
            throw new AsamAccessRefreshEcuException(message, ibError, e);
        }
    }
}
