package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
import com.ixtatia.ib.vp.copymodule.exception.ID;
import com.ixtatia.ib.vp.copymodule.exception.MissingSizeException;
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
 * Business object containing all required information to resolve a complete software package from diogenes XML file.
 */
public class FwInfo {

	private static final IBProtocol logger = IBProtocol.getLogger(FwInfo.class);
	/**
	 * The target folder is built from the first ten characters of the SNR. A shorter SNR throws
	 * StringIndexOutOfBoundsException and a null one throws NullPointerException.
	 */
	private static final int SNR_START = 0;
	private static final int SNR_END = 10;

	private String snr;
	private FlashfileExtension extension;
	private Flashfile mainFlashfile;
	/**
	 * Stored by reference, not copied, so removeIgnoredLatebounds also changes the caller's list.
	 * The default empty list and the one set by removeLatebounds cannot be modified.
	 */
	private List<Flashfile> lateboundFiles = Collections.emptyList();
	private Long totalSizeOfFilesToCopy;
	private Map<String, Long> filesizesOfFilesToCopy = Maps.newHashMap();
	private final List<Flashfile> deltaFiles = Lists.newArrayList();
	private boolean inFbv;
	private DeltaData deltaData;
	private final String diogenesName;
	private Collection<Flashfile> ignoredLatebounds = Collections.emptyList();

	public void removeIgnoredLatebounds() {
		lateboundFiles.removeAll(ignoredLatebounds);
	}

