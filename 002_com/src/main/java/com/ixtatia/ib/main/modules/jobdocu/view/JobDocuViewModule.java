/*
 * Runs the job documentation step. It finalizes the protocol first, then checks the session flag.
 * When the flag is set, it builds the MVP bundle, creates a printer, shows the presenter and
 * reports that the view was shown; otherwise it only logs and reports that it was not shown.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.india.printer.IPrinterSupport;
import com.ixtatia.ib.main.modules.jobdocu.gui.JobDocuMvpBundle;
import com.ixtatia.ib.main.modules.jobdocu.gui.JobDocuPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class JobDocuViewModule implements IModule<JobDocuViewModuleResult> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuViewModule.class);
	private final static String LOGGING_TITLE = "Job Documentation";
	private final JobDocuViewModuleContext moduleContext;

	public JobDocuViewModule(JobDocuViewModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public JobDocuViewModuleResult run() throws ControlFlowException {
		// Runs before the flag check, so the protocol is finalized in both branches.
		IBProtocolManager.getManagerInstance().finalizeProtocol();
		boolean showJDocuView = this.moduleContext.isShowJobDocumentation();
		
		if (showJDocuView) {
			// Stays null if bundle creation or the printer support lookup throws, so the finally
			// block removes a printer only once printer support was obtained.
			IPrinterSupport jobDocuPrinterSupport = null;
			try {
				JobDocuMvpBundle jobDocuMvpBundle = this.moduleContext.createJobDocuMvpBundle();
				JobDocuPresenter presenter = jobDocuMvpBundle.getPresenter();
				jobDocuPrinterSupport = moduleContext.getJobDocuPrinterSupport(jobDocuMvpBundle);
				jobDocuPrinterSupport.createPrinter();
				logger.info(LOGGING_TITLE, "Job documentation is shown.");
				// The printer is removed in the finally block only after show returns or throws.
				presenter.show();
				return JobDocuViewModuleResult.JOBDOCU_SHOWN;
			} finally {
				// Also runs when createPrinter itself throws, since the reference is already set
				// by then.
				if (jobDocuPrinterSupport != null) {
					jobDocuPrinterSupport.removePrinter();
				}
			}
		} else {
			logger.info(LOGGING_TITLE, "Job documentation is not shown.");
			return JobDocuViewModuleResult.JOBDOCU_NOT_SHOWN;
		}
	}
}
