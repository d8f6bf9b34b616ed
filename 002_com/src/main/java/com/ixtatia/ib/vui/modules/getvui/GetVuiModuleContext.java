/*
 * Gathers the service clients that the VUI retrieval step needs and passes most calls straight
 * through to them. The VUI service client holds the shared state: the VUI, the software update
 * instruction response and the lists of ECUs to update via IB or via VUM. The common service
 * client supplies ECU data, the debug ini, the GUI and backend services.
 * buildFilteredSwUpdateInstructionForVuiRequest wraps this object in a builder context and runs
 * the builder. That run writes both ECU lists back through the setters and returns a filtered
 * copy-view of the response for the VUI request.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestBuilderContext;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.vp.xus.CatalogueEntry;
import com.ixtatia.ib.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.vp.xus.service.XusService;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GetVuiModuleContext {
	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModuleContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final IVuiServiceClient vuiServiceClient;
	private final VumServiceClient vumServiceClient;
	private final XusService xusService;
	private final AquaLoggerAccess aquaLoggerAccess;

	public GetVuiModuleContext(ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient, VumServiceClient vumServiceClient, AquaLoggerAccess aquaLoggerAccess) {
		super();
		this.commonServiceClient = commonServiceClient;
		this.vuiServiceClient = vuiServiceClient;
		this.vumServiceClient = vumServiceClient;
		// Each context builds its own XusService here instead of receiving one, and getXusService
		// hands out that same instance on every call.
		this.xusService = new XusService();
		this.aquaLoggerAccess = aquaLoggerAccess;
	}

	/**
	 * This is the unfiltered response held by the VUI service client; the builder reads it first
	 * and wraps it, so the filtered view never replaces it.
	 */
	public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return getVuiServiceClient().getSwUpdateInstructionResponse();
	}

	public IXusDownloadProgressPresenter createXusProgressPresenter() {
		// A new GUI context and a new presenter are built on every call, both based on the common
		// client's view manager.
		RdsXusDownloadProgressUiContext guiContext = new RdsXusDownloadProgressUiContextBuilder(commonServiceClient.getViewManager()).build();
		return commonServiceClient.getGuiBlService().createXusDownloadProgressPresenter(guiContext);
	}

	private IVuiServiceClient getVuiServiceClient() {
		return vuiServiceClient;
	}

	/**
	 * Builds the {@link VuiRequestBuilderContext} allowing access to {@link #vuiServiceClient} and {@link #commonServiceClient} objects.
	 * 
	 * @param metaMap
	 *            an universe {@link Map} containing {@link CatalogueEntry}s parsed from calculation with unique {@link FileIdentifier}s for download.<br>
	 *            <b>NOTE:</b> the {@code metaMap} is just an universe for files. Some of its files may not be necessary.
	 */
	public VuiRequestBuilderContext getVuiRequestDataBuilderContext(Map<FileIdentifier, CatalogueEntry> metaMap) {
		// metaMap is passed through as given; the builder context it feeds also receives the VUM
		// client, which this class holds only to pass on.
		return new VuiRequestBuilderContext(commonServiceClient, getVuiServiceClient(), metaMap, vumServiceClient);
	}

	/**
	 * Stores the VUI in the VUI service client, which is state shared with every other caller of
	 * that client.
	 */
	public void setVui(String vui) {
		vuiServiceClient.setVui(vui);
	}

	/**
	 * Executes the communication with the backend and retrieves the {@link BackendResponseData.IVuiResponseData} response data for given {@link BackendRequestData.IVuiRequestData}.
	 */
	public BackendResponseData.IVuiResponseData getVui(BackendRequestData.IVuiRequestData vuiRequestData) throws IbBackendException {
		// Goes through the backend BL service; an IbBackendException reaches the caller unchanged.
		return commonServiceClient.getBackendBlService().getVui(vuiRequestData);
	}

	/**
	 * True only when a debug ini exists and at least one of its two flags is present and true.
	 * Example: no debug ini gives false; getVui flag empty and transfer flag Optional.of(true)
	 * gives true.
	 */
	public boolean shallExecuteGetVuiRequest() {
		Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
		if (optDebugIni.isPresent()) {
			DebugIni debugIni = optDebugIni.get();
			if (isMbosGetVui(debugIni) || isMbosTransferVuiToVum(debugIni)) {
				return true;
			}
		}
		return false;
	}

	public XusService getXusService() {
		return xusService;
	}

	/**
	 * @return all ECUs with an entry in the scope of StD calculation response
	 */
	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return vuiServiceClient.getEcusWithUpdateCalculationResponse();
	}

	public List<IEcuBl> getAllIbScopeEnabledEcus() {
		return commonServiceClient.getAllIbScopeEnabledEcus();
	}

	IEcuBl getInitialMasterEcu() {
		return commonServiceClient.getInitialMasterEcu();
	}

	Optional<IEcuBl> getOptVsm() {
		// With no Cebas client the result is empty. With a client but no VSM ECU an
		// IllegalStateException is thrown, so a non-empty result always holds an ECU.
		Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
		if (cebasServiceClient.isPresent()) {
			IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
			if (vsmEcu == null) {
				throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
			}
			return Optional.ofNullable(vsmEcu);
		}
		return Optional.empty();
	}

	boolean isInitialStartupBusinessCase() {
		return commonServiceClient.getProcessBusinessCase().isInitialStartup();
	}

	String getDiogensName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * The builder calls this once per ECU with a calculation response to decide between IB and
	 * VUM, and a true result sends the ECU to IB.
	 */
	public boolean isVumSupportDeactivatedFor(IEcuBl ecuBl) throws ControlFlowException {
		logger.debug("check isVumSupportDeactivated");
		if (commonServiceClient.isSofting()) {
			try {
				logger.debug("check 'isVumSupportDeactivated' authored==true and therefore vum is NOT supported");
				// Only on this branch is per-ECU data read; the India data supplies the
				// deactivation flag and the ECU client supplies the name used in the log.
				final ICommonEcuServiceClient commonEcuServiceClientFor = getCommonEcuServiceClientFor(ecuBl);
				final boolean isDeactiveVumSupportForEcu = commonEcuServiceClientFor.getIbIndiaData().isVumSupportDeactivated();
				final String diogenesName = commonEcuServiceClientFor.getDiogenesName();
				logIsVumSupportDeactivatedForEcu(diogenesName, isDeactiveVumSupportForEcu);
				return isDeactiveVumSupportForEcu;
			} catch (DataAccessException e) {

				logger.error(e.getMessage(), e);
				// The checked DataAccessException is logged and rethrown unchecked. This aborts
				// the builder's loop at the first ECU whose data cannot be read, before any ECU
				// list is stored.
				throw new IllegalStateException("isVumSupportDeactivated relevant data was no available!", e);
			}
		} else {
			logger.debug("VUM is not available/supported for caesar ecus => isVumSupportDeactivated we fake the value=true");
			// Returning true here, without reading any ECU data, makes every ECU with a
			// calculation response count as IB-updated in the builder.
			return true;
		}
	}

	ISwUpdateInstructionResponse buildFilteredSwUpdateInstructionForVuiRequest() throws ControlFlowException {
		// Besides returning the filtered response, build() stores the IB and VUM ECU lists in the
		// VUI service client through setEcusToUpdateViaIb and setEcusToUpdateViaVum.
		VuiSwUpdateInstructionResponseBuilderContext builderContext = new VuiSwUpdateInstructionResponseBuilderContext(this);
		return new VuiSwUpdateInstructionResponseBuilder(builderContext).build();
	}

	void setEcusToUpdateViaIb(List<IEcuBl> ecusUpdatedViaIb) {
		vuiServiceClient.setEcusToUpdateViaIb(ecusUpdatedViaIb);
	}

	String getFwMbos() {
		return commonServiceClient.getFwMbos();
	}

	void setEcusToUpdateViaVum(List<IEcuBl> ecusUpdatedViaVum) {
		vuiServiceClient.setEcusToUpdateViaVum(ecusUpdatedViaVum);
	}

	List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
		return commonServiceClient.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
	}

	// ***************** PRIVATES
	private void logIsVumSupportDeactivatedForEcu(String diogenesName, boolean isDeactiveVumSupport) {
		// The message is logged at info level when support is deactivated and at debug level
		// otherwise, so deactivated ECUs show up at the higher level.
		String message = "'isVumSupportDeactivated' authored value=" +isDeactiveVumSupport + " [diogenesName=" + diogenesName+ "]"; 
		if (isDeactiveVumSupport) {
			logger.info(message);
		}else {
			logger.debug(message);
		}
	}
	private boolean isMbosTransferVuiToVum(DebugIni debugIni) {
		// An empty Optional counts as false, and so does a present false.
		return debugIni.isMbosTransferVuiToVum().isPresent()?debugIni.isMbosTransferVuiToVum().get():false; 
	}

	private boolean isMbosGetVui(DebugIni debugIni) {
		return debugIni.isMbosGetVui().isPresent()?debugIni.isMbosGetVui().get():false;
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	public void logToAqua(AquaDiagFunction aquaDiagFunction, AquaProcessStep aquaProcessStep, AquaItems aquaItems, String logMessage) {
		aquaLoggerAccess.getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, AquaItems.WORKAROUNDS, logMessage);
	}
}
