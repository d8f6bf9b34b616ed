/*
 * Turns the target-state applications of one ECU into FittingFwInfo records for the flashware
 * filter. build walks each flashable application and scans the files in its flashware meta. From
 * these files it collects the ODXF file identifier, the .bin files as latebound files, the
 * upper-cased flashware types and the summed file sizes. The private helpers only write log
 * output, using the ECU's diogenes name as a suffix.
 */
package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;

final class FittingFwInfosBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(FittingFwInfosBuilder.class);
	private static final String logTitle = FittingFwInfosBuilder.class.getSimpleName();

	/**
	 * Used only in log messages, to show which ECU an entry belongs to.
	 */
	private final String diogenesName;
	private final List<TargetStateEcuApplication> fittingFlashWares;

	FittingFwInfosBuilder(String diogenesName, List<TargetStateEcuApplication> fittingFlashWares) {
		this.diogenesName = diogenesName;
		this.fittingFlashWares = fittingFlashWares;
	}

	List<FittingFwInfo> build() {

		List<FittingFwInfo> retFwinfos = Lists.newArrayList();
		for (TargetStateEcuApplication updateSoftware : fittingFlashWares) {
			// Non-flashable applications produce no entry, so the result can be shorter than the
			// input list; an empty input gives an empty list.
			if (!updateSoftware.isFlashable()) {
				continue;
			}

			String softwareId = updateSoftware.getSoftwareId();
			List<Flashfile> latebounds = Lists.newArrayList();
			FileIdentifier nullableFileIdentifier = null;
			Set<String> flashTypeSet = Sets.newHashSet();

			Optional<TargetStateEcuApplicationFlashwareMeta> optFlashwareMeta = updateSoftware.getFlashwareMeta();

			// A flashable application without flashware meta aborts the whole build with an
			// IllegalStateException instead of being skipped.
			if (optFlashwareMeta.isEmpty()) {
				throw new IllegalStateException("Missing flashware meta. Must be given when flashable.");
			}
			TargetStateEcuApplicationFlashwareMeta flashwareMeta = optFlashwareMeta.get();
			long totalSize = 0;
			for (TargetStateEcuApplicationSoftwareFile targetStateEcuApplicationSoftwareFile : flashwareMeta
					.getFiles()) {

				// 1. EXTRACT META INFOS SECTION
				String flashwareType = targetStateEcuApplicationSoftwareFile.getFlashwareType();
				FileIdentifier fileIdentifierFromTargetState = targetStateEcuApplicationSoftwareFile
						.getFileIdentifier();

				// The type comparison ignores case. If several ODXF files exist the last one wins,
				// and if none exists the identifier stays null.
				if (FlashfileExtension.ODXF.name().equalsIgnoreCase(flashwareType)) {
					nullableFileIdentifier = fileIdentifierFromTargetState;
					logger.debug(String.format("From JSON: flashwareType == %s / fileIdentifier == %s", flashwareType,
							fileIdentifierFromTargetState));
				}
				// Types are stored upper-cased so that the later check against
				// FlashfileExtension.ODXF.name() matches whatever casing the input used.
				flashTypeSet.add(flashwareType.toUpperCase());

				// 2. EXTRACT LATE BOUND INFOS SECTION
				String fileName = fileIdentifierFromTargetState.getNameWithExtension();
				// Latebound detection looks at the file name extension, not at the flashware type.
				if (FileExtension.BIN.isExtensionOf(fileName)) {
					latebounds.add(new Flashfile(fileIdentifierFromTargetState));
				}

				/**
				 * Sum up the file sizes into the total file size.
				 */
				Long targetStateFileSize = targetStateEcuApplicationSoftwareFile.getSize();
				logger.debug(
						String.format("[TargetStateFileSize] Size for file %s is %d", fileName, targetStateFileSize));
				// For example, files of 100 and 250 bytes give a totalSize of 350 for this
				// application. totalSize starts again at 0 for each application.
				totalSize += targetStateFileSize;
			}
			logLateBounds(updateSoftware, latebounds);
			logWhenOdfxFlashtypeIsMissing(updateSoftware, flashTypeSet);

			// 3. Partnumber
			String softwarePartNumber = flashwareMeta.getSoftwarePartNumber();
			// The extension is always ODXF, whichever types were found. A missing ODXF file is
			// only logged, and the null identifier is passed on.
			retFwinfos.add(new FittingFwInfo(nullableFileIdentifier, latebounds, FlashfileExtension.ODXF,
					softwarePartNumber, softwareId, totalSize));
		}

		return retFwinfos;

	}

	private void logLateBounds(TargetStateEcuApplication updateSoftware, List<Flashfile> latebounds) {
		if (!latebounds.isEmpty()) {
			logger.debug(logTitle, "Found latebound files (" + latebounds + ") " + getTailMesssage(updateSoftware));
		} else {
			logger.debug(logTitle, "No latebound found " + getTailMesssage(updateSoftware));
		}
	}

	/**
	 * Only warns; build still adds the entry.
	 */
	private void logWhenOdfxFlashtypeIsMissing(TargetStateEcuApplication updateSoftware, Set<String> flashwareTypes) {
		String flashwareMetaFiletype = FlashfileExtension.ODXF.name();
		if (!flashwareTypes.contains(flashwareMetaFiletype)) {
			logger.warn(logTitle,
					"Did not find required file extension " + flashwareMetaFiletype + getTailMesssage(updateSoftware));
		}
	}

	/**
	 * The part number appears as the text null when there is no flashware meta. Within build, the
	 * meta is always present by the time this is called.
	 */
	private String getTailMesssage(TargetStateEcuApplication updateSoftware) {
		String softwarePartNumber = null;
		if (updateSoftware.getFlashwareMeta().isPresent()) {
			softwarePartNumber = updateSoftware.getFlashwareMeta().get().getSoftwarePartNumber();
		}
		return "for updateSw=" + softwarePartNumber + " [" + diogenesName + "]";
	}

}
