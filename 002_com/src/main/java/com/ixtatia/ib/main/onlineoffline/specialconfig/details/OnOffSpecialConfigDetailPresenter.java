/*
 * Connects one detail view to the special-config data and the view manager. The constructor
 * subscribes to every property change of the data and binds the view's BACK button to doBack.
 * present pushes the view and fills it, and doBack removes it. Any later data change refreshes the
 * view for as long as the presenter stays registered.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OnOffSpecialConfigDetailPresenter implements IOnOffSpecialConfigDetailPresenter, PropertyChangeListener {

    private final IOnOffSpecialConfigDetailView view;
    private final OnlineOfflineSpecialConfigData dataModel;
    private final IViewManager viewManager;

    public OnOffSpecialConfigDetailPresenter(IViewManager viewManager, IOnOffSpecialConfigDetailView view,
            OnlineOfflineSpecialConfigData dataModel) {
        this.view = view;
        this.dataModel = dataModel;
        this.viewManager = viewManager;

        dataModel.addPropertyChangeListener(this);

        view.bindButtonPanelAction(ButtonPanelElement.BACK, new DetailViewBackAction(this));
    }

    @Override
    public void doBack() {
        this.viewManager.removeView(view);
    }

    @Override
    public void present() {
        viewManager.pushView(view);
        // Filling happens after the push, so the view shows current data as soon as it is on the
        // stack.
        this.view.update(dataModel);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every event refreshes the whole view, whatever property changed, by re-reading the data
        // model rather than the event values.
        this.view.update(dataModel);
    }
}
