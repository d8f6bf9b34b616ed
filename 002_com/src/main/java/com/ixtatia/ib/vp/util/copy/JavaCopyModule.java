/*
 * Sets up and runs the XUS copy module for one flashware directory, and trims that directory by
 * age. copy logs the configured size limits, asks buildCopymodule for a Copymodule and delegates
 * to it, turning a CopyModuleException into an IbCoreCopyModuleException. buildCopymodule gathers
 * the disk space limits, an RDS configuration, session data with aqua logging, the two progress
 * presenters, an abort supporter and a writer that stores copy information on an ECU. It then
 * picks a use case from the vehicle's model range, and only RDS_OVER_XUS and XUS produce a module.
 * The presenters given to the constructor are reset on every copy call and handed to the module.
 */
package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IbAbortSupporter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.time.Age;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.copymodule.CopymoduleContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.ID;
import com.ixtatia.ib.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.vp.common.copymodule.SessionData;
import com.ixtatia.ib.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.vp.copymodulexus.utils.SISizes;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.Optional;

public class JavaCopyModule {

	private final static IBProtocol logger = IBProtocol.getLogger(JavaCopyModule.class);

	/**
	 * The same directory goes into the copy module context and into CleanFBV.trim.
	 */
	private final File fbv;
	private final IViewManager viewManager;
	private final IProgressExtendedPresenter progressCopyPresenter;
	private final IProgressSearchPresenter progressSearchPresenter;

	public JavaCopyModule(final File fbvIvi, IViewManager viewManager,
			IProgressExtendedPresenter progressCopyPresenter,
			IProgressSearchPresenter progressSearchPresenter) {

        this.fbv = fbvIvi;
        this.viewManager = viewManager;
        this.progressCopyPresenter = progressCopyPresenter;
        this.progressSearchPresenter = progressSearchPresenter;
    }

