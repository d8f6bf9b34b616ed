/*
 * Builds FwInfo entries from FinLog data. One entry is made for each new software string of an ECU
 * section that also appears in that section's fitting software list. For each section, the
 * pipe-separated current, new and fitting strings are split, and the fitting flashware info is
 * parsed by FittingFwInfosBuilder. Each new string is looked up by index in the fitting list to
 * pick its extension and latebound files. Each FwInfo also gets a DeltaData regex pattern for
 * finding its flash file.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.ixtatia.ib.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 
 * The filter that creates the list of fwInfos to be copied.
 */
public class FlashwareFilter implements IFlashwareFilter {
    
    /** Separator of the list entries. */
    private static final String SEPARATOR = "|";
    
    /** date part of vcrom for flashware. In some cases vcrom shows wildcards as zeros. */
    private static final String VALID_FLASHWARE_VCROM_DATE_PART = "[0-9]{10}"; 
    /** branch | coding version part of vcrom. */
    private static final String VALID_FLASHWARE_VCROM_BRANCH_PART = "[0-9]{3}"; 
    /** misc part of vcrom for flashware of length 2. */
    private static final String VALID_FLASHWARE_MISC_PART = "[0-9]{2}"; 
    
    /** context or model, respectively. */
    private final IFinLogData finLogData;

    public FlashwareFilter(IFinLogData finLogData) {
        this.finLogData = finLogData;
    }  
    
    /**
     * @return the fwInfos of all ecu sections.
     */
    public List<FwInfo> getMissingFlashwares() {
        // Results are concatenated in section order, so the FwInfos of one ECU stay together.
        List<FwInfo> missings = Lists.newArrayList();
        for (IFinLogEcuSection ecuSection : finLogData.getEcuSections()) {
            missings.addAll(getMissingFwInfos(ecuSection));
        }
        return missings;
    }
    
    
    /* (non-Javadoc)
     * @see com.ixtatia.ib.vp.util.IFlashwareFilter#filterFlashwares(java.util.function.Predicate)
     */
    @Override
    public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
        
