package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.format.UrlFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.ixtatia.ib.india.util.UrlUtil;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.EcuSelectedListener;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpModel;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPresenter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpListener;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.dc.tactic.TaskRunner;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestToolResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * Swing presenter for {@code SymptomVpTactic}, to display the result as table to the user.
 */
@SuppressWarnings("checkstyle:DesignForExtension")
@Tactic
public class SymptomVpTacticSwingPresenter extends PresenterSupportViewManager implements SymptomVpListener, EcuSelectedListener {

    private SymptomVp symptomVpService;
    private SymptomVpModel viewModel;

    /**
     * The path to the variable programming tree on the component.
     */
    private static final String URL_PROGRAMMING_TREE = "#Schnittstelle/Basisdiagnose/Anpassungen/Aktualisierung/Start_programming";

    private static final IBProtocol logger = IBProtocol
            .getLogger(SymptomVpTacticSwingPresenter.class);

    /**
     * This implements Tactic.present and is called as
     * soon as the presenter should present itself to
     * the user.
     */
    protected void present() {
        logger.info("Start presentation of SymptomVpResult");
        // present() assumes the tactic model is a SymptomVpTactic. Any other model fails here with
        // a ClassCastException.
        SymptomVpTactic symptomVpTactic = (SymptomVpTactic) model;

        symptomVpService = symptomVpTactic.getSymptomVpFromConfiguration();
        // symptomVpService is only assigned here, and dispose() removes this listener from it. So
        // present() has to run before dispose().
        symptomVpService.addServiceListener(this);

        // The view model starts with the service's current state and result, so a run that is
        // already going or already finished shows up at once.
        viewModel = new SymptomVpModel(symptomVpService.getState(), symptomVpService.getResult());

        SymptomVpPresenter presenter = new SymptomVpPresenter(viewModel, this);
        presenter.updateView();
        
        // Auto start runs only after the view has been updated, so the view already exists when
        // the first state changes arrive. An IOException is passed to presenterException instead
        // of being thrown out of present().
        if (symptomVpTactic.getIsAutoStart()) {
            logger.info("AutoStart was enabled. Executing SymptomVp.");
            try {
                symptomVpTactic.startSymptomVp();
            } catch (IOException e) {
                presenterException(e);
            }
        }
    }

    /**
     * Passes the new state of the service to the view model, together with
     * the service's result once it is available.
     */
    @Override
    public void notifyStateChanged(SymptomVpState state) {
        // The result is copied before the state is set. When the view model reports
        // RESULT_AVAILABLE, it already holds the matching result.
        if (state == SymptomVpState.RESULT_AVAILABLE) {
            viewModel.setResult(symptomVpService.getResult());
        }
        viewModel.setState(state);
    }

    /**
     * This needs to be overwritten if there are
     * further commands that must be executed
     * when the tactic is to be disposed of.
     */
    @Override
    public void dispose() {
        // The listener is removed before super.dispose(), so no state change reaches this
        // presenter after it is disposed.
        symptomVpService.removeServiceListener(this);
        super.dispose();
    }

    /**
     * Returns the reference to the tactic.
     *
     * @return the tactic
     */
    public SymptomVpTactic getTactic() {
        return ((SymptomVpTactic) model);
    }

    @Override
    public void ecuSelected(Ecu ecu) {
        prepareProcessStarterTree(ecu);
    }

    /**
     * Finds the ecu's programming tree, hands it to the process starter tree as its task, and then
     * finishes the tactic with the PROGRAMMING result. notifyResult is reached only if all three
     * steps succeed.
     */
    private void prepareProcessStarterTree(Ecu ecu) {
        try {
            ShortTestTool shortTestTool = getTactic().getShortTestToolAsShortTestTool();

            GrShortcut shortcutToProgrammingTree = loadProgrammingTreeByDiogenesName(shortTestTool, ecu.getDiogenesName());

            TaskRunner taskRunner = getTactic().getProcessStarterTreeAsFunctionCallTactic();
            taskRunner.setTask(getTactic().getRefTarget(shortcutToProgrammingTree));
            
            notifyResult(SymptomVpTacticReturnValue.PROGRAMMING.getSimpleTacticResult());
        } catch (MalformedURLException | TargetNotFoundException e) {
            logger.error("Error while setting programming tree in process starter tree for ecu: " + ecu.getDiogenesName(), e);
            presenterException(e);
        }
    }

    /**
     * Returns the programing tree for the given DIOGENES-name, if available.
     * 
     * @param shortTestTool DCC to access the short test result
     *            from shorttest.
     * 
     * @param diogenesName name to identify the ecu component
     *            containing the programming tree in shorttest.
     *
     * @return The programming tree for the {@code ecu}.
     *
     * @throws MalformedURLException
     *             When creating an URL from the component's URL and the path to
     *             the programming tree fails.
     * @throws TargetNotFoundException
     *             If the shortcut to the programming tree for the {@code ecu}
     *             cannot be retrieved by the given URL.
     */
    public GrShortcut loadProgrammingTreeByDiogenesName(ShortTestTool shortTestTool, String diogenesName)
            throws MalformedURLException, TargetNotFoundException {
        ShortTestToolResult shortTestToolResult = shortTestTool.getShortTestToolResult();
        // The fixed tree path is appended to the URL of the ecu's component from the short test
        // result.
        URL programmingTreeUrl = UrlFormatter.create(getComponentUrlByDiogenesName(diogenesName, shortTestToolResult),
                URL_PROGRAMMING_TREE);
        return UrlUtil.loadByUrl(programmingTreeUrl, GrShortcut.class);
    }
    
    private URL getComponentUrlByDiogenesName(String diogenesName, ShortTestToolResult shortTestToolResult) {
        List<DtcContainer> dtcContainerList = shortTestToolResult.getDtcContainerList();
        // Only the first container with a matching name is used, and later duplicates are ignored.
        // diogenesName must not be null, because equals is called on it.
        Optional<DtcContainer> ecuComponent = dtcContainerList.stream().filter(x -> diogenesName.equals(x.getDiogenesName())).findFirst();

        if (ecuComponent.isPresent()) {
            return ecuComponent.get().getNavigationTarget().getUrl();
        } 

        // A missing component is reported as an unchecked exception, not as one of the checked
        // exceptions declared by loadProgrammingTreeByDiogenesName.
        throw new IllegalStateException("Component of ecu '" + diogenesName + "' is not in result of shortTestTool.");
    }
}
