/*
 * Drives the initialisation of the master ECU and collects the ECUs that depend on it for coding
 * or programming. It reaches every service through a MasterEcuInitializerContext.
 * completeInitMasterEcu runs the process init control tree and reads the ECU_INIT context only if
 * that tree succeeds. initCodingRelevantStaticDepandantEcus loads the static coding dependants and
 * marks them to be coded. Its returned list is meant to be passed to initCodeAllEcus, which leaves
 * those ECUs out of its own selection. The programming dependants are loaded separately and are
 * not marked here.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.stream.Collectors;

public class MasterEcuInitializer {
    private static final IBProtocol logger = IBProtocol.getLogger(MasterEcuInitializer.class);

    /**
     * Simple class name, passed as the first logger argument by the per-ECU marking helpers so
     * that their messages carry this class as a tag.
     */
    private final String title = this.getClass().getSimpleName();

    /**
     * Wraps the master ECU and the common service client; every lookup, flag write and loader
     * creation goes through it.
     */
    private final MasterEcuInitializerContext moduleContext;

    public MasterEcuInitializer(MasterEcuInitializerContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Runs the misc init control tree on the master ECU with a fresh EcuIndiaInitializer and
     * returns its result unchanged; nothing in this class depends on it having run.
     */
    public ModuleResult initCbMiscInitTree() throws ControlFlowException {
        final EcuIndiaInitializer ecuIndiaInitializer = new EcuIndiaInitializer(new EcuIndiaInitializerContext());
        return ecuIndiaInitializer.executeCbMiscInitTreeFor(moduleContext.getMasterEcu());
    }

    /**
     * Two-stage init: the process init tree runs first, and its result is returned unless it
     * succeeded, in which case the ECU context read decides the outcome.
     */
    public ModuleResult completeInitMasterEcu() throws ControlFlowException, EcuBlServiceException {
        ModuleResult createInitCanal = executeCbProcessInitTreeForMasterEcu();

        // A failed tree result is passed through without trying to read the context, so the master
        // ECU keeps no ECU_INIT context.
        if (createInitCanal.isSuccess()) {
            // The business case only changes the log text; EXCHANGE and every other case read the
            // context the same way.
            if (IbBusinessCase.EXCHANGE == moduleContext.getProcessBusinessCase()) {
                logger.info("try init the ecuContext after Exchange for flash process");
            } else {
                logger.info("try init the ecuContext for flash process");
            }
            createInitCanal = initMasterEcuContext();
        }

        return createInitCanal;
    }

    private ModuleResult executeCbProcessInitTreeForMasterEcu() throws ControlFlowException {
        return moduleContext.executeCbProcessInitTreeForMasterEcu();
    }

    /**
     * Reads the ECU_INIT context for the master ECU and stores it on the ECU's common data only
     * when the read reports no error.
     */
    private ModuleResult initMasterEcuContext() throws ControlFlowException, EcuBlServiceException {
        ModuleResult modulResultReadEcuContext;
        try {
            EcuContextResult ecuContextResult = readEcuInitContext();
            // Success stores the context and yields PASSED; this is the only path that writes the
            // context.
            if (!ecuContextResult.hasError()) {
                moduleContext.setEcuContextInit(ecuContextResult.getEcuContext());
                modulResultReadEcuContext = new ModuleResult(ModuleResultType.PASSED);
            } else {
                // An error result is mapped by calculateEcuContextModuleResult and returned at
                // once, leaving any previously stored context untouched.
                final ModuleResult modulFailedResultReadEcuContext = calculateEcuContextModuleResult(ecuContextResult);
                return modulFailedResultReadEcuContext;
            }
        } catch (EcuContextException e) {
            logger.error(e.getMessage(), e);
            modulResultReadEcuContext = new ModuleResult(ModuleResultType.FAILED, e);
        }

        return modulResultReadEcuContext;
    }

    /**
     * Maps the control-tree result type of a failed read. FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW
     * gives FAILED_ABORT and FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW gives FAILED_USER_ABORT,
     * both without an error. Any other type gives FAILED carrying the read's error.
     */
    private ModuleResult calculateEcuContextModuleResult(EcuContextResult ecuContextResult) {
        final ControlTreeResultType failedResultType = ecuContextResult.getCtResult().getResultType();
        ModuleResult moduleResult;
        if (ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW.equals(failedResultType)) {
            moduleResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
        } else if (ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW.equals(failedResultType)) {
            moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
        } else {
            moduleResult = new ModuleResult(ModuleResultType.FAILED, ecuContextResult.getError());
        }
        return moduleResult;
    }

    private EcuContextResult readEcuInitContext() throws ControlFlowException, EcuContextException,
            EcuBlServiceException {
        return moduleContext.readEcuContextforMasterEcu(EcuContextStatus.ECU_INIT);
    }

    /**
     * Loads the ECUs that statically depend on the master ECU for coding and flags each one to be
     * coded. The list comes back so that a caller can exclude these ECUs from the code-all pass.
     */
    public List<IEcuBl> initCodingRelevantStaticDepandantEcus()
            throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
        final EcuUtilityStaticDependencyLoader staticDependencyLoader = moduleContext
                .createEcuUtilityStaticDependencyLoader(EcuDependencyType.CODING);

        final List<IEcuBl> dependantStaticCodingEcus = staticDependencyLoader
                .loadAllDependantEcus(CreationPurpose.LOADING_STATIC_CODING_DEPENDENCY);

        final String diogenesName = moduleContext.getMasterEcuDiogenesName();

        // An empty list only produces a log line and is still returned, so callers always receive
        // a list rather than null.
        if (!dependantStaticCodingEcus.isEmpty()) {
            logger.info("coding dependencies found for " + diogenesName + ": reset and initialize ECUs");
            for (IEcuBl dependantStaticCodingEcu : dependantStaticCodingEcus) {
                calculateAndMarkEcuToBeCoded(dependantStaticCodingEcu);
            }
        } else {
            logger.info("no coding dependencies found for " + diogenesName);
        }

        return dependantStaticCodingEcus;
    }

    /**
     * Builds the code-all set from the ping ECUs and flags those that support SCN coding. It takes
     * the list returned by initCodingRelevantStaticDepandantEcus, since those ECUs were already
     * marked.
     */
    public void initCodeAllEcus(List<IEcuBl> dependantStaticCodingEcus)
            throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
        logger.info("Building CodeAllEcus list ...");
        final EcuUtilityStaticDependencyLoader staticDependencyLoader = 
                moduleContext.createEcuUtilityStaticDependencyLoader(EcuDependencyType.CODING);

        final List<IEcuBl> codeAllEcus = staticDependencyLoader.loadCodeAllEcus(
                CreationPurpose.LOADING_PING_ECUS_FOR_CODEALL);

        // Exclusion relies on List.contains, so it uses IEcuBl equality; an ECU in both lists is
        // dropped from codeAllEcusToUse.
        final List<IEcuBl> codeAllEcusToUse = codeAllEcus.stream()
                .filter(ecu -> !dependantStaticCodingEcus.contains(ecu))
                .collect(Collectors.toList());

        final String diogenesName = moduleContext.getMasterEcuDiogenesName();

        if (!codeAllEcusToUse.isEmpty()) {
            logger.info("coding dependencies found for " + diogenesName + ": reset and initialize ECUs");
            for (IEcuBl codeAllEcu : codeAllEcus) {
                calculateAndSetIsEcuCodableUsesScn(codeAllEcu);
            }
        } else {
            logger.info("no ping ecus to code all found for " + diogenesName);
        }
    }

    /**
     * Flags a non-master ECU as having to be coded because of a coding dependency. The master ECU
     * only gets a warning and is left unchanged.
     */
    private void calculateAndMarkEcuToBeCoded(IEcuBl ecu) throws ControlFlowException {
        if (!moduleContext.isMasterEcu(ecu)) {
            String diogenesName = moduleContext.getDiogenesName(ecu);
            moduleContext.setMustBeCodedDueToCodingDependency(ecu, true);
            logger.info(title, "ecu is codingDependant: " + diogenesName);
            // The business case is overwritten with SCN_ONLY unless it already plans only
            // programming and coding, so that combined plan is never narrowed.
            if (!moduleContext.getEcuBusinessCase(ecu).isOnlyProgrammingAndCodingPlanned()) {
                logger.info(title, "ecu is codingDependant: setUseCase= SCN");
                moduleContext.saveEcuBusinessCaseCoding(ecu);
            }
        } else {
            logger.warn(title, "ecu is not codable " + moduleContext.getDiogenesName(ecu));
        }
    }

    /**
     * Same marking as calculateAndMarkEcuToBeCoded, but applied only when the ECU reports SCN
     * codeability and logged at debug level. ECUs without SCN are only logged, and the master ECU
     * is skipped with a warning.
     */
    private void calculateAndSetIsEcuCodableUsesScn(IEcuBl ecu) throws ControlFlowException {
        if (!moduleContext.isMasterEcu(ecu)) {
            final boolean ecuUsesSCN = moduleContext.isEcuScnCodeable(ecu);
            if (ecuUsesSCN) {
                final String diogenesName = moduleContext.getDiogenesName(ecu);
                moduleContext.setMustBeCodedDueToCodingDependency(ecu, true);
                logger.debug(title, "ECU is codeAllEcus and uses SCN, setUseCase = SCN: " + diogenesName);

                if (!moduleContext.getEcuBusinessCase(ecu).isOnlyProgrammingAndCodingPlanned()) {
                    logger.debug(title, "ECU is codeAllEcus: setUseCase = SCN");
                    moduleContext.saveEcuBusinessCaseCoding(ecu);
                }
            } else {
                logger.debug(title, "ECU " + moduleContext.getDiogenesName(ecu) + " does not use SCN");
            }
        } else {
            logger.warn(title, "ECU is not codable " + moduleContext.getDiogenesName(ecu));
        }
    }

    /**
     * Loads the ECUs that depend on the master ECU for programming, without marking them.
     */
    public List<IEcuBl> initProgrammingRelevantStaticDepandantEcus()
            throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException {
        logger.debug("Building FLASH dependency list...");

        // For an SCN process no loader is created and a new empty mutable list is returned, so
        // callers can still add to it.
        if (IbBusinessCase.SCN == moduleContext.getProcessBusinessCase()) {
            logger.debug("UseCase is SCN, adding no further component to ecuManager");
            return Lists.newArrayList();
        }

        final EcuUtilityStaticDependencyLoader staticDependencyLoader = moduleContext
                .createEcuUtilityStaticDependencyLoader(EcuDependencyType.PROGRAMMING);
        return staticDependencyLoader.loadAllDependantEcus(CreationPurpose.LOADING_STATIC_PROG_DEPENDENCY);
    }
}
