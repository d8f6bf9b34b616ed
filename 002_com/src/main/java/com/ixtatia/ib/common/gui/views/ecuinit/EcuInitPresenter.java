/*
 * Drives the ECU initialization progress view from counter updates. The view model held by the UI
 * context keeps the ECU count and the current index. Each counter method changes that model first,
 * then pushes the new maximum or progress value and a rebuilt progress text to the view. All text
 * comes from the context's description builder, and show and hide only hand the view to the view
 * manager.
 */
package com.ixtatia.ib.common.gui.views.ecuinit;

import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressViewModel;

public class EcuInitPresenter implements IEcuInitPresenter {

    private final EcuInitPresenterUiContext uiContext;
    private final IEcuInitProgressView ecuInitView;

    /**
     * The header and an empty ECU name are written here, so the view is already filled before show
     * pushes it.
     */
    public EcuInitPresenter(EcuInitPresenterUiContext uiContext, IEcuInitProgressView ecuInitView) {
        this.uiContext = uiContext;
        this.ecuInitView = ecuInitView;
        // Set the initializing ecu header text
        this.ecuInitView.setText(uiContext.getEcuInitPresentationDescriptionBuilder().getHeader());
        // clear the ecu name
        this.ecuInitView.setEcuNameInfo("");
    }

    @Override
    public void show() {
        uiContext.getViewManager().pushView(ecuInitView);
    }

    @Override
    public void hide() {
        uiContext.getViewManager().removeView(ecuInitView);
    }

    @Override
    public void incEcuCount(int size) {
        // Zero or negative sizes are ignored. Example: with count 3 and index 1, incEcuCount(2)
        // sets count 5 and bar maximum 5, and builds the text from 1 and 5.
        if (size > 0) {
            final IEcuInitProgressViewModel viewModel = uiContext.getViewModel();
            viewModel.setEcuCount(viewModel.getEcuCount() + size);
            ecuInitView.setMax(viewModel.getEcuCount());
            final String initProgressText = getDescriptionBuilder().getInitProgressText(viewModel.getCurrentEcuIndex(),
                    viewModel.getEcuCount());
            ecuInitView.setEcuProgressBarText(initProgressText);
        }
    }

    @Override
    public void decEcuCount(int size) {
        // Works like incEcuCount but subtracts; a size of zero or less changes nothing.
        if (size > 0) {
            final IEcuInitProgressViewModel viewModel = uiContext.getViewModel();
            viewModel.setEcuCount(viewModel.getEcuCount() - size);
            ecuInitView.setMax(viewModel.getEcuCount());
            final String initProgressText = getDescriptionBuilder().getInitProgressText(viewModel.getCurrentEcuIndex(),
                    viewModel.getEcuCount());
            ecuInitView.setEcuProgressBarText(initProgressText);
        }
    }

    @Override
    public void incCurrentEcuIndex() {
        final IEcuInitProgressViewModel viewModel = uiContext.getViewModel();
        // Unlike the count methods, the index moves by exactly one per call with no bound applied
        // here, and the bar progress follows the new value.
        viewModel.setCurrentEcuIndex(viewModel.getCurrentEcuIndex() + 1);
        ecuInitView.setProgress(viewModel.getCurrentEcuIndex());
        final String initProgressText = getDescriptionBuilder().getInitProgressText(viewModel.getCurrentEcuIndex(),
                viewModel.getEcuCount());
        ecuInitView.setEcuProgressBarText(initProgressText);
    }

    @Override
    public void decCurrentEcuIndex() {
        final IEcuInitProgressViewModel viewModel = uiContext.getViewModel();
        viewModel.setCurrentEcuIndex(viewModel.getCurrentEcuIndex() - 1);
        ecuInitView.setProgress(viewModel.getCurrentEcuIndex());
        final String initProgressText = getDescriptionBuilder().getInitProgressText(viewModel.getCurrentEcuIndex(),
                viewModel.getEcuCount());
        ecuInitView.setEcuProgressBarText(initProgressText);
    }

    @Override
    public void setEcuInitName(String ecuName) {
        ecuInitView.setEcuNameInfo(getDescriptionBuilder().getEcuNameText(ecuName));
    }

    private EcuInitPresentationDescriptionBuilder getDescriptionBuilder() {
        return uiContext.getEcuInitPresentationDescriptionBuilder();
    }

}
