/*
 * Reads the hardware serial number from the MCD project of the active ASAM 3D link's server. fetch
 * wraps the read in a Callable and runs it on a worker thread while the caller blocks. An
 * MCDException becomes AsamAccessException with MULTIPLEXER_COMM_ERROR and the diogenes name.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class AsamCaesarSerialNumberProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarSerialNumberProvider.class);

    private final AsamCaesarImpl asamCaesarImpl;

    AsamCaesarSerialNumberProvider(AsamCaesarImpl asamSoftingImpl) {
        this.asamCaesarImpl = asamSoftingImpl;
    }

    String fetch(String diogenesName) throws ControlFlowException, AsamAccessException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new SerialNumberReaderCallable(diogenesName),
                AsamAccessException.class);
    }

    /**
     * An inner, non-static class so that call can reach asamCaesarImpl. The active link is looked
     * up when the worker runs, not when fetch is called.
     */
    private final class SerialNumberReaderCallable implements Callable<String> {
        private final String diogenesName;

        private SerialNumberReaderCallable(String diogenesName) {
            this.diogenesName = diogenesName;
        }

        @Override
        public String call() throws AsamAccessException {
            // This lookup sits outside the try, so its failures are not wrapped as
            // MULTIPLEXER_COMM_ERROR.
            Asam3dServer asamServer = asamCaesarImpl.getActiveAsam3dLink().getAsam3dServer();
            try {
                return asamServer.getMCDProject().getHWSerialNumber();
            } catch (MCDException e) {
                logger.warn("Failed to get HW serial number!", e);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.MULTIPLEXER_COMM_ERROR)
                        .withDiogenesName(diogenesName)
                        .build();
                throw new AsamAccessException("Failed to get HW serial number!", ibError, e);
            }
        }
    }
}