	/**
	 * startTimestamp is not used here but is passed on through buildCopymodule into the
	 * CopymoduleContext.
	 */
	public CopyModuleResult copy(SearchPaths searchPaths, long startTimestamp, Collection<FwInfo> missingFwInfos,
			final Collection<String> ignoreLateboundsForTheseDiogenesNames) throws IbCoreCopyModuleException,
			ControlFlowException {

		// Only CopyModuleException is translated. ControlFlowException, IbCoreCopyModuleException
		// from building the module and any unchecked exceptions propagate unchanged.
		try {
			logger.info(String.format("Configured constants: MinFreeSpace on disk = %s / MaxDiskUsage for FBV = %s",
					SISizes.format(CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK), SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)));

			final Copymodule copymodule = buildCopymodule(startTimestamp);
			logger.debug("[JSON] Calling compymodule with 'ignoreLateboundsFortheseDiogenesNames': "
					+ ignoreLateboundsForTheseDiogenesNames);
			logger.debug(StringUtils.removeLineBreaks(String.format(
					"Calling copymodule.copy(...) with searchPaths=%s, missingFwInfos=%s, ignoreLateboundsForTheseDiogenesNames=%s",
					searchPaths, missingFwInfos, ignoreLateboundsForTheseDiogenesNames)));
			return copymodule.copy(searchPaths, missingFwInfos, false, ignoreLateboundsForTheseDiogenesNames);
		} catch (CopyModuleException e) {
			logger.error(e.getMessage(), e);
			// The error definition is looked up from the failing exception's id, so each copy
			// failure keeps its own IbError.
			final IbError ibError = IbErrorBuilder.withDefinition(e.getId()).build();
			throw new IbCoreCopyModuleException(ibError, e.getLocalizedMessage(), e);
		}
	}

	/** Build and configure a copy module with sane default values. */
	private Copymodule buildCopymodule(long strdelta) throws IbCoreCopyModuleException {
		// The free space floor is 1073741824 bytes, which is 1024 cubed. The FBV cap is the
		// platform flash limit multiplied by 1024 twice, so a limit of 2048 gives 2147483648
		// bytes.
		DiskspaceCalculator diskspaceCalculator = new DiskspaceCalculator(
				CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK,
				CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);

		// A new configuration is built for each module, so the RDS server IP is read from the
		// platform again each time.
		final RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();

		SessionData sessionData = new SessionData(viewManager, new CopyErrorAquaLogging());
		// Both presenters are set to the wait text in indeterminate mode before the module exists,
		// so no earlier progress state shows at the start.
		initProgressExtendedPresenter();
		initProgressSearchPresenter();

		IbAbortSupporter ibAbortSupporter = new IbAbortSupporter();
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The value from getFwMbos is used only for the XUS use case. RDS_OVER_XUS replaces it
		// with a fixed string.
		String ddt = commonServiceClient.getFwMbos();

		CopyInformationJsonWriter copyInformationJsonWriter = new CopyInformationJsonWriter() {

			@Override
			public void writeCopyInformationJsonToAuthoringAccess(final String diogenesName, final String json)
					throws ControlFlowException, DataAccessException {
				// When no ECU matches the diogenes name, the JSON is dropped without an error.
				final Optional<IEcuBl> ecu = commonServiceClient.getEcuForDiogenesName(diogenesName);
				if (ecu.isPresent()) {
					final IIbIndiaAuthoringDataAccess indiaAuthAccess = commonServiceClient
							.getCommonEcuServiceClientFor(ecu.get()).getAuthoringAccess();
					indiaAuthAccess.setCopyInformation(json);
				}
			}
		};

		FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
		// The use case comes from the current vehicle's model range, through the configuration
		// held in the service registry.
		final XusUseCase xusUseCase = getXusUseCase(commonServiceClient);

		if (xusUseCase == XusUseCase.RDS_OVER_XUS || xusUseCase == XusUseCase.XUS) {
			CopymoduleContext context = new CopymoduleContext(
					fbv,
					diskspaceCalculator,
					rdsConfiguration,
					strdelta,
					sessionData,
					progressCopyPresenter,
					progressSearchPresenter,
					ibAbortSupporter,
					xusUseCase == XusUseCase.RDS_OVER_XUS ? "fw_legacy" :ddt,
					copyInformationJsonWriter,
					fwdb,
					xusUseCase);

			return new XusCopymodule(context);
		} else {

			// Any use case other than the two above ends in an IbCoreCopyModuleException whose
			// cause is an UndefinedXusUseCaseException.
			final IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
			throw new IbCoreCopyModuleException(ibError,
					String.format("Unknown XUS use case:"+ xusUseCase),
					new UndefinedXusUseCaseException());
		}
	}

	/** 
	 * Returns XusUseCase for the model range of the current vehicle.
	 */
	private XusUseCase getXusUseCase(CommonServiceClient commonServiceClient) {
		// The boolean from useXus is turned into a use case by XusUseCase.create.
		return XusUseCase.create(useXus(commonServiceClient.getDataModel().getVehicleData().getModelRange()));
	}

	/** Returns true if XUS copymodule should be used, false for RDS copymodule. */
	private boolean useXus(final String br) {
		// This is the registered configuration service, not the ParsedRdsAndXusConfiguration built
		// in buildCopymodule.
		final RdsAndXusConfiguration xusConfiguration = ServiceRegistry.INSTANCE.getService(
				RdsAndXusConfiguration.class);
		return xusConfiguration.useXusCopymoduleInsteadOfRdsCopymodule(br);
	}

	private void initProgressExtendedPresenter() {
		progressCopyPresenter.setTextId(TBIDs.WAIT);
		progressCopyPresenter.setIndeterminate(true);
	}

	private void initProgressSearchPresenter() {
		progressSearchPresenter.setTextId(TBIDs.WAIT);
		progressSearchPresenter.setIndeterminate(true);
	}

	public void cleanFbv(int strDelta) throws CopyModuleException {
		final CleanFBV cleanFbv = new CleanFBV();
		// The day count is turned into a timestamp by Age, and CleanFBV.trim uses it as the keep
		// boundary for the same directory.
		final long keepTimestamp = Age.fromDeltaInDays(strDelta).getTimestamp();
		cleanFbv.trim(keepTimestamp, fbv);
	}
}
