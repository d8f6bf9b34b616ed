/*
 * Contract for a view that lists SA codes given as strings and offers a back action.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

import java.util.List;

public interface INrcMaskeSaCodesView extends IView {
	
	public void setBackAction(ButtonPanelAction action);
	
	public void update(final List<String> saCodes);

}
