/*
 * Reads the short name of the cable attached to the PDU CAN MCD interface. The read runs on a
 * worker thread while the caller blocks. An MCD failure is logged and rethrown as an access
 * exception with a multiplexer communication error code and the caller's Diogenes name.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDException;
import asam.d.MCDInterface;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class AsamSoftingCableTypeProvider {
   private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingCableTypeProvider.class);
   private final AsamSoftingImpl asam3dSoftingLink;

   AsamSoftingCableTypeProvider(AsamSoftingImpl asamSoftingImpl) {
      this.asam3dSoftingLink = asamSoftingImpl;
   }

   String fetch(String diogenesName) throws ControlFlowException, AsamAccessException {
      // The worker returns the cable name unchanged, and any AsamAccessException raised there is
      // the declared type passed back to this thread.
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new CabelTypeReaderCallable(diogenesName), AsamAccessException.class);
   }

   private final class CabelTypeReaderCallable implements Callable<String> {
      private final String diogenesName;

      private CabelTypeReaderCallable(final String diogenesName) {
         this.diogenesName = diogenesName;
      }

      @Override
      @SuppressWarnings("squid:RedundantThrowsDeclarationCheck")
      public String call() throws AsamAccessException, ControlFlowException {
         try {
            // The interface lookup sits inside the try block, so an MCDException from it and one
            // from the cable read end in the same error.
            MCDInterface pducanMcdInterface = asam3dSoftingLink.getPDUCANMcdInterface();
            String cableName = pducanMcdInterface.getCurrentDbInterfaceCable().getShortName();
            return cableName;
         } catch(MCDException e) {
            String errorMessage = "Failed to get Cable Type!";
            logger.error(errorMessage);
            // A cable read failure is reported as a multiplexer communication error, not as a
            // generic access error.
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.MULTIPLEXER_COMM_ERROR).withDiogenesName(this.diogenesName).build();
            throw new AsamAccessException(errorMessage, ibError, e);
         }
      }


   }
}
