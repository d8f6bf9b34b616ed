/*
 * Decides during session start whether the vehicle runs in CeBAS mode and, if so, builds the CeBAS
 * manager around the vehicle security master ECU and stores it in the module context. The task
 * only does this work when the initial ping found ECUs; otherwise it records a Skipped result. VSM
 * data is loaded from the context, judged by VsmCebasRelevanceChecker and confirmed against the
 * ping result, with a user retry loop that pings again and evaluates again. When relevant VSM data
 * comes back, the manager is created and set on the context. For a VSM configured as a CeBAS ECU,
 * the after-sales enhanced rights are also checked. Missing VSM data, a declined retry and ECU
 * utility failures all end in an InitException with the InitVehicleMasterEcuTask_ERROR definition.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmModeCalculator;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.InitVehicleMasterEcuTaskContext;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.VsmCebasRelevanceChecker;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;
import java.util.Optional;

/**
 * Class that initializes the VehicleMasterEcu during ib initialization.
 */
class InitVehicleMasterEcuTask extends SessionInitTask {

    private static final IBProtocol logger = IBProtocol.getLogger(InitVehicleMasterEcuTask.class);
    /**
     * Used as the result key for both the Success and the Skipped entry, so the report shows one
     * line for this task either way.
     */
    private static final String descriptionOfInitTask = "initialize cebas security vehicle master ecu";
    /**
     * Taken from the runtime class, so it is the simple class name used as the title of this
     * task's log lines.
     */
    private final String title = this.getClass().getSimpleName();
    private final InitVehicleMasterEcuTaskContext moduleContext;
    private final InitResultCollector initResultCollector;

    /**
     * Constructor.
     *
     * @param initResultCollector collects results for report
     * @param moduleContext moduleContext  defines the context of the module
     */
    public InitVehicleMasterEcuTask(InitResultCollector initResultCollector, InitVehicleMasterEcuTaskContext moduleContext) {
        super("Loading Vehicle Master Ecu (if necessary)");
        this.initResultCollector = initResultCollector;
        this.moduleContext = moduleContext;
    }

    /**
     * Check preconditions.
     *
     * @throws NullPointerException if a mandatory object is not injected.
     * @throws IllegalArgumentException if any other precondition is violated.
     */
    @Override
    protected void checkPreconditions() {
        // Fails early with a clear message before delegating, instead of failing later with a bare
        // null dereference inside run.
        Objects.requireNonNull(moduleContext, "InitVehicleMasterEcuTaskContext model must not be null");
        moduleContext.checkPreconditions();
    }

    /**
     * The entry point of the controller. Starts the controlling logic.
     *
     * @throws ControlFlowException
     * @throws InitException if there was an error during execution
     */
    @Override
    protected void run() throws ControlFlowException, InitException {
        // Without ECUs from the initial ping there is nothing to match the VSM against, so the
        // whole CeBAS evaluation is skipped.
        if (moduleContext.foundInitialPingEcus()) {
            logger.info(title, "Loading Vehicle Security Master Ecu (if required for CeBAS)");
            Optional<VsmData> optVsmData = calculateCebasRelevantVsmData();
            // Becomes true only when relevant VSM data was returned, and is reported in the result
            // text, e.g. "value cebasMode=true".
            boolean isCebasMode = false;
            if (optVsmData.isPresent()) {
                isCebasMode = true;
                try {
                    ICebas cebasManager = createCebasManagerFor(optVsmData.get());
                    logger.info("Identified Cebas Mode");
                    // Stored on the context before the configuration check, so the context holds
                    // the manager whether or not the enhanced rights check runs.
                    moduleContext.setCebasManager(cebasManager);
                    // The enhanced rights check is only done for a VSM configured as a CeBAS ECU;
                    // other CeBAS vehicles skip it.
                    if (cebasManager.checkVsmIsConfiguredAsCebasEcu()) {
                        moduleContext.checkAfterSalesEnhancedRightsForVsm(cebasManager);
                    }
                } catch (EcuUtilityException e) {
                    String failedMessage = "Error - Failed to create necessary Cebas Manager and Vehicle Security Master Ecu";
                    logger.error(title, failedMessage, e);
                    logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR because CebasManager is not present.");
                    // The EcuUtilityException goes into the error as meta information; a
                    // ControlFlowException from manager creation is not caught here and passes
                    // through unchanged.
                    throw new InitException(failedMessage,
                            IbErrorBuilder
                                    .withDefinition(IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR)
                                    .withMetaInformation(e)
                                    .build());
                }
            }
            // Reached only if no exception was thrown, and written for both CeBAS and non-CeBAS
            // vehicles.
            initResultCollector.addInitResult(
                    descriptionOfInitTask,
                    InitResultType.Success,
                    "value cebasMode=" + isCebasMode);
        } else {
            logger.warn(title, "Skipped InitVehicleMasterEcuTask - No initial ping Ecus found");
            initResultCollector.addInitResult(
                    descriptionOfInitTask,
                    InitResultType.Skipped);
        }
    }

