package com.ixtatia.ib.common.support.packageservice;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Thread that executes a native process and notifies a ProcessListener about its result.
 */
public class ProcessWorker extends Thread {

  /** The log. */
  private static final IBProtocol log = IBProtocol.getLogger(ProcessWorker.class);

  /** The process builder. */
  private final ProcessBuilder processBuilder;

  /** The directory path. */
  private final String directoryPath;

  /** The command. */
  private final String[] command;

  /** The process listener. */
  private final ProcessListener processListener;

  /**
   * Instantiates a new process worker.
   * @param processBuilder Builder for a process
   * @param directoryPath Working directory path to execute native process
   * @param command Array to build native process command as well as optional parameters
   * @param processListener ProcessListener will be notified when process is finished and an exception occurrence
   */
  public ProcessWorker(ProcessBuilder processBuilder, String directoryPath, String[] command, ProcessListener processListener) {
    this.processBuilder = processBuilder;
    this.directoryPath = directoryPath;
    this.command = NullSafeClone.clone(command);
    this.processListener = processListener;
  }

  /* (non-Javadoc)
   * @see java.lang.Thread#run()
   */
  @Override
  public void run() {
    try {
      // The shared builder is changed on every run. A null directoryPath makes new File throw a
      // NullPointerException, which the RuntimeException branch reports.
      processBuilder.directory(new File(directoryPath));
      processBuilder.command(command);
      Process process = processBuilder.start();
      // This blocks this thread until the process exits and returns its exit value.
      int exitValue = process.waitFor();
      process.destroy();
      // A listener is optional. Without one the result is only logged.
      if (processListener != null) {
        processListener.processFinished(exitValue);
      } else {
        log.debug("No [" + ProcessListener.class.getSimpleName() + "] was registered");
      }
      // A non-zero exit is logged as an error but still reported through processFinished, not
      // processException.
      if (exitValue == 0) {
        log.debug("Done execute process: exit value [" + exitValue + "]");
      } else {
        log.error("Failed to execute native process command " + Arrays.toString(command) + ", cause of exit value [" + exitValue + "]");
      }
    } catch (IOException | RuntimeException | InterruptedException e) {
      notifyProcessException(e);
    }
  }

  /**
   * Informs any registered ProcessListener or logs an error if there is one available
   * @param e Specific exception
   */
  private void notifyProcessException(Exception e) {
    if (processListener != null) {
      // Only one level is unwrapped. When the exception has a cause, the listener receives the
      // cause instead of the exception itself.
      if (e.getCause() != null) {
        processListener.processException(new ProcessException(e.getCause()));
      } else {
        processListener.processException(new ProcessException(e));
      }
    } else {
      log.debug("No [" + ProcessListener.class.getSimpleName() + "] was registered");
      log.error("Failed to execute native process command " + Arrays.toString(command) + ", cause of:", e);
    }
  }

}
