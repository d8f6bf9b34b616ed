/*
 * Holds what a support file load or save action needs: the view manager, text block mapper,
 * fallback use case, result handler and native system info access, plus a flag for whether work
 * should run on a worker thread. All values are fixed at construction. The file chooser utility
 * and the threads are created anew on each request. Runnables are dispatched through a thread
 * runner built from the stored flag.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.thread.IbThread;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.common.util.thread.XentryThreadRunner;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

public class SupportfileActionHandlerContext implements ISupportfileActionHandlerContext {

    private final IViewManager viewManager;
    private final boolean executeOnWorkerThread;
    /**
     * Despite the name, this holds whichever result handler was passed in, whether it handles
     * saving or loading.
     */
    private final SupportFileResultHandler supportFileLoadResultHandler;
    private final FallbackUsecase usecaseModel;
    private final ITextBlockMapper textBlockMapper;
    private final SystemInfoNativeAccess systemInfoNativeAccess;

    public SupportfileActionHandlerContext(IViewManager viewManager, ITextBlockMapper textBlockMapper, FallbackUsecase usecaseModel,
                                           SupportFileResultHandler resultHandler, SystemInfoNativeAccess systemInfoNativeAccess,
                                           boolean executeOnWorkerThread) {
        this.viewManager = viewManager;
        this.textBlockMapper = textBlockMapper;
        this.usecaseModel = usecaseModel;
        this.supportFileLoadResultHandler = resultHandler;
        this.systemInfoNativeAccess = systemInfoNativeAccess;
        this.executeOnWorkerThread = executeOnWorkerThread;
    }

    @Override
    public SupportFileResultHandler getResultHandler() {
        return supportFileLoadResultHandler;
    }

    @Override
    public IViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public IbThread createIbThread(Runnable runnable, String threadName) {
        return ThreadUtil.createIbThread(runnable, threadName);
    }

    @Override
    public SupportfileFileChooserUtil createSupportfileChooserUtil() {
        // A new chooser utility is created on each call from the stored mapper, view manager and
        // system info access.
        return new SupportfileFileChooserUtil(textBlockMapper, getViewManager(), systemInfoNativeAccess);
    }

    @Override
    public FallbackUsecase getUsecaseModel() {
        return usecaseModel;
    }

    @Override
    public void runInCorrectThread(Runnable runnable) {
        // A new runner is built on each call with the flag captured at construction, and that flag
        // decides on which thread the runnable executes.
        new XentryThreadRunner(executeOnWorkerThread).runInCorrectThread(runnable);
    }
}