    /**
     * Returns the VSM data only when it is CeBAS relevant and its name is in the ping result, and
     * returns empty when it is not relevant. Each user retry re-pings and calls this method again
     * recursively, so it loads the VSM data from scratch and there is no limit on retries.
     */
    private Optional<VsmData> calculateCebasRelevantVsmData() throws InitException, ControlFlowException {
        // Declared outside the try so the catch block can attach the name to the error; it stays
        // null if loading fails before the name is read.
        String vsmDiogenesName = null;
        try {
            Optional<VsmData> optVsmData = moduleContext.loadVsmData();
            // Absent VSM data is treated as an application error, unlike data that is present but
            // not CeBAS relevant, which yields an empty result.
            if (!optVsmData.isPresent()) {
                String failedMessage = "No Cebas VSM Data available => Application Error";
                logger.error(failedMessage);
                logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR because vsmData is not present.");
                throw new InitException(failedMessage,
                        IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR).build());
            }

            VsmData vsmData = optVsmData.get();
            vsmDiogenesName = vsmData.getVsmDiogenesName();

            VsmCebasRelevanceChecker vsmChecker = new VsmCebasRelevanceChecker(vsmData);
            if (vsmChecker.isCebasRelevant()) {
                // The name is checked for validity first. Because of short-circuiting, an invalid
                // name never reaches the ping check and takes the same retry path as a name
                // missing from the ping.
                boolean checkPingContainsVsm = VsmModeCalculator.isDiogenesNameValid(vsmDiogenesName) && moduleContext.checkPingContainsVsm(vsmDiogenesName);
                if (checkPingContainsVsm) {
                    return optVsmData;
                } else {
                    logger.warn("Cebas vsmDiogenesName=" + vsmDiogenesName + " was missing in Ping Result=> showErrorView => User may Retry");
                    // Blocks until the user picks a behavior in the error view.
                    WorkflowBehavior showRetryView = moduleContext.showRetryViewAndWait(IbErrorCodesCentral.CENTRAL_MISSING_VSM_IN_PING_RESULT);
                    if (WorkflowBehavior.RETRY == showRetryView) {
                        // The vehicle is pinged again first, so the recursive call checks the name
                        // against a fresh ping result.
                        moduleContext.startInitialVehiclePing();
                        return calculateCebasRelevantVsmData();
                    } else {
                        // Any behavior other than RETRY ends the initialization with an error that
                        // names the missing VSM.
                        logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR because Cebas vsmDiogenesName ="
                                + vsmDiogenesName + " is missing in Ping Result");
                        throw new InitException("Cebas vsmDiogenesName =" + vsmDiogenesName + " is missing in Ping Result",
                                IbErrorBuilder
                                        .withDefinition(IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR)
                                        .withDiogenesName(vsmDiogenesName)
                                        .build());
                    }

                }
            } else {
                // Falls through to the empty result below, so run records the task as Success with
                // cebasMode=false.
                logger.debug(title, "Not CeBAS relevant, loading of Vehicle Security Master not necessary.");
            }

        } catch (EcuUtilityException e) {
            // Only ECU utility failures reach this handler; the InitExceptions thrown above pass
            // straight out because this catch handles EcuUtilityException only.
            String failedMessage = "Finally Cebas VsmData could not be retrieved";
            logger.warn("Throwing InitException with IbErrorCodesCentralInit.CheckUserinformationAvailability_ERROR: " + failedMessage, e);
            throw new InitException(failedMessage + " - " + e.getMessage(),
                    IbErrorBuilder
                            .withDefinition(IbErrorCodesCentralInit.InitVehicleMasterEcuTask_ERROR)
                            .withDiogenesName(vsmDiogenesName)
                            .build(),
                    e);
        }
        // Empty means the VSM exists but is not CeBAS relevant.
        return Optional.empty();
    }

    /**
     * Order matters: the Cebas mode is added to the context, the VSM mode is computed for the log,
     * the VSM ECU is built, and then a CeBAS context built from that ECU and the ETM flag is
     * handed to the context factory.
     */
    private ICebas createCebasManagerFor(VsmData vsmData) throws ControlFlowException, EcuUtilityException {
        moduleContext.addMode(IbMode.Cebas);
        // The calculated mode is used here only for the log line below.
        VsmMode vsmMode = new VsmModeCalculator(vsmData).calculate();

        logger.info(title, "Cebas vehicle - Found VSM Cebas useCase=" + vsmMode.getUseCase() + " german description= " + vsmMode.getDescription());

        EcuUtilityContext ecuUtilityContext = moduleContext.getEcuUtilityContext();
        IEcuBl vsmEcu = new VehicleMasterEcuCreator(ecuUtilityContext).createVsmEcu(vsmData);
        ICebasContext cebasContext = moduleContext.createCebasContext(vsmEcu, vsmData.hasETM());
        ICebas cebasManager = moduleContext.create(cebasContext);
        return cebasManager;
    }
}
