package com.ixtatia.ib.main.onlineoffline.warnings;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * A view, which warns or notifies the user about re-documentation. It shows a header and a list of messages taken from an
 * {@link IOnlineOfflineWarnViewModel}; its buttons are bound via {@link #bindAction(ButtonPanelElement, ButtonPanelAction)}.
 *
 */
public interface IOnlineOfflineWarnView extends IView {

	 /**
	  * Applies the model's header text, icon and style, then appends one label per message in list
	  * order.
	  */
	 void update(IOnlineOfflineWarnViewModel model);

	 /**
	  * Binds the action to the given button and also makes that button enabled and visible.
	  */
	 void bindAction(ButtonPanelElement buttonPanelElement, ButtonPanelAction action);
}
