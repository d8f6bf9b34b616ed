/*
 * The presenter contract behind the fallback view: the button actions call cancel, saveSupportFile
 * and loadSupportFile. showErrorView returns the chosen WorkflowBehavior and may throw
 * ControlFlowException.
 */
package com.ixtatia.ib.common.gui.components.panels;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IFallbackPresenter {

	public void present();
	
	public void remove();
	
	public void cancel();
	
	public void saveSupportFile();
	
	public void loadSupportFile();
	
	public void reenableButtons();
	
	public WorkflowBehavior showErrorView(final FileHandlerError error) throws ControlFlowException;
	
	public void setSupportFileLoader(final SupportFileLoader supportFileLoader);
	
	public void setSupportFileSaver(final SupportFileSaver supportFileSaver);
	
	public void showProgress();
	
	public void hideProgress();
}
