package com.ixtatia.ib.statemachine.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vp.StateVp20LocalPreVP;
import com.ixtatia.ib.statemachine.vp.StateVp30DoVp;
import com.ixtatia.ib.statemachine.vp.StateVp59LoadShortcutTools;
import com.ixtatia.ib.statemachine.vp.StateVp60LocalPostVP;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.modules.VpModule;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.util.VpResultEtneEcuHandler;
import com.ixtatia.ib.vp.util.finlog.DasEcuFilter;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.mbfkca.resultcodes.VpStatusResult;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * this class manages the status handling of VpStatus.
 * 
 */
class VpStatusController
{

   private static final IBProtocol logger = IBProtocol.getLogger(VpStatusController.class);
   private final IVpServiceClient vpServiceClient;
   private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;
   private final IEcu initialMasterEcu;

   /**
    * 
    * @param vpServiceClient
    *           the vp service client
    * @param ecuCreatorAndInitializer
    *           the creator and initializer for dependent ecus
    * @param initialMasterEcu
    *           the initial master ecu
    */
   VpStatusController(IVpServiceClient vpServiceClient, IEcuCreatorAndInitializer ecuCreatorAndInitializer,
         IEcu initialMasterEcu)
   {
      this.vpServiceClient = vpServiceClient;
      this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
      this.initialMasterEcu = initialMasterEcu;
   }

   /**
    * Calculates the next {@link StateResult} from the {@link VpStatusResult} of the
    * {@link VpModule} rundown.
    * 
    * @param vpStatusResult the {@link VpStatusResult} result after {@link VpModule} rundown.
    * 
    * @return adequate {@link StateResult}. Cases: - dependent ecu request: the etne handling decides
    *         the next state - {@link VpStatusResult#PLUS_1_DATA_FOR_PROGRAMMING_FOUND}: continue with
    *         {@link StateVp59LoadShortcutTools} - {@link VpStatusResult#ZERO_NO_DATA_FOR_PROGRAMMING_FOUND}:
    *         continue with {@link StateVp60LocalPostVP} - FIN.log read error: exit the runner - any
    *         other result: continue with the final state
    * 
    * @throws ControlFlowException
    */

