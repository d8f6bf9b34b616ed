package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * Interface for all onlineOfflineProcessSettings detail view implementations.
 */
public interface IOnOffProcessSettingsDetailView extends IView {

  
	/**
	 * Updates the view to display data contained in the provided processSettings
	 * data data model.
	 *
	 * @param dataModel
	 *            processSettings data data model which holds all data to be
	 *            displayed
	 */
	public void update(OnlineOfflineProcessSettingsData dataModel);

  /**
   * Binds the specified {@code action} to the specified button {@code element}.
   *
   * @param element
   *          the button on the button panel to which the {@code action} should be bound
   * @param action
   *          the action which should be performed when the specified button {@code element} has
   *          been pressed
   */
  void bindButtonPanelAction(ButtonPanelElement element, ButtonPanelAction action);

  /**
   * Returns this view's content panel.
   *
   * @return this view's content panel
   */
  OnOffProcessSettingsDetailContentPanel getContentPanel();

}
