/*
 * Reads one ECU's context synchronously. It runs the read-firmware-info tactic, takes a snapshot
 * of the ECU context, lets an author callback control tree change it, then reloads it and compares
 * it with the snapshot. read wraps doExecute in a root logbook entry. doExecute opens a nested
 * tactic entry, sets the callback process step on the authoring access and resets it in a finally
 * block, then hands off to callCbEcuContext, whose handler turns the control tree outcome into an
 * EcuContextResult or an EcuContextException. The snapshot is held in an instance field, so on a
 * given instance doExecute must take it before the handler reads it. All logbook, tactic, loading
 * and data access calls go through the injected EcuContextReaderSyncContext.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelperContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelperContextBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ProcessStepForCBContext;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

public class EcuContextReaderSync {

      private static final IBProtocol logger = IBProtocol.getLogger(EcuContextReaderSync.class);
      private final String title = getClass().getSimpleName();
      private final EcuContextReaderSyncContext context;
      /**
       * Context loaded just before the author callback runs. doExecute writes it and
       * handleControllTreeFinishedReadEcuContext reads it to attach it to the result and to log
       * differences, so it always holds the snapshot of the most recent read on this instance.
       */
      private EcuContext contextBeforeCallback;

      EcuContextReaderSync(EcuContextReaderSyncContext context) {
         this.context = context;
      }

      /**
       * Only a ControlFlowException gets the root entry finalized as aborted here before it is
       * rethrown. EcuContextException and EcuBlServiceException pass straight through without a
       * finalize call in this method.
       */
      EcuContextResult read(IEcuBl ecu, EcuContextStatus ecuContextStatus)
            throws ControlFlowException, EcuContextException, EcuBlServiceException {
         Entry ecuContextLogBookEntry = createFunctionLogBookEntryEcuContext(ecu);
         try {
            EcuContextResult ecuContextResult = doExecute(ecu, ecuContextStatus);
            // This is also reached when the callback was unsuccessful, because that case returns a
            // result flagged with errors instead of throwing. The entry is therefore finalized
            // with true in that case as well.
            context.addEcuContext2Entry(ecuContextLogBookEntry, ecuContextResult.getEcuContext());
            context.finalizeEntry(ecuContextLogBookEntry, true);
            return ecuContextResult;
         } catch (ControlFlowException e) {
            IbAbortCauseAbort abortCause = new IbAbortCauseAbort(e);
            context.finalizeEntryAborted(ecuContextLogBookEntry, abortCause);
            throw e;
         }
   }
      
      /**
       * Builds the root entry, named with the ".EcuContextRoot" suffix. Unlike createLogBookEntry,
       * it registers ReadEcuInfo performance function info in the context's map.
       */
      private Entry createFunctionLogBookEntryEcuContext(IEcuBl ecu) {
         // root entry
         Entry logBookEntry = context.createAndAdd2RootAsNewRoot(getClass().getCanonicalName() + ".EcuContextRoot");
         context.addScope(logBookEntry, ScopeEnum.INITIALSTARTUP);
         // FunctionInfo with Performance
         String functionId = EcuCommFunctions.ReadEcuInfo.getId();
         context.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
         context.addDescription(logBookEntry, functionId, "execute the ReadEcuInfo Module");
         // master flag and Diogenes name
         context.addEcuInfos(logBookEntry, context.isMasterEcu(ecu), context.getDiogenesName(ecu));

         return logBookEntry;
      }
      
      private EcuContextResult doExecute(IEcuBl ecu, EcuContextStatus ecuContextStatus)
              throws ControlFlowException, EcuBlServiceException, EcuContextException {
           final String diogenesName = context.getDiogenesName(ecu);
           final String errorMessage = "Reading ECU context failed. ecu= " + diogenesName;
           // The tactic entry is created before any step that can fail, so every catch branch
           // below has an entry to finalize.
           Entry readEcuInfoTacticLogBookEntry = createLogBookEntry(ecu,
                   "ReadEcuInfoTactic", "executes ExecuteReadFWInfo Tactic");
           final IIbIndiaAuthoringDataAccess access = context.getAuthoringAccess(ecu);
           boolean setCBContextProcessStep = false;
           try {
              // Only the tactic result's type is used later, to finalize the tactic entry once the
              // callback has returned.
              TacticResult tacticResult = context.executeReadFwInfoTactic(ecu);
              final EcuContextHelperContext ecuContextHelperContext = new EcuContextHelperContextBuilder(ecu).build();
              // necessary to create EcuContext before callback for comparison later
              contextBeforeCallback = context.loadEcuContextByRefEcuInfoTool(ecuContextHelperContext);
              access.setCBContextProcessStep(ecuContextStatus.getProcessStep());
              // The flag is set only after setCBContextProcessStep returns normally. The finally
              // block therefore resets the step only when this call actually changed it.
              setCBContextProcessStep = true;
              logger.debug("CB-Context ProcessStep value " + ecuContextStatus.getProcessStep().getValue() + " set");
              TacticResultType tacticResultType = tacticResult.getTacticResultType();
              final EcuContextResult callCbEcuContext = callCbEcuContext(ecu, ecuContextStatus);
              final String simpleName = context.getSimpleName(tacticResultType);
              context.finalizeEntry(readEcuInfoTacticLogBookEntry, simpleName);
              return callCbEcuContext;
           } catch (ControlFlowException e) {
              logger.error(title, errorMessage, e);
              context.finalizeEntryAborted(readEcuInfoTacticLogBookEntry, new IbAbortCauseAbort(e));
              throw e;
           } catch (TacticException | DataAccessException e) {
              logger.error(title, errorMessage, e);
              context.finalizeEntryException(readEcuInfoTacticLogBookEntry, convertToTacticException(e), errorMessage);
              IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR).build();
              throw new EcuContextException(errorMessage, ibError, e);
           } finally {
              // Runs on return and on every exception path, so the process step does not stay set
              // after the read.
              resetCBContextProcessStep(setCBContextProcessStep, access);
           }
        }
      
      /**
       * Resets the process step to UNSPECIFIED when the flag is true. A DataAccessException is
       * rethrown as IllegalStateException, while a ControlFlowException propagates unchanged.
       */
      private static void resetCBContextProcessStep(boolean setCBContextProcessStep, final IIbIndiaAuthoringDataAccess access) throws ControlFlowException {
         if (!setCBContextProcessStep) {
            return;
         }
         try {
            access.setCBContextProcessStep(ProcessStepForCBContext.UNSPECIFIED);
            logger.debug("CB-Context ProcessStep value was set back to UNSPECIFIED");
         } catch (DataAccessException e) {
            throw new IllegalStateException("At this point there may be no IndiaException, "
                  + "because the call to setCbContextProcessStep(...) succeeded before. "
                  + "This is an illegal state that can not happen (it is guarded by 'setCBContextProcessStep', "
                  + "but we have to handle the exception.",e);
         }
         
      }
      
      /**
       * An IndiaException is wrapped in a new TacticException. Any other argument is cast, so it
       * must already be a TacticException or a ClassCastException follows.
       */
      private TacticException convertToTacticException(Exception e) {
         if(e instanceof IndiaException) {
            return new TacticException(e);
         } else {
            return (TacticException)e;
         }
      }

          /**
           * Nested entry for a single tactic, named with the plain canonical class name. It gets
           * function infos without the performance map used by the root entry.
           */
          private Entry createLogBookEntry(IEcuBl ecu, String functionId, String longDesc) {
              Entry logBookEntry = context.createAndAdd2RootAsNewRoot(getClass().getCanonicalName());
              context.addScope(logBookEntry, ScopeEnum.INITIALSTARTUP);
              context.addFunctionInfos(logBookEntry, functionId);
              context.addDescription(logBookEntry, functionId, longDesc);
              context.addEcuInfos(logBookEntry, context.isMasterEcu(ecu), context.getDiogenesName(ecu));
              return logBookEntry;
          }

      /**
       * Runs the CB_ECU_CONTEXT control tree and leaves interpretation of its outcome to the
       * handler.
       */
      private EcuContextResult callCbEcuContext(IEcuBl ecu,EcuContextStatus ecuContextStatus)
            throws ControlFlowException, EcuContextException {
           logger.info(title, "Call Author Callback for modifying ecu context results");

           // call controlTree
           ControlTreeResult ctResult = context.callControlTree(ecu, getAuthorCallBackTreeId());

           // check if callControlTree was executed successfully / Handle result
           return handleControllTreeFinishedReadEcuContext(ctResult, ecu, ecuContextStatus);
        }

      /**
       * There are three outcomes. A successful result type stores the reloaded context on the ECU
       * and returns it. An unsuccessful one returns the result with an error and hasErrors set. A
       * missing result, or an EcuBlServiceException while reloading, ends in an
       * EcuContextException.
       */
      private EcuContextResult handleControllTreeFinishedReadEcuContext(ControlTreeResult ctResult, IEcuBl ecu, EcuContextStatus ecuContextStatus)
            throws EcuContextException, ControlFlowException {

           EcuContextResult ecuContextResult = context.createEcuContextResult(getAuthorCallBackTreeId());
           EcuContext ecuContext;
           ecuContextResult.setCtResult(ctResult);
           IbError readEcuContextError;

           boolean hasCallControlTreeResult = ctResult.hasResult();
           String diogenesName = context.getDiogenesName(ecu);

           if (hasCallControlTreeResult) {
              ControlTreeResultType ctResultType = ctResult.getResultType();
              // Success is decided only by the result type's isPerDefaultSuccess, not by the
              // context that gets reloaded.
              boolean success = ctResultType.isPerDefaultSuccess();

              try {
                 final EcuContextHelperContext ecuContextHelperContext = new EcuContextHelperContextBuilder(ecu).build();
                 // Reloading after the callback picks up any changes the author made. Both
                 // contexts are set on the result before branching, so the error result carries
                 // them too.
                 ecuContext = context.loadEcuContextByRefEcuInfoTool(ecuContextHelperContext);
                 ecuContextResult.setEcuContext(ecuContext);
                 ecuContextResult.setEcuContextBeforeCallback(contextBeforeCallback);
                 if (success) {
                    // The status is set on both contexts so they hold the same status before
                    // logWithDifferences compares them. The snapshot is checked for null because
                    // the loader's result is not checked here.
                    context.setContext(ecu, ecuContext);
                    ecuContext.setStatus(ecuContextStatus);
                    if(contextBeforeCallback!=null){
                       contextBeforeCallback.setStatus(ecuContextStatus);
                    }
                    ecuContext.logWithDifferences(contextBeforeCallback);
                    return ecuContextResult;
                 } else {
                    logError(ctResult, ctResultType, null);
                    String errorMessage = "CB ECU context result not successful. ecu= " + diogenesName;
                    logger.error(errorMessage);
                    readEcuContextError = context.buildEcuContextError(diogenesName);
                    ecuContextResult.setError(readEcuContextError);
                    ecuContextResult.setHasErrors(true);
                    return ecuContextResult;
                 }
              } catch (EcuBlServiceException e) {
                 // The exception is logged and not rethrown, so control falls through to the
                 // missing-result EcuContextException below.
                 logger.error(e.getMessage(), e);
              }
           } else {
              logError(ctResult, null, null);
           }
           // Reached when the control tree returned no result or when reloading the context
           // failed.
           String errorMessage = "CB ECU context missing result. ecu= " + diogenesName;
           logger.error(errorMessage);
           readEcuContextError = context.buildEcuContextError(diogenesName);
           throw new EcuContextException(errorMessage, readEcuContextError);
        }

      /**
       * A fail reason is appended only when a non-null type reports isFailReasonResultType. The
       * no-result path passes a null type, so its message has no reason. When an exception is
       * given, it is logged with the message.
       */
      private void logError(ControlTreeResult ctResult, ControlTreeResultType ctResultType, EcuContextException e) {
           String failReason = "";
           if (ctResultType != null && ctResultType.isFailReasonResultType()) {
              ControlTreeResultType resultType = ctResult.getResultType();
              failReason = " failreason = " + resultType;
           }
           String errorMessage = "failed execute CallControlTree + " + getAuthorCallBackTreeId() + failReason;
           if (e != null) {
              logger.error(title, errorMessage, e);
           } else {
              logger.error(title, errorMessage);
           }
        }
      
      /**
       * This single tree id is used for the control tree call, for creating the EcuContextResult
       * and in error messages, so all three always refer to the same callback.
       */
      public static IsLocalCallbacks getAuthorCallBackTreeId() {
           return IsLocalCallbacks.CB_ECU_CONTEXT;
        }
   }
