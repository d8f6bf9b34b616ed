/*
 * Reads the hardware serial number of the PDU CAN MCD interface and returns it as a decimal
 * string. fetch wraps the read in a callable and hands it to ThreadUtil together with
 * AsamAccessException.class. An MCDException from the interface becomes an AsamAccessException
 * with MULTIPLEXER_COMM_ERROR, tagged with the name passed to fetch.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class AsamSoftingSerialNumberProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingSerialNumberProvider.class);

    private final AsamSoftingImpl asamSoftingImpl;

    AsamSoftingSerialNumberProvider(AsamSoftingImpl asamSoftingImpl) {
        this.asamSoftingImpl = asamSoftingImpl;
    }

    String fetch(String diogenesName) throws ControlFlowException, AsamAccessException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new SerialNumberReaderCallable(diogenesName), AsamAccessException.class);
    }

    private final class SerialNumberReaderCallable implements Callable<String> {
        /**
         * Holds the name only so a failure can be tagged with it.
         */
        private final String diogenesName;

        private SerialNumberReaderCallable(String diogenesName) {
            this.diogenesName = diogenesName;
        }

        @Override
        public String call() throws AsamAccessException, ControlFlowException {
            try {
                long hardwareSerialNumber = asamSoftingImpl.getPDUCANMcdInterface().getHardwareSerialNumber();
                // String concatenation gives the decimal form of the long, so 123456 becomes
                // "123456" and a negative value keeps its minus sign.
                String strRet = "" + hardwareSerialNumber;
                return strRet;

            } catch (MCDException e) {
                logger.error("Failed to get HW serial number!");
                // The error is tagged with the name captured by this callable when fetch created
                // it.
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.MULTIPLEXER_COMM_ERROR).withDiogenesName(diogenesName).build();
                throw new AsamAccessException("Failed to get HW serial number!", ibError, e);
            }

        }
    }
}
