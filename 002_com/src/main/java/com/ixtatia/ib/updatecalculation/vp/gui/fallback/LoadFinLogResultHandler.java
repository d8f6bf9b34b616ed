/*
 * Reacts to the outcome of loading a VP fallback file: it drives the fallback presenter's progress
 * and view, and reports the end result to the VP finished listener. The presenter must be set
 * through setPresenter before any callback arrives, because every callback uses it. On start the
 * view is taken down, and a good load ends the VP run. A failed load asks the user through the
 * error view whether to retry, which puts the view back.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackExecutorContext;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class LoadFinLogResultHandler extends SupportFileResultHandlerAdapter {

    /*
     * Constant types.
     */

    private static final IBProtocol logger = IBProtocol.getLogger(LoadFinLogResultHandler.class);

    /*
     * Visible, instance-specific fields.
     */

    private IFallbackPresenter presenter;

    /*
     * Instance-specific, final fields supporting functionality.
     */

    private final IVpFinishedListener vpFinishedListener;

    /**
     * Used only after a valid load, to flag the EXF files as used for the VP fallback.
     */
    private final VpFallbackExecutorContext vpFallbackExecutionContext;

    /*
     * Construction.
     */


    public LoadFinLogResultHandler(final IVpFinishedListener vpFinishedListener,
            final VpFallbackExecutorContext context) {
        this.vpFinishedListener = vpFinishedListener;
        this.vpFallbackExecutionContext = context;
    }

    /*
     * Public API methods.
     */

    @Override
    public void started() {
        logger.debug("VP fallback file loading started.");
        presenter.showProgress();
        presenter.remove();
    }

    @Override
    public void success(final VpStatusResult vpStatusResult) {
        logger.info("VP fallback file loaded successfully. Result: " + vpStatusResult);
        presenter.hideProgress();
        // A loaded result can still carry an error; it then goes to invalidResult, and nothing is
        // flagged.
        if (vpStatusResult.isError()) {
            vpFinishedListener.invalidResult(vpStatusResult);
        } else {
            // The listener is told of the finish before flagging, so on a ControlFlowException it
            // receives both vpFinished and exception.
            vpFinishedListener.vpFinished(vpStatusResult);
            try {
                vpFallbackExecutionContext.flagExfFilesAsUsedForVpFallback();
            } catch (final ControlFlowException e) {
                logger.warn("ControlFlowException occurred -> abort");
                vpFinishedListener.exception(e);
            }
        }

    }

    @Override
    public void aborted() {
        logger.debug("VP fallback file loading aborted.");
        presenter.reenableButtons();
    }

    @Override
    public void failed(final FileHandlerError loadError) {
        logger.warn("VP fallback file loading failed. Error: " + loadError);
        presenter.hideProgress();
        try {
            final WorkflowBehavior result = presenter.showErrorView(loadError);
            // RETRY pushes the view again, since it was removed in started, and re-enables its
            // buttons; any other choice ends the VP run as aborted, and an exception from the
            // error view is passed to the listener.
            if (result == WorkflowBehavior.RETRY) {
                presenter.present();
                presenter.reenableButtons();
            } else {
                vpFinishedListener.vpAborted();
            }
        } catch (final ControlFlowException e) {
            logger.warn("ControlFlowException occurred -> abort");
            vpFinishedListener.exception(e);
        }
    }

    public void setPresenter(final IFallbackPresenter presenter) {
        this.presenter = presenter;

    }

}
