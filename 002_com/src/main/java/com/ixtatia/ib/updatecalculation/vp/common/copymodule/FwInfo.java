package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.StackTraceLogger;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.SachnummerWithZgs;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import de.schlichtherle.truezip.file.TFile;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Hold information about files that belong together and are downloaded together.
 * 
 */
public class FwInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(FwInfo.class);

	private final Flashfile mainFlashfile;
	/**
	 * Never null: setLateboundFiles turns null into an empty list, so callers can iterate without
	 * a check.
	 */
	private List<Flashfile> lateboundFiles = Collections.emptyList();
	private final BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl nullableDtl;
	private final String nullableSoftwareId;
	private final List<Flashfile> deltaFiles = Lists.newArrayList();
	/**
	 * Stays null until updateFilesizes or setTotalSizeOfFilesToCopy runs; until then calculateSize
	 * throws MissingSizeException.
	 */
	private Long totalSizeOfFilesToCopy;
	private Map<String, Long> filesizesOfFilesToCopy = Maps.newHashMap();
	private final long totalSizeFromTargetStateResponse;


	/** if true, then the main flashfile and late bound files of this FwInfo are not copied, only its delta files */
	private boolean inFbv;
	private DeltaData deltaData;


	private final String diogenesName;
	private String snr;

	/**
	 * Files are only re-marked for this value when the configuration or the late bound files are
	 * set, not at construction.
	 */
	private DownloadTarget downloadTargetConfiguration = DownloadTarget.ALL_FBV;

	private static final int SNR_START = 0;
	private static final int SNR_END = 10;

	private FlashfileExtension extension;



	public FwInfo(String diogenesName, FileIdentifier fileIdentifier, BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl, String softwareId) {
		// Without a size from the target state response, the field holds Long.MIN_VALUE.
		this(diogenesName, fileIdentifier, dtl, softwareId, Long.MIN_VALUE);
	}

	/**
	 * Set the configuration.
	 */
	public void setDownloadTargetConfiguration(DownloadTarget downloadTargetConfiguration) {
		this.downloadTargetConfiguration = downloadTargetConfiguration;
		// Marking reads the configuration from this object, so it must run after the assignment.
		FwInfoUtils.markFlashfilesAccordingToDownloadTargetConfiguration(this);
	}

	/**
	 * Getter.
	 */
	public DownloadTarget getDownloadTargetConfiguration() {
		return downloadTargetConfiguration;
	}

	/**
	 * Create a FWInfo object, i.e. a wrapper that holds all information about an ECU software to find and copy it.
	 */
	public FwInfo(String diogenesName, FileIdentifier fileIdentifier, BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl, String softwareId, long totalSizeFromTargetStateResponse) {
		logger.debug(String.format("Creating FwInfo with diogenesName=%s, fileIdentifier=%s, dtl=%s, softwareId=%s from -> %s", diogenesName, fileIdentifier, dtl, softwareId, StackTraceLogger.getCallStackInOneLine("###")));

		this.diogenesName = diogenesName;
		this.mainFlashfile = new Flashfile(fileIdentifier);
		this.nullableDtl = dtl;
		// An empty software ID is stored as null, so getSoftwareId returns empty for both null and
		// "".
		if (!Strings.isNullOrEmpty(softwareId)) {
			this.nullableSoftwareId = softwareId;
		} else {
			this.nullableSoftwareId = null;
		}
		this.totalSizeFromTargetStateResponse = totalSizeFromTargetStateResponse;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getDiogenesNameLowercase() {
		// Throws NullPointerException if the name was null at construction.
		return diogenesName.toLowerCase();
	}

	/** Returns true if this FwInfo is located inside the FBV folder, so its flash and late bound files are <b>not</b> transferred. */
	public boolean isInFbv() {
		return inFbv;
	}

	/** Set the FwInfo so that it resides in FBV and its flash and late bound files are not transferred. */
	public void setInFbv() {
		inFbv = true;
	}

	/** Returns the lateboundFiles of this fw. If none are present the list will be empty. */
	public List<Flashfile> getLateboundFiles() {
		return lateboundFiles;
	}

	/**
	 * Set late bound files.
	 */
	public void setLateboundFiles(List<Flashfile> lateboundFiles) {
		// Marking runs after the assignment, so the new files get their ignore flags from the
		// current configuration.
		this.lateboundFiles = lateboundFiles == null ? Collections.<Flashfile>emptyList() : lateboundFiles;
		FwInfoUtils.markFlashfilesAccordingToDownloadTargetConfiguration(this);
	}


	/**
	 * Getter.
	 */
	public String getSnr() {
		return snr;
	}

	/**
	 * Setter.
	 */
	public void setSnr(String snr) {
		this.snr = snr;
	}

	private Optional<Long> getTotalSizeOfFilesToCopy() {
		return Optional.ofNullable(totalSizeOfFilesToCopy);
	}

	/**
	 * Set size.
	 */
	public void setTotalSizeOfFilesToCopy(Long totalSizeOfFilesToCopy) {
		this.totalSizeOfFilesToCopy = totalSizeOfFilesToCopy;
	}


	/**
	 * Returns the main flashfile extension, CFF if none is set.
	 */
	public FlashfileExtension getExtension() {
		if (extension == null) {
			return FlashfileExtension.CFF;
		}
		return extension;
	}

	/**
	 * Sets the extension of this FwInfo and of its main flashfile.
	 */
	public void setExtension(FlashfileExtension extension) {
		this.extension = extension;
		// Keeps the main flashfile in step; a null extension is passed on as well, while
		// getExtension reports CFF.
		this.mainFlashfile.setExtension(extension);
	}


	/** Returns the relative path built from the three parts of the first ten characters of the SNr, joined by "/". */
	public String getRelativeTargetFolder() {
		// Requires an SNr of at least ten characters: a null SNr throws NullPointerException, a
		// shorter one StringIndexOutOfBoundsException. Characters 0 to 9 are split and joined as
		// part1/part2/part3.
		SnrParts snrParts = SnrParts.create(getSnr().substring(SNR_START, SNR_END));

		return Joiner.on("/").join(snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3());
	}

	/**
	 * Return main flashfile.
	 */
	public Flashfile getMainFlashfile() {
		return mainFlashfile;
	}

	/** Returns true if the main flashfile and every late bound file not ignored for the FBV download have a source file. */
	public boolean areAllFlashfilesResolved() {
		// The main flashfile needs a source whatever its ignore flag; late bound files marked as
		// ignored may stay unresolved.
		if (getMainFlashfile().getSourceFile().isEmpty()) {
			return false;
		}

		for (Flashfile lateboundFile : lateboundFiles) {
			if (!lateboundFile.isIgnoredForFbvDownload() && lateboundFile.getSourceFile().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reset all sources and sets them free for full resolution. Should be called if the FwInfo cannot be resolved
	 * within the FBV.
	 */
	public void resetSourcefiles() {
		// The list is new, but its Flashfile objects are the ones held here, so their sources
		// really are cleared.
		List<Flashfile> files = getFlashAndLateboundFiles();
		for (Flashfile file : files) {
			file.setSourcefile(null);
		}

		logger.debug("Resetting all sources for this FwInfo, because it's files can not be fully resolved in the FBV: " + StringUtils.removeLineBreaks(files));
	}

	/** Returns a list of all flash and late bound files */
	public List<Flashfile> getFlashAndLateboundFiles() {
		// A new list on each call, with the main flashfile always first; adding to it does not
		// change this FwInfo.
		List<Flashfile> filesToResolve = Lists.newArrayList();
		filesToResolve.add(mainFlashfile);
		filesToResolve.addAll(lateboundFiles);
		return filesToResolve;
	}

	/** Set the mapping of file names to file sizes for the {@link #getTotalSizeOfFilesToCopy() total size to copy}.*/
	public void setFilesizesOfFilesToCopy(Map<String, Long> filesizes) {
		this.filesizesOfFilesToCopy = filesizes;
	}

	/** Get the mapping of file names to file sizes related to the sum of {@link #getTotalSizeOfFilesToCopy() total size to copy}.*/
	public Map<String, Long> getFilesizesOfFilesToCopy() {
		return filesizesOfFilesToCopy;
	}

	/** List of delta files related to this flash and late bound files */
	public List<Flashfile> getDeltaFiles() {
		return deltaFiles;
	}

	/** Do we have delta files? */
	public boolean hasDeltaFilesToCopy() {
		return !getDeltaFiles().isEmpty();
	}

	/**
	 * Update the filesize in the {@link #setFilesizesOfFilesToCopy(Map) filesize map} and the
	 * {@link #setTotalSizeOfFilesToCopy(Long) total filesize}.
	 */
	public void updateFilesizes() {
		// A fresh map replaces the old one, so files no longer copied drop out of the mapping.
		Map<String, Long> filesizeMapping = Maps.newHashMap();
		long totalSize = getTotalSizeAndUpdateFilesizeMapping(filesizeMapping);
		setFilesizesOfFilesToCopy(filesizeMapping);
		setTotalSizeOfFilesToCopy(totalSize);
	}

	private long getTotalSizeAndUpdateFilesizeMapping(Map<String, Long> filesizeMapping) {
		long totalSize = 0;
		for (TFile sourcefile : getAllSourcefiles()) {
			long filesize = sourcefile.length();
			// Every file counts towards the total, but the map is keyed by name; with two files of
			// the same name the map keeps only the last size, and its sum is smaller than the
			// total.
			totalSize += filesize;
			filesizeMapping.put(sourcefile.getName(), filesize);
		}
		return totalSize;
	}

	private Iterable<TFile> getAllSourcefiles() {
		List<TFile> sourcefiles = Lists.newArrayList();
		Flashfile mainFlashfile = getMainFlashfile();
		Optional<TFile> sourceFile = mainFlashfile.getSourceFile();

		// Inside the FBV only delta files are counted, because main and late bound files are not
		// copied.
		if (!isInFbv()) {
			sourceFile.ifPresent(sourcefiles::add);

			List<Flashfile> lateboundFiles = getLateboundFiles();
			sourcefiles.addAll(getSourcefiles(lateboundFiles));
		}

		List<Flashfile> deltaFiles = getDeltaFiles();
		sourcefiles.addAll(getSourcefiles(deltaFiles));
		return sourcefiles;
	}

	private List<TFile> getSourcefiles(Iterable<Flashfile> flashfiles) {
		List<TFile> sourcefiles = Lists.newArrayList();
		for (Flashfile flashfile : flashfiles) {
			// Files marked as ignored for the FBV download are left out, delta files included.
			if (flashfile.isIgnoredForFbvDownload()) {
				continue;
			}
			Optional<TFile> optionalSourcefile = flashfile.getSourceFile();
			optionalSourcefile.ifPresent(sourcefiles::add);
		}
		return sourcefiles;
	}

	/** Calculate size */
	public long calculateSize() throws MissingSizeException {
		long size = 0;
		Optional<Long> totalSize = getTotalSizeOfFilesToCopy();
		if (totalSize.isPresent()) {
			size += totalSize.get();
		} else {
			throw new MissingSizeException("Could not process the size of: " + this, ID.FWINFO_INCOMPLETE);
		}

		return size;
	}

	/** Adds the given file to the delta files if the SNr without ZGS is present */
	public void addFileIfDeltafile(TFile file) {
		// Needs the SNr to be set. The file itself is not compared with the SNr, and adding the
		// same file twice gives two entries.
		SachnummerWithZgs sachnummerWithZgs = new SachnummerWithZgs(getSnr());

		String snr = sachnummerWithZgs.getSnrWithoutZgs();
		if (snr == null) {
			logger.debug(String.format("No Delta file found for %s", this));
			return;
		}

		Flashfile deltafile = Flashfile.forTFile(file);
		getDeltaFiles().add(deltafile);

		logger.info(String.format("Delta file found. %s is a Delta file of %s", file, this));
	}


	/** Add the FwInfo to the resolved list if all files are found. Returns true if it was added. */
	public boolean handleFwInfo(Collection<FwInfo> resolved) throws CopyModuleException {
		boolean ready = false;
		// In the FBV, this counts as resolved only if it has delta files; outside the FBV, only
		// once all flashfiles are resolved.
		if (isInFbv() || !areAllFlashfilesResolved()) {
			if (isInFbv() && !getDeltaFiles().isEmpty()) {
				// it is resolved
				resolved.add(this);
				ready = true;
			}
		} else {
			// Added before the main source check, so if the exception is thrown the collection
			// already holds this FwInfo.
			resolved.add(this);
			ready = true;
			Optional<TFile> sourceFile = getMainFlashfile().getSourceFile();
			if (sourceFile.isEmpty()) {
				throw new CopyModuleException(
				        String.format("All Flashfiles should be resolved withing every single FwInfo object, but are not: %s", this),
				        ID.FWINFO_INCOMPLETE);
			}
		}
		return ready;
	}


	/**
	 * Getter.
	 */
	public Optional<DeltaData> getDeltaData() {
		return Optional.ofNullable(this.deltaData);
	}

	/**
	 * Setter.
	 */
	public void setDeltaData(DeltaData deltaData) {
		this.deltaData = deltaData;
	}

	/** DTL or empty if not present. */
	public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl() {
		return Optional.ofNullable(this.nullableDtl);
	}

	@Override
	public String toString() {
		return "FwInfo [mainFlashfile=" + mainFlashfile + ", lateboundFiles=" + lateboundFiles + ", nullableDtl=" + nullableDtl
		        + ", nullableSoftwareId=" + nullableSoftwareId + ", deltaFiles=" + deltaFiles + ", totalSizeOfFilesToCopy=" + totalSizeOfFilesToCopy
		        + ", filesizesOfFilesToCopy=" + filesizesOfFilesToCopy + ", totalSizeFromTargetStateResponse=" + totalSizeFromTargetStateResponse
		        + ", inFbv=" + inFbv + ", deltaData=" + deltaData + ", diogenesName=" + diogenesName + ", snr=" + snr
		        + ", downloadTargetConfiguration=" + downloadTargetConfiguration + ", extension=" + extension + "]";
	}

	/** Minimal toString with only the files, names and download configuration */
	public String toShortString() {
		return "FwInfo [mainFlashfile=" + mainFlashfile + ", lateboundFiles=" + lateboundFiles + ", diogenesName=" + diogenesName + ", snr=" + snr
		        + ", downloadTargetConfiguration=" + downloadTargetConfiguration + ", extension=" + extension + "]";
	}

	/** Return true if late bounds for this FwInfo object should be ignored. */
	boolean shouldLateboundsBeIgnored() {
		// Any RDS part in the configuration means late bound files are ignored.
		return DownloadTarget.containsRdsAsTarget(downloadTargetConfiguration);
	}

	/** ID of the software to be transfered. */
	public Optional<String> getSoftwareId() {
		return Optional.ofNullable(nullableSoftwareId);
	}

	/** Total size from the target state response */
	public long getTotalSizeFromTargetStateResponse() {
		return totalSizeFromTargetStateResponse;
	}
}
