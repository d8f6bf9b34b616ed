/*
 * Passes progress updates on to one progress bar view, with each setter and getter forwarding
 * directly to that bar. removeProgressBarFromView asks the view manager that displays the bar to
 * remove it.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;

public class CheckCodingProgressBarAdapter {

    private final IViewManager viewManager;
    private final IProgressBarView progressBar;

    public CheckCodingProgressBarAdapter(IViewManager viewManager, IProgressBarView progressBar) {
        super();
        this.viewManager = viewManager;
        this.progressBar = progressBar;
    }

    /**
     * The adapter still holds the bar after removal, and later calls keep forwarding to that bar.
     */
    public void removeProgressBarFromView() {
        this.viewManager.removeView(progressBar);
    }

    public void setProgress(int i) {
        this.progressBar.setProgress(i);
    }

    public void setText(String t) {
        this.progressBar.setText(t);
    }

    public String getText() {
        return this.progressBar.getText();
    }

    public void setIndeterminate(boolean b) {
        this.progressBar.setIndeterminate(b);
    }

    public void setShowPercent(boolean b) {
        this.progressBar.setShowPercent(b);
    }

    public void incrementProgress() {
        this.progressBar.incrementProgress();
    }

    public void setMax(int i) {
        this.progressBar.setMax(i);
    }

}
