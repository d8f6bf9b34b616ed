/*
 * Prepares the ECU list for the VP start and returns it wrapped in a VpPreparationModuleResult.
 * Failures are recorded as a ModuleError on that result instead of being thrown. A positive ETNE
 * run counter selects the ETNE-dependent ECUs that also appear in the current run; otherwise the
 * initial VP request ECUs are used. An empty initial list is an error (VP_EMPTY_LIST), while an
 * empty ETNE list returns with no error and no further steps. A non-empty list goes through three
 * steps in order: reading and storing each ECU's pre-flash context, the hardware part number
 * check, and FIN-log preparation. The part number check runs through VpHwPartnumberValidator, and
 * a settable future is waited on until it completes.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.updatecalculation.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.updatecalculation.vp.results.ModuleError;
import com.ixtatia.ib.updatecalculation.vp.results.VpPreparationModuleResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Update FIN-Log with vp preparation callback flags and calc tool lists for prepVp callback (callback with preVpToolList)
 */
class VpPreparator {

    /**
     * Bridges the validator's callback into the future that validateHwPartnumberAndPrepareFinlog
     * waits on: success completes it with null, and error or abort completes it with an exception.
     */
    private static class VpHwPartnumberValidationListener implements FunctionListener<Void, Exception> {

        private final IAbortSupportSettableFuture<Void> exitFuture;

        public VpHwPartnumberValidationListener(IAbortSupportSettableFuture<Void> waitForHwPartnumberValidationFinished) {
            this.exitFuture = waitForHwPartnumberValidationFinished;
        }

        @Override
        public void functionSuccessful(Void result) {
            exitFuture.set(null);
        }

        @Override
        public void functionError(Exception exception) {
            exitFuture.setException(exception);
        }

        @Override
        public void functionAborted(IIbAbortCause abortCause) {
            // An abort is turned into the cause's throwable, so the waiting side sees it as an
            // exception rather than as a normal completion.
            exitFuture.setException(abortCause.getThrowable().get());
        }

    }

    private static final IBProtocol logger = IBProtocol.getLogger(VpPreparator.class);
    /**
     * Used as the title argument of several log calls.
     */
    private final String logTitle = getClass().getSimpleName();

    private final VpPreparatorContext context;

    VpPreparator(VpPreparatorContext context) {
        this.context = context;
    }

    VpPreparationModuleResult<List<IEcuBl>> execute() throws ControlFlowException, EcuBlServiceException {
        return calcVpToolListAndPrepareFinLog();
    }

    private VpPreparationModuleResult<List<IEcuBl>> calcVpToolListAndPrepareFinLog() throws ControlFlowException,
            EcuBlServiceException {

        // Calculate vp-start-tool-list: (sequential loading)
        // Full vp-start with all fin-log-ecus OR
        // vp-start after etne with given tool list

        VpPreparationModuleResult<List<IEcuBl>> moduleResult;

        int etneCounter = context.getEtneRunCounter();
        // Any positive count selects the ETNE path; zero or a negative count gives the full start.
        if (etneCounter > 0) {
            // vp-start after etne
            String info = "INIT List -> get ETNE ecus. Number of ETNE run: ";
            logger.info(logTitle, info + etneCounter);

            moduleResult = processEtneDependentEcus();

        } else {
            // full vp-start with initialVpRequest ecus
            moduleResult = processInitialVpRequestEcus();
        }

        return moduleResult;

    }