   StateResult calculateStateResult(final VpStatusResult vpStatusResult) throws ControlFlowException
   {

      StateResult stateResult;
      // vpStatusResult must not be null: toString throws NullPointerException before the switch is
      // reached.
      String message = new StringBuilder("Vpo Status:").append(vpStatusResult.toString()).toString();
      switch (vpStatusResult)
      {
         case PLUS_2_DEPENDENT_ECU_REQUEST:
            /*
             * Found ETNE Request - we need to recall all ECUs, based on the info in FIN.log,
             * according to existing:
             * <EtnSection>
             * <EcuRequest>s01</EcuRequest>
             * <EcuRequest>l09|g01</EcuRequest>
             * <EcuRequest>g01</EcuRequest>
             * <EcuRequest>g10|f02|r06|s07</EcuRequest>
             * <EcuRequest>i05|m10|c62</EcuRequest>
             * ....
             */
            logger.info(new StringBuilder("We found depandant ecus ").append(message).toString());
            stateResult = treatDependantEcusAndRunNextState();
            break;
         case PLUS_1_DATA_FOR_PROGRAMMING_FOUND:
            vpServiceClient.addTaskResult(VpTask.VP_DO_VP, new ModuleResult(ModuleResultType.PASSED));
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp59LoadShortcutTools.class,
                  ModuleResultType.PASSED);
            break;
         case ZERO_NO_DATA_FOR_PROGRAMMING_FOUND:
            /*
             * NO Data for Programming Found -> skip state for Do VP and add task result and jump to
             * normal Post VP.
             */
            logger.warn("NO_DATA_FOR_PROGRAMMING_FOUND");
            logger.warn(message);
            // Missing programming data is treated as success. The task is PASSED and the run goes
            // straight to post VP, bypassing StateVp59LoadShortcutTools.
            vpServiceClient.addTaskResult(VpTask.VP_DO_VP, new ModuleResult(ModuleResultType.PASSED));
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp60LocalPostVP.class,
                  ModuleResultType.PASSED);
            break;
         case DEFAULT_NEGATIVE_FINLOG_READ_ERROR:
            IbError error_negResult = VpModule
                  .createIbError(IbErrorCodesFlash.VPO_FINLOG_READ_ERROR, vpStatusResult);
            // The same FAILED result, carrying the FIN.log read error, goes both to the task list
            // and into the state result. The runner then exits instead of moving to another state.
            ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, error_negResult);
            vpServiceClient.addTaskResult(VpTask.VP_DO_VP, moduleResult);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
            break;
         default:
            // Default is VP_RESULT_ERROR !
            vpServiceClient.getVpResultContainer()
                  .setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_ERROR);
            // Any other result, including constants added to VpStatusResult later, marks the VP
            // result as error. It is recorded as FAILED_IGNORE_ERROR, and the run still continues
            // to the final state rather than exiting.
            ModuleResult failedIgnoreResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
            vpServiceClient.addTaskResult(VpTask.VP_DO_VP, failedIgnoreResult);
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, failedIgnoreResult);
            break;
      }
      return stateResult;
   }

   /**
    * In case of ETNE we do further passes recalling dependent ecus accordingly to FIN.log. Here we
    * launch method {@link VpStatusController#determineCurrentEtneList(String)} for determine List of
    * depanded ecus. If ecu dependency exists, we return a result of
    * {@link RunnerState#CONTINUE_NEXTSTATE} and launch-state {@link StateVp20LocalPreVP}
    * 
    * If not - we return a result contains {@link RunnerState#CONTINUE_NEXTSTATE}, but launch-state
    * {@link StateVp30DoVp}
    */
   private StateResult treatDependantEcusAndRunNextState() throws ControlFlowException
   {
      // A null or empty ECU request string takes the else branch, even though the status asked for
      // dependent ECUs.
      boolean foundEtneRequestEcusInFinlog = hasEcuRequestEtneRequestEcusInFinlog();
      StateResult retStateResult;
      if (foundEtneRequestEcusInFinlog)
      {
         String etneRequestEcusFromFinlog = getEtneRequestEcusFromFinlog();
         logger.info(new StringBuilder("Found ETNE Request Ecus in FinLog - dependencies: ")
               .append(etneRequestEcusFromFinlog).toString());
         // PASSED for this pass is added before dependent ECUs are set up. A later init failure
         // therefore adds a FAILED result after it.
         vpServiceClient.addTaskResult(VpTask.VP_DO_VP, new ModuleResult(ModuleResultType.PASSED));
         // first pass is done we rerun
         try
         {
            // The request string is split on '|', so "l09|g01" gives the names l09 and g01. True
            // loops back to StateVp20LocalPreVP for another pass; false ends the loop at
            // StateVp30DoVp.
            boolean foundDependantEcusToReload = determineCurrentEtneList(etneRequestEcusFromFinlog);
            if (foundDependantEcusToReload)
            {
               logger.info("Found etne dependant ecus.Continue with VpPrep...");
               retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp20LocalPreVP.class,
                     ModuleResultType.PASSED);
            }
            else
            {
               logger.info(
                     "Found No etne dependant ecus. EtneList is empty -> Finish Loop. Goto DoVp ... copy cffs.");
               retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp30DoVp.class,
                     ModuleResultType.PASSED);
            }
         }
         catch (EcuUtilityInitException | EcuUtilityInitGatewayBootloaderException e)
         {
            // ECU init failures end the runner, and the exit result carries the exception's own
            // error.
            logger.error(e.getMessage(), e);
            vpServiceClient.addTaskResult(VpTask.VP_DO_VP, new ModuleResult(ModuleResultType.FAILED));
            retStateResult = new StateResult(RunnerState.EXIT_RUNNER,
                  new ModuleResult(ModuleResultType.FAILED, e.getError(), e));
         }
      }
      else
      {
         logger.warn(
               "ETNE Request result was set. But no ETNE dependencies found in FIN.log, continuing normally...");
         vpServiceClient.addTaskResult(VpTask.VP_DO_VP,
               new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR));
         // Without ETN entries in FIN.log, the run goes on as if data were found, but with
         // FAILED_IGNORE_ERROR instead of PASSED.
         retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp59LoadShortcutTools.class,
               ModuleResultType.FAILED_IGNORE_ERROR);
      }
      return retStateResult;
   }

   /**
    * @return true if there are more depended ecus in the actual list
    * 
    */
   private boolean determineCurrentEtneList(String etneRequestEcusFromFinlog)
         throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException
   {
      // the requested ecus are separated by '|'
      List<String> diogenesNames = Lists.newArrayList(etneRequestEcusFromFinlog.split("\\|"));
      // May be null when the special handling properties cannot be read; it is handed on
      // unchecked.
      DasEcuFilter dasEcuFilter = getDasEcuFilter();
      // here we add all ecus to the etne run list in vpServiceClient
      new VpResultEtneEcuHandler(vpServiceClient, ecuCreatorAndInitializer, initialMasterEcu,
            dasEcuFilter).treatEcuDiogensNames(diogenesNames);

      // Counted on every pass, including the one that leaves the run list empty.
      vpServiceClient.increaseEtneRunCounter();
      // An empty current run list after the handler has run ends the ETNE loop.
      return !vpServiceClient.getEtneCurrentRunList().isEmpty();
   }

   private boolean hasEcuRequestEtneRequestEcusInFinlog()
   {
      String strEtneFromFinlog = getEtneRequestEcusFromFinlog();
      // Both null and "" count as no request.
      boolean foundDependantEcusToReload = !Strings.isNullOrEmpty(strEtneFromFinlog);
      return foundDependantEcusToReload;
   }

   private String getEtneRequestEcusFromFinlog()
   {
      FinLogProvider finLogProvider = vpServiceClient.getFinLogProvider();
      // Any null link in this chain throws NullPointerException.
      return finLogProvider.getFinLogData().getEtnSection().getEcuRequest();
   }

   /**
    * 
    * @return the {@link DasEcuFilter} or in case of a
    *         {@link FinLogAccessException} always null
    */
   private DasEcuFilter getDasEcuFilter()
   {
      try
      {
         // A FinLogAccessException is logged and turned into null rather than passed up.
         return new DasEcuFilter(vpServiceClient.getVpSpecialHandlingProperties());
      }
      catch (FinLogAccessException e)
      {
         logger.error(e);
         return null;
      }
   }

}
