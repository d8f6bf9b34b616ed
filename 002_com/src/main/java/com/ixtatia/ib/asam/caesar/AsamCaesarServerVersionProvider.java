/*
 * Reads the Caesar server version from the static MCD system value's configuration, using the keys
 * "CAESAR" and "VERSION". fetch runs the read on a worker thread while the caller blocks. The
 * provider holds no state, so the Callable is a static nested class that carries only the diogenes
 * name for error reports.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;

import caesar.asam.d.MCDSystem;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class AsamCaesarServerVersionProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarServerVersionProvider.class);

    String fetch(String diogenesName) throws ControlFlowException, AsamAccessException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new ServerVersionCallable(diogenesName),
                AsamAccessException.class);
    }

    private static final class ServerVersionCallable implements Callable<String> {

        private final String diogenesName;

        private ServerVersionCallable(String diogenesName) {
            this.diogenesName = diogenesName;
        }

        @Override
        public String call() throws AsamAccessException {
            try {

                // Returned unchanged when no MCD system value is available, so a missing system is
                // not treated as an error.
                String retVersion = "NOT DETECTED";

                MCDSystem mcdSystemValue = Asam3dServer.getMCDSystemValue();

                if (mcdSystemValue != null) {
                    retVersion = mcdSystemValue
                            .getConfiguration("CAESAR", "VERSION");
                }
                return retVersion;
            } catch (MCDException e) {
                logger.warn("failed to get Caesar Server version");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .withDiogenesName(diogenesName)
                        .build();
                throw new AsamAccessException("failed to get Caesar Server version", ibError, e);
            }
        }

    }
}
