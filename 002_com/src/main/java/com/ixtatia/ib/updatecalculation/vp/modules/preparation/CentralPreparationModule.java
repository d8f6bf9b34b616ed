/*
 * Runs the central preparation step before VP through the shared CenPrepModuleContext. In order,
 * it registers the post-VP shutdown hook, checks reachability, logs the entry step, validates
 * vehicle data, trims old data under the configured path, sets up the finlog modifier and checks
 * for a stolen vehicle. Each failing check throws an exception, and run maps it to one
 * CentralPreparationModuleResult value. The passed, stolen and invalid-data outcomes also record a
 * task result for VP_PRE_CENTRAL_PREPARATION, while a missing master ECU or an unknown product
 * group is only logged.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.common.time.Age;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogModifier;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.Reachability;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

public class CentralPreparationModule implements IModule<CentralPreparationModuleResult> {

    private static final VpTask VP_PRE_CENTRAL_PREPARATION = VpTask.VP_PRE_CENTRAL_PREPARATION;

    /**
     * These private checked exceptions carry no data; they only route control from a check to the
     * matching catch in run.
     */
    private static final class VehicleDataException extends Exception {
    }

    private static final class StolenVehicleException extends Exception {
    }

    private static final IBProtocol logger = IBProtocol.getLogger(CentralPreparationModule.class);

    private final CenPrepModuleContext moduleContext;

    public CentralPreparationModule(CenPrepModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public CentralPreparationModuleResult run() throws ControlFlowException {
        CentralPreparationModuleResult moduleResult;
        // ControlFlowException from any step is not caught here and propagates to the caller of
        // run.
        try {
            // Registered first, so the hook is already in place when a later step throws.
            moduleContext.registerPostVpShutdownhook();
            // This check only logs; an unreachable or unused service does not stop preparation.
            checkIfRdsIsReachable();
            // Needs the master ECU, so a missing one ends the run here with MISSING_MASTER_ECU
            // before any vehicle data is read.
            aquaLogVpEinstieg();
            IVehicleData vehicleData = moduleContext.getVehicleData();
            checkVehicleData(vehicleData);
            // Runs only after vehicle data has passed validation, so invalid data skips cleaning,
            // finlog setup and the stolen check.
            cleanFbvIgnoringErrors();
            setupFinlogModifier();
            // Checked last, after the finlog modifier has added its initial VPO data, so that data
            // is added even when the vehicle turns out to be stolen.
            checkIfVehicleIsStolen();

            // No product-group-specific work is done; the group description is only logged.
            String description = "No product group specific preparation done for: " + vehicleData.getProductGroupProvider().getDescription();
            String title = moduleContext.getTitle();
            logger.info(title, description);
            logger.debug(title, "Done...");

            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION,
                    new ModuleResult(ModuleResultType.PASSED));

            moduleResult = CentralPreparationModuleResult.PASSED;
        } catch (StolenVehicleException e) {
            logger.info("vehicle is stolen -> finish vp", e);
            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION, new ModuleResult(ModuleResultType.FAILED));
            moduleResult = CentralPreparationModuleResult.VEHICLE_STOLEN;
        } catch (VehicleDataException e) {
            logger.error("Vehicle data invalid!", e);
            moduleContext.addResult(VP_PRE_CENTRAL_PREPARATION, new ModuleResult(ModuleResultType.FAILED,
                    IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_VEHICLE_DATA).build()));
            moduleResult = CentralPreparationModuleResult.VEHICLE_DATA_INVALID;
        } catch (MissingMasterEcuException e) {
            logger.error(e.getMessage(), e);
            moduleResult = CentralPreparationModuleResult.MISSING_MASTER_ECU;
        } catch (UnknownProductGroupException e) {
            logger.error(e.getMessage(), e);
            moduleResult = CentralPreparationModuleResult.UNKNOWN_PRODUCT_GROUP;
        }
        return moduleResult;
    }

    /**
     * Logs the UNREACHABLE and NOT_IN_USE outcomes and stays silent for any other value; it never
     * throws.
     */
    private void checkIfRdsIsReachable() {
        Reachability reachability = moduleContext.checkReachability();
        if (reachability == Reachability.UNREACHABLE) {
            logger.info("RDS is not reachable.");
        } else if (reachability == Reachability.NOT_IN_USE) {
            logger.info("useRds() is false");
        }
    }

    /**
     * Collects the log level, softing flag, seamless-update flag, finlog provider and vehicle data
     * from the context, then adds initial VPO data with the symptom flag.
     * UnknownProductGroupException from here becomes UNKNOWN_PRODUCT_GROUP in run.
     */
    private void setupFinlogModifier() throws UnknownProductGroupException, ControlFlowException {
        IVehicleData vehicleData = moduleContext.getVehicleData();
        FinLogProvider finlogProvider = moduleContext.getFinLogProvider();
        String vpoLogLevel = moduleContext.getVpVpoLoglevel();
        boolean isSofting = moduleContext.isSofting();
        boolean isFlashFullVehicle = moduleContext.isFlashFullVehicle();
        FinlogModifier finlogModifier = new FinlogModifier(finlogProvider, vpoLogLevel, isSofting, vehicleData, isFlashFullVehicle);
        finlogModifier.addInitialVpoData(getSymptomVp());
    }

    /**
     * Writes a FLASH / VP_START entry to the Aqua logger, keyed by the master ECU's diogenes name.
     */
    private void aquaLogVpEinstieg() throws MissingMasterEcuException {
        String diogenesName = moduleContext.buildPreVpPreparationEcuContext().getMasterDiogenesName();
        AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.FLASH,
                AquaProcessStep.VP_START,
                diogenesName,
                AquaItems.EINSTIEG, "SG");
    }

    /**
     * Only NumberFormatException and CopyModuleException are caught and logged as warnings. Any
     * other exception from trimming propagates out of run.
     */
    private void cleanFbvIgnoringErrors() {
        try {
            logger.info("Starting to clean the FBV directory now.");
            CleanFBV cleanFbv = new CleanFBV();
            long keepTimestamp = getKeepTimeStamp();
            cleanFbv.trim(keepTimestamp, new File(moduleContext.getIbFbvPath()));
        } catch (NumberFormatException | CopyModuleException e) {
            logger.warn("Cleaning the FBV directory failed.", e);
        }
    }

    /**
     * Turns the configured day count into a cutoff timestamp through Age. For example, a
     * configured value of 30 yields the timestamp for a 30-day delta, which CleanFBV.trim receives
     * as the keep limit.
     */
    private long getKeepTimeStamp() {
        long daysToKeeepData = getDaysToKeepData();
        long keepTimestamp = Age.fromDeltaInDays(daysToKeeepData).getTimestamp();
        return keepTimestamp;
    }

    private void checkVehicleData(IVehicleData vehicleData) throws VehicleDataException {
        if (VehicleDataHelper.isInvalid(vehicleData)) {
            throw new VehicleDataException();
        }
    }

    /**
     * The int from the constants service widens to long in getKeepTimeStamp.
     */
    private int getDaysToKeepData() {
        return moduleContext.getMbfkcaDeltaCleanHd();
    }

    private void checkIfVehicleIsStolen() throws StolenVehicleException {
        FdokData fdFdokData = moduleContext.getFdokData();
        logger.info("Evaluate isVehicleStolen()");
        // The stolen check runs only for FDOK_OFFLINE or FDOK_ONLINE status. Any other status,
        // including null, skips it, because equals is called on the constant.
        if (FdokData.FdokStatus.FDOK_OFFLINE.equals(fdFdokData.getFdokStatus()) || FdokData.FdokStatus.FDOK_ONLINE.equals(fdFdokData.getFdokStatus())) {
            logger.info("FDOK Offline || Online found");
            if (FdokDataHelper.isVehicleStolen(fdFdokData)) {
                logger.info("vehicle is stolen!");
                throw new StolenVehicleException();
            }
        }
    }

    /**
     * Always FALSE, so the finlog modifier always receives a false symptom flag.
     */
    private Boolean getSymptomVp() {
        return Boolean.FALSE;
    }

}