	public FwInfo(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getLowercaseDiogenesName() {
		return diogenesName.toLowerCase();
	}

	public boolean isInFbv() {
		return inFbv;
	}

	public void setInFbv() {
		this.inFbv = true;
	}

	public List<Flashfile> getLateboundFiles() {
		return lateboundFiles;
	}

	public void setLateboundFiles(List<Flashfile> lateboundFiles) {
		this.lateboundFiles = lateboundFiles;
	}

	public void removeLatebounds() {
		this.lateboundFiles = Collections.emptyList();
	}

	public String getSnr() {
		return snr;
	}

	/**
	 * The main flashfile is created only on the first call. A later SNR does not rename it.
	 * getExtension() never returns null, so the extension check always passes.
	 */
	public void setSnr(String snr) {
		this.snr = snr;
		if (mainFlashfile == null && getExtension() != null) {
			mainFlashfile = new Flashfile(getSnr(), getExtension());
		}
	}

	private Optional<Long> getTotalSizeOfFilesToCopy() {
		return Optional.ofNullable(totalSizeOfFilesToCopy);
	}

	void setTotalSizeOfFilesToCopy(Long totalSizeOfFilesToCopy) {
		this.totalSizeOfFilesToCopy = totalSizeOfFilesToCopy;
	}

	/**
	 * Defaults to CFF when unset. toString() still shows the raw field, which may be null.
	 */
	public FlashfileExtension getExtension() {
		if (extension == null) {
			return FlashfileExtension.CFF;
		}
		return extension;
	}

	/**
	 * Works in either order with setSnr. Once both SNR and extension are set, a main flashfile
	 * exists, and later extension changes update it in place.
	 */
	public void setExtension(FlashfileExtension extension) {
		this.extension = extension;
		if (mainFlashfile == null) {
			if (getSnr() != null) {
				mainFlashfile = new Flashfile(getSnr(), extension);
			}
		}
		else {
			mainFlashfile.setExtension(extension);
		}
	}

	public String getRelativeTargetFolder() {
		SnrParts snrParts = new SnrParts(getSnr().substring(SNR_START, SNR_END));
		return Joiner.on("/").join(snrParts.getPart1(), snrParts.getPart2(), snrParts.getPart3());
	}

	public Flashfile getMainFlashfile() {
		return mainFlashfile;
	}

	/**
	 * @return <code>true</code> if all required flashfiles could be resolved, <code>false</code> otherwise
	 */
	public boolean areAllFlashfilesResolved() {
		// Throws NullPointerException if neither setSnr nor setExtension has created a main
		// flashfile.
		if (!getMainFlashfile().getSourceFile().isPresent()) {
			return false;
		}

		// Ignored latebounds never block resolution, even without a source file.
		for (Flashfile lateboundFile : getLateboundFiles()) {
			if (ignoredLatebounds.contains(lateboundFile)) {
				// it's ok if latebounds were ignored
				continue;
			}
			if (!lateboundFile.getSourceFile().isPresent()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Clears sources of the main file and latebounds only. Delta files are kept.
	 */
	public void resetSourcefiles() {
		List<Flashfile> files = getFlashAndLateboundFiles();
		for (Flashfile file : files) {
			file.setSourcefile(null);
		}
	}

	/**
	 * A new list on each call, with the main file always first. Adding to it does not change this
	 * FwInfo.
	 */
	public List<Flashfile> getFlashAndLateboundFiles() {
		List<Flashfile> filesToResolve = Lists.newArrayList();
		filesToResolve.add(getMainFlashfile());
		filesToResolve.addAll(getLateboundFiles());
		return filesToResolve;
	}

	void setFilesizesOfFilesToCopy(Map<String, Long> filesizes) {
		this.filesizesOfFilesToCopy = filesizes;
	}

	public Map<String, Long> getFilesizesOfFilesToCopy() {
		return filesizesOfFilesToCopy;
	}

	public List<Flashfile> getDeltaFiles() {
		return deltaFiles;
	}

	public boolean hasDeltaFilesToCopy() {
		return !this.getDeltaFiles().isEmpty();
	}

	/**
	 * Analyzes all required files to copy and update the mapping of filenames to filesizes and the total size in bytes
	 * that is required to copy all these files.
	 * 
	 * @throws CopyModuleException
	 */
	public void updateFilesizes() throws CopyModuleException {
		// The result is built in a fresh map and assigned only on success, so an exception leaves
		// the previous sizes and total untouched.
		Map<String, Long> filesizeMapping = Maps.newHashMap();
		long totalSize = getTotalSizeAndUpdateFilesizeMapping(filesizeMapping);
		this.filesizesOfFilesToCopy = filesizeMapping;
		this.totalSizeOfFilesToCopy = totalSize;
	}

	private long getTotalSizeAndUpdateFilesizeMapping(Map<String, Long> filesizeMapping) throws CopyModuleException {
		long totalSize = 0;
		for (TFile sourcefile : getAllSourcefiles()) {
			long filesize = sourcefile.length();
			totalSize += filesize;
			// Keyed by file name, so two sources with the same name keep one map entry while the
			// total counts both. For example, two files of 10 and 20 bytes give a total of 30 and
			// a map entry of 20.
			filesizeMapping.put(sourcefile.getName(), filesize);
		}
		return totalSize;
	}

	/**
	 * @return All files which are required as source to copy them all to the flash. This are all source files which are
	 *         resolved
	 * @throws CopyModuleException
	 */
	private Iterable<TFile> getAllSourcefiles() throws CopyModuleException {
		List<TFile> sourcefiles = Lists.newArrayList();
		Optional<TFile> sourceFile = getMainFlashfile().getSourceFile();
		// An FBV entry copies only its delta files. A missing main source is skipped silently, but
		// a missing latebound or delta source throws.
		if (!isInFbv()) {
			sourceFile.ifPresent(sourcefiles::add);
			sourcefiles.addAll(getSourcefiles(lateboundFiles));
		}
		sourcefiles.addAll(getSourcefiles(this.deltaFiles));
		return sourcefiles;
	}

	private List<TFile> getSourcefiles(Iterable<Flashfile> flashfiles) throws CopyModuleException {
		List<TFile> sourcefiles = Lists.newArrayList();
		for (Flashfile flashfile : flashfiles) {
			Optional<TFile> optionalSourcefile = flashfile.getSourceFile();
			if (!optionalSourcefile.isPresent()) {
				throw new CopyModuleException("Source file ist not available Flashfile object: " + flashfile,
						ID.FWINFO_INCOMPLETE);
			}
			sourcefiles.add(optionalSourcefile.get());
		}
		return sourcefiles;
	}

	/**
	 * Calculates and returns the size of all the files which this FwInfo wants to copy to the flash.
	 * 
	 * @return size in bytes
	 * @throws MissingSizeException
	 */
	public long calculateSize() throws MissingSizeException {

		long size = 0;
		// Throws unless updateFilesizes() or setTotalSizeOfFilesToCopy() ran first.
		Optional<Long> totalSize = getTotalSizeOfFilesToCopy();
		if (totalSize.isPresent()) {
			size += totalSize.get();
		}
		else {
			throw new MissingSizeException("Could not process the size of: " + this, ID.FWINFO_INCOMPLETE);
		}
		return size;
	}

	/**
	 * Adds the given file to the delta files of this FwInfo if the SNR without ZGS can be determined.
	 * 
	 * @param file a file from a file system
	 */
	void addFileIfDeltafile(TFile file) {
		SachnummerWithZgs snr = new SachnummerWithZgs(getSnr());
		String snrWithoutZgs = snr.getSnrWithoutZgs();
		// The file is added only when the SNR yields a value without ZGS.
		if (snrWithoutZgs == null) {
			logger.debug(String.format("No Delta file found for %s", this));
			return;
		}
		Flashfile deltafile = Flashfile.forTFile(file);
		getDeltaFiles().add(deltafile);
		logger.info(String.format("Delta file found. %s is a Delta file of %s", file, this));
	}

	/**
	 * Method that handles FwInfo in regard to related resolved Flashfiles. This implies that each FWInfoObject needs to
	 * have each required file resolved/found (main flasfile and latebounds).
	 * 
	 * @param resolved is the collection of resolved FwInfo.
	 * @return boolean true if the FwInfo is ready to be copied (all Flashfiles (main and latebounds) found, false
	 *         otherwise.
	 * @throws CopyModuleException
	 */
	public boolean handleFwInfo(Collection<FwInfo> resolved) throws CopyModuleException {

		boolean ready = false;
		// Uses the same acceptance rules as FolderFwInfoResolver.resolveSourceFiles.
		if (!isInFbv() && areAllFlashfilesResolved()) {
			resolved.add(this);
			ready = true;

			Optional<TFile> sourceFile = getMainFlashfile().getSourceFile();
			if (!sourceFile.isPresent()) {
				throw new CopyModuleException(String.format(
						"All Flashfiles should be resolved withing every single FwInfo object, but are not: %s",
						toString()), ID.FWINFO_INCOMPLETE);
			}
		}
		else if (isInFbv() && !getDeltaFiles().isEmpty()) {
			resolved.add(this);
			ready = true;
		}
		return ready;
	}

	public Optional<DeltaData> getDeltaData() {
		return Optional.ofNullable(deltaData);
	}

	public void setDeltaData(DeltaData deltaData) {
		this.deltaData = deltaData;
	}

	@Override
	public String toString() {
		return "FwInfo [diogenesName=" + diogenesName + ", snr=" + snr + ", extension=" + extension
				+ ", mainFlashfile=" + mainFlashfile + ", lateboundFiles=" + lateboundFiles + ", deltaFiles="
				+ deltaFiles + ", inFbv=" + inFbv + ", deltaData=" + deltaData + ", totalSizeOfFilesToCopy="
				+ totalSizeOfFilesToCopy + ", filesizesOfFilesToCopy=" + filesizesOfFilesToCopy + "]";
	}

	public void setIgnoredLatebounds(Collection<Flashfile> ignoredLatebounds) {
		// A null argument keeps the previous collection, which is empty at first.
		if (ignoredLatebounds == null) {
			return;
		}
		this.ignoredLatebounds = ignoredLatebounds;
	}

}
