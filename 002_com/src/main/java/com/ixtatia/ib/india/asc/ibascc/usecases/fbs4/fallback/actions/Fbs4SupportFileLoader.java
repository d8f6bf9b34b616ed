/*
 * Lets the user pick a support file and loads it into the usecase model on a background thread,
 * reporting the outcome through the notify methods inherited from the base handler.
 * loadSupportFile builds a file-name predicate and an extra zip filter, asks the base class to
 * choose a file, and passes the chosen file to executeRequestInThread. createRunnable supplies the
 * RequestRunnable that does the load. A backend exception becomes a FileHandlerError built from
 * the backend error. A missing-configuration or runtime exception becomes one built from the
 * exception's localized message.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.actions;

import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.ZipFileFilter;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.scn.gui.AbstractSupportfileActionHandler;
import com.ixtatia.ib.scn.modules.offline.ISupportfileActionHandlerContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.filechooser.FileFilter;

public class Fbs4SupportFileLoader extends AbstractSupportfileActionHandler implements SupportFileLoader {


  /** Logger instance. */
  private static final IBProtocol logger = IBProtocol.getLogger(Fbs4SupportFileLoader.class);

  /**
   * Constructor.
   * @param context The context.
   */
  public Fbs4SupportFileLoader(ISupportfileActionHandlerContext context) {
    super(context);
  }


  @Override
  protected Runnable createRunnable(File chosenFile) {
    return new RequestRunnable(chosenFile);
  }


  @Override
  public void loadSupportFile() {
    try {
      final File chosenFile = chooseExfFile(
          createExpectedFilePredicate(), createAdditionalFileFilters());
      executeRequestInThread("SupportfileLoad Request", chosenFile);
    } catch (FilechooserAbortedException e) {
      // A cancelled chooser is not treated as an error: it is logged at info level and reported as
      // aborted, and no load runs.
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
      // Started is reported before the load, so listeners can show progress before the possibly
      // slow call; success or failure is reported after it.
      notifyStarted();
      try {
        getUsecaseModel().load(chosenFile);
        notifySuccess(chosenFile.getAbsolutePath());
      } catch (IbBackendException e) {
        logger.error("Execute AsccFallback Request error", e);
        notifyFailed(new FileHandlerError(new BackendErrorDefinition(e)));
      } catch (MissingConfigurationDataException | RuntimeException  e) {
        logger.error("Execute AsccFallback Request error", e);
        notifyFailed(new FileHandlerError("", e.getLocalizedMessage(), "IB.ASCCFALLBACK"));
      }
    }
  }


  private Collection<? extends FileFilter> createAdditionalFileFilters() {
    // Only the zip filter is added, so the capacity of two is never filled.
    List<FileFilter> result = new ArrayList<>(2);
    result.add(new ZipFileFilter());
    return result;
  }

  private Predicate<File> createExpectedFilePredicate() {
    // The expected name is read once, when the predicate is built, and the match is a
    // case-insensitive prefix test: with an expected name "Fbs4_Data", a file named
    // "fbs4_data_01.zip" passes, while "data.zip" does not.
    String lowercaseBedinning = getUsecaseModel().getExpectedLoadFilename().toLowerCase();
    return input -> input.getName().toLowerCase().startsWith(lowercaseBedinning);
  }

}
