/*
 * Collects what is needed to copy one firmware entry: a main flash file, its latebound files,
 * delta files matched by the snr, file sizes and the optional backend target state detail. Callers
 * resolve source files on the flash files, and then handleFwInfo decides whether the entry joins
 * the resolved collection. updateFilesizes must run, or a total must be set, before calculateSize,
 * which otherwise throws. The ignoredLatebounds collection is shared by areAllFlashfilesResolved,
 * removeIgnoredLatebounds and shouldLateboundsBeIgnored, which compare by equals or by lowercase
 * name.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.StackTraceLogger;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SnrParts;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.SachnummerWithZgs;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import de.schlichtherle.truezip.file.TFile;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class FwInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(FwInfo.class);

	/**
	 * Removes from the latebound list every element equal, by extension and identifier, to one in
	 * ignoredLatebounds; the list must allow removal whenever anything matches.
	 */
	public void removeIgnoredLatebounds() {
		lateboundFiles.removeAll(ignoredLatebounds);
	}

	/**
	 * Starts as an immutable empty list; setLateboundFiles stores the caller's list itself.
	 */
	private List<Flashfile> lateboundFiles = Collections.emptyList();

	/**
	 * <b>May be null!</b>
	 */
	private final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl nullableDtl;

	private Collection<Flashfile> ignoredLatebounds = Collections.emptyList();

	public FwInfo(
			final String diogenesName, final FileIdentifier fileIdentifier,
			final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl,
			final String softwareId) {
		// Passes Long.MIN_VALUE as the total size when the target state response gives none.
		this(diogenesName, fileIdentifier, dtl, softwareId, Long.MIN_VALUE);
	}

	public FwInfo(
			final String diogenesName, final FileIdentifier fileIdentifier,
			final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl,
			final String softwareId, final long totalSizeFromTargetStateResponse) {

		logger.debug(String.format("Creating FwInfo with diogenesName=%s, fileIdentifier=%s, dtl=%s, softwareId=%s from -> %s",
				diogenesName, fileIdentifier, dtl, softwareId, StackTraceLogger.getCallStackInOneLine("###")));

		this.diogenesName = diogenesName;
		this.mainFlashfile = new Flashfile(fileIdentifier);
		nullableDtl = dtl;
		// A null or empty software id is stored as null, so getSoftwareId returns an empty
		// Optional for both.
		if (!Strings.isNullOrEmpty(softwareId)) {
			nullableSoftwareId = softwareId;
		} else {
			nullableSoftwareId = null;
		}
		this.totalSizeFromTargetStateResponse = totalSizeFromTargetStateResponse;
	}

	/**
	 * getRelativeTargetFolder uses characters 0 to 9 of the snr, because the end index is
	 * exclusive.
	 */
	private static final int SNR_START = 0;
	private static final int SNR_END = 10;
	private final Flashfile mainFlashfile;
	private final String nullableSoftwareId;
	/**
	 * Returned as the same mutable list by getDeltaFiles, so callers may add to it directly;
	 * addFileIfDeltafile appends here.
	 */
	private final List<Flashfile> deltaFiles = Lists.newArrayList();
	private Long totalSizeOfFilesToCopy;
	private java.util.Map<String, Long> filesizesOfFilesToCopy = Maps.newHashMap();
	private final long totalSizeFromTargetStateResponse;

	private boolean inFbv;
	private DeltaData deltaData;

	private final String diogenesName;
	private String snr;
	private FlashfileExtension extension;

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getDiogenesNameLowercase() {
		return diogenesName.toLowerCase();
	}

	public boolean isInFbv() {
		return inFbv;
	}

	public void setInFbv() {
		inFbv = true;
	}

	public List<Flashfile> getLateboundFiles() {
		return lateboundFiles;
	}

	public void setLateboundFiles(final List<Flashfile> lateboundFiles) {
		this.lateboundFiles = lateboundFiles;
	}

	public void removeLatebounds() {
		this.lateboundFiles = Collections.emptyList();
	}

	public String getSnr() {
		return snr;
	}

	public void setSnr(final String snr) {
		this.snr = snr;
	}

	/**
	 * @return the total size in Bytes
	 */
	private Optional<Long> getTotalSizeOfFilesToCopy() {
		return Optional.ofNullable(totalSizeOfFilesToCopy);
	}

	public void setTotalSizeOfFilesToCopy(final Long totalSizeOfFilesToCopy) {
		this.totalSizeOfFilesToCopy = totalSizeOfFilesToCopy;
	}

	/**
	 * @return the extension, {@link FlashfileExtension#CFF} if it's not set
	 */
	public FlashfileExtension getExtension() {
		// An unset extension reads as CFF, though the main flash file keeps the extension from its
		// name until setExtension runs.
		if (extension == null) {
			return FlashfileExtension.CFF;
		}
		return extension;
	}

	public void setExtension(final FlashfileExtension extension) {
		this.extension = extension;
		mainFlashfile.setExtension(extension);
	}

	public String getRelativeTargetFolder() {
		// Requires a non-null snr of at least ten characters, otherwise substring throws; for
		// "1234567890AB" only "1234567890" reaches SnrParts, and its three parts are joined with
		// slashes.
		final SnrParts snrParts = new SnrParts(getSnr().substring(SNR_START, SNR_END));
		return Joiner.on("/").join(snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3());
	}

	public Flashfile getMainFlashfile() {
		return mainFlashfile;
	}

	public boolean areAllFlashfilesResolved() {
		// The main file must have a source; latebound files equal to an ignored one are skipped,
		// and any other latebound file without a source makes the result false.
		if (getMainFlashfile().getSourceFile().isEmpty()) {
			return false;
		}
		for (final Flashfile lateboundFile : getLateboundFiles()) {
			if (ignoredLatebounds.contains(lateboundFile)) {
				continue;
			}
			if (lateboundFile.getSourceFile().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Clears the sources of the main and latebound files only; delta files keep theirs.
	 */
	public void resetSourcefiles() {
		final List<Flashfile> files = getFlashAndLateboundFiles();
		for (final Flashfile file : files) {
			file.setSourcefile(null);
		}
		logger.debug("Resetting all sources for this FwInfo, because it's files can not be fully resolved in the FBV: " +
				StringUtils.removeLineBreaks(files));
	}

	/**
	 * Returns a new list on every call with the main file first, so adding to it does not change
	 * the latebound list.
	 */
	public List<Flashfile> getFlashAndLateboundFiles() {
		final List<Flashfile> filesToResolve = Lists.newArrayList();
		filesToResolve.add(getMainFlashfile());
		filesToResolve.addAll(getLateboundFiles());
		return filesToResolve;
	}

	public void setFilesizesOfFilesToCopy(final java.util.Map<String, Long> filesizes) {
		this.filesizesOfFilesToCopy = filesizes;
	}

	public java.util.Map<String, Long> getFilesizesOfFilesToCopy() {
		return filesizesOfFilesToCopy;
	}

	public List<Flashfile> getDeltaFiles() {
		return deltaFiles;
	}

	public boolean hasDeltaFilesToCopy() {
		return !getDeltaFiles().isEmpty();
	}

	/**
	 * Replaces the size map and the total together from the current source files.
	 */
	public void updateFilesizes() {
		final java.util.Map<String, Long> filesizeMapping = Maps.newHashMap();
		final long totalSize = getTotalSizeAndUpdateFilesizeMapping(filesizeMapping);
		filesizesOfFilesToCopy = filesizeMapping;
		totalSizeOfFilesToCopy = totalSize;
	}

	/**
	 * @param filesizeMapping
	 *            filled with file name to file size
	 * @return total size in Bytes
	 */
	private long getTotalSizeAndUpdateFilesizeMapping(final java.util.Map<String, Long> filesizeMapping) {
		long totalSize = 0;
		for (final TFile sourcefile : getAllSourcefiles()) {
			// Each length adds to the total even when two sources share a name, but the map keeps
			// only the last size for that name, so files of 100 and 50 bytes both named "a" give a
			// total of 150 and a map entry of 50.
			final long filesize = sourcefile.length();
			totalSize += filesize;
			filesizeMapping.put(sourcefile.getName(), filesize);
		}
		return totalSize;
	}

	/**
	 * Inside the FBV only delta files are counted; otherwise the main, latebound and delta files
	 * are counted.
	 */
	private Iterable<TFile> getAllSourcefiles() {
		final List<TFile> sourcefiles = Lists.newArrayList();
		final Optional<TFile> sourceFile = getMainFlashfile().getSourceFile();
		if (!isInFbv()) {
			sourceFile.ifPresent(sourcefiles::add);
			sourcefiles.addAll(getSourcefiles(lateboundFiles));
		}
		sourcefiles.addAll(getSourcefiles(deltaFiles));
		return sourcefiles;
	}

	private List<TFile> getSourcefiles(final Iterable<Flashfile> flashfiles) {
		final List<TFile> sourcefiles = Lists.newArrayList();
		for (final Flashfile flashfile : flashfiles) {
			// Files flagged by setIgnoreLatebounds and files without a source add nothing.
			if (flashfile.isIgnoreLatebounds()) {
				continue;
			}
			final Optional<TFile> optionalSourcefile = flashfile.getSourceFile();
			if (optionalSourcefile.isPresent()) {
				sourcefiles.add(optionalSourcefile.get());
			}
		}
		return sourcefiles;
	}

	/**
	 * Throws MissingSizeException until updateFilesizes or setTotalSizeOfFilesToCopy has stored a
	 * total.
	 */
	public long calculateSize() throws MissingSizeException {
		long size = 0;
		final Optional<Long> totalSize = getTotalSizeOfFilesToCopy();
		if (totalSize.isPresent()) {
			size += totalSize.get();
		} else {
			throw new MissingSizeException("Could not process the size of: " + this, ID.FWINFO_INCOMPLETE);
		}

		return size;
	}

	public void addFileIfDeltafile(final TFile file) {
		// Both the file name and the snr without its suffix are lowercased before the containment
		// test, so the match ignores case.
		final String snr = new SachnummerWithZgs(getSnr()).getSnrWithoutZgs();

		// Nothing is added when the snr without its suffix is null or not part of the file name.
		if (snr == null || !file.getName().toLowerCase().contains(snr.toLowerCase())) {
			logger.debug(String.format("No Delta file found for %s", this));
			return;
		}

		final Flashfile deltafile = Flashfile.forTFile(file);
		getDeltaFiles().add(deltafile);

		logger.info(String.format("Delta file found. %s is a Delta file of %s", file, this));
	}

	/**
	 * An entry outside the FBV is ready once every needed source is resolved, and an entry inside
	 * it is ready only when delta files were found. A ready entry is added to the given collection
	 * and true is returned; otherwise the collection is left unchanged.
	 */
	public boolean handleFwInfo(final Collection<FwInfo> resolved) throws CopyModuleException {
		boolean ready = false;

		// all Flashfiles are resolved
		if (!isInFbv() && areAllFlashfilesResolved()) {
			resolved.add(this);
			ready = true;

			final Optional<TFile> sourceFile = getMainFlashfile().getSourceFile();
			if (sourceFile.isEmpty()) {
				throw new CopyModuleException(String.format("All Flashfiles should be resolved withing every " +
						"single FwInfo object, but are not: %s", this), ID.FWINFO_INCOMPLETE);
			}
		}
		// already in the fbv, but delta files are found
		else if (isInFbv() && !getDeltaFiles().isEmpty()) {
			resolved.add(this);
			ready = true;
		}
		return ready;
	}

	public Optional<DeltaData> getDeltaData() {
		return Optional.ofNullable(deltaData);
	}

	public void setDeltaData(final DeltaData deltaData) {
		this.deltaData = deltaData;
	}

	public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl() {
		return Optional.ofNullable(nullableDtl);
	}

	@Override
	public String toString() {
		return "FwInfo [inFbv=" + inFbv + ", mainFlashfile=" + mainFlashfile.toCompactString() +
				", lateboundFiles=" + lateboundFiles.stream().map(ff -> ff.toCompactString()).collect(Collectors.toList()) +
				", nullableSoftwareId=" + nullableSoftwareId +
				", deltaFiles=" + deltaFiles.stream().map(ff -> ff.toCompactString()).collect(Collectors.toList()) +
				", deltaData=" + deltaData + ", diogenesName=" + diogenesName + ", snr=" + snr + ", extension=" + extension +
				", totalSizeOfFilesToCopy=" + totalSizeOfFilesToCopy + ", filesizesOfFilesToCopy=" + filesizesOfFilesToCopy +
				", ignoredLatebounds=" + ignoredLatebounds + ", nullableDtl=" + nullableDtl + "]";
	}

	/**
	 * A null argument is ignored, and the previous collection stays.
	 */
	public void setIgnoredLatebounds(final Collection<Flashfile> ignoredLatebounds) {
		if (ignoredLatebounds == null) {
			return;
		}
		this.ignoredLatebounds = ignoredLatebounds;
	}

	public Collection<Flashfile> getIgnoredLatebounds() {
		return ignoredLatebounds;
	}

	/**
	 * True when any ignored latebound matches a latebound file by lowercase name with extension,
	 * so files that are equal only in name still match.
	 */
	public boolean shouldLateboundsBeIgnored() {
		final Collection<String> lowercaseIgnoredLateboundNames = convertToLowercaseFlashfilenamesWithExtension(ignoredLatebounds);
		final Collection<String> lowercaseLateboundFileNames = convertToLowercaseFlashfilenamesWithExtension(lateboundFiles);

		return lowercaseIgnoredLateboundNames
				.stream()
				.anyMatch(lowercaseLateboundFileNames::contains);
	}

	private Set<String> convertToLowercaseFlashfilenamesWithExtension(final Collection<Flashfile> collection) {
		return collection
				.stream()
				.map(Flashfile::getFlashfilenameWithExtension)
				.map(String::toLowerCase)
				.collect(Collectors.toSet());
	}

	public Optional<String> getSoftwareId() {
		return Optional.ofNullable(nullableSoftwareId);
	}

	public long getTotalSizeFromTargetStateResponse() {
		return totalSizeFromTargetStateResponse;
	}

}
