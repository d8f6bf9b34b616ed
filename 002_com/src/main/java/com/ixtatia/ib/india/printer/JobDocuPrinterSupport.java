/*
 * Tracks whether the job documentation was printed by registering a listener with the print
 * service of the current GUI session. createPrinter creates and registers the listener and presets
 * the adapter's printed flag. The flag is false when a listener was registered, since a completion
 * event later sets it. It is true when no session or print service exists, since nothing could
 * report a print. removePrinter unregisters the stored listener, looking the print service up
 * again from the session, and it has an effect only after a createPrinter call that found a
 * service.
 */
package com.ixtatia.ib.india.printer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.jobDocumentation.printer.IJobDocuPrinter;
import com.dcx.xentry.XentryGUIManager;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.printing.PrintServiceListener;
import com.teradyne.ds.gradex.service.printing.SwingPresenterPrintService;

/**
 * {@link JobDocuPrinterSupport} registers a {@link PrintServiceListener} at the {@link SwingPresenterPrintService}
 * to track whether the job documentation was printed
 */
public class JobDocuPrinterSupport implements IPrinterSupport {
  private static final IBProtocol logger = IBProtocol.getLogger(JobDocuPrinterSupport.class);
  private final String loggingTitle = getClass().getSimpleName();
  /**
   * Null until createPrinter runs, and it stays null when no session or print service was found,
   * in which case removePrinter does nothing.
   */
  private PrintServiceListener printServiceListener;
  private final IJobDocuPrinter jobDocumentationPrinterAdapter;

  public JobDocuPrinterSupport(IJobDocuPrinter jobDocumentationPrinterAdapter) {
    this.jobDocumentationPrinterAdapter = jobDocumentationPrinterAdapter;
  }

  @Override
  public void createPrinter() {
    this.printServiceListener = createPrintServiceListener();
    // For example, a registered listener gives printed=false until printJobComplete arrives, while
    // a missing session or service gives printed=true permanently.
    boolean printed = printServiceListener == null;
    // will be overwritten later by the print service listener event
    jobDocumentationPrinterAdapter.setPrinted(printed);
  }

  @Override
  public void removePrinter() {
    if (printServiceListener != null) {
      // The print service is fetched from the session again instead of being kept from
      // createPrinter.
      SwingPresenterPrintService ps = (SwingPresenterPrintService)
        XentryGUIManager.getInstance().getSession().getService(SwingPresenterPrintService.serviceSelector);
      ps.removePrintServiceListener(printServiceListener);
      logger.info(loggingTitle, "removed printer listener");
    }
  }

  private PrintServiceListener createPrintServiceListener() {
    Session session = XentryGUIManager.getInstance().getSession();

    PrintServiceListener printServiceListener = null;

    if (session != null) {
      SwingPresenterPrintService ps = (SwingPresenterPrintService) session.getService(SwingPresenterPrintService.serviceSelector);

      if (ps != null) {
        printServiceListener = new JobDocuPrinterServiceListenerImpl(jobDocumentationPrinterAdapter);
        logger.info(loggingTitle, "added printer listener");

        ps.addPrintServiceListener(printServiceListener);
      } else {
        logger.error(loggingTitle, "No PrintService available. JobDocumentationPrinted set true, as we cannot " +
          "decide, whether it was printed or not.");
      }
    } else {
      logger.error(loggingTitle, "No PrintService/IndiaSession available. JobDocumentationPrinted set true, as we " +
        "cannot decide, whether it was printed or not.");
    }
    // Null signals that no session or no print service was available, and createPrinter turns this
    // into printed=true.
    return printServiceListener;
  }
}
