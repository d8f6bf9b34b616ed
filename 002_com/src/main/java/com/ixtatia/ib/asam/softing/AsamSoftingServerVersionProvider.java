/*
 * Fetches the version of the MCD system behind the active ASAM 3D link and formats it as a string
 * with Asam3dSupport. fetch wraps the work in a callable and hands it to ThreadUtil together with
 * AsamAccessException.class. An MCDException becomes an AsamAccessException with INTERNAL_ERROR,
 * tagged with the name given to fetch.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.core.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.core.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

import java.util.concurrent.Callable;

class AsamSoftingServerVersionProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingServerVersionProvider.class);

    private final AsamSoftingImpl asamSoftingImpl;

    AsamSoftingServerVersionProvider(AsamSoftingImpl asamSoftingImpl) {
        this.asamSoftingImpl = asamSoftingImpl;
    }

    String fetch(String diogenesName) throws ControlFlowException, AsamAccessException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new ServerVersionCallable(diogenesName), AsamAccessException.class);
    }

    private final class ServerVersionCallable implements Callable<String> {
        /**
         * Holds the name only for the error raised when the lookup fails.
         */
        private final String diogenesName;

        private ServerVersionCallable(String diogenesName) {
            this.diogenesName = diogenesName;
        }

        @Override
        public String call() throws AsamAccessException {
            try {
                // Goes through the active link's server and runtime loader to reach the MCD system
                // whose version is read.
                Asam3dServer asamServer = asamSoftingImpl.getActiveAsam3dLink().getAsam3dServer();
                RuntimeLoaderDelegate runtimeLoaderDelegate = asamServer.getRuntimeLoaderDelegate();

                // The version is first converted to a long array, and that array is what
                // toVersionString formats.
                long[] version = Asam3dSupport.toArray(runtimeLoaderDelegate.getMCDSystem().getVersion());
                return Asam3dSupport.toVersionString(version);
            } catch (MCDException e) {
                // Logged only at warning level, although the exception thrown next still reaches
                // the caller.
                logger.warn("failed to get Softing Server version");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).withDiogenesName(diogenesName).build();
                throw new AsamAccessException("failed to get Softing Server version", ibError, e);
            }
        }
    }
}
