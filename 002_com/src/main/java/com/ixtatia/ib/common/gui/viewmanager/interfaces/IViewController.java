package com.ixtatia.ib.common.gui.viewmanager.interfaces;

import com.ixtatia.ib.ui.views.IView;

/**
 * @param <TView> The class of the actual view implementation
 */
public interface IViewController<TView extends IView>
{
	/**
	 * Gets the {@link IView} associated with this Controller
	 */
	TView getView();
}
