/*
 * Holds the service clients and process results needed to wire up the job documentation.
 * createJobDocuMvpBundle builds a builder context, creates the GUI access utility from it, builds
 * the model, then creates the view context, view and presenter, and bundles them. The same GUI
 * access utility instance goes to both the model builder and the view context. The target state
 * client reaches only the view context, and the update calculation client and main client only the
 * builder context. Printer support comes from the globally registered access service.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.jobdocumenation.JobDocuIndiaAccessGuiUtil;
import com.ixtatia.ib.india.printer.IPrinterSupport;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;
import com.ixtatia.ib.main.jobDocumentation.printer.JobDocuPrinterAdapter;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.modules.jobdocu.gui.JobDocuMvpBundle;
import com.ixtatia.ib.main.modules.jobdocu.gui.JobDocuPresenter;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class JobDocuViewModuleContext {
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final IbProcessResultContainer processResults;
	private final ITsServiceClient tsServiceClient;

	public JobDocuViewModuleContext(
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			ICommonServiceClient commonServiceClient,
			IMainServiceClient mainServiceClient,
			IScnServiceClient scnServiceClient,
			ITsServiceClient tsServiceClient,
			IbProcessResultContainer processResults)
 {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.processResults = processResults;
		this.tsServiceClient = tsServiceClient;
	}

	/**
	 * Order matters: the model must be built before the view context and presenter that take it,
	 * and a ControlFlowException from the model build leaves no bundle.
	 */
	JobDocuMvpBundle createJobDocuMvpBundle() throws ControlFlowException {
		JobDocuBuilderContext builderContext = new JobDocuBuilderContext(
				commonServiceClient,
				mainServiceClient,
				scnServiceClient,
				updateSwCalculationServiceClient,
				processResults);
		JobDocuIndiaAccessGuiUtil indiaAccessGuiUtil = new JobDocuIndiaAccessGuiUtil(builderContext);
		JobDocuModel model = new JobDocuModelBuilder(builderContext, indiaAccessGuiUtil).build();
		JobDocuViewContext viewContext = new JobDocuViewContext(commonServiceClient, scnServiceClient, tsServiceClient, model, indiaAccessGuiUtil);
		JobDocuView view = new JobDocuView(viewContext);
		JobDocuPresenter presenter = new JobDocuPresenter(model, view, commonServiceClient);
		return new JobDocuMvpBundle(model, view, presenter);
	}

	/**
	 * Reads the session flag on each call rather than caching it.
	 */
	public boolean isShowJobDocumentation() {
		return commonServiceClient.getIbSession().isShowJobDocumentation();
	}

	/**
	 * Wraps the bundle's view in a printer adapter and asks the registered global access service
	 * for printer support around it.
	 */
	IPrinterSupport getJobDocuPrinterSupport(JobDocuMvpBundle jobDocuMvpBundle) {
		return ServiceRegistry.INSTANCE.getService(IndiaAccessGlobal.class)
				.getJobDocuPrinterSupport(new JobDocuPrinterAdapter(jobDocuMvpBundle.getView()));
	}
}
