/*
 * Gathers the service calls the VUI step needs behind package-private methods, so the module and
 * the response builder talk to one object instead of three clients. The common client supplies ECU
 * lists, master data, GUI and logging, and the target state client supplies the unfiltered
 * software update instruction response. The VUM client, held by the base context, supplies the XUS
 * service and receives the fetched VUI. A run calls
 * buildFilteredVumEcusSwUpdateInstructionForVuiRequest, then buildVuiRequestData with its result,
 * then getVuiFromBackend, then setVui.
 */
package com.ixtatia.ib.vum.modules.getvui;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestBuilderContext;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestDataBuilder;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.usecases.GetVui;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.RdsHostService;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.xus.CatalogueEntry;
import com.ixtatia.ib.updatecalculation.vp.xus.IOverallState;
import com.ixtatia.ib.updatecalculation.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.xus.OverallXusDownloadState;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.ixtatia.ib.vum.modules.BaseVumModuleContext;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Context for the {@link GetVuiModule}
 */
public class GetVuiModuleContext extends BaseVumModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final ITsServiceClient tsServiceClient;

	/**
	 * Package-private, so it is created from within this package, for example by
	 * GetVuiModuleContextBuilder.
	 */
	GetVuiModuleContext(ICommonServiceClient commonServiceClient, ITsServiceClient tsServiceClient,
			IVumServiceClient vumServiceClient) {
		super(vumServiceClient);
		this.commonServiceClient = commonServiceClient;
		this.tsServiceClient = tsServiceClient;
	}

	/**
	 * Unfiltered response from the target state client; the response builder wraps it to narrow it
	 * to the VUM ECUs.
	 */
	ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return tsServiceClient.getSwUpdateInstructionResponse();
	}

	/**
	 * Each call builds a new progress UI context from the view manager before asking the GUI
	 * service for a presenter.
	 */
	IXusDownloadProgressPresenter createXusProgressPresenter() {
		RdsXusDownloadProgressUiContext guiContext = new RdsXusDownloadProgressUiContextBuilder(
				commonServiceClient.getViewManager()).build();
		return commonServiceClient.getGuiBlService().createXusDownloadProgressPresenter(guiContext);
	}

	void setVui(String vui) {
		vumServiceClient.setVui(vui);
	}

	private XusWS getXusService() {
		return vumServiceClient.getXusService();
	}

	/**
	 * Looks up the per-ECU service client for the ECU and returns its Diogenes name; the response
	 * builder uses these names as filter keys.
	 */
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return tsServiceClient.getEcusWithUpdateCalculationResponse();
	}

	IEcuBl getInitialMasterEcu() {
		return commonServiceClient.getInitialMasterEcu();
	}

	/**
	 * Empty only when there is no Cebas service client. A Cebas client without a VSM ECU throws
	 * IllegalStateException.
	 */
	Optional<IEcuBl> getOptVsm() {
		final Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
		if (cebasServiceClient.isPresent()) {
			final IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
			if (vsmEcu == null) {
				throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
			}
			return Optional.of(vsmEcu);
		}
		return Optional.empty();
	}

	List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
		return commonServiceClient.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
	}

	/**
	 * Each call builds a new filtered view over the current response; nothing is cached here.
	 */
	ISwUpdateInstructionResponse buildFilteredVumEcusSwUpdateInstructionForVuiRequest() {
		return new GetVuiSwUpdateInstructionResponseBuilder(this).build();
	}

	String getFwMbos() {
		return commonServiceClient.getFwMbos();
	}

	String buidlRdsUrl(String path) throws XusWebServiceException {
		RdsHostService rdsHostService = new RdsHostService();
		String host = rdsHostService.getHost(getXusService());
		String url = String.format("http://%s/%s", host, path);
		return url;
	}

	/**
	 * The ECUs to update as reported by the common client; the response builder keeps only entries
	 * for these ECUs.
	 */
	List<IEcuBl> getEcusToUpdateViaVum() {
		return commonServiceClient.getEcusToUpdate();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	void logToAqua(AquaDiagFunction flash, AquaProcessStep copymodul, AquaItems workarounds, String string) {
		commonServiceClient.getAquaLogger().log(flash, copymodul, workarounds, string);
	}

	/**
	 * Collects file identifiers in three groups, in this order: software files of each ECU's
	 * update applications, then DTL identifiers, then sapriv identifiers. Applications without
	 * flashware meta add nothing, and duplicates are kept. Given a filtered response, only the VUM
	 * ECUs contribute, because getEcusWithUpdateCalculationResponse and getTargetStateEcus are the
	 * filtered members.
	 */
	List<FileIdentifier> buildFileNamesFromTargetState(ISwUpdateInstructionResponse response) {
		Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> ta = response
				.getFlashInstResp().getEcusWithUpdateCalculationResponse()
				.stream()
				.flatMap(x -> response.getFlashInstResp().getUpdateApplicationFor(x).stream());
		Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile> fileStream = ta
				.filter(x -> x.getFlashwareMeta().isPresent())
				.flatMap(x -> x.getFlashwareMeta().get().getFiles().stream());
		List<FileIdentifier> fileNames = fileStream.map(x -> x.getFileIdentifier()).collect(Collectors.toList());

		// add sapriv file names
		Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv> saprivs = response
				.getFlashInstResp().getTargetStateEcus().stream()
				.flatMap(x -> x.getSaprivs().stream());
		// Each sapriv's identifier holder is streamed, so one sapriv can yield zero or more
		// identifiers.
		List<FileIdentifier> saprivNames = saprivs.map(x -> x.getFileIdentifier())
				.flatMap(x -> x.stream())
				.collect(Collectors.toList());

		// add dtl names
		Stream<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtls = response
				.getFlashInstResp().getTargetStateEcus().stream()
				.map(x -> x.getDtl()).flatMap(x -> x.stream());
		// ECUs whose DTL holder is empty add nothing; each present DTL yields zero or more
		// identifiers.
		List<FileIdentifier> dtlNames = dtls.map(x -> x.getFileIdentifier())
				.flatMap(x -> x.stream())
				.collect(Collectors.toList());

		fileNames.addAll(dtlNames);
		fileNames.addAll(saprivNames);

		return fileNames;
	}

	/**
	 * The catalogue query is scoped by the FW MBOS value from the common client.
	 */
	CatalogueInfo getCatalogueInfo() throws XusWebServiceException {
		return getXusService().getCatalogueInfo(getFwMbos());
	}

	DownloadFileWithRssid200Response downloadRssidToXus(CatalogueEntry catalogueEntry) throws ApiException {
		return getXusService().downloadRssidToXus(catalogueEntry);
	}

	DownloadInfoRds requestDownloadStateForRdsAsTarget(DownloadFileWithRssid200Response resp) throws ApiException {
		// Uses the download id from an earlier downloadRssidToXus response to ask for the RDS-side
		// download state.
		return getXusService().requestDownloadStateForRdsAsTarget(resp.getDownloadid());
	}

	GetCatalogWithFilter200Response queryStringInDdtAndLocationWithHash(String sha246Value)
			throws XusWebServiceException {
		// Same catalogue query as the filename variant, differing only in the search value and the
		// selector "i" instead of "f".
		return getXusService().queryStringInDdtAndLocation(getFwMbos(), sha246Value, "i");
	}

	GetCatalogWithFilter200Response queryStringInDdtAndLocationWithFilename(String filenameWithExtension)
			throws XusWebServiceException {
		return getXusService().queryStringInDdtAndLocation(getFwMbos(), filenameWithExtension, "f");
	}

	IOverallState createOverallXusDwonloadState(List<DownloadInfoRds> dlState) {
		// The first list starts empty; only the given RDS download states are passed in.
		return new OverallXusDownloadState(Lists.newArrayList(), dlState);
	}

	BackendRequestData.IVuiRequestData buildVuiRequestData(ISwUpdateInstructionResponse targetStateResponse) {
		// Builds the request from the response it is given; in the module this is the filtered one
		// from buildFilteredVumEcusSwUpdateInstructionForVuiRequest, while the three clients are
		// handed over as they are.
		VuiRequestBuilderContext context = new VuiRequestBuilderContext(commonServiceClient, tsServiceClient,
				vumServiceClient);
		return new VuiRequestDataBuilder(context, targetStateResponse).build();
	}

	String getVuiFromBackend(BackendRequestData.IVuiRequestData vuiRequestData) throws IbBackendException {
		// A new GetVui use case per call; IbBackendException from execute propagates, and the
		// module turns it into a FAILED result.
		GetVui getVui = new GetVui(vuiRequestData);
		return getVui.execute().getVui();
	}

}
