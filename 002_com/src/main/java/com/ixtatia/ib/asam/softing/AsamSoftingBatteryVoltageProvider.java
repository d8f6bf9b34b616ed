/*
 * Reads the diagnostic server's battery voltage for the Softing link and returns it as a float.
 * The read runs inside a callable that is handed to a worker thread while the calling thread
 * blocks until the result is ready. An MCD failure during the read is logged and rethrown as an
 * access exception that carries a voltage-measurement error code tagged with the caller's Diogenes
 * name.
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
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

/**
 * Provides the battery voltage
 */
class AsamSoftingBatteryVoltageProvider {
   private static final IBProtocol        logger = IBProtocol.getLogger(AsamSoftingBatteryVoltageProvider.class);
   /**
    * Back-reference to the owning implementation, used to reach the active link when the callable
    * runs.
    */
   private final AsamSoftingImpl           asam3dSoftingLink;

   AsamSoftingBatteryVoltageProvider(AsamSoftingImpl asamSoftingImpl) {
      this.asam3dSoftingLink = asamSoftingImpl;
   }

   float fetch(final String diogenesName) throws ControlFlowException, AsamAccessException {
      // The worker returns a boxed Float, which is unboxed here, and an AsamAccessException thrown
      // there is the declared type passed back to the caller.
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new BatteryCallable(diogenesName), AsamAccessException.class).floatValue();
   }

   private final class BatteryCallable implements Callable<Float> {
      private final String diogenesName;

      private BatteryCallable (final String diogenesName)
      {
         this.diogenesName = diogenesName;
      }

      @Override
      @SuppressWarnings("squid:RedundantThrowsDeclarationCheck")
      public Float call() throws AsamAccessException {
         // The active link is looked up at call time on the worker thread, not when the provider
         // is built.
         Asam3dServer asamServer = asam3dSoftingLink.getActiveAsam3dLink().getAsam3dServer();
         try {
            double res = asamServer.getBatteryVoltage();
            // Narrowing the double to float drops precision: for example, 12.3456789 becomes about
            // 12.345679.
            return (float) res;
         }catch(MCDException e) {
            logger.error("Could not retrieve battery voltage");
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.VOLTAGE_MEASUREMENT_FAILED)
                  .withDiogenesName(this.diogenesName).build();
            // The original MCDException is kept as the cause.
            throw new AsamAccessException("Could not retrieve battery voltage", ibError, e);
         }
      }

   }
}
