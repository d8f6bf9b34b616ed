/*
 * Operations the interrupt information view offers its callers: show a view model, bind button
 * actions, and set the Next button's enabled state and visibility.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.ui.views.IView;

public interface IInterruptInformationView extends IView {

	void update(IInterruptInformationViewModel uiModel);

	void bindAction(ButtonPanelElement element, ButtonPanelAction action);

	void enableNextButton(boolean b);

	void setNextButtonVisible(boolean b);
}
