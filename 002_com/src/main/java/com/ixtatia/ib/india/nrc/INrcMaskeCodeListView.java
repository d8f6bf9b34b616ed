/*
 * Contract for a view that shows a code list loaded from a URL and offers a back action.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

import java.net.URL;

public interface INrcMaskeCodeListView extends IView {

	public void setBackAction(ButtonPanelAction action);
	
	public void update(final URL url);
	
}
