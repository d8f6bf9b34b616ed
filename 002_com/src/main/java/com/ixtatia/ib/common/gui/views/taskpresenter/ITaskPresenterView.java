package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.ui.views.IView;

/**
 * The Interface ITaskPresenterView.
 */
public interface ITaskPresenterView extends IView {

	/**
	 * Sets the description text.
	 * 
	 * @param description
	 *            the new description text
	 */
	void setDescription(String description);

	/**
	 * Removes the description and set the default text.
	 */
	void removeDescription();
}
