/*
 * Runs the fallback VP by wiring up and showing the fallback GUI. doVp checks the listener, logs
 * the vehicle data and hands over to presentFallbackGui. That method builds a VpFallbackContext in
 * SAVE_AND_LOAD mode, creates the support file saver and loader with their result handlers, and
 * attaches them to a presenter obtained from the executor context before calling present.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.LoadFinLogResultHandler;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.SaveFinLogResultHandler;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpSupportFileLoader;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpSupportFileSaver;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;

class VpFallbackExecutor extends AbstractVpExecutorBase {

    private static final IBProtocol logger =
                                                   IBProtocol.getLogger(VpFallbackExecutor.class);

    private final String logTitle = this.getClass().getSimpleName();
    /**
     * Fixed for this executor, so every VpFallbackContext it builds gets SAVE_AND_LOAD.
     */
    private final FallbackPanelMode panelMode = FallbackPanelMode.SAVE_AND_LOAD;
    private final VpFallbackExecutorContext context;

    VpFallbackExecutor(final VpFallbackExecutorContext vpFallbackExecutorContext) {
        context = vpFallbackExecutorContext;
    }

    /**
     * Does the fallback vp by presenting the fallback GUI.
     *
     * @param vpFinishedListener callback object for sending vp completion result
     * @throws VpExecutorException the vp executor exception
     */
    @Override
    void doVp(final IVpFinishedListener vpFinishedListener) throws VpExecutorException {
        // Checked first, so no logging or GUI setup happens when there is nothing to report the
        // result to.
        if (vpFinishedListener == null) {
            throw new VpExecutorException(
                    "no callback object defined to handle VP results: null");
        }

        logger.info(logTitle, "Start Fallback VP");
        logger.info(String.format("FallbackVP with VehicleData: %s", context.getVehicleData()));

        presentFallbackGui(vpFinishedListener);
    }

    private void presentFallbackGui(final IVpFinishedListener vpFinishedListener) {
        final VpFallbackContext vpFallbackContext =
                new VpFallbackContextBuilder(panelMode, vpFinishedListener).build();

        // The saver and the loader share one file chooser helper.
        final SupportfileFileChooserUtil supportfileFileChooserUtil =
                new SupportfileFileChooserUtil(vpFallbackContext.getTextBlockMapper(),
                        vpFallbackContext.getViewManager(), vpFallbackContext.getSysteminfoNativeAccess());
        final SaveFinLogResultHandler saveFinLogResultHandler =
                new SaveFinLogResultHandler(vpFallbackContext.getTextBlockMapper());
        final SupportFileSaver supportFileSaver =
                new VpSupportFileSaver(vpFallbackContext, supportfileFileChooserUtil, saveFinLogResultHandler);
        final LoadFinLogResultHandler loadFinLogResultHandler =
                new LoadFinLogResultHandler(vpFallbackContext.getVpFinishedListener(), context);

        final SupportFileLoader supportFileLoader =
                new VpSupportFileLoader(vpFallbackContext, supportfileFileChooserUtil, loadFinLogResultHandler);
        // The presenter is created after both handlers because it comes from the executor context,
        // and it is then set on each handler. These setters and the loader and saver setters must
        // run before present(), so the presenter is fully wired when it is shown.
        final IVpFallbackPresenter vpFallbackPresenter = context.createVpFallbackPresenter(vpFallbackContext);
        loadFinLogResultHandler.setPresenter(vpFallbackPresenter);
        saveFinLogResultHandler.setPresenter(vpFallbackPresenter);
        vpFallbackPresenter.setSupportFileLoader(supportFileLoader);
        vpFallbackPresenter.setSupportFileSaver(supportFileSaver);
        vpFallbackPresenter.present();
    }
}
