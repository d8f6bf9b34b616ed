/*
 * Gives ping executors one progress bar with indeterminate progress, built from services in the
 * ServiceRegistry and the view manager passed to the constructor. showPingProgressBar builds and
 * labels the presenter on its first call and shows it; later calls only show it again.
 * removePingProgressBar hides it and drops the reference, so the next show builds a fresh
 * presenter. The presenter field is the only state that changes, and nothing here synchronizes
 * access to it.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContextBuilder;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;

/** 
 *     Base class - responsible f.e for showing the progressbar during Ping run
 */
abstract class AbstractPingExecutor {

   
    /**
     * Null until the first show and again after each removal; this null check decides whether a
     * show must build a new presenter.
     */
    private IProgressPresenter progressPresenter = null;
    private final IViewManager viewManager;

    /**
     * @param viewManager
     */
    AbstractPingExecutor(IViewManager viewManager) {
        super();
        this.viewManager = viewManager;
    }

    /**
     * shows the progressbar with indeterminate progress during ping
     */
    protected final void showPingProgressBar() {
        // Only the first call after construction or removal builds the presenter; repeated calls
        // show the existing one again and keep its text.
        if (progressPresenter == null) {
            final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getComponentFactory();
            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getTextBlockMapper();
            ProgressUiContext uiContext = new ProgressUiContextBuilder(viewManager, componentFactory, textBlockMapper).build();
            progressPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createProgressPresenter(uiContext);
            // Ping reports no measurable steps, so the bar runs without a percentage.
            progressPresenter.setIndeterminate(true);
            StringBuilder sb = new StringBuilder();
            String text = textBlockMapper.getText(TBIDs.PING_VEHICLE_ECU_CONFIG_VALIDATION);
            sb.append(text);
            progressPresenter.setText(sb.toString());
        }
        progressPresenter.show();
    }

    /**
     * Removes the progressbar from the screen
     */
    protected final void removePingProgressBar() {
        if (progressPresenter != null) {
            progressPresenter.hide();
            // Dropping the reference makes the next showPingProgressBar build and label a new
            // presenter; because of the null check, a second removal does nothing.
            progressPresenter = null;
        }
    }

}
