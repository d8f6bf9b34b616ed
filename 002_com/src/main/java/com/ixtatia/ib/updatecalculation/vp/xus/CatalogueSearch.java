/*
 * Checks which requested flashfiles, deltas and DTLs the XUS catalogue offers, reports per-file
 * and overall availability to AQUA, and fails when requested files are missing. search drives the
 * flow: it asks a fresh XusCatalogueProcessor for each kind of file, merges the hits into one set
 * and matches requested against available flashfiles. Depending on the debug settings it may then
 * drop missing .dtl files, and finally it either throws or returns the merged set. When building
 * the unavailable list, names are compared in lower case, and a file can match by SHA-256 or by
 * name alone, depending on which hashes are known.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

class CatalogueSearch {
	private static final IBProtocol logger = IBProtocol.getLogger(CatalogueSearch.class);

	private final XusWS xus;
	private final XusUseCase xusUseCase;
	private final DebugIniProvider debugIniProvider;

	/**
	 * The provider creates a new CommonServiceClient each time it is asked, so debug settings are
	 * read at use, not at construction.
	 */
	CatalogueSearch(XusWS xus, XusUseCase xusUseCase) {
		this(xus, xusUseCase, () -> new CommonServiceClient().getDebugIni());
	}

	CatalogueSearch(XusWS xus, XusUseCase xusUseCase, final DebugIniProvider debugIniProvider) {
		this.xus = xus;
		this.xusUseCase = xusUseCase;
		this.debugIniProvider = debugIniProvider;
	}

	/**
	 * Searches for available flashfiles and/or deltas on XUS.
	 * 
	 * @param ddt                 - the current DDT
	 * @param requestedFlashfiles - the files requested for update
	 * @param deltas              - the files selected for fbv download (not
	 *                            searched for the XUS usecase)
	 * @param dtlsForDownload     - the dtls to be searched in the catalogue
	 * @return the catalogue entries available on XUS
	 * @throws CopyModuleException
	 * @throws UnavailableFilesInCatalogueException if requested flashfiles are
	 *                                              unavailable
	 */
	CatalogueSearchResult search(String ddt, Iterable<XusFile> requestedFlashfiles, Iterable<DeltaData> deltas,
			Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload)
			throws CopyModuleException, UnavailableFilesInCatalogueException {
		logger.debug(String.format(
				"Catalogue search for these files: ddt=%s,  requestedFlashfiles=%s,  deltas=%s,  dtlsForDownload=%s",
				ddt, requestedFlashfiles, deltas, dtlsForDownload));

		// A new processor per search keeps no catalogue state between calls.
		XusCatalogueProcessor catalogueProcessor = new XusCatalogueProcessor(xus, xusUseCase);

		Collection<CatalogueEntry> availableFiles = catalogueProcessor.searchAvailableFlashfiles(ddt,
				requestedFlashfiles);
		Collection<CatalogueEntry> availableDeltas;

		// In the plain XUS use case deltas are not searched and add nothing to the result.
		if (xusUseCase == XusUseCase.XUS) {
			availableDeltas = Lists.newArrayList();
		} else {
			availableDeltas = catalogueProcessor.searchAvailableDeltas(deltas);
		}

		Collection<CatalogueEntry> availableDtls = catalogueProcessor.searchAvailableDtls(ddt, dtlsForDownload);
		// collect flashfiles, deltas and dtls available in catalogue
		Collection<CatalogueEntry> availableInCatalogue = Sets.newHashSet();
		availableInCatalogue.addAll(availableFiles);
		availableInCatalogue.addAll(availableDeltas);
		availableInCatalogue.addAll(availableDtls);

		// create & send report for requested and available flashfiles
		requestedAndAvailable(requestedFlashfiles, availableFiles).forEach(
				(fileIdentifier) -> AquaReport.logXusAvailabilityFile(fileIdentifier.getNameWithExtension(),
						AquaReport.Prefix.AVAILABLE));

		// Check whether all requested flashfiles are available for download
		Collection<FileIdentifier> requestedButUnavailableFlashfiles = requestedButUnavailable(requestedFlashfiles,
				availableFiles);

		// Read separately from the call inside handleMissingDtlFiles, so the debug settings are
		// consulted twice per search; this value only goes into the exception.
		boolean ignoreMissingDtlFilesEnabled = isIgnoreMissingDtlFilesEnabled();

		// Must run before unavailable files are reported, so dropped .dtl files are neither logged
		// as unavailable nor counted in the exception.
		requestedButUnavailableFlashfiles = handleMissingDtlFiles(requestedButUnavailableFlashfiles);

		requestedButUnavailableFlashfiles.forEach((fileIdentifier) -> AquaReport
				.logXusAvailabilityFile(fileIdentifier.getNameWithExtension(), AquaReport.Prefix.UNAVAILABLE));

		// Per-file Unavailable entries are already logged; the overall status is logged before
		// throwing, so the report is complete even when the search fails.
		if (!requestedButUnavailableFlashfiles.isEmpty()) {
			AquaReport.logXusAvailabilityOverall(AquaReport.Prefix.UNAVAILABLE);
			// Copies the iterable again to count it, so requestedFlashfiles must allow more than
			// one traversal, as the matching helpers also require.
			int requestedCount = Lists.newArrayList(requestedFlashfiles).size();
			throw new UnavailableFilesInCatalogueException(requestedButUnavailableFlashfiles, ddt, xusUseCase,
					requestedCount, availableFiles.size(), requestedButUnavailableFlashfiles.size(),
					ignoreMissingDtlFilesEnabled);
		}
		AquaReport.logXusAvailabilityOverall(AquaReport.Prefix.AVAILABLE);

		// Names come from the merged set, so entries equal as CatalogueEntry appear only once.
		List<String> availableEntries = availableInCatalogue.stream().map(CatalogueEntry::getFlashFileEdlsName).toList();
		logger.info("Available on XUS (Flashfile- & Delta-EDLS-Names): " + availableEntries);

		return new CatalogueSearchResult(availableInCatalogue);
	}

	/**
	 * Returns the input unchanged when the debug flag is off or the collection is null or empty.
	 * Otherwise it logs the removed .dtl identifiers and returns a new unmodifiable list without
	 * them. Example: with the flag on, [a.cff, b.DTL] becomes [a.cff] and one removal is logged.
	 */
	Collection<FileIdentifier> handleMissingDtlFiles(
			Collection<FileIdentifier> requestedButUnavailableFlashfiles) {

		if (!isIgnoreMissingDtlFilesEnabled()) {
			return requestedButUnavailableFlashfiles;
		} else if (requestedButUnavailableFlashfiles == null || requestedButUnavailableFlashfiles.isEmpty()) {
			return requestedButUnavailableFlashfiles;
		} else {
			List<FileIdentifier> removedDtlFiles = requestedButUnavailableFlashfiles.stream()
					.filter(this::isDtlFile)
					.toList();

			if (!removedDtlFiles.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				sb.append("[DTL] Ignoring missing *.dtl files in XUS catalogue search: removed ")
						.append(removedDtlFiles.size())
						.append(" entries: ");

				for (int i = 0; i < removedDtlFiles.size(); i++) {
					if (i > 0) {
						sb.append(", ");
					}
					sb.append(removedDtlFiles.get(i));
				}

				logger.info(sb.toString());
			}

			return requestedButUnavailableFlashfiles.stream().filter(fi -> !isDtlFile(fi)).toList();
		}
	}

	/**
	 * False when no provider is set, when no debug ini is available, or when the ini does not hold
	 * the flag.
	 */
	private boolean isIgnoreMissingDtlFilesEnabled() {
		if (debugIniProvider == null) {
			return false;
		} else {
			return debugIniProvider.getDebugIni().flatMap(DebugIni::isIgnoreDtlInXusCatalogueSearch).orElse(false);
		}
	}

	/**
	 * Trims and lowercases before the suffix test, so " X.DTL " counts; a null identifier or name
	 * is not a DTL file.
	 */
	private boolean isDtlFile(FileIdentifier fileIdentifier) {
		if (fileIdentifier == null) {
			return false;
		}

		String name = fileIdentifier.getNameWithExtension();

		if (name == null || !name.trim().toLowerCase().endsWith(".dtl")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * For RDS over XUS, an entry with a D object stands for its content files and otherwise for
	 * its own name. These identifiers carry no hash, so matching falls back to names. In other use
	 * cases each entry keeps its SHA-256 alongside the lowercased name.
	 */
	private Collection<FileIdentifier> requestedButUnavailable(Iterable<XusFile> requestedFlashfiles,
			Collection<CatalogueEntry> availableFlashfiles) {

		List<FileIdentifier> availableFileIdentifiers;
		if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
			availableFileIdentifiers = Lists.newArrayList();
			for (CatalogueEntry ce : availableFlashfiles) {
				if (ce.getDObject().isPresent()) {
					DObject dObject = ce.getDObject().get();
					List<DObject.ContentFile> contentFiles = dObject.getContentFiles();
					for (DObject.ContentFile cf : contentFiles) {
						// RDS over XUS matches against the content files of the entry
						String name = cf.getContentFileName().toLowerCase();
						availableFileIdentifiers.add(new FileIdentifier(name, null));
					}
				} else {
					availableFileIdentifiers.add(
							new FileIdentifier(ce.getFileIdentifier().getNameWithExtension().toLowerCase(), null));
				}
			}
		} else {
			availableFileIdentifiers = availableFlashfiles.stream().map(CatalogueEntry::getFileIdentifier).map(fileIdentifier -> {
				String name = fileIdentifier.getNameWithExtension().toLowerCase();
				String hash = fileIdentifier.getSha256();
				return new FileIdentifier(name, hash);
			}).collect(Collectors.toList());
		}

		List<FileIdentifier> requestedFileIdentifiers = convertToFileIdentifiers(requestedFlashfiles);

		logger.debug(String.format("Before matching available & requested -> requested=%s / available=%s",
				requestedFileIdentifiers, availableFileIdentifiers));

		List<FileIdentifier> unavailable = removeAvailableEntries(availableFileIdentifiers, requestedFileIdentifiers);

		logger.debug(String.format("Requested but unavailable on XUS: requested=%s / unavailable=%s",
				requestedFlashfiles, unavailable));
		return unavailable;
	}

	/**
	 * Modifies the requested list in place and returns it. After exact FileIdentifier matches are
	 * removed, identifiers with a null or blank name are also dropped, so they are never reported
	 * as unavailable.
	 */
	private List<FileIdentifier> removeAvailableEntries(List<FileIdentifier> availableFileIdentifiers,
			List<FileIdentifier> requestedFileIdentifiers) {
		requestedFileIdentifiers.removeAll(availableFileIdentifiers);
		requestedFileIdentifiers.removeIf(fi -> StringUtils.isNullOrWhitespace(fi.getNameWithExtension()));

		// Special Cases with Xus-Flashfiles
		removeSpecialCases(availableFileIdentifiers, requestedFileIdentifiers);

		return requestedFileIdentifiers;
	}

	/**
	 * Lowercases names but keeps hashes, giving the same form as the available identifiers built
	 * for the non-RDS case.
	 */
	private List<FileIdentifier> convertToFileIdentifiers(Iterable<XusFile> requestedFlashfiles) {
		List<FileIdentifier> requestedFileIdentifiers = Lists.newArrayList(requestedFlashfiles).stream()
				.map(XusFile::getFileIdentifier)
				.map(fileIdentifier -> {
					String name = fileIdentifier.getNameWithExtension().toLowerCase();
					String hash = fileIdentifier.getSha256();
					return new FileIdentifier(name, hash);
				}).collect(Collectors.toList());
		return requestedFileIdentifiers;
	}

	/**
	 * Removes a requested file when any available one matches it: by SHA-256 ignoring case when
	 * both hashes are known, otherwise by name ignoring case. When both hashes are known and
	 * differ, names are not compared. Example: requested (a.cff, h1) against available (A.CFF, h2)
	 * does not match, while requested (a.cff, null) against available (A.CFF, h2) does.
	 */
	private void removeSpecialCases(List<FileIdentifier> availableFileIdentifiers,
			List<FileIdentifier> requestedFileIdentifiers) {
		requestedFileIdentifiers.removeIf(requested -> {
			String requestedName = requested.getNameWithExtension();
			String requestedSha = requested.getSha256();

			// the following loop checks if one of the available matches
			// with name and/or sha
			// if yes the requested file is available
			for (FileIdentifier available : availableFileIdentifiers) {
				String currentName = available.getNameWithExtension();
				String currentSha = available.getSha256();

				if (requestedSha != null && currentSha != null) {
					if (currentSha.equalsIgnoreCase(requestedSha)) {
						return true;
					}
				} else {
					if (currentName.equalsIgnoreCase(requestedName)) {
						return true;
					}
				}

			}

			return false;
		});
	}

	/**
	 * Matches by FileIdentifier equality on the identifiers as given, without the lowercasing or
	 * hash-or-name fallback used for the unavailable list; the result feeds only the per-file
	 * Available report.
	 */
	private Collection<FileIdentifier> requestedAndAvailable(Iterable<XusFile> requestedFlashfiles,
			Collection<CatalogueEntry> availableFlashfiles) {
		// get file identifier and add/use sha hash in case there is one
		List<FileIdentifier> availableFileIdentifiers = availableFlashfiles.stream()
				.map(CatalogueEntry::getFileIdentifier)
				.collect(Collectors.toList());

		List<FileIdentifier> requestedFileIdentifiers = Lists.newArrayList(requestedFlashfiles).stream()
				.map(XusFile::getFileIdentifier)
				.collect(Collectors.toList());

		// Keeps the requested order, and keeps any duplicates among the requested files.
		requestedFileIdentifiers.retainAll(availableFileIdentifiers);

		logger.debug("Requested & Available on XUS: " + requestedFileIdentifiers);
		return requestedFileIdentifiers;
	}

	/**
	 * Supplies the debug settings as an Optional; an empty Optional turns the .dtl ignoring off.
	 */
	@FunctionalInterface
	interface DebugIniProvider {
		Optional<DebugIni> getDebugIni();
	}
}
