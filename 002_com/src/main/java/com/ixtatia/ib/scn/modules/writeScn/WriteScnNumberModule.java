/*
 * Writes the target SCN number to the ECU through the authored write service, turns the outcome
 * into a module result, and records it both as the WriteScnNumberModule task and in the aqua log.
 * run wraps runModule, which picks the path. A missing or unauthored write service passes. A
 * present service is executed only if the write flag is set and the request parameters check out.
 * Otherwise the ECU's SCN result is set to DOWNLOAD_ERROR_SCN and a failed result carrying an
 * SCN_WRITE_SCN error is built. The aquaLogValue field carries the write outcome from runModule to
 * the final aqua log entry.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class WriteScnNumberModule implements IModule<ModuleResult>
{
   private static final IBProtocol logger = IBProtocol.getLogger(WriteScnNumberModule.class);
   private final WriteScnModuleContext moduleContext;
   /**
    * Keeps its initial value when the write service is not executed. It becomes NOK just before
    * execution and OK only after execution returns, so a thrown exception leaves NOK.
    */
   private String aquaLogValue = "NoServiceExecuted";

   public WriteScnNumberModule(WriteScnModuleContext moduleContext)
   {
      this.moduleContext = moduleContext;
   }

   @Override
   public ModuleResult run() throws ControlFlowException
   {
      ModuleResult moduleResult;
      try
      {
         // An EcuBlServiceException from the write service becomes a plain FAILED result carrying
         // the exception; unlike the other failure paths, it does not set the ECU's SCN error
         // result.
         moduleResult = runModule();
      }
      catch (EcuBlServiceException e)
      {
         logger.error(e.getMessage(), String.valueOf(e.getError()), e);
         moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
      }
      // Runs after either outcome, so the aqua entry shows whatever aquaLogValue holds when
      // runModule ends; a ControlFlowException skips both this entry and the task record.
      aquaLogResults();
      moduleContext.addTaskResult(ScnTask.WriteScnNumberModule, moduleResult);
      return moduleResult;
   }

   private ModuleResult runModule() throws EcuBlServiceException, ControlFlowException
   {
      // Computed before any service call; every log line below reuses this suffix.
      final String logTextScnNumber = getLogTextScnNumber();

      ModuleResult moduleResult;
      try
      {
         // An absent write service counts as success, so the step is optional.
         if (moduleContext.isScnNumberWriteServicePresent())
         {
             String serviceWriteScnId = moduleContext.getScnNumberWriteServiceId();
            if (moduleContext.shallScnNumberBeWritten())
            {
                
               final boolean hasValidRequestParamters = checkTacticAndServciceRequestParametersAndLogAbnormalities();
               if (hasValidRequestParamters)
               {
                  logger.info("Try Execute Scn Write Service "+"name ="+serviceWriteScnId+logTextScnNumber);
                  aquaLogValue = "NOK";
                  moduleContext.executeScnNumberWriteService();
                  aquaLogValue = "OK";
                  logger.info(Title.SCN.getText(), "Write SCN number: SUCCESSFUL" + logTextScnNumber);
                  moduleResult = leaveStateWithSuccess();
               }
               else
               {
                  logger.error("No Valid Service Request Parameters "+"- Scn Write Service "+"name ="+serviceWriteScnId+logTextScnNumber+" will not be executed");
                  moduleResult = handleScnWriteError();
               }
            }
            else
            {
               final String message = "No Scn Number set to authored presentation "+"- Scn Write Service "+"name ="+serviceWriteScnId+logTextScnNumber+" will not be executed";
               logger.error(message);
               moduleResult = handleScnWriteError();
            }
         }
         else
         {
            logger.warn(Title.SCN.getText(), "Write SCN Service is optional!" + logTextScnNumber);
            moduleResult = leaveStateWithSuccess();
         }
      }
      catch (DataAccessException acceptedException)
      {
         logger.warn(Title.SCN.getText(), "Write SCN Service not authored?" + logTextScnNumber, acceptedException);
         // Any DataAccessException inside the try is read as an unauthored service and passes,
         // including one raised by the parameter check after the presence check.
         moduleResult = leaveStateWithSuccess();
      }
      catch (TacticException e)
      {
         logger.error(Title.SCN.getText(), "Write SCN number failed" + logTextScnNumber);
         // The result is decided from the tactic's cause, not from the TacticException that wraps
         // it.
         moduleResult = handleTcException(e.getCause());
      }
      return moduleResult;
   }

   private boolean checkTacticAndServciceRequestParametersAndLogAbnormalities()
            throws ControlFlowException, DataAccessException
   {
      // The context call fills this list; it is logged only when non-empty.
      final List<String> abnormalities = Lists.newArrayList();
      final boolean hasValidRequestParamters = moduleContext.checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(abnormalities);
      if (abnormalities.size() > 0)
      {
         logAbnormalities(abnormalities);
      }
      return hasValidRequestParamters;
   }

   private void logAbnormalities(List<String> abnormalities)
   {
      final AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();

      // The abnormalities are joined with ';' into one aqua entry under SCN_DOWNLOAD; for example,
      // entries a and b become "a;b".
      aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, moduleContext.getDiogenesName(), AquaItems.ABNORMALITIES, Joiner.on(';').join(abnormalities));
   }

   private ModuleResult leaveStateWithSuccess()
   {
      return new ModuleResult(ModuleResultType.PASSED);
   }

   private ModuleResult handleTcException(Throwable t) throws ControlFlowException
   {
      final String message = t.getMessage();
      logger.error(Title.SCN.getText(), message, t);
      // A ControlFlowException wrapped as the cause is rethrown, so it reaches the caller instead
      // of becoming a FAILED result.
      if (t instanceof ControlFlowException)
      {
         throw (ControlFlowException) t;
      }
      return handleScnWriteError(t);
   }

   private ModuleResult handleScnWriteError()
   {
      // The error path without a throwable, used when the write is refused before execution.
      return handleScnWriteError(null);
   }

   private ModuleResult handleScnWriteError(Throwable t)
   {
      // On every path through here, the ECU's SCN result is set before the failed result is built.
      moduleContext.setAndCheckOverwriteCurrentScnErrorResult();
      return calculateStateResult(t);
   }

   private ModuleResult calculateStateResult(Throwable t)
   {
      final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_WRITE_SCN).withDiogenesName(moduleContext.getDiogenesName()).build();
      ModuleResult moduleResult;
      // The throwable is attached only when one exists, so refused writes carry just the
      // SCN_WRITE_SCN error.
      if (t != null)
      {
         moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, t);
      }
      else
      {
         moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
      }
      return moduleResult;
   }

   private String getLogTextScnNumber()
   {
      final String logTextScnNumber = " [using scnNumber="  +getScnNumber()+ "]";
      return logTextScnNumber;
   }

   private String getScnNumber()
   {
      IScnNumberData scnNumberData = moduleContext.getScnNumberData();
      // Uses the first backend target SCN number; for a list holding X, the log suffix reads "
      // [using scnNumber=X]".
      return scnNumberData.getTargetScnNumberFromBackend().get(0);
   }

   private void aquaLogResults()
   {
      // Logs under SCN_WRITE one of OK, NOK or NoServiceExecuted.
      moduleContext.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_WRITE, moduleContext.
                           getDiogenesName(), AquaItems.SCN_WRITE_SCNNUMBER, aquaLogValue);
   }
}
