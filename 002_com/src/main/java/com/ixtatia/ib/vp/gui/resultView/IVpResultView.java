/*
 * Contract for the result view, which is linked to a presenter, filled from three separate models
 * in a single update call, shown and hidden, and exposes its view manager and content panel.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;

public interface IVpResultView extends IView {
	public abstract void setPresenter(IVpResultPresenter presenter);

	public abstract void update(VpResultViewCommonModel viewData,
			VpResultViewFlashwareModel flashwareInfoViewModel,
			VpResultViewEcuInfoModel ecuInfoViewModel);

	public abstract void showView();

	public void hideView();

	public IViewManager getViewManager();

	Component getContentPanel();
}
