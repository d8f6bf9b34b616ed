/*
 * Wraps an IProgressPresenter so that progress while loading ECU variant-coding domains can be
 * shown, updated and hidden. Each method forwards its call unchanged to the presenter given at
 * construction. The class keeps no state besides that presenter, so any ordering or range rules
 * are the presenter's own.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;

public class LoadEcuVarCodeDomainsProgressBarContext {

    private final IProgressPresenter progressPresenter;

    public LoadEcuVarCodeDomainsProgressBarContext( IProgressPresenter progressPresenter ) {
        this.progressPresenter = progressPresenter;
    }

    public void pushProgressBarView() {
        progressPresenter.show();
    }

    public void removeProgressBarView() {
        progressPresenter.hide();
    }

    /**
     * Sets an absolute value, unlike incrementProgress, which advances by whatever step the
     * presenter uses.
     */
    public void setProgress( int i ) {
        progressPresenter.setProgress( i );
    }

    public void setText( String text ) {
        progressPresenter.setText( text );
    }

    public String getText() {
        return progressPresenter.getText();
    }

    public void setIndeterminate( boolean indeterminate ) {
        progressPresenter.setIndeterminate( indeterminate );
    }

    public void setShowPercent( boolean showPercent ) {
        progressPresenter.setShowPercent( showPercent );
    }

    public void incrementProgress() {
        progressPresenter.incrementProgress();
    }

    public void setMax( int numDetection ) {
        progressPresenter.setMax( numDetection );
    }

}
