/*
 * Presenter for an extended progress view. show and hide pass one fixed view object to the view
 * manager held by the UI context, and all other calls forward directly to that view. No progress
 * value, maximum, text or mode is kept here. Every getter reads the view's current state, and
 * setters take effect even while the view is not shown.
 */
package com.ixtatia.ib.common.gui.views.progress.extended;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.ui.views.progress.extended.IProgressExtendedView;

/**
 * Shows an extended progress view and forwards progress updates to it.
 */
public class ProgressExtendedPresenter implements IProgressExtendedPresenter {
    private final IProgressExtendedView progressView;
    private final ProgressExtendedUiContext uiContext;

    public ProgressExtendedPresenter(ProgressExtendedUiContext uiContext, IProgressExtendedView progressView) {
        this.uiContext = uiContext;
        this.progressView = progressView;
    }

    @Override
    public void show() {
        uiContext.getViewManager().pushView(progressView);
    }

    @Override
    public void hide() {
        // Removes exactly the instance show pushed, since the field never changes. Calling hide
        // first asks the manager to remove a view it was never given.
        uiContext.getViewManager().removeView(progressView);
    }

    @Override
    public void setProgress(int value) {
        progressView.setProgress(value);
    }

    public int getProgress() {
        return progressView.getProgress();
    }

    @Override
    public void incrementProgress() {
        progressView.incrementProgress();
    }

    @Override
    public void setMax(int maxValue) {
        progressView.setMax(maxValue);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        progressView.setIndeterminate(indeterminate);
    }

    @Override
    public boolean isIndeterminate() {
        return progressView.isIndeterminate();
    }

    @Override
    public void setText(String text) {
        progressView.setText(text);
    }

    @Override
    public String getText() {
        return progressView.getText();
    }

    @Override
    public void setTextId(ITextBlock tbid) {
        progressView.setTextId(tbid);
    }

    @Override
    public void setShowPercent(boolean showPercent) {
        progressView.setShowPercent(showPercent);
    }

    @Override
    public boolean isShowPercent() {
        return progressView.isShowPercent();
    }
}
