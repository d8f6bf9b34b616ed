package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.SymptomVpTacticSwingPresenter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Optional;

import javax.swing.SwingUtilities;

/**
 * Presenter that controls the UI behavior with data provided by the
 * {@link SymptomVpModel} and the UI defined in the {@link SymptomVpView}.
 */
public class SymptomVpPresenter implements PropertyChangeListener {

    private static final IBProtocol logger = IBProtocol.getLogger(
                    SymptomVpPresenter.class);

    /**
     * View holds all UI elements of the Swing UI, contains no interesting
     * business logic.
     *
     */
    interface ISymptomVpView {
        /**
         * Shows the progressbar until the procedure ends.
         */
        void showProgressBar();

        /**
         * Shows the retrieved ECU symptoms result.
         *
         * Based on the result, the appropriate UI will be shown.
         *
         * @param sussSymptomResult The symptom result.
         */
        void showSymptomVpEcus(SussSymptomResult sussSymptomResult);

        /**
         * Shows information that there is no new software for the diagnosed
         * ECUs available.
         */
        void showNoNewSoftwareAvailable();

        /**
         * Shows the error message.
         *
         * @param ibError the {@link IbError} of the procedure.
         */
        void showError(IbError ibError);

        /**
         * Shows the warning, that no Shorttest data is available.
         */
        void showNoShortTestAvailable();
    }

    private final ISymptomVpView view;
    private final SymptomVpModel model;

    private final IViewManager viewManager;
    private final EcuSelectedListener ecuSelectedListener;

    /**
     * Creates a new {@link SymptomVpPresenter}.
     *
     * @param model
     *            a {@link SymptomVpModel}
     * @param tacticSwingPresenter
     *            a {@link SymptomVpTacticSwingPresenter}
     */
    public SymptomVpPresenter(final SymptomVpModel model,
                    final SymptomVpTacticSwingPresenter tacticSwingPresenter) {
        // The view manager has to be resolved before createSymptomView runs, because the view
        // receives it at construction. Swapping these lines would give the view a null manager.
        this.viewManager = getViewManager(tacticSwingPresenter);
        this.model = model;
        // Every model property change reaches updateView, whatever the property name.
        this.model.addPropertyChangeListener(this);
        this.view = createSymptomView();
        this.ecuSelectedListener = tacticSwingPresenter;
    }

    private SymptomVpView createSymptomView() {
        return new SymptomVpView(this, viewManager);
    }

    /**
     * Uses the business layer service's view manager when that service is registered. Otherwise it
     * falls back to an IndiaViewManager bound to the tactic presenter, so a missing service does
     * not stop construction.
     */
    private IViewManager getViewManager(
                    SymptomVpTacticSwingPresenter tacticSwingPresenter) {
        Optional<BusinessLayerService> blService =
                        ServiceRegistry.INSTANCE.getOptionalService(
                                        BusinessLayerService.class);

        IViewManager viewManager;
        if (blService.isPresent()) {
            viewManager = blService.get().getViewManager();
        } else {
            viewManager = new IndiaViewManager(tacticSwingPresenter);
        }
        return viewManager;
    }

    /**
     * The event's name and values are ignored. Any change re-reads the whole model state.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        updateView();
    }

    /**
     * Controls if particular UI actions have to be executed based on the
     * current model state.
     */
    public void updateView() {
        // Swing components may only be touched on the event dispatch thread, and model events can
        // arrive on any thread. The state is read inside the queued task, so it reflects the model
        // when the task runs, not when the event fired.
        SwingUtilities.invokeLater(() -> {
            switch (model.getState()) {
            case RESULT_AVAILABLE:
                showSymptomVpResult(model.getResult());
                break;

            case SYMPTOM_VP_STARTED:
                view.showProgressBar();
                break;

            // Other states change nothing on screen, so whichever view was shown last stays
            // visible.
            default:
                break;
            }
        });
    }

    /**
     * An error takes precedence over any ECU list. Missing shorttest data gets its own hint view
     * instead of the generic error view. Only an error-free result with an empty ECU list means no
     * new software.
     */
    private void showSymptomVpResult(SussSymptomResult sussSymptomResult) {
        if (sussSymptomResult.getIbError().isPresent()) {
            IbError error = sussSymptomResult.getIbError().get();
            logger.warn("SussSymptomResult contains an error: " + error);
            if (error.getErrorDefinition() == IbErrorCodesSymptomVp.NO_SHORTTEST_DATA_AVAILABLE) {
                view.showNoShortTestAvailable();
            } else {
                view.showError(error);
            }
        } else if (sussSymptomResult.getEcuSymptomInfos().isEmpty()) {
            logger.debug("SussSymptomResult: No new software available.");
            view.showNoNewSoftwareAvailable();
        } else {
            logger.debug("SussSymptomResult: new software available.");
            view.showSymptomVpEcus(sussSymptomResult);
        }
    }

    /**
     * Forwards the selection to the tactic presenter given at construction.
     */
    void ecuSelected(Ecu sympFlashEcuData) {
        ecuSelectedListener.ecuSelected(sympFlashEcuData);
    }

}
