/*
 * Contract that the presenter uses to fill a view from the model, attach button actions and toggle
 * the event-log button. Both exchanged-ECU view classes implement it.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IExchangedEcuView extends IView {

  void update(final ExchangedEcuViewUiModel viewModel);

  void bindAction(final ButtonPanelElement element, final ButtonPanelAction action);

  void setEventLogButtonVisible(final boolean eventLogButtonVisible);
}
