/*
 * Converts a version-1 target-state flash response into lists of UpdateSoftware per ECU and stores
 * them on the shared GetTargetStateResponseBackendImpl. For each ECU, build() records two lists:
 * fitting software built from every flashware, and new software built only from those whose
 * flashupdatemodule flag is set. Both lists go through the same mapping. It copies application id,
 * priority, part number, files and their download URLs into newly created backend objects. Each
 * list is logged as found or empty under the class's simple name.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate.POSTV1TargetstateResponse.EcusArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate.POSTV1TargetstateResponse.EcusArray.FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate.POSTV1TargetstateResponse.EcusArray.FlashwaresArray.FilesArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate.POSTV1TargetstateResponse.EcusArray.FlashwaresArray.FilesArray.DownloadURLsArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.builder.GetTargetStateResponseBackendImpl;
import com.ixtatia.ib.infrastructure.backend.UpdateDownloadUrl;
import com.ixtatia.ib.infrastructure.backend.UpdateFile;
import com.ixtatia.ib.infrastructure.backend.UpdateSoftware;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

class GetFlashTargetStateResponseBuilder_RUI_V1 {
	private final static IBProtocol logger = IBProtocol.getLogger(GetFlashTargetStateResponseBuilder_RUI_V1.class);

	private final POSTV1TargetstateResponseBO targetStateBoResponse;
	private final GetTargetStateResponseBackendImpl retResponse;

	GetFlashTargetStateResponseBuilder_RUI_V1(final POSTV1TargetstateResponseBO targetStateResponse,
			final GetTargetStateResponseBackendImpl retResponse) {
		this.targetStateBoResponse = targetStateResponse;
		this.retResponse = retResponse;
	}

	void build() {
		// Both puts happen for every ECU, even when a list is empty, so each ECU name gets fitting
		// and new entries.
		for (final EcusArray ecuResponseBo : targetStateBoResponse.getEcus()) {
			final String diogenesName = ecuResponseBo.getEcuName();

			final List<UpdateSoftware> fittingSwListForEcu = buildFittingSwListFor(ecuResponseBo);
			retResponse.putFittingSwFor(diogenesName, fittingSwListForEcu);

			final List<UpdateSoftware> newSwListForEcu = buildNewSwList(ecuResponseBo);
			retResponse.putNewSwFor(diogenesName, newSwListForEcu);
		}
	}

	private List<UpdateSoftware> buildFittingSwListFor(final EcusArray ecuResponseBo) {
		final String diogenesName = ecuResponseBo.getEcuName();

		final List<FlashwaresArray> flashwares = ecuResponseBo.getFlashwares();
		final List<UpdateSoftware> fittingSwList = buildUpdateSwList(flashwares);
		if (fittingSwList.isEmpty()) {
			logger.info(getTitle(), "Found No fitting flashware for ecu=" + diogenesName);
		} else {
			logger.info(getTitle(), "Found Fitting Sw for ecu=" + diogenesName);
		}
		return fittingSwList;
	}

	private List<UpdateSoftware> buildNewSwList(final EcusArray ecuResponseBo) {
		final List<FlashwaresArray> flashwares = ecuResponseBo.getFlashwares();
		// New software is a subset of fitting software, so a flashware with the flag set appears
		// in both lists as separate UpdateSoftware objects.
		final List<FlashwaresArray> newFlashwares = flashwares.stream().filter(e -> e.getFlashupdatemodule())
				.collect(Collectors.toList());
		final String diogenesName = ecuResponseBo.getEcuName();
		final List<UpdateSoftware> newSwList = buildUpdateSwList(newFlashwares);
		if (newSwList.isEmpty()) {
			logger.info(getTitle(), "Found No new flashware for ecu=" + diogenesName);
		} else {
			logger.info(getTitle(), "Found New Sw for ecu=" + diogenesName);
		}
		return newSwList;
	}

	private List<UpdateSoftware> buildUpdateSwList(final List<FlashwaresArray> responsesEcuFlashwares) {
		// An empty input returns a new empty list. Otherwise the stream builds one UpdateSoftware
		// per flashware, in source order.
		if (responsesEcuFlashwares.isEmpty()) {
			return Lists.newArrayList();
		}
		return responsesEcuFlashwares.stream().map(sw -> createUpdateSoftware(sw)).collect(Collectors.toList());
	}

	private UpdateSoftware createUpdateSoftware(final FlashwaresArray sw) {
		// A fresh UpdateSoftware is built on each call, so the fitting and new lists never share
		// instances.
		final UpdateSoftware updateSoftware = new UpdateSoftware();
		updateSoftware.setFlashwareApplicationId(sw.getFlashwareApplicationId());
		updateSoftware.setPriority(sw.getPriority());
		updateSoftware.setSoftwarePartNumber(sw.getSoftwarePartNumber());
		updateSoftware.setFiles(createUpdateFiles(sw.getFiles()));
		return updateSoftware;
	}

	private List<UpdateFile> createUpdateFiles(final List<FilesArray> fileList) {
		final List<UpdateFile> updateFiles = Lists.newArrayList();
		// File order is preserved, and each file gets its own list of download URLs.
		for (FilesArray file : fileList) {
			final UpdateFile updateFile = new UpdateFile();
			updateFile.setName(file.getName());
			updateFile.setSize(file.getSize());
			updateFile.setFlashwareType(file.getFlashwareType());
			updateFile.setHash512(file.getHash512());
			updateFile.setDownloadURLs(createDownloafUrls(file.getDownloadURLs()));
			updateFiles.add(updateFile);
		}
		return updateFiles;
	}

	private List<UpdateDownloadUrl> createDownloafUrls(final List<DownloadURLsArray> downloadList) {
		final List<UpdateDownloadUrl> downloadUrls = Lists.newArrayList();
		// Only domain and URL are copied; the download URLs keep their source order.
		for (DownloadURLsArray downloadUrl : downloadList) {
			final UpdateDownloadUrl updateDownloadURL = new UpdateDownloadUrl();
			updateDownloadURL.setDomain(downloadUrl.getDomain());
			updateDownloadURL.setUrl(downloadUrl.getUrl());
			downloadUrls.add(updateDownloadURL);
		}
		return downloadUrls;
	}

	private String getTitle() {
		// Used as the log title, so log entries carry the runtime class name.
		return this.getClass().getSimpleName();
	}

}
