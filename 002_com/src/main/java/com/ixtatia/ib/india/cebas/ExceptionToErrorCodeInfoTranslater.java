/*
 * Looks for an MCDError in an exception's cause chain and turns it into an ErrorCodeInfo. If an
 * MCDError is found, the caller's thread blocks while a callable runs on a worker thread. That
 * callable asks FuSoKoComm to translate the error against the given ASAM 3D server. Only a
 * translation to Asam3dODXCeBASJobException yields a value; every other case returns an empty
 * Optional. The method matches IErrorCodeInfoTranslater.translate but is static, so the class does
 * not implement that interface.
 */
package com.ixtatia.ib.india.cebas;

import asam.d.MCDError;

import com.ixtatia.exception.Asam3dODXCeBASJobException;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.errorhandling.errordesc.MCDErrorExtractor;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class ExceptionToErrorCodeInfoTranslater {
    private static final IBProtocol logger = IBProtocol.getLogger(ExceptionToErrorCodeInfoTranslater.class);

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private ExceptionToErrorCodeInfoTranslater(){
    	
    }

    public static Optional<ErrorCodeInfo> translate(final ICAsam3dServer asam3dServer, final Exception e)
            throws ControlFlowException {

        Optional<MCDError> optMcdError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
        Optional<ErrorCodeInfo> code = Optional.empty();
        if (optMcdError.isPresent()) {
            MCDError mcdError = optMcdError.get();
            // Translation needs the server, so it runs on a worker thread while the current thread
            // waits for the Optional.
            code = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createCallable(asam3dServer, mcdError));
        }
        return code;
    }

    private static Callable<Optional<ErrorCodeInfo>> createCallable(final ICAsam3dServer asam3dServer,
            final MCDError mcdError) {
        return () -> {
          
            CommunicationException commEx = FuSoKoComm.translateMCDError(asam3dServer, mcdError);
            	
            if (commEx instanceof Asam3dODXCeBASJobException) {
                // The CeBAS job failure is logged at error level before its codes are copied out.
                logger.error(commEx.getMessage(), commEx);
                Asam3dODXCeBASJobException cebasJobEx = (Asam3dODXCeBASJobException) commEx;
                int asamJobCode = mcdError.getCode();
                int jobPosition = cebasJobEx.getJobPosition();
                int jobClass = cebasJobEx.getJobClassValue();
                int jobNRC = cebasJobEx.getJobNRC();

                ErrorCodeInfo stringErrorCodeInfo = new ErrorCodeInfo();
                stringErrorCodeInfo.setJobPosition(jobPosition);
                stringErrorCodeInfo.setAsamJobCode(asamJobCode);
                stringErrorCodeInfo.setJobClass(jobClass);
                int vendorCode = mcdError.getVendorCode();
                stringErrorCodeInfo.setVendorCode(vendorCode);

                stringErrorCodeInfo.setJobNRC(jobNRC);

                return Optional.of(stringErrorCodeInfo);
            }
            // Any other exception type gives an empty result, and so does a null translation,
            // because instanceof is false for null.
            return Optional.empty();
        };
    }

}
