/*
 * Runs the tactic's selected function when the tactic is presented and turns the function's
 * outcome into the tactic result. present picks a view manager and then calls executeTask. If a
 * BusinessLayerService is registered, its view manager is used; otherwise a new IndiaViewManager
 * is built around this presenter. executeTask blanks the three error strings, looks up the input
 * and output folders and passes them, with a listener, to the function. ModuleListener maps
 * success to a pass result and an error to a fail result. An abort becomes either a presenter
 * exception or a step back.
 */
package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Optional;

@Tactic
public class IbFunctionTacticSwingPresenter extends PresenterSupportViewManager {
    private static final IBProtocol logger = IBProtocol.getLogger(IbFunctionTacticSwingPresenter.class);

    private IViewManager viewManager;
    private IbFunctionTactic ibFunctionTactic;

    /**
     * Sets up the view manager and runs the selected function.
     */
    protected void present() {
        // The model is cast to IbFunctionTactic once here, and the private helpers below reuse
        // this field.
        ibFunctionTactic = (IbFunctionTactic) model;

        /* ViewManager anlegen */
        Optional<BusinessLayerService> blService = ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
        if(blService.isPresent()) {
    		viewManager = blService.get().getViewManager();
    	} else {
            viewManager = new IndiaViewManager(this);
    	}

        executeTask();
    }

    /*
     * Führt den Task aus
     */
    private void executeTask() {
        final IbFunctionTactic.Functions function = ibFunctionTactic.getFunctionAsEnum();
        // Runs before the function so that messages from an earlier run do not stay in the error
        // folder.
        clearErrorMessages();

        SimpleInternalFolder inputFolder = null;
        try {
            // A failed lookup is only logged, leaving inputFolder null.
            inputFolder = ibFunctionTactic.getInputFolder();
        } catch (IndiaAccessException e) {
            String logMessage = "No Input Folder found! The input folder is created automatically on " +
                "selection of the function of the tactic, so it seems to have been deleted afterwards or no function "
                + "was selected. Correct function of tactic not guaranteed.";
            logger.error(logMessage, e);
        }

        SimpleInternalFolder outputFolder = null;
        try {
            outputFolder = ibFunctionTactic.getOutputFolder();
        } catch (IndiaAccessException e) {
            String logMessage = "No Output Folder found! The output folder is created automatically on " +
                "selection of the function of the tactic, so it seems to have been deleted afterwards or no function "
                + "was selected. Correct function of tactic not guaranteed.";
            logger.error(logMessage, e);
        }

        // Either folder is null here when its lookup above failed; the listener passed in decides
        // the tactic's result.
        function.process(inputFolder, outputFolder, viewManager, new ModuleListener());
    }
    
    private void clearErrorMessages() {
        try {
            SimpleInternalFolder errorFolder = ibFunctionTactic.getErrorFolder();
            // Writes to the same three identifiers the manipulator created in the Errors folder.
            IndiaAccessWithRelativePath.writeString(errorFolder, "messageCode", "");
            IndiaAccessWithRelativePath.writeString(errorFolder, "message", "");
            IndiaAccessWithRelativePath.writeString(errorFolder, "messageSource", "");
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
            String logMessage = "No Error Folder found! The error folder is created automatically on " +
                "creation of the tactic, so it seems to have been deleted afterwards. Correct function of tactic " +
                "not guaranteed.";
            logger.error(logMessage);
            logger.error(logMessage);
        }        
    }


    /**
     * As an inner class it reports through the enclosing presenter's notifyResult,
     * presenterException and getPresentation.
     */
    private final class ModuleListener implements FunctionListener<Void, Exception> {

        /* (non-Javadoc)
         * @see com.ixtatia.ib.common.util.FunctionListener#functionSuccessful(java.lang.Object)
         */
        @Override
        public void functionSuccessful(Void result) {
            notifyResult(TacticModel.passResult);
        }

        @Override
        public void functionError(Exception exception) {
            // The exception is not passed on; any error only sets the fail result.
            notifyResult(TacticModel.failResult);
        }

        /* (non-Javadoc)
         * @see com.ixtatia.ib.common.util.FunctionListener#functionAborted(com.ixtatia.ib.common.abortutil.IIbAbortCause)
         */
        @Override
        public void functionAborted(IIbAbortCause abortCause) {
            // Only an IbAbortCauseAbort ends in a presenter exception, built from the throwable it
            // carries; get is called on that Optional without a presence check.
            if (abortCause instanceof IbAbortCauseAbort) {
                presenterException(((Exception)abortCause.getThrowable().get()));
            } else {
                // Any other abort cause steps the presentation back instead of setting a result.
                getPresentation().stepback();
            }
        }
    }
}
