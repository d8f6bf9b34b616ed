/*
 * Declares the view contract for showing an error: callers push the error and its session info
 * through update, wire the next and event-log actions plus two listeners, then show or hide the
 * view.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.ui.views.IView;

import javax.swing.event.HyperlinkListener;

public interface IErrorViewMvp extends IView {

	public void update(final IbError error, final ErrorSessionInfo sessionInfo, boolean showLoopHint);

	public void initNextAction(final ButtonPanelAction nextAction);

	public void initEventLogAction(ButtonPanelAction eventLogAction);

	public void showView();

	public void hideView();

	public void setErrorPanelOptionsElementListener(IErrorPanelOptionElementListener errorPanelOptionsElementListener);

	public void setHyperlinkListener(HyperlinkListener listener);
}
