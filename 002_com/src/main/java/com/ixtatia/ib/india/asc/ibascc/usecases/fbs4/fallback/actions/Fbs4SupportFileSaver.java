/*
 * Lets the user choose a target file and saves the usecase model to it on a background thread,
 * reporting progress and outcome through the inherited notify methods. saveSupportFile proposes
 * the model's default save filename and passes the chosen file to executeRequestInThread.
 * createRunnable wraps executeRequestInternal for that thread. The constructor decides once, from
 * the global business layer service's authoring-system flag, whether an unencrypted XML filter is
 * offered in the chooser.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions;

import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.XmlUnencryptedFileFilter;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.scn.gui.AbstractSupportfileActionHandler;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

import javax.swing.filechooser.FileFilter;

public class Fbs4SupportFileSaver extends AbstractSupportfileActionHandler implements SupportFileSaver {

  /** Logger instance. */
  private static final IBProtocol logger = IBProtocol.getLogger(Fbs4SupportFileSaver.class);

  /**
   * Fixed at construction; true only when the global business layer service reports an authoring
   * system, and only then is the unencrypted XML filter added.
   */
  private final boolean supportUnencryptedFiles;

  /**
   * Constructor.
   * @param context The context.
   */
  public Fbs4SupportFileSaver(ISupportfileActionHandlerContext context) {
    super(context);
    this.supportUnencryptedFiles = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).isAuthoringSystem();

  }

  @Override
  protected Runnable createRunnable(File target) {
    return () -> executeRequestInternal(target);
  }

  @Override
  public void saveSupportFile() {
    try {
      final File target = chooseTargetFile(getUsecaseModel().getDefaultSaveFilename(), getAdditionalFileFilters());
      executeRequestInThread("SupportfileSave Request", target);
    } catch (FilechooserAbortedException e) {
      // Cancelling the chooser skips the save and is reported as an abort rather than a failure.
      logger.info("User did not want to save the encrypted exf file.", e);
      notifyAborted();
    }
  }

  private void executeRequestInternal(File target) {
    // Started is reported before the save so progress can be shown; success or failure follows
    // once the model has written the file.
    notifyStarted();
    try {
      getUsecaseModel().save(target);
      notifySuccess(target.getAbsolutePath());
    } catch (IbBackendException e) {
      // The backend error definition is carried into the FileHandlerError; unlike the runtime case
      // below, this path writes no log entry.
      notifyFailed(new FileHandlerError(new BackendErrorDefinition(e)));
    } catch (RuntimeException e) {
      logger.error("Execute AsccFallback error", e);
      notifyFailed(new FileHandlerError("", e.getLocalizedMessage(), "IB.ASCCFALLBACK"));
    }
  }

  private Collection<? extends FileFilter> getAdditionalFileFilters() {
    // On a non-authoring system an empty list is returned, so no extra filter is passed to the
    // chooser.
    if (supportUnencryptedFiles) {
      return Collections.singleton(new XmlUnencryptedFileFilter());
    }
    return Collections.emptyList();
  }

}
