/*
 * Base for actions that let the user pick a support file and then handle it off the calling
 * thread, reporting the outcome to a result handler. The constructor reads the result handler and
 * a chooser helper from the context once, and all other members reach the same context. A subclass
 * supplies the work in createRunnable, and executeRequestInThread wraps that work in a thread made
 * by the context and starts it. The notify methods do not call the result handler directly: each
 * passes the call through runInCorrectThread, so the context decides which thread the handler runs
 * on, whichever thread reported.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.util.thread.IbThread;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

import java.io.File;
import java.util.Collection;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.swing.filechooser.FileFilter;

public abstract class AbstractSupportfileActionHandler {

    /**
     * Fetched once in the constructor, so all notifications for this handler go to the same result
     * handler.
     */
    private final SupportFileResultHandler resultHandler;
    private final SupportfileFileChooserUtil supportfileFileChooserUtil;
    private final ISupportfileActionHandlerContext moduleContext;

    public AbstractSupportfileActionHandler(final ISupportfileActionHandlerContext moduleContext) {
        this.moduleContext = moduleContext;
        resultHandler = moduleContext.getResultHandler();
        supportfileFileChooserUtil = moduleContext.createSupportfileChooserUtil();
    }

    /**
     * Delegates on each call instead of caching, so it returns whatever model the context holds at
     * that moment.
     */
    protected FallbackUsecase getUsecaseModel() {
        return moduleContext.getUsecaseModel();
    }

    /**
     * Builds the work for one chosen file; executeRequestInThread calls it once per request, just
     * before the thread is created.
     */
    protected abstract Runnable createRunnable(final File target);

    protected void executeRequestInThread(final String threadName, final File target) {
        final Runnable runnable = createRunnable(target);
        final IbThread executorThread = moduleContext.createIbThread(runnable, threadName);
        // Returns as soon as the thread starts, so the caller gets no result here; outcomes arrive
        // only through the notify methods below.
        executorThread.start();
    }

    protected void notifyStarted() {
        // Wrapping the call lets the context choose the thread; the same pattern is used for
        // aborted, success and failed.
        moduleContext.runInCorrectThread(new Runnable() {
            @Override
            public void run() {
                resultHandler.started();
            }
        });
    }

    protected void notifyAborted() {
        moduleContext.runInCorrectThread(new Runnable() {
            @Override
            public void run() {
                resultHandler.aborted();
            }
        });
    }

    protected void notifySuccess(final String filename) {
        moduleContext.runInCorrectThread(new Runnable() {
            @Override
            public void run() {
                resultHandler.success(filename);
            }
        });
    }

    protected void notifyFailed(final FileHandlerError error) {
        moduleContext.runInCorrectThread(new Runnable() {
            @Override
            public void run() {
                resultHandler.failed(error);
            }
        });
    }

    /**
     * Returns the file picked for saving, with the given name proposed; the chooser's abort
     * exception reaches the caller unchanged.
     */
    protected File chooseTargetFile(final String defaultFileName, final Collection<? extends FileFilter> fileFilter)
            throws FilechooserAbortedException {
        return supportfileFileChooserUtil.chooseFileToSave(defaultFileName, fileFilter);
    }

    protected File chooseExfFile(Predicate<File> expectedFilePredicate,
            final Collection<? extends FileFilter> additionalFileFilters) throws FilechooserAbortedException {

        // Loading allows every drive type; the predicate and the additional filters are handed on
        // to the chooser as given.
        return supportfileFileChooserUtil.chooseFileToLoad(EnumSet.of(SupportfileFileChooserUtil.DriveType.ALL),
                expectedFilePredicate, additionalFileFilters, false);
    }
}
