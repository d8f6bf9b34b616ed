/*
 * Turns the backend target-state applications of one ECU into FittingFwInfo records, one per
 * flashable application, which FlashwareFilterContext hands to FlashwareFilter. build makes one
 * pass over each application's flashware files. In that pass it picks the ODXF file identifier,
 * collects .bin files as late-bound files and sums the file sizes. It then logs an unusual
 * late-bound count or a missing ODXF type before adding the record. The ECU name given at
 * construction is used only in log tails.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;

final class FittingFwInfosBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(FittingFwInfosBuilder.class);
    private static final String logTitle = FittingFwInfosBuilder.class.getSimpleName();

    /**
     * ECU name added to the end of every log line; it does not affect the records that are built.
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
            // Non-flashable applications produce no record, so the result can be shorter than the
            // input list.
            if (!updateSoftware.isFlashable()) {
                continue;
            }
            String softwareId = updateSoftware.getSoftwareId();
            List<Flashfile> latebounds = Lists.newArrayList();
            FileIdentifier nullableFileIdentifier = null;
            Set<String> flashTypeSet = Sets.newHashSet();
            Optional<TargetStateEcuApplicationFlashwareMeta> optFlashwareMeta = updateSoftware.getFlashwareMeta();
            // A flashable application without meta stops the whole build with
            // IllegalStateException, and the records already gathered for earlier applications are
            // lost.
            if (optFlashwareMeta.isEmpty()) {
                throw new IllegalStateException("Missing flashware meta. Must be given when flashable.");
            }
            TargetStateEcuApplicationFlashwareMeta flashwareMeta = optFlashwareMeta.get();
            long totalSize = 0L;

            for (TargetStateEcuApplicationSoftwareFile targetStateEcuApplicationSoftwareFile : flashwareMeta.getFiles()) {
                String flashwareType = targetStateEcuApplicationSoftwareFile.getFlashwareType();
                FileIdentifier fileIdentifierFromTargetState = targetStateEcuApplicationSoftwareFile.getFileIdentifier();
                // The ODXF match ignores case. If several files are typed ODXF the last one wins;
                // if none is, the identifier stays null in the record.
                if ("ODXF".equalsIgnoreCase(flashwareType)) {
                    nullableFileIdentifier = fileIdentifierFromTargetState;
                    logger.debug(String.format("From JSON: flashwareType == %s / fileIdentifier == %s", flashwareType, fileIdentifierFromTargetState));
                }
                // Upper-casing lets logWhenOdfxFlashtypeIsMissing compare against the enum
                // constant name ODXF, so a type written "odxf" still counts as present; the type
                // must not be null here.
                flashTypeSet.add(flashwareType.toUpperCase()); // Ensure upper case for matching purposes!
                String fileName = fileIdentifierFromTargetState.getNameWithExtension();
                // Late-bound files are chosen by file-name extension, not by flashware type, so an
                // ODXF-typed file named .bin would be used both as the identifier and as a
                // late-bound file.
                if (FileExtension.BIN.isExtensionOf(fileName)) {
                    latebounds.add(new Flashfile(fileIdentifierFromTargetState));
                }
                Long targetStateFileSize = targetStateEcuApplicationSoftwareFile.getSize();
                logger.debug(String.format("[TargetStateFileSize] Size for file %s is %d", fileName, targetStateFileSize));
                // The Long size is unboxed here, so each file needs a size; files of 100 and 250
                // give a totalSize of 350.
                totalSize += targetStateFileSize;
            }

            logLateBounds(updateSoftware, latebounds);
            logWhenOdfxFlashtypeIsMissing(updateSoftware, flashTypeSet);

            String softwarePartNumber = flashwareMeta.getSoftwarePartNumber();
            // The extension is always ODXF, whatever files were found; the part number taken from
            // meta is what FlashwareFilter later matches against the flashware id.
            retFwinfos.add(new FittingFwInfo(nullableFileIdentifier, latebounds, FlashfileExtension.ODXF, softwarePartNumber, softwareId, totalSize));
        }

        return retFwinfos;
    }

    private void logLateBounds(TargetStateEcuApplication updateSoftware, List<Flashfile> latebounds) {
        // Exactly one late-bound file is the expected case and logs nothing; zero files, or
        // several files joined with '|', produce a debug line.
        if (latebounds.isEmpty()) {
            logger.debug(logTitle, "Found no latebound files" + getTailMesssage(updateSoftware));
        } else if (latebounds.size() > 1) {
            String lateboundsPipeList = Joiner.on("|").join(latebounds);
            logger.debug(logTitle, "Found more than one latebound file " + lateboundsPipeList + getTailMesssage(updateSoftware));
        }
    }

    private void logWhenOdfxFlashtypeIsMissing(TargetStateEcuApplication updateSoftware, Set<String> flashwareTypes) {
        // Uses the enum constant name, which matches the upper-cased types gathered in build; a
        // missing ODXF type is only logged as a warning, and the record is still produced.
        String flashwareMetaFiletype = FlashfileExtension.ODXF.name();
        if (!flashwareTypes.contains(flashwareMetaFiletype)) {
            logger.warn(logTitle, "Did not find required file extension " + flashwareMetaFiletype + getTailMesssage(updateSoftware));
        }
    }

    private String getTailMesssage(TargetStateEcuApplication updateSoftware) {
        // build calls this only after checking that meta is present, but a missing meta still
        // works here and prints as null, for example " for updateSw=null [ECU1]".
        String softwarePartNumber = null;
        if (updateSoftware.getFlashwareMeta().isPresent()) {
            softwarePartNumber = updateSoftware.getFlashwareMeta().get().getSoftwarePartNumber();
        }
        return " for updateSw=" + softwarePartNumber + " [" + diogenesName + "]";
    }
}
