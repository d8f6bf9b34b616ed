package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The {@link IOnlineOfflineSelectionHandler} event handler for 'single' {@link OnlineOfflineData}
 * models. The class implements the {@link java.awt.event.ItemListener} and the {@link MouseAdapter}
 * to simulate a toggle button state on the text icon.
 *
 * @see java.awt.event.MouseListener
 *
 */
class SingleParamSelectionHandler extends MouseAdapter implements IOnlineOfflineSelectionHandler {

  /**
   * The {@link IOnlineOfflineParameterPanel} main view to communicate the toggle button state
   * changes to.
   */
  private final IOnlineOfflineParameterPanel choicePanelView;

  /**
   * The {@link OnlineOfflineData} online-offline model to set the parameter the state to.
   */
  private final OnlineOfflineData onlineOfflineData;

  /**
   * Instantiates a new {@link SingleParamSelectionHandler} 'single' parameter mouse selection
   * handler.
   *
   * @param choicePanelView the {@link IOnlineOfflineParameterPanel} main view to forward state
   *        changes to
   * @param onlineOfflineData the {@link OnlineOfflineData} model for the online - offline state
   *        management
   */
  public SingleParamSelectionHandler(final IOnlineOfflineParameterPanel choicePanelView,
      final OnlineOfflineData onlineOfflineData) {
    this.choicePanelView = choicePanelView;
    this.onlineOfflineData = onlineOfflineData;
  }

  /**
   * Invoked when a mouse button has been pressed. Toggles the online selection of the view.
   *
   * @param evt the {@link MouseEvent} the event to be processed
   */
  @Override
  public void mousePressed(final MouseEvent evt) {
    // A press on the text flips the view's choice, which makes the text behave like the toggle
    // button.
    if (this.onlineOfflineData.isLocked() || !this.onlineOfflineData.isShowOffline()) {
      return;
    }
    final boolean isOnlineSelected = this.choicePanelView.isOnlineSelected();
    this.choicePanelView.setOnlineSelected(!isOnlineSelected);
  }

  /**
   * Item state change event handler, called whenever one of the toggle button items for the
   * "single" {@link OnlineOfflineData} model changes its state and updates the parameter state
   * accordingly.
   *
   * @param itemEvent the {@link ItemEvent} the event to be processed
   */
  @Override
  public void itemStateChanged(final ItemEvent itemEvent) {
    // Only SELECTED events are handled, so the deselection of the other choice does not apply a
    // second update. Locked data, or data with offline hidden, is left untouched.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED && !this.onlineOfflineData.isLocked()
        && this.onlineOfflineData.isShowOffline()) {
      if (onlineOfflineData.getParameters().isEmpty()) {
        // With no parameters the state is always online, whatever was selected.
        onlineOfflineData.setOnline(true); // force online
      } else {
        // The single choice is copied to every parameter, and the overall flag takes the same
        // value.
        final boolean isOnlineSelected = this.choicePanelView.isOnlineSelected();
        for (OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
          param.setOnline(isOnlineSelected);
        }
        onlineOfflineData.setOnline(isOnlineSelected);
      }
    }
  }
}
