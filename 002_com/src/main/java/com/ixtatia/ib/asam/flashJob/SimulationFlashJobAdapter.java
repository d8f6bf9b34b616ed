/*
 * Stands in for a real flash job in simulation mode. The parameter setters only log a warning, and
 * execution waits until a simulated progress value reaches 100, then returns a fixed result that
 * reports no error. isFlashJobUsable combines the two constructor flags. When it is false,
 * createDiagCommPrimitiveExecuterByService throws instead of handing out an executer. The executer
 * is an inner class, so it reads progress from the same provider instance as getProgress and uses
 * the adapter's ECU name in its log line.
 */
package com.ixtatia.ib.asam.flashJob;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamExecuterParameterModel;
import com.ixtatia.ib.asam.FlashJobData;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.JobStateFlashJob;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.FlashProgrammingSimulationProvider;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * FlashJobAdapter implementations for simulation
 */
public class SimulationFlashJobAdapter
      extends AbstractFlashJobAdapterBase
{
   private static final IBProtocol logger = IBProtocol.getLogger(SimulationFlashJobAdapter.class);
   private static final int PERCENT_100 = 100;
   /**
    * When true, the job is reported as unusable, so no executer is created.
    */
   private final boolean shouldSimulateMcdError;
   /**
    * One instance shared by getProgress and every executer's polling loop; it is constructed with
    * the flag false.
    */
   private final FlashProgrammingSimulationProvider flashProgProvider = new FlashProgrammingSimulationProvider(false);
   /**
    * Counts getProgress calls only so that the first call logs; it is never reset.
    */
   private int index;
   /**
    * A second independent switch that, when true, also makes the job unusable.
    */
   private final boolean isConfiguredGenerallyUnSucForEcu;

   public SimulationFlashJobAdapter(final String ecuDiogenesName,
                                    final FlashJobData flashJobData,
                                    final boolean shouldSimulateMcdError,
                                    final boolean isConfiguredGenerallyUnSucForEcu)
   {
      super(ecuDiogenesName, flashJobData);
      this.shouldSimulateMcdError = shouldSimulateMcdError;
      this.isConfiguredGenerallyUnSucForEcu = isConfiguredGenerallyUnSucForEcu;
   }

   @Override
   public void removeService()
   {
      // no operation
   }

   @Override
   public void setDebugParameter2FlashJob(final String debugParameter)
   {
      final String message = "in simulation mode setDebugParameter2FlashJob is INACTIVE - cause Job is not Running physically - ignore" +
                             " debugParamter=" + debugParameter;
      logger.warn(title, message);
   }

   @Override
   public void setJobStateParameter2FlashJob(final JobStateFlashJob flashJobState)
   {
      final String message = "in simulation mode, setJobStateParameter2FlashJob(flashJobState) is INACTIVE - cause Job is not Running " +
                             "physically - ignore" +
                             " parameter flashJobState=" + flashJobState;
      logger.warn(title, message);
   }

   @Override
   public void setFlashSignaturePath2FlashJob(final String flashSignaturePath)
   {
      final String message = "in simulation setFlashSignaturePath2FlashJob (flashSignaturePath) is INACTIVE - cause Job is not Running "
                             + "physically - ignore" +
                             " parameter flashSignaturePath=" + flashSignaturePath;
      logger.warn(title, message);
   }

   @Override
   public void setSuppressHardResetParameter2FlashJob(final boolean suppressHardReset)
   {
      final String message = "in simulation mode, setSuppressHardResetParameter2FlashJob is INACTIVE - cause Job is not Running " +
                             "physically - ignore" +
                             " parameter suppressHardReset=" + suppressHardReset;
      logger.warn(title, message);
   }

   @Override
   public boolean isFlashJobUsable()
   {
      // Usable only when both flags are false; for example, shouldSimulateMcdError = true with the
      // other flag false still gives false.
      return !isConfiguredGenerallyUnSucForEcu && !shouldSimulateMcdError;
   }

   @Override
   public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService() throws AsamAccessException
   {
      // Either flag leads here: the caller gets an AsamAccessException carrying
      // FLASH_UNDEFINED_ERROR and this adapter's ECU name rather than an executer.
      if(!isFlashJobUsable())
      {
         String message = "<FLASH JOB ERROR - JOB FINISHED WITH A RESULT ERROR>\n\n";
         message += "JobName= " + "No FlashJob avilable " + "NULL" + "\n";

         final IbError ibError = IbErrorBuilder
               .withDefinition(IbErrorCodesFlash.FLASH_UNDEFINED_ERROR)
               .withDiogenesName(getEcuDiogenesName())
               .build();

         throw new AsamAccessException(message, ibError);
      }

      // A fresh executer per call; it has no state of its own and uses the adapter's fields.
      return new SimulatedFlashJobAsamAccessDiagCommPrimitiveExecuter();
   }

   @Override
   public String getJobName(final String ignore)
   {
      return "Simulated JobName";
   }

   @Override
   public short getProgress()
   {
      // log only once
      if(index++ == 0)
      {
         logger.info(title, "Simulated FlashJob Progress");
      }
      return flashProgProvider.calculateSimProgress();
   }

   @Override
   public String getJobInfo()
   {
      return "SimulatedJob Info";
   }

   private boolean checkAndFinalizeSimulation(final short sJobProgress)
   {
      // Progress at or above 100 counts as finished, e.g. 99 gives false and 100 or 120 gives
      // true; the info line is logged on every call that finds it finished.
      final boolean isFinished = PERCENT_100 <= sJobProgress;
      if(isFinished)
      {
         logger.info(title, "Simulation Job is finished - Simulation Modus ");
      }
      return isFinished;
   }

   /**
    * Fixed result with no error: hasError is false, and getError, getResultState and getResponses
    * return null, so callers must not dereference them; setError discards its argument.
    */
   private static final class SimulatedMcdResult implements MCDResult
   {

      @Override
      public int getObjectType()
      {
         return 3233;
      }

      public void setError(MCDError mcdError)
      {
         // no operation
      }

      @Override
      public boolean hasError()
      {
         return false;
      }

      @Override
      public int getType()
      {
         return 1795;
      }

      @Override
      public String getServiceShortName()
      {
         return "SimulatedFlashJob";
      }

      @Override
      public MCDResultState getResultState()
      {
         return null;
      }

      @Override
      public MCDResponses getResponses()
      {
         return null;
      }

      @Override
      public BigInteger getRequestEndTime()
      {
         return BigInteger.ZERO;
      }

      @Override
      public MCDError getError()
      {
         return null;
      }

   }

   /**
    * Every executeSync overload ignores its arguments and runs the same simulation; request
    * parameters are discarded and getDiagCommPrimitive returns null.
    */
   private final class SimulatedFlashJobAsamAccessDiagCommPrimitiveExecuter implements IAsamAccessDiagCommPrimitiveExecuter
   {

      @Override
      public void close()
      {
         // no operation
      }

      @Override
      public MCDResult executeSync(final MutableInt countTries)
      {
         return doExecute();
      }

      @Override
      public MCDResult executeSync(final MutableInt countTries, IMcdErrorTranslator mcdErrorTranslator)
      {
         return doExecute();
      }

      @Override
      public MCDResult executeSync()
      {
         return doExecute();
      }

      @Override
      public MCDResult executeSync(int ignore)
      {
         return doExecute();
      }

      @Override
      public MCDResult executeSync(final int ignore, final int ignore2)
      {
         return doExecute();
      }

      @Override
      public MCDResult executeSync(final AsamExecuterParameterModel ignore)
      {
         return doExecute();
      }

      @Override
      public void addRequestParameter(final String ignore, final byte[] ignore2)
      {
         // no operation
      }

      @Override
      public void addRequestParameter(final String ignore, final String ignore2)
      {
         // no operation
      }

      @Override
      public MCDDiagComPrimitive getDiagCommPrimitive()
      {
         return null;
      }

      @Override
      public void addRequestParametersForByteArray(final String ignore, final List<byte[]> ignore2)
      {
         // no operation
      }

      /**
       * Blocks the calling thread, polling the shared provider once per second, and returns only
       * after checkAndFinalizeSimulation reports 100 or more; there is no upper bound on the
       * number of polls.
       */
      private MCDResult doExecute()
      {
         final String flashInfo = "Start SW Simulation-Job for ecu=" + getEcuDiogenesName();
         logger.info(title, flashInfo);

         while(true)
         {
            if(checkAndFinalizeSimulation(flashProgProvider.calculateSimProgress()))
            {
               break;
            }
            // waiting
            ThreadUtil.doDelay(1000L);
         }

         return new SimulatedMcdResult();
      }
   }
}
