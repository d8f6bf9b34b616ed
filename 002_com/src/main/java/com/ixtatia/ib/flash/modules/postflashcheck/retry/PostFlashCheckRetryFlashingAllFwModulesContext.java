/*
 * Gives the post-flash retry step one place to read and write per-ECU data. Each getter resolves
 * the ECU-specific client from the common, flash or update-calculation service client on every
 * call instead of caching it, so values follow the current process data. When a lookup fails with
 * EcuContextException, it logs a warning and falls back to a default: false for bootmode, or an
 * empty Optional for the server type. The context also creates the flash error presenter through
 * FlashErrorUiContextBuilder, which reads its data back through this context's getters.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class PostFlashCheckRetryFlashingAllFwModulesContext {
	private final static IBProtocol logger = IBProtocol
			.getLogger(PostFlashCheckRetryFlashingAllFwModulesContext.class);

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	/**
	 * Package-private; instances come from PostFlashCheckRetryFlashingAllFwModulesContextBuilder,
	 * which supplies all four collaborators.
	 */
	PostFlashCheckRetryFlashingAllFwModulesContext(final IEcuBl ecu,
			final ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient,
			final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	public IViewManager getViewManager() {
		return commonServiceClient.getViewManager();
	}

	public ComponentFactory getComponentFactory() {
		return commonServiceClient.getComponentFactory();
	}

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	public String getSessionId() {
		return commonServiceClient.getIbSessionId();
	}

	public ErrorSessionInfo getErrorSessionInfo() {
		return commonServiceClient.getErrorSessionInfo();
	}

	/**
	 * Reads through EcuFlashProcessData, which is fetched again from the flash ECU client on each
	 * call, as it is for the overall result and the error description.
	 */
	public int getCurrentFlashTryIndex() {
		return getEcuFlashProcessData().getCurrentFlashTryIndex();
	}

	public FlashResult getOverallFlashResult() {
		return getEcuFlashProcessData().getOverallFlashResult();
	}

	public Optional<IErrorDescription> getErrorDescription(FlashResult flashResult) {
		return getEcuFlashProcessData().getErrorDescription(flashResult);
	}

	/**
	 * Can throw ControlFlowException, which toString catches so it can fall back to its short
	 * form.
	 */
	public int getMaxNumberOfFlashRetries() throws ControlFlowException {
		return getFlashEcuServiceClient().getMaxNumberOfFlashRetries();
	}

	/**
	 * Falls back to false when the ECU has no context. Building the warning resolves the common
	 * ECU client again to get its Diogenes name.
	 */
	public boolean isInBootmode() {
		try {
			return getCommonEcuServiceClient().isInBootmode();
		} catch (EcuContextException e) {
			String message = "No Context available [for ecu= "+getCommonEcuServiceClient().getDiogenesName()+"] cannot evaluate bootmode - work with bootmode=false";
			logger.warn(message, e);
			return false;
		}
	}

	/**
	 * A null server type becomes an empty Optional, and a missing ECU context also yields empty,
	 * so callers cannot tell the two cases apart.
	 */
	public Optional<AsamServerType> getAsamServerType() {
		try {
			return Optional.ofNullable(getCommonEcuServiceClient().getContext().getAsamServerType());
		} catch (EcuContextException e) {
			String message = "No Context available [for ecu= "+getCommonEcuServiceClient().getDiogenesName()+"] cannot evaluate AsamServerType - work with optional empty";
			logger.warn(message, e);
			return Optional.empty();
		}
	}

	public FlashWareList getFlashWaresForDownload() {
		return getupdateSwCalculationEcuServiceClient(this.ecu).getFlashWaresForDownload();
	}

	public String getEcuNameLong(){
	  return getCommonEcuServiceClient().getEcuNameLong();
	}
	/**
	 * An empty list is only logged as a warning, not treated as an error. The Optional is returned
	 * as is, and FlashErrorUiContextBuilder passes it into the view model.
	 */
	public Optional<EcuContextFlashwareList> getFlashwareList() {
		Optional<EcuContextFlashwareList> flashwareList = getFlashEcuServiceClient().getEcuContextPostFlashFwSnrList();
		if (flashwareList.isEmpty()) {
			logger.warn("No context available, working without those information.");
		}

		return flashwareList;
	}

	public int getDefaultPauseSecondsForAutomaticFlashErrorRetry() {
		return commonServiceClient.getDefaultPauseSecondsForAutomaticFlashErrorRetry();
	}

	/**
	 * Building this string calls several ECU lookups and therefore contacts the service clients.
	 * If getMaxNumberOfFlashRetries throws ControlFlowException, the string holds only the view
	 * manager and the session id.
	 */
	@Override
	public String toString() {
		try {
			return "PostFlashCheckRetryFlashingAllFwModulesWorkingData [" + "viewManager="
					+ getViewManager() + ", sessionId="
					+ getSessionId() + ", isInBootmode="
					+ isInBootmode() + ", flashwaresForDownload="
					+ getFlashWaresForDownload() + ", flashwareList="
					+ getFlashwareList() + ", asamServerType="
					+ getAsamServerType() + ", maxNumberOfFlashRetries="
					+ getMaxNumberOfFlashRetries() + ", overallFlashResult="
					+ getOverallFlashResult() + ", currentFlashTryIndex="
					+ getCurrentFlashTryIndex()
					+ "]";
		} catch (ControlFlowException e) {
			return "PostFlashCheckRetryFlashingAllFwModulesWorkingData [" + "viewManager="
					+ getViewManager() + ", sessionId="
					+ getSessionId() + "]";
		}
	}

	private EcuFlashProcessData getEcuFlashProcessData() {
		return getFlashEcuServiceClient().getEcuFlashProcessData();
	}

	private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient(final IEcuBl ecu) {
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}

	private IFlashEcuServiceClient getFlashEcuServiceClient() {
		return flashServiceClient.getFlashEcuServiceClientFor(this.ecu);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(this.ecu);
	}

	/**
	 * Stores the result on the flash ECU client resolved for this context's ECU.
	 */
	void addTaskResult(FlashTask task, TaskResult taskResult) {
		getFlashEcuServiceClient().addTaskResult(task, taskResult);
	}

	/**
	 * Builds the UI context from this context's own getters, then lets the common service client
	 * create the presenter. bRunCounter becomes the view model's run-counter flag.
	 */
	IFlashErrorPresenter createFlashErrorPresenter(boolean bRunCounter) {
    FlashErrorUiContext uiContext = new FlashErrorUiContextBuilder(this, bRunCounter).build();

    IFlashErrorPresenter presenter = commonServiceClient.createFlashErrorPresenter(uiContext);
		return presenter;
	}

	public IInitialStartupProperties getInitialStartupProperties() {
		return commonServiceClient.getInitialStartupProperties();
	}

	public GlobalStatePanelController getGlobalStatePanelController() {
		// Stays null when the error session identifier is null or empty, so
		// FlashErrorUiContextBuilder then passes a null controller into the UI context.
		GlobalStatePanelController statePanelController = null;
		if (!Strings.isNullOrEmpty(getErrorSessionInfo().getSessionIdentifier())) {
			statePanelController = commonServiceClient.getGlobalStatePanelController(getErrorSessionInfo().getSessionIdentifier());
		}
		return statePanelController;
	}

	/**
	 * Resolves the common ECU client for this context's ECU anew on each call, like the other
	 * getters.
	 */
	String getDiogenesName() {
		return this.commonServiceClient.getCommonEcuServiceClientFor(this.ecu).getDiogenesName();
	}
}
