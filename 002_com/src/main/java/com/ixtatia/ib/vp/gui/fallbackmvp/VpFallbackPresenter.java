package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackViewCancelAction;
import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.components.panels.SupportfileLoadAction;
import com.ixtatia.ib.common.gui.components.panels.SupportfileSaveAction;
import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Binds the view's buttons to actions. Save and load are delegated to the injected
 * SupportFileSaver and SupportFileLoader.
 */
public class VpFallbackPresenter implements IFallbackPresenter {
    private static final IBProtocol logger = IBProtocol.getLogger(VpFallbackPresenter.class);

    private final VpFallbackContext model;
    private final IVpFallbackView view;
    private final SupportFileSaver supportFileSaver;
    private final SupportFileLoader supportFileLoader;

    /**
     * Constructor asserting the existence of the {@link IViewManager}, binding all required actions (cancel as well as load and save if needed in
     * the given {@link FallbackPanelMode}) to the view's button panel.
     * @param model The presentation context containing all required data for the {@link VpFallbackContentPanel}
     * @param view The {@link IVpFallbackView} to use
     * @param supportFileSaver The specific Vp implementation of an {@link SupportFileSaver} logic
     * @param supportFileLoader The specific Vp implementation of an {@link SupportFileLoader} logic
     */
    public VpFallbackPresenter(VpFallbackContext model, IVpFallbackView view, SupportFileSaver supportFileSaver, SupportFileLoader supportFileLoader) {
        // present and cancel both use the view manager, so a missing one fails here with a clear
        // message. A null model fails at this call too.
        if (model.getViewManager() == null) {
        	String message = "ViewManager is null. Can't proceed without a ViewManager.";
            logger.error(message);
            throw new NullPointerException(message);
        }

        this.model = model;
        this.view = view;
        this.supportFileSaver = supportFileSaver;
        this.supportFileLoader = supportFileLoader;

        // Cancel and load are bound in every mode. Save is bound only in SAVE_AND_LOAD.
        view.bindAction(ButtonPanelElement.CANCEL, new FallbackViewCancelAction(this));
        if (model.getPanelMode() == FallbackPanelMode.SAVE_AND_LOAD) {
            view.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
            view.bindAction(ButtonPanelElement.SAVE, new SupportfileSaveAction(this));
        } else {
            view.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
        }
    }
    
    public void present() {
        // Nothing here stops the same view from being pushed twice.
        model.getViewManager().pushView(view);
    }

    @Override
    public void saveSupportFile() {
        supportFileSaver.saveSupportFile();
    }

    @Override
    public void loadSupportFile() {
        supportFileLoader.loadSupportFile();
    }
    
    /**
     * Cancels the current view and signals that the Vp is aborted.
     */
    @Override
    public void cancel() {
        // The view is removed before the listener hears of the abort.
        model.getViewManager().removeView(view);
        model.getVpFinishedListener().vpAborted();
    }
}
