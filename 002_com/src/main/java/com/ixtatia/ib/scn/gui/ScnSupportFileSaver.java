/*
 * Lets the user choose a target file and saves the fallback use case model there, reporting
 * started, success or failure to the listeners of the shared base handler. The default file name
 * comes from the model. An extra unencrypted-XML filter is offered only when the global business
 * layer service reports an authoring system. Cancelling the chooser reports aborted and saves
 * nothing.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.XmlUnencryptedFileFilter;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

import javax.swing.filechooser.FileFilter;

/**
 * Save supportfile handler for ASCC offline FBS.
 */
@SuppressWarnings("squid:S110")
public class ScnSupportFileSaver extends AbstractSupportfileActionHandler implements SupportFileSaver {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnSupportFileSaver.class);

    private final transient FallbackUsecase usecaseModel;

    /**
     * Evaluated once per instance when it is constructed, through the service registry; it decides
     * which extra file filters the chooser offers.
     */
    private final boolean supportUnencryptedFiles = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
            .isAuthoringSystem();


    public ScnSupportFileSaver(ISupportfileActionHandlerContext context) {
        super(context);
        // The model is read from the context once here and then used for both the default file
        // name and the save.
        this.usecaseModel = context.getUsecaseModel();
    }


    @Override
    protected Runnable createRunnable(File target) {
        // The lambda defers the save so that it runs in the request thread rather than at creation
        // time.
        return () -> executeRequestInternal(target);
    }


    @Override
    public void saveSupportFile() {
        try {
            File target = chooseTargetFile(this.usecaseModel.getDefaultSaveFilename(), getAdditionalFileFilters());
            executeRequestInThread("SupportfileSave Request", target);
        } catch (FilechooserAbortedException e) {
            logger.info("User did not want to save the encrypted exf file.", e);
            notifyAborted();
        }
    }


    private void executeRequestInternal(File target) {
        // Started is reported first; success is reported only if save returns without throwing.
        notifyStarted();
        try {
            this.usecaseModel.save(target);
            notifySuccess(target.getAbsolutePath());
        } catch (IbBackendException e) {
            notifyFailed(new FileHandlerError(new BackendErrorDefinition(e)));
        } catch (RuntimeException e) {
            logger.error("Execute AsccFallback error", e);
            notifyFailed(new FileHandlerError("", e.getLocalizedMessage(), "IB.ASCCFALLBACK"));
        }
    }


    private Collection<? extends FileFilter> getAdditionalFileFilters() {
        // Outside authoring systems no extra filter is offered, so only the chooser's own filters
        // apply.
        if (this.supportUnencryptedFiles) {
            return Collections.singleton(new XmlUnencryptedFileFilter());
        }
        return Collections.emptyList();
    }

}
