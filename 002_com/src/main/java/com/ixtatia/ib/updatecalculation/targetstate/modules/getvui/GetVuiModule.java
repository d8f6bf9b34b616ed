/*
 * Gets a VUI for the current vehicle update. It first prepares the files that update needs in the
 * XUS service, then asks the backend for the VUI and stores it through the context. Each file
 * identifier from the filtered target state is looked up by its sha256 in the XUS catalogue and
 * recorded in metaMap. A download is started for every recorded entry, and all downloads are
 * polled until each one succeeds or fails. Succeeded downloads give their RDS URL to the matching
 * identifiers. Only after this is metaMap handed to the VUI request builder, so the download phase
 * must run first. Download problems are only logged; backend and builder errors fail the module.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.getvui;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.services.backend.request.impl.vui.VuiRequestBuilderContext;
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
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.xus.CatalogueEntry;
import com.ixtatia.ib.updatecalculation.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.xus.OverallXusDownloadState;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A single-use module whose result is PASSED once a VUI has been stored, or FAILED carrying the
 * backend or builder exception.
 */
public class GetVuiModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);

    private final GetVuiModuleContext context;
    /**
     * Catalogue entry for each file identifier found or assumed for download. It is filled by
     * startFileDownload, pruned of entries whose download could not start, and then read by the
     * VUI request builder context. Because it is a HashMap, an identifier equal to an earlier one
     * replaces that earlier entry.
     */
    private final Map<FileIdentifier, CatalogueEntry> metaMap;

    public GetVuiModule(GetVuiModuleContext context){
        this.context = context;
        this.metaMap = new HashMap<>();
    }

    @Override
    public ModuleResult run() {
        try {
            //create filtered targetstate for vui request
            ISwUpdateInstructionResponse filteredTargetStateResponseForVuiRequest = context.buildFilteredVumEcusSwUpdateInstructionForVuiRequest();
            logger.debug("filtered TargetState for current vum ecus: " + filteredTargetStateResponseForVuiRequest);

            List<FileIdentifier> fileNamesFromTargetState = context.buildFileNamesFromTargetState(filteredTargetStateResponseForVuiRequest);
        
            // A failed catalogue-info lookup only logs a warning and never stops the module.
            logXusCatalogVersion();

            // Download errors are caught inside this call, so the VUI request is still built even
            // if some or all files did not reach XUS.
            downloadRequiredFilesToXus(fileNamesFromTargetState);

            // The builder context receives metaMap, which by now holds the catalogue entries and
            // RDS URLs set during the download phase.
            BackendRequestData.IVuiRequestData vuiRequestData = createVuiRequestData(filteredTargetStateResponseForVuiRequest);

            logger.debug("Created request: " + vuiRequestData);

            String vui = getVuiFromBackend(vuiRequestData);

            logger.debug("VUI received: " + vui);

            context.setVui(vui);

            return new ModuleResult(ModuleResultType.PASSED);
        } catch (IbBackendException | BuilderException e) {
            logger.error(e.getMessage(), e);
            return new ModuleResult(ModuleResultType.FAILED, e);
        }
    }

    private void logXusCatalogVersion() {
        try {
            XusWS xusService = context.getXusService();
            final String fw_Mbos = context.getFwMbos();
            CatalogueInfo catalogueInfo = xusService.getCatalogueInfo(fw_Mbos);
            logger.info(fw_Mbos + " catalog version: " + catalogueInfo.getVersion());
        } catch (XusWebServiceException e) {
            logger.warn("Failed to obtain XUS CatalogInfo", e);
        }
    }

    private BackendRequestData.IVuiRequestData createVuiRequestData(ISwUpdateInstructionResponse filteredTargetStateResponse) throws BuilderException {
        VuiRequestBuilderContext vuiRequestBuilderContext = context.getVuiRequestDataBuilderContext(metaMap);
        final VuiRequestDataBuilder vuiRequestDataBuilder = new VuiRequestDataBuilder(vuiRequestBuilderContext, filteredTargetStateResponse);
        final BackendRequestData.IVuiRequestData data = vuiRequestDataBuilder.build();
        return data;
    }

    private String getVuiFromBackend(BackendRequestData.IVuiRequestData vuiRequestData) throws IbBackendException {
        final BackendResponseData.IVuiResponseData vuiResponse = context.getVuiFromBackend(vuiRequestData);
        logger.debug("Received VUI response: " + vuiResponse);
        final String vui = vuiResponse.getVui();
        return vui;
    }

    /**
     * Wraps the download phase so that any XUS or API failure ends it early with only a log entry.
     * The progress view is removed in the finally block whether the phase completes, returns from
     * a catch, or throws something unchecked.
     */
    private void downloadRequiredFilesToXus(List<FileIdentifier> fileNamesFromTargetState) {

        logger.debug("Trying to download: " + fileNamesFromTargetState);

        IXusDownloadProgressPresenter presenter = context.createXusProgressPresenter();
        List<GetCatalogWithFilter200Response> catalogResponses = new ArrayList<>();
        
        try {
            downloadRequiredFilesToXus(fileNamesFromTargetState, presenter, catalogResponses);
        } catch (XusWebServiceException e) {
            logger.error(e.getMessage(), e);
            return;
        } catch (ApiException e) {
            logger.error(e.getMessage(), e);
            return;
        } finally {
            presenter.removeView();
        }
    }

    private void downloadRequiredFilesToXus(List<FileIdentifier> fileNamesFromTargetState,
                                            IXusDownloadProgressPresenter presenter, List<GetCatalogWithFilter200Response> catalogResponses)
            throws XusWebServiceException, ApiException {

        // The view is shown here, inside the try of the caller, so the caller's finally can always
        // remove it.
        presenter.showView();

        // Each lookup fills metaMap. A lookup that throws XusWebServiceException aborts the
        // remaining lookups and all downloads.
        for (FileIdentifier fileIdentifier : fileNamesFromTargetState) {
            startFileDownload(catalogResponses, fileIdentifier);
        }

        // Logs a table with a heading row plus one row per metaMap entry, giving file name, hash
        // and size.
        logMetaDataMap();

        Set<DownloadFileWithRssid200Response> responseSet = new HashSet<>();

        List<FileIdentifier> failedDownloadIdentifiers = Lists.newArrayList();

        downloadRssidToXus(responseSet, failedDownloadIdentifiers);
        // Failed keys are removed only after downloadRssidToXus finishes. Removing them while it
        // iterates metaMap's entry set would break that iteration, which would throw
        // ConcurrentModificationException.
        for (FileIdentifier f : failedDownloadIdentifiers) {
            metaMap.remove(f);
        }

        List<DownloadFileWithRssid200Response> downloadedStateResponses = Lists.newArrayList();
        List<DownloadFileWithRssid200Response> failedResponses = Lists.newArrayList();
        // Blocks until every started download reaches a final state. Succeeded and failed
        // responses are collected into the two lists passed in.
        List<DownloadInfoRds> succeededDowloads = waitForDownloadFinished(presenter, responseSet, downloadedStateResponses, failedResponses);

        // Only downloads that reported success receive an RDS URL. Identifiers whose download
        // failed keep whatever URL they already had.
        buildRdsUrls(succeededDowloads);
        logger.debug("Downloaded the following items succesfully to XUS: " + String.join("; ", 
            downloadedStateResponses.stream().map(x -> x.getDownloadid().toString()).collect(Collectors.toList())));

        if (!failedResponses.isEmpty()) {
            logger.warn("Failed to downloaded the following items to XUS: " + String.join("; ",
                failedResponses.stream().map(x -> x.getDownloadid().toString()).collect(Collectors.toList())));
        }
    }

    private void buildRdsUrls(List<DownloadInfoRds> succeededDowloads) {
        for (DownloadInfoRds dRds : succeededDowloads) {
            // An identifier matches when its sha256 equals the download's rssid. Several
            // identifiers sharing one hash all get the same URL, and the URL is built again for
            // each of them.
            List<FileIdentifier> fileIdList = metaMap.keySet().stream().filter(fileID -> fileID.getSha256().equals(dRds.getRssid())).toList();
            for (FileIdentifier fileId : fileIdList) {
                Optional<String> optUrl = buildUrl(dRds);
                // If the URL cannot be built, the identifier is left unchanged and the error has
                // already been logged in buildUrl.
                if (optUrl.isPresent()) {
                    fileId.setRdsUrl(optUrl.get());
                }
            }
        }
    }

    private void downloadRssidToXus(Set<DownloadFileWithRssid200Response> responseSet, List<FileIdentifier> failedDownloadIdentifiers) {
        XusWS xusService = context.getXusService();
        // Placeholder entries for files missing from the catalogue are also sent to XUS here. A
        // start failure for one entry is logged and collected without stopping the others.
        for (Map.Entry<FileIdentifier, CatalogueEntry> filenameAndCatalogueEntry : metaMap.entrySet()) {
            try {
                CatalogueEntry catalogueEntry = filenameAndCatalogueEntry.getValue();
                DownloadFileWithRssid200Response downloadRssidToXus = xusService.downloadRssidToXus(catalogueEntry);
                responseSet.add(downloadRssidToXus);
            } catch (ApiException e) {
                logger.warn("Failed to start download for: " + filenameAndCatalogueEntry.getKey(), e);
                failedDownloadIdentifiers.add(filenameAndCatalogueEntry.getKey());
            }
        }
    }

    /**
     * Turns a download path into a full RDS URL, returning empty instead of throwing when the RDS
     * host cannot be resolved.
     */
    private Optional<String> buildUrl(DownloadInfoRds dRds) {
        try {
            return Optional.of(context.buidlRdsUrl(dRds.getPath()));
        } catch (XusWebServiceException e) {
            logger.error(e.getMessage(), e);
            return Optional.empty();
        }
    }

    private List<DownloadInfoRds> waitForDownloadFinished(IXusDownloadProgressPresenter presenter, Set<DownloadFileWithRssid200Response> responseSet, List<DownloadFileWithRssid200Response> downloadedStateResponses, List<DownloadFileWithRssid200Response> failedResponses)
            throws ApiException {
        List<DownloadInfoRds> succeededDownloads = new ArrayList<>();

        // Each round queries the current state of every pending download once. The loop ends only
        // when every download has reported state 2, 3 or 4.
        while (!responseSet.isEmpty()) {

            List<DownloadInfoRds> dlState = new ArrayList<>();

            for (DownloadFileWithRssid200Response resp : responseSet) {
                
                DownloadInfoRds downloadInfo = context.getXusService().requestDownloadStateForRdsAsTarget(resp.getDownloadid());
                // State 2 counts as succeeded; its info is kept so buildRdsUrls can read the path
                // and rssid.
                if (downloadInfo.getState().intValue() == 2) {
                    downloadedStateResponses.add(resp);
                    succeededDownloads.add(downloadInfo);
                }
                // States 3 and 4 count as failed. Any other state leaves the response pending for
                // the next round.
                if (downloadInfo.getState().intValue() == 3 || downloadInfo.getState().intValue() == 4) {
                    failedResponses.add(resp);
                }
                
                dlState.add(downloadInfo);
            }

            // The two lists grow across rounds, so responses removed in earlier rounds are simply
            // absent from the set and are skipped.
            responseSet.removeAll(downloadedStateResponses);
            responseSet.removeAll(failedResponses);

            // The presenter gets the states from this round only, including downloads that
            // finished in this round.
            presenter.update(new OverallXusDownloadState(Lists.newArrayList(), dlState));
        }

        return succeededDownloads;
    }

    private void startFileDownload(List<GetCatalogWithFilter200Response> catalogResponses, FileIdentifier fileIdentifier)
            throws XusWebServiceException {

        XusWS xusService = context.getXusService();

        logger.logSeparationShort();
        logger.info("Searching for the sha256 of this FileIdentifier: " + fileIdentifier);

        final String fw_Mbos = context.getFwMbos();

        // The catalogue is searched for the file's sha256 using the "i" search mode.
        GetCatalogWithFilter200Response searchResponse = xusService.queryStringInDdtAndLocation(fw_Mbos, fileIdentifier.getSha256(), "i");
        // Every search response is kept in catalogResponses, including searches that found
        // nothing.
        catalogResponses.add(searchResponse);

        // When there are several hits, only the first file item is used.
        if (searchResponse.getCount() >= 1) {
            MetaDataGet metaDataGet = searchResponse.getFileitems().get(0);
            String searchResultFilename = metaDataGet.getF();
            String targetStateResponseFilename = fileIdentifier.getNameWithExtension();
    
            // A case-insensitive difference counts as a match, so "A.BIN" and "a.bin" cause no
            // rename. Otherwise the catalogue item takes the target-state file name before it is
            // stored.
            if (!searchResultFilename.equalsIgnoreCase(targetStateResponseFilename)){
                logger.warn(String.format("[XUS-SEARCH-WORKAROUND] Searched for a hash, got a filename -> changing this filename to the original filename from the TargetStateResponse: %s -> %s", searchResultFilename, targetStateResponseFilename));
                context.logToAqua(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, AquaItems.WORKAROUNDS, "RenamedRdsFilesToTargetStateNaming: "+ searchResultFilename+ " -> " +targetStateResponseFilename);
                metaDataGet.setF(targetStateResponseFilename);
            }

            metaMap.put(fileIdentifier, new CatalogueEntry(metaDataGet));

        } else {
            logger.debug("No URLs for flashwares. Filling with empty String for URL: " + fileIdentifier);
            String nameWithExtension = fileIdentifier.getNameWithExtension();
            // With no catalogue hit, a placeholder entry is stored with the target-state name and
            // hash, a size of 0 and an empty string as its last field. It still goes through the
            // download step later.
            metaMap.put(fileIdentifier, new CatalogueEntry(nameWithExtension,  fileIdentifier.getSha256(), 0L, "" /*empty */));
            

            // The second search, by file name in the "f" mode, only feeds this warning. If it
            // throws, the whole download phase is aborted.
            logger.warn(String.format(
                    "FileIdentifier '%s' could not be found in the catalogue with the search for it's sha256. If we search for filename instead of the sha256, the search would return this result: %s"
                    , fileIdentifier.toString(), xusService.queryStringInDdtAndLocation(fw_Mbos, fileIdentifier.getNameWithExtension(), "f")));
        }
    }

    /**
     * Builds the rows from metaMap values. Each row takes its hash from the entry's own file
     * identifier, not from the map key.
     */
    private void logMetaDataMap() {
        List<String[]> logTable = new ArrayList<>();
        String[] heading = {"FileName", "Hash", "Filesize"};
        logTable.add(heading);

        for (CatalogueEntry catalogueEntry : metaMap.values()) {
            String[] catArray = {catalogueEntry.getFlashFileEdlsName(),catalogueEntry.getFileIdentifier().getSha256(),Long.toString(catalogueEntry.getFilesizeInBytes())};
            logTable.add(catArray);
        }

        logger.logDebugTable("Attempting to download the following items to XUS:", logTable, 1);
    }
    
}
