package com.ixtatia.ib.common.support.packageservice;

import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * The Class ProcessSwingWorker.
 *
 */
public class ProcessSwingWorker extends SwingWorker<Process, Void> {

  /** The process builder. */
  private final ProcessBuilder processBuilder;

  /** The directory path. */
  private final String directoryPath;

  /** The command. */
  private final String[] command;

  /** The process listener. */
  private final ProcessListener processListener;

  /**
   * Instantiates a new process swing worker.
   *
   * @param processBuilder
   *            the process builder
   * @param directoryPath
   *            the directory path
   * @param command
   *            the command
   * @param processListener
   *            the process listener
   */
  public ProcessSwingWorker(ProcessBuilder processBuilder, String directoryPath, String[] command,
      ProcessListener processListener) {
    this.processBuilder = processBuilder;
    this.directoryPath = directoryPath;
    this.command = NullSafeClone.clone(command);
    this.processListener = processListener;
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.SwingWorker#doInBackground()
   */
  @Override
  protected Process doInBackground() throws IOException, InterruptedException {
    // The shared builder is changed on every run, overwriting any directory and command set on it
    // before.
    processBuilder.directory(new File(directoryPath));
    processBuilder.command(command);
    final Process process = processBuilder.start();
    // This blocks the background thread until the process exits. done() then runs on the event
    // dispatch thread.
    process.waitFor();
    return process;
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.SwingWorker#done()
   */
  @Override
  protected void done() {
    Process process;
    try {
      process = get();
      // The exit value is read before destroy(). The process has already ended because
      // doInBackground waited for it.
      int exitValue = process.exitValue();
      process.destroy();
      // There is no null check here, so the listener must be non-null.
      processListener.processFinished(exitValue);
    } catch (InterruptedException e1) {
      processListener.processException(new ProcessException(e1));
    } catch (ExecutionException e2) {
      // get() wraps whatever doInBackground threw, such as an IOException. Unwrapping hands that
      // original exception to the listener.
      if (e2.getCause() != null) {
        processListener.processException(new ProcessException(e2.getCause()));
      } else {
        processListener.processException(new ProcessException(e2));
      }
    }
  }
}
