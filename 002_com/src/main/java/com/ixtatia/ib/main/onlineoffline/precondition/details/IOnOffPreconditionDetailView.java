package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * Interface for pre-condition detail view
 *
 */
public interface IOnOffPreconditionDetailView extends IView {

	/**
	 * @param model the new model information
	 */
	void update(IOnOffPreconditionDetailViewModel model);

	/**
	 * Bind the given {@link ButtonPanelAction} to the view's {@link ButtonPanelElement}
	 * @param element the button panel element
	 * @param action the given {@link ButtonPanelAction}
	 */
	void bindAction(ButtonPanelElement element, ButtonPanelAction action);

}
