/*
 * Opens the support view from the job documentation screen, building a new SupportViewController
 * on the presenter's view manager on each button press.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.support.SupportViewController;
import com.ixtatia.ib.main.jobDocumentation.gui.SupportViewButtonPanelHandler;

class ActionSupport extends ButtonPanelAction{
    
    private final JobDocuPresenter jobDocuPresenter;

    ActionSupport(JobDocuPresenter jobDocuPresenter){
        this.jobDocuPresenter = jobDocuPresenter;
    }
    
    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        SupportViewController supportViewController = new SupportViewController(jobDocuPresenter.getViewManager());
        // The handler is bound to the presenter's view and attached before showView, so the
        // support view's buttons work as soon as it appears.
        supportViewController.getView().getButtonPanel().addButtonListener(new SupportViewButtonPanelHandler(jobDocuPresenter.getView()));
        supportViewController.showView();
    }
}
