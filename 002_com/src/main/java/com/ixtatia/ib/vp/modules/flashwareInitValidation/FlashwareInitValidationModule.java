/*
 * Checks before vp that at most one Flashware.ini file exists and records the outcome under
 * VP_PRE_FLASHWARE_INIT_VALIDATION. run calls validateWithRetry, which searches for the files; if
 * two or more are found it builds an error, shows it through the context and waits for the user's
 * answer. A RETRY answer repeats the search, and any other answer ends in FAILED_USER_ABORT. The
 * result is recorded through the context before it is returned.
 */
package com.ixtatia.ib.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;

/**
 * Check that Flashware.ini is not found more than once.
 */
public class FlashwareInitValidationModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareInitValidationModule.class);

    private static final VpTask VP_PRE_FLASHWARE_INIT_VALIDATION = VpTask.VP_PRE_FLASHWARE_INIT_VALIDATION;

    private final FlashwareInitValidationModuleContext moduleContext;

    public FlashwareInitValidationModule(FlashwareInitValidationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        // validateWithRetry only returns PASSED or FAILED_USER_ABORT, so the else branch covers
        // the abort.
        ModuleResultType moduleResultType = validateWithRetry();
        ModuleResult moduleResult;
        if(moduleResultType.isPassed()) {
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
        }

        // The result is stored in both cases, so a task entry exists whether the check passed or
        // the user gave up.
        moduleContext.addResult(VP_PRE_FLASHWARE_INIT_VALIDATION, moduleResult);

        return moduleResult;
    }

    private ModuleResultType validateWithRetry() throws ControlFlowException {
        if (validate()) {
            return ModuleResultType.PASSED;
        }
        // A fresh error is built on each failed attempt, including after every retry.
        return showErrorFromMultipleFlashwareIni(createMultipleFlashwareIniError());
    }

    private ModuleResultType showErrorFromMultipleFlashwareIni(IbError multipleFlashwareIniError) throws ControlFlowException {
        // The true flag offers the user a retry choice.
        WorkflowBehavior guiReaction = moduleContext.showErrorAndWait(multipleFlashwareIniError, true);
        ModuleResultType moduleResultType;
        if (guiReaction == WorkflowBehavior.RETRY) {
            // A retry recurses back into validateWithRetry, so each retry that still finds several
            // files adds a stack frame; it ends only on success or a non-RETRY answer.
            moduleResultType = validateWithRetry();
        } else {
            moduleResultType = ModuleResultType.FAILED_USER_ABORT;
        }

        return moduleResultType;
    }

    private boolean validate() {
        final Collection<File> allFlashwareIniFiles = FlashwareInis.findAll();

        logger.info("Flashware.ini validation: Found " + allFlashwareIniFiles);

        // Zero or one file passes; two or more fail.
        if (allFlashwareIniFiles.size() < 2) {
            return true;
        }
        return false;
    }

    private IbError createMultipleFlashwareIniError() {

        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();

        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_MULTIPLE_FLASHWARE_INI_FOUND).build();
        logger.error("Multiple Flashware.ini found!");
        // The quoted file name is the single argument to the MULTIPLE_FILES_FOUND text block, and
        // the resolved text is added as the ERROR message.
        String errorText = textBlockMapper.getText(TBIDs.MULTIPLE_FILES_FOUND, new String[]{"'Flashware.ini'"});
        error.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText);
        // Internal error details are hidden from the shown error.
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        return error;
    }
}
