/*
 * Presenter that shows the hints view through the view manager and, on back, records that the
 * hints were read before removing the view. It shares the data model with the rule checkers.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public class OnOffBusinessCastHintPresenter implements IOnOffBusinessCaseHintPresenter {

    private final IOnOffBusinessCaseHintView view;

    private final IViewManager viewManager;

    // model that should be updated in doBack
    private final OnlineOfflineDataModel dataModel;

    public OnOffBusinessCastHintPresenter(final IViewManager viewManager,
            final IOnOffBusinessCaseHintView view,
            OnlineOfflineDataModel dataModel) {

        this.view = view;
        this.dataModel = dataModel;
        this.viewManager = viewManager;
        // The back action is bound at construction, so it is wired before present pushes the view.
        this.view.bindAction(ButtonPanelElement.BACK, new HintsViewBackAction(this));

    }
    
    @Override
    public void doBack() {
        // Set before the view is removed, so the hints-read rule checker passes once the view is
        // gone.
        dataModel.setHintsRead(true);
        viewManager.removeView(view);
    }
    

    @Override
    public void present() {
        viewManager.pushView(view);
        // The view is pushed first, then filled from the model.
        this.view.update(dataModel);


    }
}
