/*
 * Lets the user pick a support file and loads it into the use case model, then reports each step
 * to the listeners of the shared base handler. The chooser shows files whose names start with the
 * model's expected load filename, with a ZIP filter offered as an extra option. The load itself
 * runs in a RequestRunnable, which reports started first, then either success with the file path
 * or failure. Cancelling the chooser reports aborted and loads nothing.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.ZipFileFilter;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.filechooser.FileFilter;

/**
 * Load supportfile handler for ASCC offline FBS.
 */
public class ScnSupportFileLoader extends AbstractSupportfileActionHandler implements SupportFileLoader {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnSupportFileLoader.class);

    public ScnSupportFileLoader(ISupportfileActionHandlerContext moduleContext) {
        super(moduleContext);
    }


    @Override
    protected Runnable createRunnable(File chosenFile) {
        // Each chosen file gets its own runnable, which holds that file for the load.
        return new RequestRunnable(chosenFile);
    }


    @Override
    public void loadSupportFile() {
        try {
            // Only files that match the name-prefix predicate are expected; the ZIP filter is an
            // additional choice for the user.
            File chosenFile = chooseExfFile(createExpectedFilePredicate(), createAdditionalFileFilters());
            executeRequestInThread("SupportfileLoad Request", chosenFile);
        } catch (FilechooserAbortedException e) {
            // A cancelled chooser is logged at info level and turned into an aborted notification,
            // so listeners can react as they do for any other outcome.
            logger.info("User did not want to load the encrypted exf file.", e);
            notifyAborted();
        }
    }

    private class RequestRunnable implements Runnable {

        private final File chosenFile;

        RequestRunnable(File chosenFile) {
            this.chosenFile = chosenFile;
        }

        @Override
        public void run() {
            // Started is reported before the load, so a progress display can appear even if the
            // load fails right away.
            notifyStarted();
            try {
                getUsecaseModel().load(this.chosenFile);
                notifySuccess(this.chosenFile.getAbsolutePath());
            } catch (IbBackendException e) {
                logger.error("Execute AsccFallback Request error", e);
                notifyFailed(new FileHandlerError(new BackendErrorDefinition(e)));
            } catch (MissingConfigurationDataException | RuntimeException e) {
                logger.error("Execute AsccFallback Request error", e);
                notifyFailed(new FileHandlerError("", e.getLocalizedMessage(), "IB.ASCCFALLBACK"));
            }
        }
    }


    private Collection<? extends FileFilter> createAdditionalFileFilters() {
        List<FileFilter> result = new ArrayList<>(2);
        result.add(new ZipFileFilter());
        return result;
    }


    private Predicate<File> createExpectedFilePredicate() {
        // The prefix is lowercased once, when the predicate is created. For example, an expected
        // name "Abc" matches a file named "ABC_01.exf".
        String lowercaseBedinning = getUsecaseModel().getExpectedLoadFilename().toLowerCase();
        return (File input) -> {
            return input.getName().toLowerCase().startsWith(lowercaseBedinning);
        };
    }

}
