/*
 * Gets a VUI from the backend. The module reads a filtered software update instruction, collects
 * the file identifiers it needs, looks up each file by SHA-256 in the XUS catalogue, starts the
 * downloads and polls them until each one ends. It then builds a request from the catalogue
 * entries and stores the returned VUI in the context. The shared metaMap ties these steps
 * together: lookups fill it, downloads that fail to start are removed from it, placeholders fill
 * its gaps, and the request builder reads it. Any failure other than a ControlFlowException still
 * reports PASSED.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestDataBuilder;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuSapriv;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IVuiResponseData;
import com.ixtatia.ib.vp.xus.CatalogueEntry;
import com.ixtatia.ib.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.vp.xus.OverallXusDownloadState;
import com.ixtatia.ib.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.vp.xus.service.XusService;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GetVuiModule
	implements IModule<ModuleResult>
{
	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);

	private final GetVuiModuleContext context;
	/**
	 * One catalogue entry per file identifier. A duplicate identifier overwrites its earlier
	 * entry, so each file appears at most once.
	 */
	private final Map<FileIdentifier, CatalogueEntry> metaMap;
	/**
	 * Read once from the context and used as the catalogue name in every XUS query.
	 */
	private final String fw_Mbos;

	public GetVuiModule(GetVuiModuleContext context) {

		this.context = context;
		metaMap = new HashMap<>();
		fw_Mbos = this.context.getFwMbos();
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		// The skip path returns PASSED without setting a VUI in the context.
		if (context.shallExecuteGetVuiRequest()) {
			logger.debug("Running " + GetVuiModule.class.getSimpleName() + " as set in debug.ini");
			return doRun();
		} else {
			logger.debug(
				"Skip " + GetVuiModule.class.getSimpleName() + " as set in debug.ini");
			return new ModuleResult(ModuleResultType.PASSED);
		}
	}

	private ModuleResult doRun()
		throws ControlFlowException
	{
		try {
			ISwUpdateInstructionResponse targetStateResponse =
				context.buildFilteredSwUpdateInstructionForVuiRequest();
			logger.debug("TargetState: " + targetStateResponse);
			List<FileIdentifier> fileNamesFromTargetState =
				getFileNamesFromTargetState(targetStateResponse);
			// A failure here only logs a warning, so the catalogue version never blocks the
			// download.
			logXusCatalogVersion();
			downloadRequiredFilesToXus(fileNamesFromTargetState);
			// Files missing from the map get a placeholder entry with size 0 and an empty URL. A
			// file is missing if the catalogue search did not find it or its download failed to
			// start. With this step the request builder sees every file: for three files where one
			// hash is not found, the map ends with two catalogue entries and one placeholder.
			for (FileIdentifier i : fileNamesFromTargetState) {
				if (!metaMap.containsKey(i)) {
					logger.debug("No URLs for flashwares. Filling with empty String for URL: " + i);
					metaMap.put(i,
						new CatalogueEntry(i.getNameWithExtension(), i.getSha256(), 0L, ""));
				}
			}

			IVuiRequestData vuiRequestData = createVuiRequestData(targetStateResponse);
			logger.debug("Created request: " + vuiRequestData);
			String vui = getVui(vuiRequestData);
			logger.debug("VUI received: " + vui);
			context.setVui(vui);
			return new ModuleResult(ModuleResultType.PASSED);
		} catch (ControlFlowException e) {
			// Exit to controller
			throw e;
		} catch (Exception e) {
			// Continue anyway
			logger.error(e.getMessage(), e);
			// Backend or builder errors leave the context without a VUI but still report PASSED,
			// with the exception attached to the result.
			return new ModuleResult(ModuleResultType.PASSED, e);
		}
	}

	/**
	 * The list holds flashware files of the update applications first, then DTL files, then SAPRIV
	 * files. Identifiers whose Optional is empty are dropped. Duplicates are kept, and metaMap
	 * later merges them.
	 */
	private List<FileIdentifier> getFileNamesFromTargetState(ISwUpdateInstructionResponse response) {
		// The update applications are fetched only for ECUs that have an update calculation
		// response.
		Stream<TargetStateEcuApplication> ua = response.getFlashInstResp()
			.getEcusWithUpdateCalculationResponse()
			.stream()
			.flatMap(x -> response.getFlashInstResp().getUpdateApplicationFor(x).stream());

		// Applications without flashware metadata add no files.
		Stream<TargetStateEcuApplicationSoftwareFile> fileStream = ua
			.filter(x -> x.getFlashwareMeta().isPresent())
			.flatMap(x -> x.getFlashwareMeta().get().getFiles().stream());
		List<FileIdentifier> fileNames = fileStream
			.map(x -> x.getFileIdentifier())
			.collect(Collectors.toList());

		// SAPRIV and DTL files are taken from every target-state ECU, not only from ECUs with an
		// update calculation.
		Stream<TargetStateEcuSapriv> saprivs = response.getFlashInstResp()
			.getTargetStateEcus()
			.stream()
			.flatMap(x -> x.getSaprivs().stream());
		List<FileIdentifier> saprivNames = saprivs
			.map(x -> x.getFileIdentifier())
			.flatMap(Optional::stream)
			.collect(Collectors.toList());

		Stream<TargetStateEcuDtl> dtls = response.getFlashInstResp()
			.getTargetStateEcus()
			.stream()
			.map(x -> x.getDtl())
			.flatMap(Optional::stream);
		List<FileIdentifier> dtlNames = dtls
			.map(x -> x.getFileIdentifier())
			.flatMap(Optional::stream)
			.collect(Collectors.toList());
		fileNames.addAll(dtlNames);
		fileNames.addAll(saprivNames);

		return fileNames;
	}

	private void logXusCatalogVersion() {
		try {
			CatalogueInfo catalogueInfo = context.getXusService().getCatalogueInfo(fw_Mbos);
			logger.info(fw_Mbos + " catalog version: " + catalogueInfo.getVersion());

		} catch (XusWebServiceException e) {
			logger.warn("Failed to obtain XUS CatalogInfo", e);
		}
	}

	/**
	 * This must run after the placeholders are added, because the builder context is made from
	 * metaMap.
	 */
	private IVuiRequestData createVuiRequestData(ISwUpdateInstructionResponse targetStateResponse)
		throws BuilderException
	{
		VuiRequestDataBuilder builder = new VuiRequestDataBuilder(
			context.getVuiRequestDataBuilderContext(metaMap), targetStateResponse);
		IVuiRequestData data = builder.build();

		return data;
	}

	private String getVui(IVuiRequestData vuiRequestData)
		throws IbBackendException
	{
		IVuiResponseData data = context.getVui(vuiRequestData);
		logger.debug("Received VUI response: " + data);
		return data.getVui();
	}

	/**
	 * Works in three phases: catalogue lookup, starting downloads, then polling. A lookup
	 * exception ends the method before any download starts, and metaMap keeps only the entries
	 * found up to that point. An ApiException while polling ends the wait early. In both cases the
	 * error is only logged, and the finally block closes the progress view.
	 */
	private void downloadRequiredFilesToXus(List<FileIdentifier> fileNamesFromTargetState) {
		logger.debug("Trying to download: " + fileNamesFromTargetState);
		IXusDownloadProgressPresenter presenter = context.createXusProgressPresenter();

		List<GetCatalogWithFilter200Response> catalogResponses = new ArrayList<>();
		XusService xusService = context.getXusService();

		try {
			presenter.showView();
			// Complete Meta-Map filling
			for (FileIdentifier fileIdentifier : fileNamesFromTargetState) {
				// Each lookup adds the file to metaMap only if the catalogue search finds it.
				startFileDownload(catalogResponses, xusService, fileIdentifier);
			}
			logMetaDataMap();

			Set<DownloadFileWithRssid200Response> responseSet = new HashSet<>();

			List<FileIdentifier> failedDownloadIdentifiers = Lists.newArrayList();
			// Start download with XUS
			for (Entry<FileIdentifier, CatalogueEntry> filenameAndCatalogueEntry : metaMap
				.entrySet())
			{
				// Each start failure is caught on its own, so one failure does not stop the other
				// downloads from starting.
				try {
					final CatalogueEntry catalogueEntry = filenameAndCatalogueEntry.getValue();
					DownloadFileWithRssid200Response downloadRssidToXus =
						xusService.downloadRssidToXus(catalogueEntry);
					responseSet.add(downloadRssidToXus);
				} catch (ApiException e) {
					logger.warn(
						"Failed to start download for: " + filenameAndCatalogueEntry.getKey(), e);
					failedDownloadIdentifiers.add(filenameAndCatalogueEntry.getKey());
				}
			}
			// Failed entries are removed only after the loop, because removing them from the map
			// inside the entrySet loop would throw ConcurrentModificationException. Downloads that
			// started but later fail stay in the map.
			for (FileIdentifier failedDownloadIdentifier : failedDownloadIdentifiers) {
				metaMap.remove(failedDownloadIdentifier);
			}

			// wait for the downloads to finish
			List<DownloadFileWithRssid200Response> downloadedStateResponses = Lists.newArrayList();
			List<DownloadFileWithRssid200Response> failedResponses = Lists.newArrayList();
			// The two lists are filled by the poll loop and read back here only for logging.
			waitForDownloadFinished(presenter, xusService, responseSet, downloadedStateResponses,
				failedResponses);
			logger.debug("Downloaded the following items succesfully to XUS: "
				+ String.join("; ", downloadedStateResponses.stream()
					.map(x -> x.getDownloadid().toString())
					.collect(Collectors.toList())));
			if (!failedResponses.isEmpty()) {
				logger.warn("Failed to downloaded the following items to XUS: "
					+ String.join("; ", failedResponses.stream()
						.map(x -> x.getDownloadid().toString())
						.collect(Collectors.toList())));
			}

		} catch (XusWebServiceException e) {
			logger.error(e.getMessage(), e);

		} catch (ApiException e) {
			logger.error(e.getMessage(), e);

		} finally {
			presenter.removeView();
		}
	}

	/**
	 * Each pass queries every pending download once. State 2 counts as success, states 3 and 4
	 * count as failure, and any other state stays pending for the next pass. The loop ends only
	 * when every download has reached one of these end states, or when a query throws.
	 */
	private void waitForDownloadFinished(
		IXusDownloadProgressPresenter presenter,
		XusService serv,
		Set<DownloadFileWithRssid200Response> responseSet,
		List<DownloadFileWithRssid200Response> downloadedStateResponses,
		List<DownloadFileWithRssid200Response> failedResponses)
			throws ApiException
	{
		while (!responseSet.isEmpty()) {
			List<DownloadInfoRds> dlState = new ArrayList<>();
			for (DownloadFileWithRssid200Response resp : responseSet) {
				DownloadInfoRds downloadInfo =
					serv.requestDownloadStateForRdsAsTarget(resp.getDownloadid());
				if (downloadInfo.getState().intValue() == 2) {
					// SUCCESS
					downloadedStateResponses.add(resp);
				}
				if (downloadInfo.getState().intValue() == 3 || downloadInfo.getState().intValue() == 4) {
					// FAILED
					failedResponses.add(resp);
				}
				dlState.add(downloadInfo);
			}
			// Finished downloads are removed after the loop, for the same
			// ConcurrentModificationException reason. The lists grow across passes, but removing
			// entries that are already gone does nothing.
			responseSet.removeAll(downloadedStateResponses);
			responseSet.removeAll(failedResponses);

			// The view receives the state of each download queried in this pass.
			presenter.update(
				new OverallXusDownloadState(Lists.newArrayList(), dlState));
		}
	}

	/**
	 * Searches the catalogue by hash using the "i" mode and uses only the first hit. If that hit
	 * is stored under a different filename, the hit is renamed before its entry goes into metaMap.
	 * If nothing is found, a second search by filename with the "f" mode is run only to fill the
	 * warning text, and no entry is added.
	 */
	private void startFileDownload(
		List<GetCatalogWithFilter200Response> catalogResponses,
		XusService xusService,
		FileIdentifier fileIdentifier)
			throws XusWebServiceException
	{
		logger.info(
			"Searching for the sha256 of this FileIdentifier: " + fileIdentifier);
		GetCatalogWithFilter200Response searchResponse =
			xusService.queryStringInDdtAndLocation(fw_Mbos, fileIdentifier.getSha256(), "i");

		catalogResponses.add(searchResponse);
		if (searchResponse.getCount() >= 1L) {
			MetaDataGet metaDataGet = (MetaDataGet) searchResponse.getFileitems().get(0);
			// A search by hash may return an entry stored under a different filename; in that
			// case the entry is renamed to the filename from the TargetStateResponse.
			String searchResultFilename = metaDataGet.getF();
			String targetStateResponseFilename = fileIdentifier.getNameWithExtension();
			// The comparison ignores case: a target "a.bin" and a catalogue "A.BIN" count as
			// equal, so no rename happens.
			if (!searchResultFilename.equalsIgnoreCase(targetStateResponseFilename)) {
				logger.warn(String.format(
					"[XUS-SEARCH-WORKAROUND] Searched for a hash, got a filename -> changing this filename to the original filename from the TargetStateResponse: %s -> %s",
					searchResultFilename,
					targetStateResponseFilename));
				context.logToAqua(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL,
					AquaItems.WORKAROUNDS,
					"RenamedRdsFilesToTargetStateNaming: " + searchResultFilename + " -> "
						+ targetStateResponseFilename);
				// The renamed metadata is what the catalogue entry is built from, so the download
				// and the later request use the target-state filename.
				metaDataGet.setF(targetStateResponseFilename);
			}
			metaMap.put(fileIdentifier,
				new CatalogueEntry(metaDataGet));
		} else {
			logger.warn(
				String.format(
					"FileIdentifier '%s' could not be found in the catalogue with the search for it's sha256. "
						+ "If we search for filename instead of the sha256, the search would return this result: %s",
					fileIdentifier.toString(),
					xusService.queryStringInDdtAndLocation(fw_Mbos,
						fileIdentifier.getNameWithExtension(), "f")));
		}
	}

	/**
	 * Logs one header row and then one row per map entry, with name, hash and size in bytes.
	 */
	private void logMetaDataMap() {
		List<String[]> logTable = new ArrayList<>();
		String[] heading = new String[3];
		heading[0] = "FileName";
		heading[1] = "Hash";
		heading[2] = "Filesize";
		logTable.add(heading);

		for (CatalogueEntry catalogueEntry : metaMap.values()) {
			String[] catArray = new String[3];
			catArray[0] = catalogueEntry.getFlashFileEdlsName();
			catArray[1] = catalogueEntry.getFileIdentifier().getSha256();
			catArray[2] = Long.toString(catalogueEntry.getFilesizeInBytes());
			logTable.add(catArray);
		}

		logger.logDebugTable("Attempting to download the following items to XUS:", logTable, 1);
	}
}
