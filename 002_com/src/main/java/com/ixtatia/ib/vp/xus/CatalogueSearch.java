/*
 * Looks up which requested flashfiles, deltas and DTL entries are available in the XUS catalogue
 * and reports the outcome. search builds an XusCatalogueProcessor, runs its three searches and
 * merges the hits into one set, which it returns. Only the requested flashfiles are then checked
 * against the flashfile hits. Each match and each miss goes to AquaReport, followed by one overall
 * OK or not-found verdict. The use case given at construction decides whether deltas are searched
 * and how available files are matched to requests.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CatalogueSearch {
	private static final IBProtocol logger = IBProtocol.getLogger(CatalogueSearch.class);
	private final XusWS xus;
	private final XusUseCase xusUseCase;

	public CatalogueSearch(XusWS xus, XusUseCase xusUseCase) {
		this.xus = xus;
		this.xusUseCase = xusUseCase;
	}

	public Collection<CatalogueEntry> search(String ddt, Iterable<XusFile> requestedFlashfiles, Iterable<DeltaData> deltas, Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload) {
		// A new processor is built on every call from the stored service and use case, so no
		// search state carries over between calls.
		XusCatalogueProcessor catalogueProcessor = new XusCatalogueProcessor(xus, xusUseCase);
		Collection<CatalogueEntry> availableFiles = catalogueProcessor.searchAvailableFlashfiles(ddt, requestedFlashfiles);
		// deltas are not searched for the plain XUS use case
		Collection<CatalogueEntry> availableDeltas = (xusUseCase == XusUseCase.XUS) ?
			Lists.newArrayList() : catalogueProcessor.searchAvailableDeltas(ddt, deltas);
		Collection<CatalogueEntry> availableDtls = catalogueProcessor.searchAvailableDtls(ddt, dtlsForDownload);

		// A HashSet merges the three result lists, so entries equal under CatalogueEntry.equals
		// appear once, and the returned order does not follow the search order.
		Collection<CatalogueEntry> availableInCatalogue = Sets.newHashSet();
		availableInCatalogue.addAll(availableFiles);
		availableInCatalogue.addAll(availableDeltas);
		availableInCatalogue.addAll(availableDtls);

		requestedAndAvailable(requestedFlashfiles, availableFiles).forEach(AquaReport::logFileFound);
		Collection<FileIdentifier> requestedButUnavailable = requestedButUnavailable(requestedFlashfiles, availableFiles);
		requestedButUnavailable.forEach(AquaReport::logFileNotFound);

		// One missing requested flashfile is enough to make the overall verdict not found; deltas
		// and DTL entries never affect it.
		if (requestedButUnavailable.size() > 0) {
			AquaReport.logSearchOverallNotFound();
		} else {
			AquaReport.logSearchOverallOK();
		}
		// The logged names cover every merged entry, including deltas and DTL entries, not just
		// flashfiles.
		List<String> availableEntries = availableInCatalogue.stream().map(CatalogueEntry::getFlashFileEdlsName).collect(Collectors.toList());
		logger.info("Available on XUS (Flashfile- & Delta-EDLS-Names): " + availableEntries);
		return availableInCatalogue;
	}

	/**
	 * Returns the requested flashfiles that no available entry matches. Both sides are first
	 * reduced to a FileIdentifier of lowercased name plus SHA-256, so 'A.CFF' and 'a.cff' with the
	 * same hash carry the same name. removeAll then drops every requested identifier that equals
	 * an available one under FileIdentifier.equals, duplicates included.
	 */
	private Collection<FileIdentifier> requestedButUnavailable(Iterable<XusFile> requestedFlashfiles, Collection<CatalogueEntry> availableFlashfiles) {
		List<FileIdentifier> availableFileIdentifiers = Lists.newArrayList();
		// for 'RDS over XUS' the available files are the content files of the entries' DObjects
		if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
			// Entries without a DObject add nothing here, so for this use case a requested file
			// counts as available only if it is one of a DObject's content files.
			availableFileIdentifiers = availableFlashfiles.stream()
				.map(CatalogueEntry::getDObject).filter(Optional::isPresent).map(Optional::get)
				.flatMap(dObject -> dObject.getContentFiles().stream())
				.map(contentFile -> {
					String name = contentFile.getContentFileName().toLowerCase();
					String hash = contentFile.getContentFileSha256();
					return new FileIdentifier(name, hash);
				})
				.collect(Collectors.toList());
		} else {
			availableFileIdentifiers = availableFlashfiles.stream()
				.map(CatalogueEntry::getFileIdentifier)
				.map(fileIdentifier -> {
					String name = fileIdentifier.getNameWithExtension().toLowerCase();
					String hash = fileIdentifier.getSha256();
					return new FileIdentifier(name, hash);
				})
				.collect(Collectors.toList());
		}
		List<FileIdentifier> requestedFileIdentifiers = Lists.newArrayList(requestedFlashfiles).stream()
			.map(XusFile::getFileIdentifier)
			.map(fileIdentifier -> {
				String name = fileIdentifier.getNameWithExtension().toLowerCase();
				String hash = fileIdentifier.getSha256();
				return new FileIdentifier(name, hash);
			})
			.collect(Collectors.toList());
		requestedFileIdentifiers.removeAll(availableFileIdentifiers);
		logger.debug("Requested but unavailable on XUS: " + requestedFileIdentifiers);
		return requestedFileIdentifiers;
	}

	/**
	 * Returns the requested identifiers that also occur among the available entries. They are
	 * compared as getFileIdentifier returns them, with no lowercasing, and even for RDS over XUS
	 * they are checked against the entries' own identifiers.
	 */
	private Collection<FileIdentifier> requestedAndAvailable(Iterable<XusFile> requestedFlashfiles, Collection<CatalogueEntry> availableFlashfiles) {
		List<FileIdentifier> availableFileIdentifiers = availableFlashfiles.stream().map(CatalogueEntry::getFileIdentifier).collect(Collectors.toList());
		List<FileIdentifier> requestedFileIdentifiers = Lists.newArrayList(requestedFlashfiles).stream().map(XusFile::getFileIdentifier).collect(Collectors.toList());
		requestedFileIdentifiers.retainAll(availableFileIdentifiers);
		logger.debug("Requested & Available on XUS: " + requestedFileIdentifiers);
		return requestedFileIdentifiers;
	}

}
