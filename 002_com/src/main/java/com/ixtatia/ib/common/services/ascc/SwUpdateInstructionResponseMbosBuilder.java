/*
 * Turns a target-state response and an XUI response into one software update instruction response.
 * build() runs the coding step and then the flash step on a new result object. For each ECU in the
 * XUI response, the flash step stores two lists under that ECU's name. The first holds fitting
 * software part numbers, read from the target state's config manifests. The second holds new
 * software, copied from the XUI software entries together with their files and download URLs. Both
 * responses are set in the constructor and only read afterwards.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ascc.json.mags.v10.ApplicationInstancesResponse;
import com.ixtatia.ascc.json.mags.v10.ChildApplication;
import com.ixtatia.ascc.json.mags.v10.ConfigVersionManifest;
import com.ixtatia.ascc.json.mags.v10.ResolvedApplicationResponse;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseDownloadURLs;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseEcus;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseFiles;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseSoftware;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.response.SwUpdateInstructionResponseVuiImpl;
import com.ixtatia.ib.infrastructure.backend.UpdateDownloadUrl;
import com.ixtatia.ib.infrastructure.backend.UpdateFile;
import com.ixtatia.ib.common.services.ascc.response.UpdateSoftware;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

class SwUpdateInstructionResponseMbosBuilder {
    private final static IBProtocol logger = IBProtocol.getLogger(SwUpdateInstructionResponseMbosBuilder.class);

    /**
     * Searched by ECU name for the fitting software list; each lookup needs exactly one matching
     * resolved application, or an IllegalStateException ends the whole build.
     */
    private final BackendResponseData.IGetTargetStateResponse targetStateResponse;
    /**
     * Supplies the ECU names to iterate over, and is searched again by name for each ECU's new
     * software.
     */
    private final BackendResponseData.IGetXUIResponse xuiCreateResponse;

    SwUpdateInstructionResponseMbosBuilder(final BackendResponseData.IGetTargetStateResponse targetStateResponse, BackendResponseData.IGetXUIResponse xuiCreateResponse) {
        this.targetStateResponse = targetStateResponse;
        this.xuiCreateResponse = xuiCreateResponse;
    }

    /**
     * Each call builds and returns a fresh result; the coding step runs before the flash step.
     */
    SwUpdateInstructionResponseVuiImpl build() {
        SwUpdateInstructionResponseVuiImpl retResponse = new SwUpdateInstructionResponseVuiImpl();

        buildCodingInstructionResponse(retResponse);

        buildFlashInstructionResponse(retResponse);

        return retResponse;
    }

    private void buildCodingInstructionResponse(final SwUpdateInstructionResponseVuiImpl retResponse) {
    }

    private void buildFlashInstructionResponse(final SwUpdateInstructionResponseVuiImpl retResponse) {

        // Fitting software is computed before new software, so an exception from the target-state
        // lookup leaves this ECU without a new software entry and aborts the rest of the loop.
        for (XuiCreateResponseEcus ecu : xuiCreateResponse.getEcus()) {
            String diogenesName = ecu.getEcuName();

            List<String> fittingSwListForEcu = buildFittingSwListFor(diogenesName);
            retResponse.putFittingSwFor(diogenesName, fittingSwListForEcu);

            List<UpdateSoftware> newSwListForEcu = buildNewSwList(diogenesName);
            retResponse.putNewSwFor(diogenesName, newSwListForEcu);
        }
    }

    /**
     * Filters the XUI ECUs again by exact, case-sensitive name, so an ECU name listed twice in the
     * response gives two matches here.
     */
    private List<UpdateSoftware> buildNewSwList(final String diogenesName) {

        List<XuiCreateResponseEcus> ecus =
                xuiCreateResponse
                        .getEcus()
                        .stream()
                        .filter(e -> e.getEcuName().equals(diogenesName))
                        .collect(Collectors.toList())
        ;

        int ecusSize = ecus.size();
        // With zero matches, this only logs; control then reaches the final branch, which logs the
        // error and returns an empty list.
        if (ecusSize == 0) {
            logger.info("No ecu found for diogenesName=" + diogenesName);
        }
        // Exactly one match maps every software entry of that ECU, keeping their order; an empty
        // software list gives an empty result after the log line.
        if (ecusSize == 1) {
            logger.info("New Sw found for ecu=" + diogenesName);
            XuiCreateResponseEcus ecu = ecus.get(0);
            List<XuiCreateResponseSoftware> softwares = ecu.getSoftware();
            if (softwares.isEmpty()) {
                logger.info("No new Sw found for ecu=" + diogenesName);
            }
            return softwares.stream()
                    .map(sw -> createUpdateSoftware(sw))
                    .collect(Collectors.toList());
        }

        // Reached for zero matches or for more than one. For example, two ECUs with the same name
        // give ecusSize=2, an error log and an empty list rather than an exception.
        String message = "too much ecus matching for diogensname=" + diogenesName + "size=" + ecusSize + "ecus=" + ecus;
        logger.error(message);
        return Lists.newArrayList();
    }

    /**
     * Copies the application id, priority and part number, and converts the nested file list in
     * full.
     */
    private UpdateSoftware createUpdateSoftware(final XuiCreateResponseSoftware sw) {
        UpdateSoftware updateSoftware = new UpdateSoftware();

        updateSoftware.setFlashwareApplicationId(sw.getFlashwareApplicationId());
        updateSoftware.setPriority(sw.getPriority());
        updateSoftware.setSoftwarePartNumber(sw.getSoftwarePartNumber());

        // Converts the files of this software entry; a null file list would fail in the for-each
        // of createUpdateFiles with a NullPointerException.
        updateSoftware.setFiles(createUpdateFiles(sw.getFiles()));

        return updateSoftware;
    }

    /**
     * Produces one UpdateFile per input entry, in input order, each with its own converted
     * download URLs.
     */
    private List<UpdateFile> createUpdateFiles(final List<XuiCreateResponseFiles> fileList) {
        List<UpdateFile> updateFiles = Lists.newArrayList();

        for (XuiCreateResponseFiles file : fileList) {
            UpdateFile updateFile = new UpdateFile();
            updateFile.setName(file.getName());
            updateFile.setSize(file.getSize());
            updateFile.setFlashwareType(file.getFlashwareType());
            updateFile.setHash512(file.getHash512());

            updateFile.setDownloadURLs(createDownloafUrls(file.getDownloadURLs()));

            updateFiles.add(updateFile);
        }

        return updateFiles;
    }

    /**
     * Produces one UpdateDownloadUrl per input entry, in input order, copying only the domain and
     * the URL.
     */
    private List<UpdateDownloadUrl> createDownloafUrls(final List<XuiCreateResponseDownloadURLs> downloadList) {
        List<UpdateDownloadUrl> downloadUrls = Lists.newArrayList();

        for (XuiCreateResponseDownloadURLs downloadUrl : downloadList) {
            UpdateDownloadUrl updateDownloadURL = new UpdateDownloadUrl();
            updateDownloadURL.setDomain(downloadUrl.getDomain());
            updateDownloadURL.setUrl(downloadUrl.getUrl());
            downloadUrls.add(updateDownloadURL);
        }

        return downloadUrls;
    }

    /**
     * Maps each config manifest to its software part number, in order, so the result has one entry
     * per child application of the chosen application instance.
     */
    private List<String> buildFittingSwListFor(final String diogenesName) {

        List<ConfigVersionManifest> buildIbConfigVersionManifestList = buildTargetStateManifestList(diogenesName);

        List<String> fittingSwList = buildIbConfigVersionManifestList.stream()
                .map(manifest -> manifest.getSoftwarePartNr())
                .collect(Collectors.toList());

        return fittingSwList;
    }

    /**
     * Requires exactly one resolved application whose ECU name equals diogenesName. One match with
     * a non-empty applications list returns the configs; every other case throws an
     * IllegalStateException.
     */
    private List<ConfigVersionManifest> buildTargetStateManifestList(final String diogenesName) {
        List<ResolvedApplicationResponse> resolvedApplications = targetStateResponse.getResolvedApplications();
        final List<ResolvedApplicationResponse> filteredResolvedApplicationList =
                resolvedApplications.stream()
                        .filter(ra -> ra.getEcuName().equals(diogenesName))
                        .collect(Collectors.toList());

        final int filteredAppSize = filteredResolvedApplicationList.size();
        if (filteredAppSize == 1) {
            final ResolvedApplicationResponse resolvedApplicationResponse = filteredResolvedApplicationList.get(0);
            final List<ApplicationInstancesResponse> applications = resolvedApplicationResponse.getApplications();
            final int appSize = applications.size();
            // An empty applications list skips this block and reaches the throw below.
            if (appSize > 0) {
                // the last application instance is used
                final ApplicationInstancesResponse appInstResponseToUse = applications.get(appSize - 1);
                final List<ChildApplication> childApplications = appInstResponseToUse.getChildApplications();

                // Follows traits, then the version manifest, then config for each child
                // application; no step in this chain is checked for null.
                final List<ConfigVersionManifest> ibConfigVersionManifest =
                        childApplications.stream()
                                .map(childApp -> childApp.getTraits().getSwfEcuVersionmanifest().getConfig())
                                .collect(Collectors.toList())
                        ;
                return ibConfigVersionManifest;
            }

            throw new IllegalStateException("no childApplications available");
        } else if (filteredAppSize > 1) {
            throw new IllegalStateException("too much machting ResolvedApplicationResponse");
        } else {
            throw new IllegalStateException("no machting ResolvedApplicationResponse");
        }
    }
}
