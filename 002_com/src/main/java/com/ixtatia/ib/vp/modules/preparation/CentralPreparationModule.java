/*
 * Runs the central preparation step before VP: it checks RDS reachability, logs the VP entry
 * against the master ECU, validates vehicle data, cleans the FBV directory, prepares FinLog data
 * and stops on a stolen vehicle. run drives these steps in a fixed order through the
 * CenPrepModuleContext, which supplies every service. Private checked exceptions carry the abort
 * cases back to run, which maps each one to a CentralPreparationModuleResult. Only PASSED,
 * VEHICLE_STOLEN and VEHICLE_DATA_INVALID also record a task result, and ControlFlowException is
 * never caught, so it leaves run.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUnreachableAquaLoggingHandler;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUnreachableErrorGuiHandler;
import com.ixtatia.ib.vp.util.copy.JavaCopyModule;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.finlog.FinlogModifier;
import com.ixtatia.ib.vp.xus.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.vp.xus.reachability.Reachability;
import com.ixtatia.ib.vp.xus.reachability.UnreachableInformation;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CentralPreparationModule implements IModule<CentralPreparationModuleResult> {

    /**
     * Task key under which every result this module records is stored.
     */
    private static final VpTask VP_PRE_CENTRAL_PREPARATION = VpTask.VP_PRE_CENTRAL_PREPARATION;
    private static final IBProtocol logger = IBProtocol.getLogger(CentralPreparationModule.class);

    /**
     * Single source of all services and data; the module holds no other state.
     */
    private final CenPrepModuleContext moduleContext;

    public CentralPreparationModule(CenPrepModuleContext moduleContext) {

        this.moduleContext = moduleContext;
    }

    @Override
    public CentralPreparationModuleResult run() throws ControlFlowException {

        CentralPreparationModuleResult moduleResult;
        // Order matters: the master ECU lookup in aquaLogVpEinstieg comes before any vehicle data
        // check, and FBV cleaning and FinLog setup already happen before the stolen check, so a
        // stolen vehicle still gets both side effects.
        try {
            checkIfRdsIsReachable();
            aquaLogVpEinstieg();

            final IVehicleData vehicleData = moduleContext.getVehicleData();
            checkVehicleData(vehicleData);

            // Failures here are logged and swallowed, so a broken cleanup never changes the
            // result.
            cleanFbvIgnoringErrors();

            setupFinlogModifier();
            checkIfVehicleIsStolen();

            String description = "No product group specific preparation done for: "
                    + vehicleData.getProductGroupProvider().getDescription();

            final String title = moduleContext.getTitle();
            logger.info(title, description);
            logger.debug(title, "Done...");
            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION, new ModuleResult(ModuleResultType.PASSED));

            moduleResult = CentralPreparationModuleResult.PASSED;

        } catch (StolenVehicleException vehicleStolenException) {
            logger.info("vehicle is stolen -> finish vp", vehicleStolenException);

            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION, new ModuleResult(ModuleResultType.FAILED));

            moduleResult = CentralPreparationModuleResult.VEHICLE_STOLEN;
        } catch (VehicleDataException vde) {
            logger.error("Vehicle data invalid!", vde);

            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION, new ModuleResult(ModuleResultType.FAILED,
                    IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_VEHICLE_DATA).build()));

            moduleResult = CentralPreparationModuleResult.VEHICLE_DATA_INVALID;
        } catch (MissingMasterEcuException mme) {

            logger.error(mme.getMessage(), mme);

            moduleResult = CentralPreparationModuleResult.MISSING_MASTER_ECU;
        } catch (UnknownProductGroupException e) {
            logger.error(e.getMessage(), e);
            moduleResult = CentralPreparationModuleResult.UNKNOWN_PRODUCT_GROUP;
        }

        return moduleResult;
    }

    /**
     * The reachability result is only logged: UNREACHABLE and NOT_IN_USE both let run continue,
     * and any other value logs nothing.
     */
    private void checkIfRdsIsReachable() throws ControlFlowException {

        final XusUnreachableAquaLoggingHandler aquaLoggingHandler = new XusUnreachableAquaLoggingHandler();

        final Reachability reachability = moduleContext.checkReachability(createErrorGuiHandler(), aquaLoggingHandler);
        if (reachability == Reachability.UNREACHABLE) {
            logger.info("RDS is not reachable.");
        } else if (reachability == Reachability.NOT_IN_USE) {
            logger.info("useRds() is false");
        }
    }

    /**
     * Without an IB session no view manager is available, so a fallback handler is returned; it
     * ignores the UnreachableInformation and only logs a warning with the session exception each
     * time process is called.
     */
    private static RdsUnreachableHandler createErrorGuiHandler() {
        RdsUnreachableHandler errorGuiHandler;
        try {
            errorGuiHandler = new XusUnreachableErrorGuiHandler(IbSessionHandler.getSessionInstance().getViewManager());
        } catch (IbSessionException e) {
            errorGuiHandler = new RdsUnreachableHandler() {
                @Override
                public void process(UnreachableInformation ignore) {
                    logger.warn("Could not get an IB Session for the RdsUnreachableErrorGuiHandler. Using a null implementation instead.", e);
                }
            };
        }
        return errorGuiHandler;
    }

    /**
     * Gathers the vehicle data, FinLog provider, VPO log level, isSofting flag and full-vehicle
     * flag from the context, then adds the initial VPO data using getSymptomVp's value, false.
     */
    private void setupFinlogModifier() throws UnknownProductGroupException, ControlFlowException {

        IVehicleData vehicleData = moduleContext.getVehicleData();
        FinLogProvider finlogProvider = moduleContext.getFinLogProvider();
        String vpoLogLevel = moduleContext.getVpVpoLoglevel();
        boolean isSofting = moduleContext.isSofting();

        boolean isFlashFullVehicle = moduleContext.isFlashFullVehicle();

        FinlogModifier finlogModifier = new FinlogModifier(finlogProvider, vpoLogLevel, isSofting, vehicleData,
                isFlashFullVehicle);
        finlogModifier.addInitialVpoData(getSymptomVp());
    }

    /**
     * Throws MissingMasterEcuException before anything is logged when there is no master ECU,
     * which makes it the first abort case run can hit after the reachability check.
     */
    private void aquaLogVpEinstieg() throws MissingMasterEcuException {

        String masterDiogenesName = moduleContext.buildPreVpPreparationEcuContext().getMasterDiogensName();
        AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();

        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, masterDiogenesName, AquaItems.EINSTIEG, "SG");
    }

    /**
     * Only NumberFormatException and CopyModuleException are swallowed, including any raised while
     * reading the days to keep, since that read is inside the try; other runtime exceptions still
     * leave run.
     */
    private void cleanFbvIgnoringErrors() {

        try {
            logger.info("Starting to clean the FBV directory now.");

            JavaCopyModule copyModule = moduleContext.createJavaCopyModule();
            copyModule.cleanFbv(getDaysToKeepData());
        } catch (NumberFormatException | CopyModuleException e) {
            logger.warn("Cleaning the FBV directory failed.", e);
        }
    }

    private void checkVehicleData(IVehicleData vehicleData) throws VehicleDataException {
        if (VehicleDataHelper.isInvalid(vehicleData)) {
            throw new VehicleDataException();
        }
    }

    private static final class VehicleDataException extends Exception {
        // only needed to signal an exception
    }

    private int getDaysToKeepData() {
        return moduleContext.getMbfkcaDeltaCleanHd();
    }

    /**
     * Only FDOK_OFFLINE and FDOK_ONLINE statuses are checked; any other status, including null
     * since equals is called on the constant, skips the stolen test and lets the vehicle pass.
     */
    private void checkIfVehicleIsStolen() throws StolenVehicleException {
        FdokData fdFdokData = moduleContext.getFdokData();

        logger.info("Evaluate isVehicleStolen()");

        if (FdokData.FdokStatus.FDOK_OFFLINE.equals(fdFdokData.getFdokStatus())
                || FdokData.FdokStatus.FDOK_ONLINE.equals(fdFdokData.getFdokStatus())) {
            logger.info("FDOK Offline || Online found");
            if (FdokDataHelper.isVehicleStolen(fdFdokData)) {
                logger.info("vehicle is stolen!");
                throw new StolenVehicleException();
            }
        }

    }

    private Boolean getSymptomVp() {
        return false;
    }

    private static final class StolenVehicleException extends Exception {
        // only needed to signal an exception
    }

}
