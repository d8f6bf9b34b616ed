/*
 * Forwards a press of whichever button-panel button it is bound to on to the presenter's back
 * handling, ignoring the event's contents.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

/**
 * Back button action for the process settings detail view.
 */
final class DetailViewBackAction extends ButtonPanelAction {

  
	private final IOnOffProcessSettingsDetailPresenter presenter;

  public DetailViewBackAction(IOnOffProcessSettingsDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public void buttonPressed(ButtonPanelEvent buttonEvent) {
    presenter.doBack();
  }

}
