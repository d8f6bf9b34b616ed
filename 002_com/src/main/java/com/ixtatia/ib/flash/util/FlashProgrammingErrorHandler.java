/*
 * Turns failures during a flash download into a FlashModulException that carries an IbError with
 * the FLASH_UNDEFINED_ERROR definition and the diogenes name. All three handlers always throw, so
 * the declared FlashModulException return type is never actually returned. handleMcdError reports
 * the ASAM error found in the cause chain. handleError logs the failed duration and marks the
 * flash ware Failed. handleFlashJobUnusable reports a missing flash job.
 */
package com.ixtatia.ib.flash.util;

import asam.d.MCDError;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.errordesc.MCDErrorExtractor;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.Optional;

class FlashProgrammingErrorHandler {

    private static final String NEW_LINE = "\n";
    private static final IBProtocol logger = IBProtocol.getLogger(FlashProgrammingErrorHandler.class);
    private final String title = getClass().getSimpleName();

    FlashModulException handleMcdError(FlashModulStep step, IFlashWare flashWareForDownload, String shortId,
            String diogenesName, AsamAccessException e) throws FlashModulException {
        // Only the first MCDError in the cause chain is reported; when the chain has none, control
        // falls through to the generic exception below, which uses the exception's own message.
        Optional<MCDError> optionalError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
        if (optionalError.isPresent()) {
            MCDError error = optionalError.get();
            logFlashJobErrorMessage();
            // The report always has the same layout: a header, a blank line, then one "Key= value"
            // line each for job name, vendor code, vendor description, code and code description.
            String message = "<FLASH JOB ERROR - JOB FINISHED WITH A RESULT ERROR>" + NEW_LINE + NEW_LINE;
            message += "JobName= " + shortId + NEW_LINE;
            message += "VendorCode= " + error.getVendorCode() + NEW_LINE;
            message += "VendorDescription= " + error.getVendorCodeDescription() + NEW_LINE;
            message += "Code= " + error.getCode() + NEW_LINE;
            message += "CodeDescription= " + error.getCodeDescription() + NEW_LINE;

            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_UNDEFINED_ERROR)
                    .withDiogenesName(diogenesName).build();
            throw new FlashModulException(step, flashWareForDownload, message, ibError, e);
        }
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_UNDEFINED_ERROR)
                .withDiogenesName(diogenesName).build();
        throw new FlashModulException(step, flashWareForDownload, e.getMessage(), ibError, e);
    }

    FlashModulException handleError(FlashModulStep step, long start, Exception e, IFlashWare vpFlashKeyForDownload,
            String diogenesName)
            throws FlashModulException {
        // The duration is stop minus the caller's start, so start must be taken from
        // SystemTime.millisForTimeCalculations as well for the logged time to be meaningful.
        long stop = SystemTime.millisForTimeCalculations();
        String flashInfo = "Finished SW flash-process Failed Sw= " + vpFlashKeyForDownload.getFlashWareIdAndZgs()
                + " time=> " + FlashTimeFormatter.format(stop - start);
        logger.error(title, flashInfo);
        logger.error(title, e);
        logger.error(title, "Finished ERROR ECU Flashprocess");

        IbError errorInfo = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_UNDEFINED_ERROR)
                .withDiogenesName(diogenesName).withProcessName("IB.Flash.Download").build();
        // The flash ware is marked Failed before the throw, so callers see the failed status even
        // though this method never returns normally.
        vpFlashKeyForDownload.setFlashingStatus(FlashingStatus.Failed);
        // An incoming FlashModulException is not wrapped again; its step, flash ware (null if
        // absent) and cause are kept, so the report names the step where the failure arose rather
        // than the caller's step. Only its IbError is replaced by errorInfo.
        if (e instanceof FlashModulException) {
            FlashModulException flashModulException = (FlashModulException) e;
            throw new FlashModulException(flashModulException.getStep(),
                    flashModulException.getErrorFlashware().orElse(null), "Exception: " + e.getMessage(), errorInfo,
                    flashModulException.getCause());
        }
        throw new FlashModulException(step, vpFlashKeyForDownload, "Exception: " + e.getMessage(), errorInfo, e);
    }

    void handleFlashJobUnusable(IFlashWare flashWareForDownload, String diogenesName) throws FlashModulException {
        String message = "<FLASH JOB ERROR - JOB FINISHED WITH A RESULT ERROR>" + NEW_LINE + NEW_LINE;
        message += "JobName= No FlashJob avilable NULL" + NEW_LINE;

        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_UNDEFINED_ERROR)
                .withDiogenesName(diogenesName).build();

        // The step is fixed to PreconditionFlashjobNotNull and no cause is attached, because there
        // is no underlying exception here.
        throw new FlashModulException(FlashModulStep.PreconditionFlashjobNotNull, flashWareForDownload, message,
                ibError);
    }

    private void logFlashJobErrorMessage() {
        logger.info(title, "Initial Startup Application recognized failures from the FlashJob");
        logger.info(title, "Please refer to the FlashJob responsibles");
    }
}
