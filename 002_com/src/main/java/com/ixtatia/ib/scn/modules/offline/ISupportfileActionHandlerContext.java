/*
 * Supplies a support file action handler with its result handler, view manager, file chooser
 * helper, fallback use case model and named thread creation. runInCorrectThread takes a Runnable
 * and runs it on the thread the implementation chooses.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.util.thread.IbThread;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

public interface ISupportfileActionHandlerContext {

	SupportFileResultHandler getResultHandler();

	IViewManager getViewManager();

	SupportfileFileChooserUtil createSupportfileChooserUtil();

	FallbackUsecase getUsecaseModel();

	IbThread createIbThread(Runnable runable, String threadName);

	void runInCorrectThread(Runnable runable);

}