        // The full list is rebuilt on every call. The predicate is tested with the snr, which
        // holds the new software string.
        return getMissingFlashwares().stream()
                .filter(fwInfo -> shouldBeCopiedPredicate.test(fwInfo.getSnr()) )
                .collect(Collectors.toList());
    }
  

    /**
     * Returns a list of FwInfos that are required for the given Sg.<br/>
     * 
     * @param ecuSection
     * @return
     */
    private List<FwInfo> getMissingFwInfos(IFinLogEcuSection ecuSection) {
        List<FwInfo> fwInfos = Lists.newArrayList();
        List<String> currentSws = getCurrentFlashSw(ecuSection);
        List<String> fittingFlashSws = getSgFittingFlashSw(ecuSection);
        List<String> newFlashSwsWithZgs = getSgNewFlashSw(ecuSection);
        List<FittingFwInfo> fittingFwInfos = getSgFittingFwInfos(ecuSection);

        for (String newSwWithZgs : newFlashSwsWithZgs) {

            // The index found in the fitting list is reused for fittingFwInfos, so both lists must
            // have the same order and length; a shorter info list makes get throw
            // IndexOutOfBoundsException. A new software string absent from the fitting list
            // produces no FwInfo.
            int indexOfFitting = fittingFlashSws.indexOf(newSwWithZgs);

            if (indexOfFitting >= 0) {
                FittingFwInfo fittingSwWithZgs = fittingFwInfos.get(indexOfFitting);
                FlashfileExtension extension = fittingSwWithZgs.getExtension();
                List<Flashfile> lateboundPaths = fittingSwWithZgs.getLatebounds();

                // The file name is the new software string with the extension's file suffix
                // appended; the remaining constructor fields stay null.
                FwInfo fwInfo = new FwInfo(ecuSection.getDiogenesName(), new FileIdentifier( (newSwWithZgs+extension.getFileExtension()), null), null, null);
                fwInfo.setExtension(extension);
                fwInfo.setLateboundFiles(lateboundPaths);
                fwInfo.setSnr(newSwWithZgs);

                // '|' acts as regex alternation here but as a literal separator in Splitter.on.
                // With current A and B and new N, the pattern is (N)_((A|B)_[0-9]{3})_[0-9]{2}
                // followed by the extension.
                if (!currentSws.isEmpty()) {
                    // delta flashware: new software based on one of the current softwares
                    String currentSwsWithoutZgsGroup = "(" + Joiner.on(SEPARATOR).join(currentSws) + ")";
                    String deltaPattern = "("+newSwWithZgs + ")_("+
                            currentSwsWithoutZgsGroup + "_[0-9]{3})_[0-9]{2}" + extension;
                    fwInfo.setDeltaData(new DeltaData(deltaPattern, newSwWithZgs, currentSws));
                } else {
                    // Without current software, the pattern expects N_, then ten digits, _, three
                    // digits, _, two digits, then the extension.
                    fwInfo.setDeltaData(new DeltaData((newSwWithZgs + "_" + VALID_FLASHWARE_VCROM_DATE_PART + "_" +
                            VALID_FLASHWARE_VCROM_BRANCH_PART + "_" + VALID_FLASHWARE_MISC_PART + extension),
                            newSwWithZgs, currentSws));
                }

                fwInfos.add(fwInfo);
            }
        }

        return fwInfos;
    }

    /**
     * Only null yields an empty list and the non-delta pattern. An empty string splits into one
     * empty entry, so the delta branch is taken with an empty alternative.
     */
    private List<String> getCurrentFlashSw(IFinLogEcuSection ecuSection) {
        String currentSw = ecuSection.getCurrentSw();
        if (currentSw == null) {
            return Collections.emptyList();
        }
        return Lists.newArrayList(Splitter.on(SEPARATOR).split(currentSw));
    }

    /**
     * An empty string also yields an empty list here, so no new software of the section can match.
     */
    private List<String> getSgFittingFlashSw(IFinLogEcuSection ecuSection) {
        String fittingFlashSw = ecuSection.getFittingFlashSW();
        if (Strings.isNullOrEmpty(fittingFlashSw)) {
            return Collections.emptyList();
        }
        return Lists.newArrayList(Splitter.on(SEPARATOR).split(fittingFlashSw));
    }

    /**
     * Same null-only check as for current software; an empty string gives one empty entry, which
     * matches only an empty fitting entry.
     */
    private List<String> getSgNewFlashSw(IFinLogEcuSection ecuSection) {
        String newFlashSw = ecuSection.getNewFlashSw();
        if (newFlashSw == null) {
            return Collections.emptyList();
        }
        return Lists.newArrayList(Splitter.on(SEPARATOR).split(newFlashSw));
    }

    /**
     * The extension comes from the FinLog header and is shared by every FittingFwInfo of the
     * section.
     */
    private List<FittingFwInfo> getSgFittingFwInfos(IFinLogEcuSection ecuSection) {
        String fittingFwInfo = ecuSection.getFittingFlashWareInfo();
        if (Strings.isNullOrEmpty(fittingFwInfo)) {
            return Collections.emptyList();
        }
        List<String> infoPartsFromFittingFwInfo = Lists.newArrayList(Splitter.on(SEPARATOR).split(fittingFwInfo));
        FlashfileExtension flashfileExtension = getFlashfileExtension(finLogData.getHeaderSection());
        return new FittingFwInfosBuilder(infoPartsFromFittingFwInfo, flashfileExtension).build();
    }
    
    /**
     * Comparison ignores case and accepts the name with or without a leading dot; null or any
     * unrecognised value falls back to CFF. For example, '.ODX-F' gives ODXF and 'txt' gives CFF.
     */
    private FlashfileExtension getFlashfileExtension(IFinlogHeaderSection finlogHeaderSection) {
        String extension = finlogHeaderSection.getFlashfileExtension();
        
        if (extension == null) {
            return FlashfileExtension.CFF;
        } else if (".cff".equalsIgnoreCase(extension)) {
            return FlashfileExtension.CFF;
        } else if ("cff".equalsIgnoreCase(extension)) {
            return FlashfileExtension.CFF;
        } else if (".odx-f".equalsIgnoreCase(extension)) {
            return FlashfileExtension.ODXF;
        } else if ("odx-f".equalsIgnoreCase(extension)) {
            return FlashfileExtension.ODXF;
        } else if (".smr-f".equalsIgnoreCase(extension)) {
            return FlashfileExtension.SMRF;
        } else if ("smr-f".equalsIgnoreCase(extension)) {
            return FlashfileExtension.SMRF;
        } else {
            return FlashfileExtension.CFF;
        }
    }
}
