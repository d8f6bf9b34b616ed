/*
 * Loads extra ECU tools from the FINLog when VP online fallback mode is active, and passes at once
 * otherwise. In fallback, it works out which additional ECUs to load and checks their hardware
 * part numbers against the FINLog. Only if every ECU matches does it attach the FINLog and
 * register the available and unavailable ECUs. Otherwise it rolls the FINLog back and shows an
 * error without retry. Every outcome that returns normally is stored for the load shortcut tools
 * task.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.loadshortcuttools;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Loads the short cut tools in the case of VP Online FallBack.
 *
 */
public class LoadShortcutToolsModule implements IModule<ModuleResult>
{
    private final static IBProtocol logger = IBProtocol.getLogger(LoadShortcutToolsModule.class);
    private final LoadShortcutToolsModuleContext moduleContext;

    public LoadShortcutToolsModule(LoadShortcutToolsModuleContext moduleContext)
    {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException
    {
        ModuleResult moduleResult;
        // Outside fallback mode nothing is loaded and the task simply passes.
        if (moduleContext.isVpOnlineFallbackMode())
        {
            moduleResult = doFallback();
        }
        else
        {
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }

        // An EcuBlServiceException or ControlFlowException thrown from doFallback skips this line,
        // so no result is stored in those cases.
        moduleContext.addResult(VpTask.VP_LOAD_SHORTCUT_TOOLS, moduleResult);
        return moduleResult;
    }

    private ModuleResult doFallback() throws ControlFlowException, EcuBlServiceException
    {
        logger.info(moduleContext.getTitle(), "We are in the Vp Online FallbackMode - try to load shorcutTools");
        logger.info(moduleContext.getTitle(), "There can be new ECU tools without ECU_REQUEST. Load them here so that we can treat them");
        try
        {
            // Starts empty and is passed to the calculation, then later read as the list of
            // unavailable ECU names, so the calculation is what fills it.
            List<String> unavailableDiogenesNames = Lists.newArrayList();
            List<IEcuBl> additionalLoadedEcus = moduleContext.calculateAdditionalEcusToLoadOutOfFinlog(unavailableDiogenesNames);

            //check for HW partnumber differences using the FINLog
            boolean validationAllEcusSucceeded = moduleContext.checkEcusForHwPartnumberDiffsUsingFinlog(additionalLoadedEcus);

            ModuleResult moduleResult;

            if (validationAllEcusSucceeded)
            {
                // set and attach the FINLog
                moduleContext.setAndAttachFinlog();

                // The FINLog is attached before any ECU is added, and ECUs are added only when the
                // part number check succeeded for all of them.
                for (IEcuBl ecu : additionalLoadedEcus)
                {
                    moduleContext.addAvailableEcu(ecu);
                }

                for (String unavailableDioName : unavailableDiogenesNames)
                {
                    moduleContext.savingUnavailableEcu(unavailableDioName);
                }

                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            }
            else
            {
                // Runs before the dialog, so the rollback happens whatever the user then chooses.
                moduleContext.rollBackFinlog();
                logger.info(moduleContext.getTitle(), "FINLog contains invalide hw partnumbers");

                moduleResult = showIbErrorViewHwPartnumberMismatch();
            }
            return moduleResult;
        }
        catch (EcuUtilityInitGatewayBootloaderException | EcuUtilityInitException e)
        {
            // Either ECU utility init exception ends in a FAILED result that carries the
            // exception, and run still stores that result.
            logger.error(e.getMessage(), e);
            return new ModuleResult(ModuleResultType.FAILED, e);
        }
    }

    private ModuleResult showIbErrorViewHwPartnumberMismatch() throws ControlFlowException
    {
        logger.error("HW-Partnumber Mismatch");

        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_RESPONSE_DOES_NOT_MATCH_ECU_CONTEXT)
                                      .build();
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        // Passing false offers no retry, and the user's reaction is only logged; the result is
        // FAILED_IGNORE_ERROR in every case.
        WorkflowBehavior guiReaction = moduleContext.showErrorAndWait(error, false);
        logger.info("selected gui behavior= " + guiReaction.name());

        return new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
    }
}
