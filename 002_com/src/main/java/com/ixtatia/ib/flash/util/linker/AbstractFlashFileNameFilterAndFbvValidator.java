package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescription;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;

/**
 * The basic idea of the filenameFilter is to get only the flashfiles from the
 * FBV directory which are linkable. For each filename with a required extension
 * the FlashFileNameFilter calls the handleFilename to decide if the file may be
 * added to the filtered flashfile list.
 *
 */
abstract class AbstractFlashFileNameFilterAndFbvValidator implements FlashFileNameFilterAndFbvValidator {
	/**
	 * The first file with a given base name decides for every file that shares it. The choice
	 * therefore depends on the order of the directory listing.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(AbstractFlashFileNameFilterAndFbvValidator.class);
	private final List<String> currentEcuFlashWares;
	private final String flashWareIdAndZgsToFlash;
	private final FlashDataType requiredFlashDataType;
	private boolean isDeltaFlashMode;
	private boolean foundUndefinedPatternSws;
	private final boolean useDeltaFlashingMode;
	private int acceptedCounter;
	/**
	 * These are base names of files with a required extension, recorded whether the file was
	 * accepted or not.
	 */
	private final Set<String> foundFlashKeys = Sets.newHashSet();

	/**
	 * Strips the path and only the last extension. For example, "a.b.c" gives "a.b".
	 */
	private static String getFileNameWithoutExtension(String fileName) {
		return org.apache.commons.io.FilenameUtils.getBaseName(fileName);
	}

	@Override
	public boolean accept(File dir, String filename) {
		String flashKey = getFileNameWithoutExtension(filename);
		// A repeated base name is rejected even if the first file with it was rejected. Files with
		// other extensions never add a key, so they never block a later file.
		if (foundFlashKeys.contains(flashKey)) {
			logger.debug("Still added this key= " + flashKey);
			return false;
		}
		String extension = FilenameUtils.getExtension(filename);
		boolean isRequiredExtension = requiredFlashDataType.isValidFlashFileExtension(extension);
		if (isRequiredExtension) {
			// The name check runs before the existence check. A name that matches can therefore
			// set the delta or undefined-pattern flag even when the file does not exist.
			boolean foundFile = handleFileName(filename) && new File(dir, filename).exists();
			if (foundFile) {
				acceptedCounter++;
			}
			foundFlashKeys.add(flashKey);
			return foundFile;
		}

		// A file without an extension is dropped with only the first debug line.
		boolean hasExtension = !extension.isEmpty();
		logger.debug("this file is ignored fileName=" + filename);
		if (hasExtension) {
			logger.debug("extension is ignored ext=" + extension + " [required extension(s) ext=" + requiredFlashDataType.toString()
					+ "]");
		}
		return false;
	}

	/**
	 * checks if the given filename is to be added to the flashfilelist
	 *
	 * @param filename
	 *            the filename to check
	 * @return true if add file to the flashfilelist
	 */
	protected boolean handleFileName(String filename) {
		String flashKeyByFileName = getFileNameWithoutExtension(filename);
		FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
		FlashWareDescription flashWareDescription = fwdb.buildStrict(flashKeyByFileName);

		// Only FULL_SW_14 files are accepted without conditions. DELTA_SW_32 files are accepted
		// only with delta mode on and a matching source and target. Every other type is rejected.
		switch (flashWareDescription.getFlashLinkType()) {
		case FULL_SW_14:
			return true;

		case FULL_SW_10:
			// Full SWs with 10 digits and without zgs are currently ignored
			logger.warn("currently ignore full sw files with 10 digits and without zgs filename=" + filename);
			break;

		case DELTA_SW_32:

			if (useDeltaFlashingMode) {
				boolean foundDeltaFwFile = handleDelta32(flashWareDescription);
				if (foundDeltaFwFile) {
					// Nothing in this class clears the flag, so a single accepted delta file marks
					// the whole run as delta.
					setDeltaFlashMode(true);
				}
				return foundDeltaFwFile;
			} else {
				logger.warn("useDeltaFlashingMode=OFF");
				logger.warn("currently ignore all delta sw files including 32 digits filename=" + filename);
			}
			break;
		case DELTA_SW_46:
			logger.warn("currently ignore delta sw files with 46 digits filename=" + filename);
			break;
		default:
			// Only the public setter clears this flag again.
			setFoundUndefinedPatternSws(true);
			logger.warn("ignore this undefined filename=" + filename + " - no matching pattern found");
			break;
		}
		return false;
	}

	/**
	 * decide if a delta sw filename is to be added to the flashfilelist
	 *
	 * @param flashWareDescription
	 *            the description
	 * @return true if add file to the flashfilelist
	 */

	private boolean handleDelta32(FlashWareDescription flashWareDescription) {
		// Part numbers are compared by exact string equality on main part plus zgs.
		SoftwarePartnumber targetPartNumber = flashWareDescription.getTargetPartNumber();
		SoftwarePartnumber sourcePartnumber = flashWareDescription.getSourcePartnumber();
		String targetMainPartAndZgs = targetPartNumber.getMainPartAndZgs();
		String sourceMainPartAndZgs = sourcePartnumber.getMainPartAndZgs();
		// the delta must lead to the flashware to flash and start from a flashware currently on the ecu
		boolean foundDeltaFwFile = targetMainPartAndZgs.equals(this.flashWareIdAndZgsToFlash)
				&& currentEcuFlashWares.stream().anyMatch(fw -> sourceMainPartAndZgs.equals(fw));
		return foundDeltaFwFile;
	}

	@Override
	public boolean isDeltaFlashMode() {
		return isDeltaFlashMode;
	}

	private void setDeltaFlashMode(boolean isDeltaFlashMode) {
		this.isDeltaFlashMode = isDeltaFlashMode;
	}

	@Override
	public boolean isContentOfFbvDirValid() {
		boolean isFbvInvalid = foundNoSw();
		return !isFbvInvalid;
	}

	@Override
	public boolean foundNoSw() {
		// The counter starts at zero, so a fresh instance reports that no software was found.
		if (acceptedCounter == 0) {
			return true;
		}
		return false;
	}

	AbstractFlashFileNameFilterAndFbvValidator(List<String> currentEcuFlashWares, String flashWareIdAndZgsToFlash,
			FlashDataType requiredFlashDataType, boolean useDeltaFlashingMode) {
		this.currentEcuFlashWares = currentEcuFlashWares;
		this.flashWareIdAndZgsToFlash = flashWareIdAndZgsToFlash;
		this.requiredFlashDataType = requiredFlashDataType;
		this.useDeltaFlashingMode = useDeltaFlashingMode;
	}

	@Override
	public boolean isFoundUndefinedPatternSws() {
		return foundUndefinedPatternSws;
	}

	@Override
	public void setFoundUndefinedPatternSws(boolean foundUndefinedPatternSws) {
		this.foundUndefinedPatternSws = foundUndefinedPatternSws;
	}
}
