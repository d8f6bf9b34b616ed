/*
 * Fills the shared GetTargetStateResponseImpl with the downloadable software for each filtered
 * ECU. For every ECU, build gathers the flashwares of all its applications into one list and
 * converts each into an UpdateSoftware with its files and their download URLs. It logs the part
 * numbers found and those flagged new, then stores the list under the ECU name with
 * putUpdateSwFor. Nothing is returned; the caller reads the results from the response object it
 * passed in.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.ApplicationsArray.FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.ApplicationsArray.FlashwaresArray.FilesArray;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.ApplicationsArray.FlashwaresArray.FilesArray.DownloadURLsArray;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Booleans;
import com.ixtatia.ib.infrastructure.backend.UpdateDownloadUrl;
import com.ixtatia.ib.infrastructure.backend.UpdateFile;
import com.ixtatia.ib.infrastructure.backend.UpdateSoftware;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

class GetFlashTargetStateResponseBuilder_RUI extends ResponseBuilderBase_RUI {

	private static final IBProtocol logger = IBProtocol.getLogger(GetFlashTargetStateResponseBuilder_RUI.class);

	private final List<EcusArray> filteredEcus;
	private final GetTargetStateResponseImpl retResponse;

	GetFlashTargetStateResponseBuilder_RUI(List<EcusArray> filteredEcus,
			GetTargetStateResponseImpl retResponse) {
		this.filteredEcus = filteredEcus;
		this.retResponse = retResponse;
	}

	/**
	 * One putUpdateSwFor call per ECU, in list order, even when that ECU's list is empty.
	 */
	void build() {
		for (EcusArray ecuResponseBo : filteredEcus) {
			String diogenesName = ecuResponseBo.getEcuName();
			List<UpdateSoftware> getUpdateSws = buildUpdateSwList(ecuResponseBo);
			retResponse.putUpdateSwFor(diogenesName, getUpdateSws);
		}
	}

	/**
	 * Converts and then only logs; the returned list is exactly the converted flashwares, in the
	 * order they were gathered.
	 */
	private List<UpdateSoftware> buildUpdateSwList(EcusArray ecuResponseBo) {
		String diogenesName = ecuResponseBo.getEcuName();
		List<FlashwaresArray> flashwares = getFlashwares(ecuResponseBo);
		List<UpdateSoftware> updateFlashwareList = buildUpdateSwList(flashwares);
		if (updateFlashwareList.isEmpty()) {
			logger.info(getTitle(), "Found No fitting flashware for ecu=" + diogenesName);
		} else {
			List<String> fittingPartNumbers = updateFlashwareList.stream()
					.map(e -> e.getSoftwarePartNumber())
					.collect(Collectors.toList());
			if (!fittingPartNumbers.isEmpty()) {
				logger.info(getTitle(), "Found Fitting Sw for ecu=" + diogenesName +
						createCommSeperatedList(fittingPartNumbers));
			} else {
				logger.info(getTitle(), "Found NO Fitting Sw for ecu=" + diogenesName);
			}

			// "New" means the UpdateSoftware isNew flag, which createUpdateSoftware takes from the
			// flashware's flashupdatemodule value.
			List<String> newPartNumbers = updateFlashwareList.stream()
					.filter(f -> f.isNew())
					.map(f -> f.getSoftwarePartNumber())
					.collect(Collectors.toList());
			if (!newPartNumbers.isEmpty()) {
				logger.info(getTitle(), "Found new Sw for ecu=" + diogenesName +
						createCommSeperatedList(newPartNumbers));
			} else {
				logger.info(getTitle(), "Found NO New Sw for ecu=" + diogenesName);
			}
		}
		return updateFlashwareList;
	}

	/**
	 * Wraps the items in braces after a leading space, so ["P1", "P2"] becomes " {P1,P2}", which
	 * is appended straight after the ECU name in log lines.
	 */
	private String createCommSeperatedList(List<String> list) {
		return " {" + Joiner.on(',').join(list) + "}";
	}

	/**
	 * An empty input returns a new list from Lists.newArrayList; otherwise each flashware maps to
	 * one UpdateSoftware in the same order.
	 */
	private List<UpdateSoftware> buildUpdateSwList(List<FlashwaresArray> updateFlashwares) {
		if (updateFlashwares.isEmpty()) {
			return Lists.newArrayList();
		}
		return updateFlashwares.stream()
				.map(sw -> createUpdateSoftware(sw))
				.collect(Collectors.toList());
	}

	/**
	 * Only the part number goes through removeLeadingA; the id, priority and version are copied as
	 * read, and priority stays boxed.
	 */
	private UpdateSoftware createUpdateSoftware(FlashwaresArray sw) {
		String flashwareApplicationId = sw.getFlashwareApplicationId();
		String softwarePartNumber = removeLeadingA(sw.getSoftwarePartNumber());
		Integer priority = sw.getPriority();
		String version = sw.getVersion();
		boolean isNew = Booleans.nullToFalse(sw.getFlashupdatemodule());
		List<UpdateFile> files = createUpdateFiles(sw.getFiles());
		return new UpdateSoftware(flashwareApplicationId, softwarePartNumber, priority, version, isNew, files);
	}

	/**
	 * Expects a non-null files list; each file is copied field by field into a new UpdateFile,
	 * including its download URLs.
	 */
	private List<UpdateFile> createUpdateFiles(List<FilesArray> list) {
		List<UpdateFile> updateFiles = Lists.newArrayList();
		for (FilesArray file : list) {
			UpdateFile updateFile = new UpdateFile();
			updateFile.setName(file.getName());
			updateFile.setSize(file.getSize());
			updateFile.setFlashwareType(file.getFlashwareType());
			updateFile.setHash512(file.getHash512());
			updateFile.setDownloadURLs(createDownloadUrls(file.getDownloadURLs()));
			updateFiles.add(updateFile);
		}
		return updateFiles;
	}

	/**
	 * Copies each domain and URL pair into a new UpdateDownloadUrl, keeping the source order.
	 */
	private List<UpdateDownloadUrl> createDownloadUrls(List<DownloadURLsArray> list) {
		List<UpdateDownloadUrl> downloadUrls = Lists.newArrayList();
		for (DownloadURLsArray downloadUrl : list) {
			UpdateDownloadUrl updateDownloadURL = new UpdateDownloadUrl();
			updateDownloadURL.setDomain(downloadUrl.getDomain());
			updateDownloadURL.setUrl(downloadUrl.getUrl());
			downloadUrls.add(updateDownloadURL);
		}
		return downloadUrls;
	}

	private String getTitle() {
		return getClass().getSimpleName();
	}

	/**
	 * Appends every application's flashwares, in application order, to the list from the project's
	 * Collections.emptyList, so an ECU's flashwares are flattened across all its applications; a
	 * null applications list throws NullPointerException in the loop.
	 */
	private List<FlashwaresArray> getFlashwares(EcusArray ecuResponseBo) {
		List<EcusArray.ApplicationsArray> applications = ecuResponseBo.getApplications();
		List<EcusArray.ApplicationsArray.FlashwaresArray> flashwares = Collections.emptyList();
		for (EcusArray.ApplicationsArray application : applications) {
			flashwares.addAll(application.getFlashwares());
		}
		return flashwares;
	}
}