    private VpPreparationModuleResult<List<IEcuBl>> processInitialVpRequestEcus() throws ControlFlowException,
            EcuBlServiceException {
        logger.info("INIT List -> get ecus for initial vp request ecus (programming relevant)");

        List<IEcuBl> initialVpRequestEcus = context.getEcusForInitialVpRequest();

        VpPreparationModuleResult<List<IEcuBl>> moduleResult;

        // An empty initial list is an error; the empty list is still carried in the result, and
        // the handler then reports FAILED.
        if (initialVpRequestEcus.isEmpty()) {
            String errorMsg = "Init PreVp list of prog rel ecus: No initial vp request ecus (programming relevant) available";
            logger.info(logTitle, errorMsg);
            ModuleError moduleError = new ModuleError(IbErrorCodesFlash.VP_EMPTY_LIST);
            moduleError.setErrorMsg(errorMsg);

            moduleResult = new VpPreparationModuleResult<List<IEcuBl>>(initialVpRequestEcus);
            moduleResult.setModulError(moduleError);

        } else {
            moduleResult = readEcuContextAndValidateHwPartnumberAndPrepareFinlog(initialVpRequestEcus);
        }

        return moduleResult;
    }

    private VpPreparationModuleResult<List<IEcuBl>> processEtneDependentEcus() throws ControlFlowException,
            EcuBlServiceException {
        // Check all ecus which depend on etne tool usage and found the latest
        // etne results
        List<IEcuBl> allEtneDepEcus = context.getEtneDependentEcus();

        // ETNE ecus have working update calculation at this point, > 0 etne tool
        // needed in older phase
        List<IEcuBl> newEtneEcus = context.getEtneCurrentRunList();

        // The order follows newEtneEcus; for example all=[A,B] and new=[B,C] gives [B].
        List<IEcuBl> todoEtneDepEcus = calculateTodoEtneDepEcus(allEtneDepEcus, newEtneEcus);

        VpPreparationModuleResult<List<IEcuBl>> moduleResult;

        // No error is set and no context read, validation or FIN-log step runs for an empty list.
        if (todoEtneDepEcus.isEmpty()) {
            logger.warn(logTitle, "No enabled etne dependent ecus available -> GoTo DoVp because of CopyCffs...");
            moduleResult = new VpPreparationModuleResult<List<IEcuBl>>(todoEtneDepEcus);

        } else {
            moduleResult = readEcuContextAndValidateHwPartnumberAndPrepareFinlog(todoEtneDepEcus);
        }

        return moduleResult;
    }

    /**
     * Calculate the list of ecus which are affected by the fin result of latest etne callback. We have to check ALL etne
     * ecus.
     *
     * @param allEtneDepEcus list of ALL etne dependent ecus
     * @param newEtneEcus list with ecus which have etne control tree results and opt content which is enabled
     * @return list of EtneDepEcus. It is possible, that etne dependent ecus are not part in this list, because etne did no found
     *         any etne ecu
     */
    private List<IEcuBl> calculateTodoEtneDepEcus(List<IEcuBl> allEtneDepEcus, List<IEcuBl> newEtneEcus) {
        List<IEcuBl> ecus = Lists.newArrayList();

        // Returns early with a new empty list; the loop below would give the same result.
        if (newEtneEcus.isEmpty()) {
            return ecus;
        }

        for (IEcuBl ecu : newEtneEcus) {
            String diogenesName = context.getDiogenesName(ecu);

            // Uses the list's contains, so ECU identity depends on IEcuBl equality; a duplicate in
            // newEtneEcus is added twice.
            if (allEtneDepEcus.contains(ecu)) {
                // ecu is enabled and has etne results -> part of etne.vp
                logger.info("NEW Etne tool found. Add to list: " + diogenesName);
                ecus.add(ecu);

            } else {
                // ecu has etne results, but is not part of etne.vp
                logger.info("NOT AVAILABLE Etne tool found. Drop: " + diogenesName);
            }
        }
        return ecus;
    }

