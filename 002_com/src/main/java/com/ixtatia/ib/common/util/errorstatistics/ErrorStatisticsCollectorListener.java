/*
 * Lets the asynchronous FLASH path report that the entry was recorded or that collection aborted.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface ErrorStatisticsCollectorListener {

  void errorStatisticsCollectorFinished();
  void aborted(ControlFlowException exception);

}
