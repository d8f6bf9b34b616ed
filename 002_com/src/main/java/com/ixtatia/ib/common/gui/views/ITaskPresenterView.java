/*
 * View that can show a description or reset it.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.ui.views.IView;

public interface ITaskPresenterView extends IView {

	void setDescription(String description);

	void removeDescription();

}
