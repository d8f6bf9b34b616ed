package com.ixtatia.ib.common.support.packageservice;

/**
 * The Interface ProcessListener.
 *
 */
public interface ProcessListener {

  /**
   * Process finished.
   *
   * @param exitValue
   *            the exit value of the process
   */
  void processFinished(int exitValue);

  /**
   * Process exception.
   *
   * @param exception
   *            the process exception case of an InterruptedException or an ExecutionException if the computation threw an exception.
   */
  void processException(ProcessException exception);
}
