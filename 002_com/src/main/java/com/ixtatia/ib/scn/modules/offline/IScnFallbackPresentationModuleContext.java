/*
 * Declares what the SCN fallback presentation needs from its surroundings. That covers moving a
 * GetMScn response into ECUs, the GUI building blocks (presenters, text blocks, components,
 * dialogs, progress and error presentation creators), the offline use case and panel mode, the ECU
 * info rows to show and a support file handler context. createScnFallbackPresenter receives a
 * presentation context as its argument, so an implementation can pass itself to the presenter it
 * builds.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContext;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public interface IScnFallbackPresentationModuleContext {

	void transferMScnResponseToEcus(BackendResponseData.GetMScnResponse response) throws ControlFlowException;

	boolean isEcuOfTypeGroupScn() throws ControlFlowException;

	IProgressPresenter getProgressPresenter();

	IScnFallbackPresenter createScnFallbackPresenter(
			IScnFallbackPresentationModuleContext presentationContext) throws ControlFlowException;

	ISupportfileActionHandlerContext buildSupportFileActionHandlerContext(
			SupportFileResultHandler supportFileResultHandler);

	ITextBlockMapper getTextBlockMapper();

	ComponentFactory getComponentFactory();

	FallbackPanelMode getPanelMode();

	GetScnOfflineUsecase getScnOfflineUsecase();

	List<ScnFallbackEcuInfo> getScnFallbackEcuInfoList();

	ScnFallbackViewUiContext.ErrorPresentationCreator getErrorPresentationCreator();

	ScnFallbackViewUiContext.ProgressPresentationCreator getProgressPresentationCreator();

	IDialogProvider getDialogProvider();

	String getDiogenesName();


}
