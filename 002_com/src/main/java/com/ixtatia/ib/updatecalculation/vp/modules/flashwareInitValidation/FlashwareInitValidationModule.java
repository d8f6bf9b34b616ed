/*
 * Checks that at most one Flashware.ini file is found before the VP flow goes on. When two or more
 * are found, it builds an error, shows it with a retry option and waits. On retry the whole check
 * runs again, so the user can remove extra files and try again. The final outcome, PASSED or
 * FAILED_USER_ABORT, is stored for the pre-flashware init validation task and returned.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;

/**
 * Flashware INI validation Module for more then one ini received
 *
 */
public class FlashwareInitValidationModule implements IModule<ModuleResult>
{
    private final static IBProtocol logger = IBProtocol.getLogger(FlashwareInitValidationModule.class);
    private static final VpTask VP_PRE_FLASHWARE_INIT_VALIDATION = VpTask.VP_PRE_FLASHWARE_INIT_VALIDATION;
    private final FlashwareInitValidationModuleContext moduleContext;

    public FlashwareInitValidationModule(FlashwareInitValidationModuleContext moduleContext)
    {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException
    {
        // validateWithRetry and showErrorFromMultipleFlashwareIni call each other, so this returns
        // only when the check passes or the user picks something other than retry.
        ModuleResultType moduleResultType = validateWithRetry();
        moduleContext.addResult(VP_PRE_FLASHWARE_INIT_VALIDATION, moduleResultType);
        return new ModuleResult(moduleResultType);
    }

    private ModuleResultType validateWithRetry() throws ControlFlowException
    {
        if (isValidFlashwareIniFileCount())
        {
            return ModuleResultType.PASSED;
        }
        // Builds the error again on every failed attempt, which also logs it again and looks up
        // the message text again.
        return showErrorFromMultipleFlashwareIni(createMultipleFlashwareIniError());
    }

    private ModuleResultType showErrorFromMultipleFlashwareIni(IbError multipleFlashwareIniError) throws ControlFlowException
    {
        ModuleResultType moduleResultType;
        // Passing true offers the retry choice; any reaction other than RETRY, not only an
        // explicit cancel, counts as a user abort.
        WorkflowBehavior guiReaction = moduleContext.showErrorAndWait(multipleFlashwareIniError, true);
        if (guiReaction == WorkflowBehavior.RETRY)
        {
            // Each retry adds a nested call that scans the files again from scratch.
            moduleResultType = validateWithRetry();
        }
        else
        {
            moduleResultType = ModuleResultType.FAILED_USER_ABORT;
        }
        return moduleResultType;
    }

    private boolean isValidFlashwareIniFileCount()
    {
        Collection<File> allFlashwareIniFiles = FlashwareInis.findAll();
        logger.info("Flashware.ini validation: Found " + allFlashwareIniFiles);

        // Zero files also pass because a size of 0 is below 2. One file gives 1 and passes; two
        // files give 2 and fail.
        if (allFlashwareIniFiles.size() < 2)
        {
            return true;
        }
        return false;
    }

    private IbError createMultipleFlashwareIniError()
    {
        ITextBlockMapper textBlockMapper = moduleContext.getTextBlockMapper();
        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_MULTIPLE_FLASHWARE_INI_FOUND).build();

        logger.error("Multiple Flashware.ini found!");
        // The quoted file name is passed as the argument of the generic multiple-files text block,
        // and the resulting text is added as the ERROR message.
        String errorText = textBlockMapper.getText(TBIDs.MULTIPLE_FILES_FOUND, new String[]{"'Flashware.ini'"});
        error.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText);

        // Hides internal error details, so the dialog shows the message text without them.
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        return error;
    }
}
