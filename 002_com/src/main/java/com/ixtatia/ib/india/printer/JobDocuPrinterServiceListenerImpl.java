/*
 * Receives print service events for the job documentation and logs each of the four kinds. Only
 * completion changes state, by marking the adapter as printed. Started, error and cancelled events
 * leave the flag as it was. JobDocuPrinterSupport creates this listener and registers it with the
 * Swing presenter print service.
 */
package com.ixtatia.ib.india.printer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.jobDocumentation.printer.IJobDocuPrinter;
import com.teradyne.ds.gradex.service.printing.PrintServiceEvent;
import com.teradyne.ds.gradex.service.printing.PrintServiceListener;

class JobDocuPrinterServiceListenerImpl implements PrintServiceListener {
  private static final IBProtocol logger = IBProtocol.getLogger(JobDocuPrinterServiceListenerImpl.class);
  private final String jobDocuTitle = getClass().getSimpleName();
  private final IJobDocuPrinter jobDocumentationPrinterAdapter;

  JobDocuPrinterServiceListenerImpl(IJobDocuPrinter jobDocumentationPrinterAdapter) {
    this.jobDocumentationPrinterAdapter = jobDocumentationPrinterAdapter;
  }

  public void printJobStarted(PrintServiceEvent event) {
    logger.info(jobDocuTitle, "Job Documentation print job was started.");
  }

  public void printJobError(PrintServiceEvent event) {
    logger.warn(jobDocuTitle, "Job Documentation print has error");
  }

  public void printJobComplete(PrintServiceEvent event) {
    logger.info(jobDocuTitle, "Job Documentation was printed.");
    // The flag is only ever set to true here, so an error or cancel event arriving after a
    // completion does not reset it.
    jobDocumentationPrinterAdapter.setPrinted(true);
  }

  public void printJobCancelled(PrintServiceEvent event) {
    logger.warn(jobDocuTitle, "Job Documentation print was cancelled");
  }
}
