/*
 * Supplies the copy module with services and with decisions that depend on the download use case,
 * which is fixed at construction. The use case settles whether copying is needed and which ECUs
 * count as to-copy. That ECU list feeds the latebound name set, the USB file selection and the ECU
 * initialization, so all three work on the same ECUs. Several getters create new helper objects on
 * every call (copy module, EcusForUsb, converter, initializer context), so nothing is cached
 * between calls. Errors are built from definitions through IbErrorBuilder.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.FilePathHelper;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashInitializerForEcus;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContext;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContextBuilder;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreator;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreatorContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.EcusForUsb;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.EcusForUsbContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FlashwaresToFlashfilesConverter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.UsbCopy;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModule;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModuleContext;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModuleContextBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class CopyFlashFilesModuleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(CopyFlashFilesModuleContext.class);

	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final CopyFlashFilesSPContext sPContext;
	private final IMainServiceClient mainServiceClient;
	/**
	 * Drives the branches in flashWareForProgrammingFound, getEcusToCopy, the flashware-to-copy
	 * builder and the initializer context.
	 */
	private final DownloadUseCase downloadUsecase;

	CopyFlashFilesModuleContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
								ICommonServiceClient commonServiceClient,
								CopyFlashFilesSPContext sPContext,
								IMainServiceClient mainServiceClient, DownloadUseCase downloadUsecase) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.sPContext = sPContext;
		this.mainServiceClient = mainServiceClient;
		this.downloadUsecase = downloadUsecase;
	}

	IbActionStepsManager getIbActionStepsManager() {
		return commonServiceClient.getIbManager().getIbActionStepsManager();
	}

	String getDiogenesName(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
	}

	void flushCacheToAqua() {
		sPContext.flushCacheToAqua();
	}

	/**
	 * Chain: ECUs to copy are narrowed to ECUs to flash, then to those marked copy-to-USB; their
	 * new flashwares are converted to files relative to the FBV path.
	 */
	List<File> getFlashwareExtractorConvertedFiles() {
		return getFlashwaresToFlashfilesConverter().convert(getNewFlashwares());
	}

	Set<String> getLoadedFlashKeys() throws ControlFlowException {
		return commonServiceClient.getLoadedFlashKeysFromInitialMasterEcu();
	}

	Optional<File> getHighestPrioritySearchPaths() {
		return updateSwCalculationServiceClient.getHighestPrioritySearchPath();
	}

	JavaCopyModule getJavaCopyModule() {
		JavaCopyModuleContext context = new JavaCopyModuleContextBuilder(updateSwCalculationServiceClient,
				commonServiceClient).build();
		return new JavaCopyModule(context);
	}

	/**
	 * Initializes exactly the ECUs returned by getEcusToCopy, with a link-info creator pointed at
	 * the FBV path and the FBV subdirectory name.
	 */
	void initFlashRelevantEcus()
			throws AsamAccessException, FlashModulException, EcuBlServiceException, ControlFlowException {
		FlashInitializerForEcusContext flashInitializerForEcusContext = createFlashInitializerForEcusContext();
		FlashInitializerForEcus ecusFlashInitializer = new FlashInitializerForEcus(flashInitializerForEcusContext);
		List<IEcuBl> progRelevantEcus = getEcusToCopy();
		ecusFlashInitializer.initializeEcus(progRelevantEcus);
	}

	List<FwInfo> getFlashwareToCopy() {
		return new FlashWareToCopyBuilder(updateSwCalculationServiceClient, commonServiceClient, downloadUsecase)
				.build();
	}

	void addPostCopyFlashFilesResult(ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(MainTask.COPY_FLASHFILES, moduleResult);
	}

	/**
	 * With the failed-VUM use case the answer is true only when at least one failed VUM ECU
	 * exists; the other two use cases ask whether programming sequences are planned.
	 */
	boolean flashWareForProgrammingFound() {
		if (DownloadUseCase.DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV == downloadUsecase) {
			return !commonServiceClient.getIbManager().getVumManager().getFailedVumEcus().isEmpty();
		}
		return commonServiceClient.getIbManager().getIbActionStepsManager().hasPlannedProgrammingSequences();
	}

	Collection<String> getLoadLateboundsToRdsForTheseDiogenesNames() throws ControlFlowException {
		// Collect the diogenes names of the ECUs to copy whose latebound files are filtered
		Collection<String> loadLateboundsToRdsForTheseDiogenesNames = Sets.newHashSet();
		for (IEcuBl ecuBl : getEcusToCopy()) {
			ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
			if (commonEcuServiceClient.getIbIndiaData().isFilterLateboundFiles()) {
				loadLateboundsToRdsForTheseDiogenesNames.add(commonEcuServiceClient.getDiogenesName());
			}
		}
		return loadLateboundsToRdsForTheseDiogenesNames;
	}

	void copyToUsb() throws ControlFlowException {
		logger.debug("copyToUsb start");
		final List<File> files = getFlashwareExtractorConvertedFiles();

		logger.debug("Flashfiles that are going to be copied to USB: " + files);
		// An empty list skips creating UsbCopy entirely.
		if (!files.isEmpty()) {
			UsbCopy usbCopy = new UsbCopy(commonServiceClient);
			usbCopy.copyFilesToUsb(files);
		} else {
			logger.info("Nothing to copy to USB");
		}
		logger.debug("copyToUsb end");
	}

	/**
	 * Falls back to ID.MISSING_FLASHFILES when the exception carries no error. Otherwise the
	 * carried error is returned.
	 */
	IbError calculateIbError(IbCoreException originException,
			String defaultErrorMessage) {
		boolean useDefaultIbError = !originException.getError().isPresent()
				|| originException.getError().get() == null;
		if (useDefaultIbError) {
			logger.error(defaultErrorMessage);
			// The message only reaches the log; the returned error is built from the definition
			// alone.
			return buildIbError(ID.MISSING_FLASHFILES);
		} else {
			return originException.getError().get();
		}
	}

	IbError buildIbError(IIbErrorDefinition errorDefinition) {
		return IbErrorBuilder.withDefinition(errorDefinition).build();
	}

	Collection<File> getUsbPaths() {
		return FilePathHelper.getUsbPaths();
	}

	/**
	 * A fresh EcusForUsb per call, so the USB selection chain builds up to three of them.
	 */
	private EcusForUsb getEcusForUsb() {
		EcusForUsbContext ecusForUsbContext = new EcusForUsbContext(updateSwCalculationServiceClient);
		return new EcusForUsb(ecusForUsbContext);
	}

	private Collection<IEcuBl> getFilterEcusMarkedWithCopyToUsb() {
		return getEcusForUsb().filterEcusMarkedWithCopyToUsb(getEcusToFlash());
	}

	private Collection<IEcuBl> getEcusToFlash() {
		return getEcusForUsb().getEcusToFlash(getEcusToCopy());
	}

	private FlashwaresToFlashfilesConverter getFlashwaresToFlashfilesConverter() {
		return new FlashwaresToFlashfilesConverter(getIbFbvPath());
	}

	private Collection<IFlashWare> getNewFlashwares() {
		return getEcusForUsb().getNewFlashwares(getFilterEcusMarkedWithCopyToUsb());
	}

	/**
	 * Target path and subdirectory come from the update calculation client, so copying and linking
	 * refer to the same FBV location.
	 */
	private FlashInitializerForEcusContext createFlashInitializerForEcusContext() {
		final String fbvIbSubdirName = updateSwCalculationServiceClient.getFbvIbSubdirName();
		final String targetFlashFilePath = getIbFbvPath();

		FlashWareLinkInfoCreator flashWareLinkInfoCreator = new FlashWareLinkInfoCreator(new FlashWareLinkInfoCreatorContext(
				targetFlashFilePath, fbvIbSubdirName, commonServiceClient));
		return new FlashInitializerForEcusContextBuilder(commonServiceClient, updateSwCalculationServiceClient,
				flashWareLinkInfoCreator, downloadUsecase).build();
	}

	private String getIbFbvPath() {
		return updateSwCalculationServiceClient.getIbFbvPath();
	}

	private List<IEcuBl> getEcusToCopy() {
		// A null use case throws NullPointerException here, before any case is tried.
		switch (downloadUsecase) {
			case DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV:
				return commonServiceClient.getIbManager().getVumManager().getFailedVumEcus();
			case DOWNLOAD_ALL_FW_TO_FBV:
				return updateSwCalculationServiceClient.getProgrammingRecommendedEcus(false);
			// Example: recommended ECUs [A, B, C] and planned VUM ECUs [B] give [A, C]; the copy
			// keeps the service's own list unchanged.
			case DOWNLOAD_IB_FW_TO_FBV_VUM_FW_TO_RDS:
				final List<IEcuBl> programmingRecommendedEcus = updateSwCalculationServiceClient.getProgrammingRecommendedEcus(false);
				final List<IEcuBl> plannedProgrammingEcus = Lists.newArrayList(programmingRecommendedEcus);
				final List<IEcuBl> plannedVumEcus = commonServiceClient.getIbManager().getIbActionStepsManager().getPlannedVumEcus();
				plannedProgrammingEcus.removeAll(plannedVumEcus);
				return plannedProgrammingEcus;

		}
		// Reached only for a constant without a case above.
		throw new IllegalStateException("Unknown type: " + downloadUsecase);
	}
}