    private VpPreparationModuleResult<List<IEcuBl>> validateHwPartnumberAndPrepareFinlog(
            List<IEcuBl> ecusToValidateHwPartnumber)
            throws ControlFlowException, EcuBlServiceException {

        // Created before the validator starts, because the listener can fire while processEcus is
        // still running.
        IAbortSupportSettableFuture<Void> waitForHwPartnumberValidationFinished = context.createAbortSupportSettableFuture();

        FunctionListener<Void, Exception> functionListener = new VpHwPartnumberValidationListener(
                waitForHwPartnumberValidationFinished);

        VpHwPartnumberValidatorContext vpHwPartnumberValidatorContext = context.createVpHwPartnumberValidatorContext();

        new VpHwPartnumberValidator(vpHwPartnumberValidatorContext, functionListener).processEcus(ecusToValidateHwPartnumber);

        // Waits here until the listener has completed the future, either normally or with an
        // exception.
        waitForHwPartnumberValidationFinished.get();

        // Uses the same list, whose contexts may now hold manually entered part numbers.
        return prepareFinlogEntriesFor(ecusToValidateHwPartnumber);
    }

    private VpPreparationModuleResult<List<IEcuBl>> prepareFinlogEntriesFor(List<IEcuBl> prepareFinLogEcus)
            throws ControlFlowException, EcuBlServiceException {

        VpPreparationModuleResult<List<IEcuBl>> moduleResult = new VpPreparationModuleResult<List<IEcuBl>>(prepareFinLogEcus);
        // Explicitly false, so the result handler goes on to run the control tree callback unless
        // an error is set.
        moduleResult.setWillLeaveEtneLoop(false);

        try {
            VpFinlogEcusPreparationContext vpFinlogEcusPreparationContext = context
                    .createVpFinlogEcusPreparationContext();
            new VpFinlogEcusPreparation(vpFinlogEcusPreparationContext).processEcus(prepareFinLogEcus);

        } catch (EcuContextNotInitializedException e) {
            ModuleError moduleError = new ModuleError(IbErrorCodesFlash.VP_ECU_CONTEXT);

            String errorMessage = e.getMessage();
            moduleError.setErrorMsg(errorMessage);
            moduleResult.setModulError(moduleError);
        }
        return moduleResult;
    }

    /**
     * Reads and stores each ECU's pre-flash context in list order. The first failure stops the
     * loop: ECUs before it keep their stored contexts, and later ones are never read.
     */
    private VpPreparationModuleResult<List<IEcuBl>> readEcuContextSyncForEcus(List<IEcuBl> initialVpRequestEcus)
            throws ControlFlowException, EcuBlServiceException {

        VpPreparationModuleResult<List<IEcuBl>> moduleResult = new VpPreparationModuleResult<List<IEcuBl>>(
                initialVpRequestEcus);
        moduleResult.setWillLeaveEtneLoop(false);

        // get EcuContexts for all ECUs to flash
        for (IEcuBl ecu : initialVpRequestEcus) {
            try {
                EcuContext ecuContext = context.readEcuContextPreFlashDataRequest(ecu);
                // Stored before the part number validation runs, which happens only after this
                // loop finishes without error.
                context.setEcuContextPreFlashdataRequest(ecu, ecuContext);

            } catch (EcuContextException e) {
                String diogenesName = context.getDiogenesName(ecu);
                String errorLogMessage = String.format("failed to read preflashdata ecuContext for ecu=%s %s",
                        diogenesName, e.getMessage());
                logger.error(logTitle, errorLogMessage, e);

                ModuleError moduleError = new ModuleError(IbErrorCodesFlash.VP_ECU_CONTEXT);

                String errorMessage = e.getMessage();
                moduleError.setErrorMsg(errorMessage);
                moduleResult.setModulError(moduleError);
                return moduleResult;
            }
        }

        return moduleResult;
    }

    private VpPreparationModuleResult<List<IEcuBl>> readEcuContextAndValidateHwPartnumberAndPrepareFinlog(
            List<IEcuBl> ecusToReadContext)
            throws ControlFlowException, EcuBlServiceException {

        VpPreparationModuleResult<List<IEcuBl>> moduleResult = readEcuContextSyncForEcus(ecusToReadContext);

        // Validation and FIN-log preparation run only if every context was read; otherwise the
        // error result is returned as is.
        if (!moduleResult.hasError()) {
            // call next task in VP chain
            moduleResult = validateHwPartnumberAndPrepareFinlog(ecusToReadContext);
        }

        return moduleResult;
    }
}
