/*
 * Prepares a list of ECUs for flashing, one ECU at a time in list order, through
 * FlashInitializerForEcusContext. For each ECU it sets the flash loop counter to 1 and decides
 * whether delta flashing applies. It then links the flash ware with that choice, stores the
 * returned total byte size, logs the flash blocks, and attaches the ECU's flash data container to
 * its flash process data. Delta mode is used only when the Vp setting allows it and the ECU is not
 * in an unfinished state. An AsamAccessException stops the loop; if it carries no IbError, it is
 * wrapped in one with PRE_FLASH_INIT_DOWNLOAD_ECUS_FAILED for that ECU.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public final class FlashInitializerForEcus {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashInitializerForEcus.class);

    /**
     * Simple class name, used as the heading of every log line this class writes.
     */
    private final String title = this.getClass().getSimpleName();

    private final FlashInitializerForEcusContext moduleContext;

    public FlashInitializerForEcus(FlashInitializerForEcusContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    public void initializeEcus(List<IEcuBl> ecusToFlash) throws AsamAccessException,
                    ControlFlowException, FlashModulException, EcuBlServiceException {
        logger.logSeparationLong();
        // A null list and an empty list are treated alike: only a message is logged and nothing is
        // thrown.
        if (ecusToFlash == null || ecusToFlash.isEmpty()) {
            logger.info(title, "No ecus to initialize for flashing.");
        } else {
            // Names are built once so the start and finish messages list the same ECUs.
            final String diogenesNames = getDiogenesNames(ecusToFlash);
            logger.info(title, "start initialize ecus to flash diogensnames=" + diogenesNames);

            // The first ECU that fails ends the loop, so ECUs after it stay uninitialized; only
            // AsamAccessException is caught, and the other declared exceptions pass through
            // unchanged.
            for (IEcuBl ecu : ecusToFlash) {
                try {
                    initializeEcuToFlash(ecu);
                } catch (AsamAccessException e) {
                    logger.debug(e.getMessage(), e);
                    // The thrown exception either is the original one or wraps it with an IbError
                    // naming this ECU.
                    throw calculateIbErrorException(e, moduleContext.getDiogenesName(ecu));
                }
            }
            logger.logSeparationLong();
            logger.info(title,
                    "finished initialize ecus to flash diogensnames=" + diogenesNames);
        }
        logger.logSeparationLong();
    }

    private void initializeEcuToFlash(IEcuBl ecu) throws AsamAccessException,
                    ControlFlowException, FlashModulException, EcuBlServiceException {
        // The loop counter is reset to 1 first, before any linking for this ECU.
        moduleContext.initFlashLoopCounterFor(ecu, 1);
        logger.logSeparationShort();
        logger.info(title, "start initialize ecu to flash diogenesname="
                + moduleContext.getDiogenesName(ecu));


        // The delta decision must come before linking because the linker is built with this flag.
        final boolean useDeltaFlashingModeForEcu = calculateUseDeltaFlashModeForEcu(ecu);
        long sumFlashSessionByteSizeForEcu =
                moduleContext.linkFlashWareForEcu(ecu, useDeltaFlashingModeForEcu);
        // The sum returned by linking is what gets stored as the ECU's flash session byte size.
        moduleContext.initFlashSessionByteSizeFor(ecu, sumFlashSessionByteSizeForEcu);
        moduleContext.logFlashBlocksFor(ecu);
        // Attaching the container is the last step, after its byte size is set and its blocks are
        // logged.
        moduleContext.initFlashDataContainerFor(ecu);
        logger.info(title, "finished initialize ecu to flash diogenesname="
                + moduleContext.getDiogenesName(ecu));
    }

    private boolean calculateUseDeltaFlashModeForEcu(IEcuBl ecu) throws ControlFlowException {
        final boolean vpUseDeltaFlashMode = moduleContext.isVpUseDeltaFlashModeFor(ecu);
        final boolean isEcuWorking = moduleContext.isWorkingFor(ecu);

        // Example: Vp allows delta mode but the ECU is unfinished, so the result is false and only
        // the general warning and the "does not working" warning are logged.
        final boolean useDeltaFlashingMode = vpUseDeltaFlashMode && isEcuWorking;
        if (!useDeltaFlashingMode) {
            logger.warn(title,
                    "Delta Mode is deactivated for ecu=" + moduleContext.getDiogenesName(ecu));
            if (!vpUseDeltaFlashMode) {
                logger.warn(title, "Delta Mode is deactivated by Vp");
            }
            if (!isEcuWorking) {
                logger.warn(title, "Delta Mode is deactivated ecu does not working");
            }
        }

        return useDeltaFlashingMode;

    }

    private AsamAccessException calculateIbErrorException(AsamAccessException originException,
            String diogenesName) {
        final AsamAccessException useException;
        final String defaultErrorMessage =
                "failed to init download ecus - failed ecu=" + diogenesName;
        // A null error holder and an empty one are both treated as having no IbError.
        final boolean hasOriginErrorExceptionHasNoDefinedIbError =
                originException.getError() == null || !originException.getError().isPresent();
        if (hasOriginErrorExceptionHasNoDefinedIbError) {
            logger.error(title, defaultErrorMessage);
            final IbError ibError = moduleContext.buildIbError(
                    IbErrorCodesFlash.PRE_FLASH_INIT_DOWNLOAD_ECUS_FAILED, diogenesName);
            // The new exception keeps the original as its cause, so its details stay reachable.
            useException = new AsamAccessException(defaultErrorMessage, ibError, originException);
        } else {
            // An exception that already carries an IbError is passed on unchanged, keeping its
            // error code.
            useException = originException;
        }
        return useException;
    }

    private String getDiogenesNames(List<IEcuBl> ecusToFlash) {
        final List<String> diogenesNamesList = Lists.newArrayList();
        for (IEcuBl ecu : ecusToFlash) {
            diogenesNamesList.add(moduleContext.getDiogenesName(ecu));
        }
        // Names are joined with "|"; for ECUs named A and B the result is "A|B".
        final String diogenesNames = Joiner.on("|").join(diogenesNamesList);
        return diogenesNames;
    }

}
