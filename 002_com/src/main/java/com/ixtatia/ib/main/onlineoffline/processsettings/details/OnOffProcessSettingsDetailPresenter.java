package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * @see IOnOffProcessSettingsDetailPresenter
 */
public class OnOffProcessSettingsDetailPresenter
    implements IOnOffProcessSettingsDetailPresenter, PropertyChangeListener {

  
  private final IOnOffProcessSettingsDetailView view;
  private final OnlineOfflineProcessSettingsData dataModel;
  private final IViewManager viewManager;

  /**
   * Creates a new {@link OnOffProcessSettingsDetailPresenter}.
   *
   * @param viewManager
   *          view manager to navigate between the gui views
   * @param view
   *          the view which this presenter should manage
   * @param dataModel
   *          {@code dataModel} data model associated with the managed view
   */
  public OnOffProcessSettingsDetailPresenter(
      IViewManager viewManager,
      IOnOffProcessSettingsDetailView view,
      OnlineOfflineProcessSettingsData dataModel) {

    this.view = view;
    this.dataModel = dataModel;
    this.viewManager = viewManager;

    // Any property change on the model re-renders the whole view. This includes changes caused by
    // this view's own toggle.
    this.dataModel.addPropertyChangeListener(this);
    // Binding also enables and shows the back button in the view.
    this.view.bindButtonPanelAction(ButtonPanelElement.BACK, new DetailViewBackAction(this));

    // The controller is not stored. Its wiring survives through the listener it registers on the
    // content panel.
    new OnOffProcessSettingsDetailContentPanelController(view.getContentPanel(), dataModel);

  }

  @Override
  public void doBack() {
    viewManager.removeView(view);
  }

  @Override
  public void present() {
    // The view is pushed first and then filled, so each presentation shows the current model
    // state.
    viewManager.pushView(view);
    view.update(dataModel);
  }

  @Override
  public void propertyChange(PropertyChangeEvent pce) {
    view.update(dataModel);
  }
}
