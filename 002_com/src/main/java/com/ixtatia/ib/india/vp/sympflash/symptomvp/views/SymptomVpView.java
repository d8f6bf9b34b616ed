/*
 * Shows on screen whichever outcome the presenter picks from the model state: a running task, the
 * ECUs that have new software, a hint that none exists, an error dialog, or a hint that short-test
 * data is missing. Each method looks up its services from the global ServiceRegistry when it is
 * called. Each view it builds gets the stored view manager. The presenter calls these methods
 * inside SwingUtilities.invokeLater, so they run on the Swing event thread.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContext;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContextBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ISymptomVpEcuViewPresenter;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Swing implementation of the SymptomVP view.
 */
class SymptomVpView implements SymptomVpPresenter.ISymptomVpView {

    /**
     * Given to every view this class opens. The presenter takes it from the business-layer service
     * if one is registered, or else creates a new IndiaViewManager.
     */
    private final IViewManager viewManager;
    /**
     * Only showSymptomVpEcus passes this on. That lets the ECU view reach ecuSelected, which
     * forwards a chosen ECU to the tactic presenter.
     */
    private final SymptomVpPresenter presenter;

    SymptomVpView(final SymptomVpPresenter presenter,
                    final IViewManager viewManager) {
        this.presenter = presenter;
        this.viewManager = viewManager;
    }

    @Override
    public void showProgressBar() {
        // The services are fetched on each call instead of being kept in fields, so each view uses
        // what the registry holds at that moment.
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(
                        GuiComponentService.class).getComponentFactory();

        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(
                        TextBlockMapperServiceAccess.class).getTextBlockMapper();
        TaskPresenterUiContext uiContext = new TaskPresenterUiContextBuilder(
                        viewManager, componentFactory, textBlockMapper).build();

        ITaskPresenter taskPresenter = ServiceRegistry.INSTANCE.getService(
                        GlobalBusinessLayerService.class).getGuiBlService()
                        .createTaskPresenter(uiContext);
        taskPresenter.present();
        // The description is set on the task presenter only after present() has been called on it.
        taskPresenter.setDescription(textBlockMapper.getText(
                        TBIDs.SYMPTOM_VP_STARTED));
    }

    @Override
    public void showSymptomVpEcus(SussSymptomResult sussSymptomResult) {
        // A new client is created for each result. It builds the ECU view from the result, the
        // shared view manager and this presenter.
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        ISymptomVpEcuViewPresenter symptomVpEcuViewPresenter = commonServiceClient
                        .createSymptomVpEcuViewPresenter(viewManager,
                                        sussSymptomResult, presenter);
        symptomVpEcuViewPresenter.show();
    }

    @Override
    public void showNoNewSoftwareAvailable() {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(
                        TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // This is a mutable list with a single text line, the notice that no new software is
        // available.
        List<String> textSection = Lists.newArrayList(textBlockMapper.getText(
                        TBIDs.SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE));

        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // The string key, the HINT header style, the text lines and the shared view manager all go
        // to the client's precondition view presenter.
        ISymptomVpPreconditionViewPresenter symptomVpPreconditionViewPresenter =
                        commonServiceClient
                                        .createSymptomVpPreconditionViewPresenter(
                                                        "NoEcusFound",
                                                        SymptomVpPreconditionView.HeaderStyle.HINT,
                                                        textSection, viewManager);

        symptomVpPreconditionViewPresenter.show();
    }

    @Override
    public void showError(IbError ibError) {
        // Continue is switched off on the error's own workflow definition before the UI context is
        // built from it. This changes the IbError object that was passed in.
        ibError.getErrorWorkflowDefinition().setEnableContinue(false);
        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(
                        viewManager, ibError).build();
        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(
                        GlobalBusinessLayerService.class).getGuiBlService()
                        .createErrorPresenter(uiContext);
        // The listener ignores whatever action the user selects, so choosing an option here
        // triggers no further SymptomVP step.
        errorPresenter.showError(new SymptomVpUserActionOnErrorListener(),
                        false, true);
    }

    @Override
    public void showNoShortTestAvailable() {
        // The list is filled in order: first the short-test precondition text, then the notice
        // that no short test was performed.
        List<String> textSection = Lists.newArrayList();

        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(
                        TextBlockMapperServiceAccess.class).getTextBlockMapper();
        textSection.add(
                        textBlockMapper.getText(
                                        TBIDs.SYMPTOM_VP_SHORTTEST_PRECONDITION));
        textSection.add(
                        textBlockMapper.getText(
                                        TBIDs.SYMPTOM_VP_NO_SHORTTEST_PERFORMED));
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // This uses the same kind of precondition view as showNoNewSoftwareAvailable, but with its
        // own key and two text lines instead of one.
        ISymptomVpPreconditionViewPresenter symptomVpPreconditionViewPresenter =
                        commonServiceClient
                                        .createSymptomVpPreconditionViewPresenter(
                                                        "NoShorttestData",
                                                        SymptomVpPreconditionView.HeaderStyle.HINT,
                                                        textSection, viewManager);

        symptomVpPreconditionViewPresenter.show();
    }
}
