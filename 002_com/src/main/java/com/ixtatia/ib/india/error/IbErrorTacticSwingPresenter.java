/*
 * Swing presenter that shows an IbErrorTactic's error and finishes the tactic once the user picks
 * an action. present obtains a view manager and wraps the tactic's four properties in an error
 * definition. It builds an IbError and its UI context, then asks the GUI business-layer service
 * for an error presenter. The user's choice is handled by finishing the tactic on a worker thread
 * with the default result.
 */
package com.ixtatia.ib.india.error;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.Optional;

@Tactic
public class IbErrorTacticSwingPresenter extends PresenterSupportViewManager {

    /**
     * Set in present before showErrorView runs, since the UI context is built from it.
     */
    private IViewManager viewManager;

    protected void present() {

        viewManager = createViewManager(this);
        showErrorView();

    }

    /**
     * Shows the error that the tactic's errorCode, errorSource, errorMessage and businessCase give.
     */
    private void showErrorView() {

        // The model is cast to IbErrorTactic, and the definition reads each property through the
        // tactic at call time.
        final IbError ibError = IbErrorBuilder.withDefinition(new IbErrorTacticErrorDefinition((IbErrorTactic) model))
                                              .build();

        final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();

        // Uses the global business-layer service through getService. createViewManager, by
        // contrast, falls back when BusinessLayerService is absent.
        final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                                                                       .getGuiBlService()
                                                                       .createErrorPresenter(uiContext);

        // Within this class the listener is the only caller of finishTactic.
        errorPresenter.showError(new IbErrorTacticUserActionOnErrorListener(), false, true);

    }

    /**
     * The error of the tactic's properties, each a text or a reference to a string value; an empty
     * one is "default", as in the error code definitions.
     */
    private static final class IbErrorTacticErrorDefinition implements IIbErrorDefinition {

        private final IbErrorTactic tactic;

        IbErrorTacticErrorDefinition(final IbErrorTactic tactic) {
            this.tactic = tactic;
        }

        @Override
        public String getCode() {
            return text(tactic.getErrorCode());
        }

        @Override
        public String getSource() {
            return text(tactic.getErrorSource());
        }

        @Override
        public String getBusinessCase() {
            return text(tactic.getBusinessCase());
        }

        @Override
        public String getMessage() {
            return text(tactic.getErrorMessage());
        }

        /**
         * A String property is used as is. Anything else is resolved with getRefObject as a
         * StringValue, and a reference that does not resolve yields null. For example, "" gives
         * "default", and a reference whose string value is "E1" gives "E1".
         */
        private String text(final Object property) {
            final StringValue reference = property instanceof String ? null : tactic.getRefObject(property, StringValue.class);
            final String text = property instanceof String ? (String) property : reference == null ? null : reference.getStringValue();
            return Strings.isNullOrEmpty(text) ? "default" : text;
        }
    }

    private final class IbErrorTacticUserActionOnErrorListener implements IUserActionOnErrorListener {

        @Override
        public void selectedAction(final WorkflowBehavior selected) {

            // Every selected action, whatever its WorkflowBehavior, ends the tactic the same way;
            // ensureOnWorkerThread has the result notification run on a worker thread.
            ThreadUtil.ensureOnWorkerThread(new Runnable() {

                @Override
                public void run() {
                    finishTactic();
                }
            });
        }
    }

    private void finishTactic() {

        notifyResult(new SimpleTacticResult(DefaultResultType.defaultResultType));
    }

    private IViewManager createViewManager(final PresenterSupportViewManager presenterSupportViewManager) {

        // Inside a business-layer session the view manager comes from BusinessLayerService;
        // without one, a new IndiaViewManager is built around this presenter.
        final Optional<BusinessLayerService> blService = ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
        IViewManager viewManager;

        if (blService.isPresent()) {
            viewManager = blService.get().getViewManager();
        } else {
            viewManager = new IndiaViewManager(presenterSupportViewManager);
        }
        return viewManager;
    }
}
