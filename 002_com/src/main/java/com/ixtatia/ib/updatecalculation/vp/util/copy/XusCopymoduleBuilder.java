/*
 * Assembles a CopymoduleContext from session services and hands it to XusCopymodule.create. Disk
 * limits come from CopyModuleSizeConstants, and the FBV path and timestamp come from the update
 * calculation client. The view manager, progress presenters, flashware root and ECU lookup come
 * from the common client. The use case depends on whether the vehicle's model range is configured
 * for XUS, and that use case also picks the flashware root passed on.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IbAbortSupporter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.copymodule.CopymoduleContext;
import com.ixtatia.ib.ui.views.progress.IProgressPresentation;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;

import java.io.File;
import java.util.Optional;

/**
 * Builder class to create a new instance of the copymodule
 * 
 * 
 */
public class XusCopymoduleBuilder {

	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	/**
	 * Constructor
	 * 
	 * @param commonServiceClient
	 *            the common api
	 * @param updateSwCalculationServiceClient
	 *            the calculation api
	 */
	public XusCopymoduleBuilder(ICommonServiceClient commonServiceClient,
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	/**
	 * Constructs a new copymodule instance for the current use case.
	 * 
	 * @return {@link XusCopymodule} 
	 * @throws IbCoreCopyModuleException if the copymodule cannot be built 
	 */
	public XusCopymodule build() throws IbCoreCopyModuleException {
		// The minimum free space is 1024*1024*1024 = 1073741824 bytes. The maximum FBV usage is
		// the platform limit in MB times 1048576, so a limit of 500 gives 524288000 bytes.
		DiskspaceCalculator diskspaceCalculator = new DiskspaceCalculator(CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK,
				CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
		// The session gets an AQUA logger that records a negative MD5 check when its log() is
		// called.
		SessionData sessionData = new SessionData(commonServiceClient.getViewManager(), new CopyErrorAquaLogging());

		// Both presenters are set to the WAIT text and indeterminate mode before the context is
		// built.
		initProgressExtendedPresenter();
		initProgressSearchPresenter();

		IbAbortSupporter ibAbortSupporter = new IbAbortSupporter();
		// Flashware root for the normal case. It is replaced by "fw_legacy" when the use case is
		// RDS_OVER_XUS.
		String ddt = commonServiceClient.getFwMbos();

		// Stores the copy information JSON on the authoring access of the ECU with that diogenes
		// name. If no ECU matches, the JSON is dropped without any error.
		CopyInformationJsonWriter copyInformationJsonWriter = (diogenesName, json) -> {
			Optional<IEcuBl> ecu = commonServiceClient.getEcuForDiogenesName(diogenesName);
			if(ecu.isPresent()) {
				IIbIndiaAuthoringDataAccess indiaAuthAccess = commonServiceClient.getCommonEcuServiceClientFor(ecu.get()).getAuthoringAccess();
				indiaAuthAccess.setCopyInformation(json);
			}
		};

		FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();

		// Resolved once here, then used both for the flashware root choice and as the context's
		// last argument.
		XusUseCase xusUseCase = getXusUseCase();

		File fbv = new File(updateSwCalculationServiceClient.getIbFbvPath());

		// The presenters are obtained again through the create methods on the common client rather
		// than reused from the init steps.
		CopymoduleContext copyModuleContext = new CopymoduleContext(fbv, diskspaceCalculator, getKeepTimestamp(), sessionData,
				getProgressCopyPresenter(), getProgressSearchPresenter(), ibAbortSupporter,
				xusUseCase == XusUseCase.RDS_OVER_XUS ? "fw_legacy" : ddt, copyInformationJsonWriter, fwdb,
				xusUseCase);

		return XusCopymodule.create(copyModuleContext);
	}

	private long getKeepTimestamp() {
		return updateSwCalculationServiceClient.getTimestamp();
	}

	private boolean useXus(String br) {
		// The configuration is looked up in the registry on every call, so the registered
		// implementation decides how model series are matched.
		RdsAndXusConfiguration xusConfiguration = ServiceRegistry.INSTANCE.getService(RdsAndXusConfiguration.class);
		return xusConfiguration.useXusCopymoduleInsteadOfRdsCopymodule(br);
	}

	private void initProgressExtendedPresenter() {
		IProgressPresentation progressCopyPresenter = getProgressCopyPresenter();
		progressCopyPresenter.setTextId(TBIDs.WAIT);
		progressCopyPresenter.setIndeterminate(true);
	}

	private void initProgressSearchPresenter() {
		IProgressPresentation progressSearchPresenter = getProgressSearchPresenter();
		progressSearchPresenter.setTextId(TBIDs.WAIT);
		progressSearchPresenter.setIndeterminate(true);
	}

	private XusUseCase getXusUseCase() {
		// Passes true when the vehicle's model range is configured for XUS. XusUseCase.create
		// turns that flag into the use case.
		return XusUseCase.create(useXus(commonServiceClient.getDataModel().getVehicleData().getModelRange()));
	}

	private IProgressExtendedPresenter getProgressCopyPresenter() {
		return commonServiceClient.createProgressExtendedPresenter();
	}

	private IProgressSearchPresenter getProgressSearchPresenter() {
		return commonServiceClient.createProgressSearchPresenter();
	}
}
