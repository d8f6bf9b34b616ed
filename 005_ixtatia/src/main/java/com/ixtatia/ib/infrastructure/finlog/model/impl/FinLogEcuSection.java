/*
 * Models one ECU section of the log, addressed by a caller-supplied section key, with typed
 * getters and setters over its keys and a list of numbered flash blocks kept in the same section.
 * Construction first scans the existing flash blocks, then captures the four fitting values in a
 * de-duplicator. It then removes repeated entries from the pipe-separated new flash software list,
 * together with the matching positions of its priority, size and Flashweg lists. The size and
 * priority getters prefer the fitting values and fall back to the new ones when no fitting value
 * is available.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSectionFlashblock;
import com.dcx.inifile.Section;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

public class FinLogEcuSection extends AbstractFinlogTopLevelSection implements IFinLogEcuSection {
    private static final IBProtocol logger = IBProtocol.getLogger(FinLogEcuSection.class);
    /**
     * A literal pipe used by Guava's Splitter and Joiner, not a regular expression, so "A|B"
     * splits into A and B.
     */
    private static final String SEPARATOR = "|";
    private final FittingElements fittingElements;
    /**
     * Block views in load order, which matches block numbers because blocks are only added by
     * initFlashBlocks and createNextFlashBlock.
     */
    private final List<IFinLogEcuSectionFlashblock> flashBlocks;

    public FinLogEcuSection(Map<String, Section> finLogEntries, String sectionKey) {
        super(sectionKey, finLogEntries);
        flashBlocks = new ArrayList<>();
        // Order matters: blocks are read before any de-duplication, and the fitting values are
        // captured once here. The de-duplication step only rewrites SG_NEWFLASHSW keys, so it does
        // not touch the fitting values.
        initFlashBlocks();
        fittingElements = new FittingElements();

        checkRemoveDuplicate();
    }

    /**
     * Uses the new flash software list as the reference. With "A|B|A|C|B", the duplicate positions
     * are 4 and 2, so that list becomes "A|B|C" and the same positions are dropped from the
     * priority, size and Flashweg lists. Nothing changes when the key is absent or has no repeats.
     */
    private void checkRemoveDuplicate() {
        String newFlashSwRaw = getNewFlashSw();
        if (newFlashSwRaw == null) {
            return;
        } else {
            List<String> newFlashSws = Lists.newArrayList(Splitter.on(SEPARATOR).split(newFlashSwRaw));
            // The count is taken before any removal. updateListAndValue leaves a companion list
            // untouched when its count differs, so lists that do not line up are not trimmed.
            int size = newFlashSws.size();
            List<Integer> duplicateIndexes = determineDuplicateIndexes(newFlashSws);
            if (!duplicateIndexes.isEmpty()) {

                updateListAndValue(duplicateIndexes, newFlashSwRaw, "SG_NEWFLASHSW", size);
                updateListAndValue(duplicateIndexes, getNewPrios(), "SG_NEWFLASHSW_PRIO", size);
                updateListAndValue(duplicateIndexes, getNewFlashWareSizes(), "SG_NEWFLASHSW_SIZE",
                        size);
                updateListAndValue(duplicateIndexes, getNewFlashSwFlashweg(), "SG_NEWFLASHSW_FLASHWEG",
                        size);
            }

        }
    }

    private FinLogEcuSectionFlashblock createNextFlashBlock() {
        int numOfFlashBlocksUntilNow = flashBlocks.size();
        // Block numbers are 1-based and follow the current count, so with three blocks loaded the
        // next one uses number 4, giving keys such as FW_MBS4.
        int nextFlashBlockNumber = numOfFlashBlocksUntilNow + 1;
        FinLogEcuSectionFlashblock nextFlashBlock = new FinLogEcuSectionFlashblock(getSectionKey(),
                getFinLogEntries(), nextFlashBlockNumber);
        flashBlocks.add(nextFlashBlock);
        return nextFlashBlock;
    }

    /**
     * For each distinct value in first-seen order, collects every occurrence index except the
     * first, then sorts all indexes descending. For "A|B|A|C|B", A gives 2 and B gives 4, returned
     * as [4, 2]. Descending order lets callers remove by index without shifting positions still to
     * be removed.
     */
    private List<Integer> determineDuplicateIndexes(List<String> list) {
        Set<String> set = new LinkedHashSet<>(list);
        List<String> disctinctCollection = new ArrayList<>(set);
        List<Integer> collect = new ArrayList<>();
        for (int j = 0; j < disctinctCollection.size(); j++) {
            String search = disctinctCollection.get(j);
            int[] idx = IntStream.range(0, list.size()).filter(i -> list.get(i).equals(search)).toArray();
            if (idx.length > 1) {
                for (int k = idx.length - 1; k > 0; k--) {
                    collect.add(idx[k]);
                }
            }
        }

        collect.sort(Collections.reverseOrder());
        if (!collect.isEmpty()) {
            logger.debug("DuplicateIndexes = " + collect.toString());

        }
        return collect;
    }

    @Override
    public String getCurrentFunctions() {
        return getValue("Current_Functions");
    }

    @Override
    public String getCurrentSw() {
        return getValue("SG_Current_SW");
    }

    @Override
    public void setCurrentSw(String currentSw) {
        setValue("SG_Current_SW", currentSw);
    }

    @Override
    public String getDiogenesName() {
        return getValue("SG_DiogName");
    }

    @Override
    public void setDiogenesName(String diogenesName) {
        setValue("SG_DiogName", diogenesName);
    }

    @Override
    public String getDowngrade() {
        return getValue("SG_DOWNGRADE");
    }

    @Override
    public String getEtsHW() {
        return getValue("SG_ETS_HW");
    }

    @Override
    public List<IFinLogEcuSectionFlashblock> getFlashBlocks() {
        return flashBlocks;
    }

    @Override
    public String getFlashWarePaths() {
        return getValue("SG_FF_PFADE");
    }

    @Override
    public String getFlashWareSizes() {
        // After a warning, falls back to SG_NEWFLASHSW_SIZE whenever the de-duplicator yields null
        // for the fitting sizes.
        String fittingFlashWareSizes = fittingElements.getFittingFlashWareSizes();
        if (fittingFlashWareSizes != null) {
            return fittingFlashWareSizes;
        }
        logger.warn("No fitting sizes available return new sizes");
        return getNewFlashWareSizes();
    }

    @Override
    public String getFunctions() {
        return getValue("Functions");
    }

    @Override
    public String getNewFlashSw() {
        return getValue("SG_NEWFLASHSW");
    }

    @Override
    public String getNewFlashSwFlashweg() {
        return getValue("SG_NEWFLASHSW_FLASHWEG");
    }

    @Override
    public String getNewFlashWareSizes() {
        return getValue("SG_NEWFLASHSW_SIZE");
    }

    @Override
    public String getNewPrios() {
        return getValue("SG_NEWFLASHSW_PRIO");
    }

    @Override
    public String getErrMsg() {
        return getValue("ERR_MSG");
    }

    @Override
    public IFinLogEcuSectionFlashblock getOrCreateFlashBlockForMbSnr(String flashwareIdAsString) {
        for (IFinLogEcuSectionFlashblock flashBlock : flashBlocks) {
            String curMbs = flashBlock.getFlashBlockMbs();
            if (Objects.equals(curMbs, flashwareIdAsString)) {
                return flashBlock;
            }
        }

        // in case no matching flash block exists create a new one
        FinLogEcuSectionFlashblock newFlashBlock = createNextFlashBlock();
        newFlashBlock.setFlashBlockMbs(flashwareIdAsString);
        return newFlashBlock;

    }

    @Override
    public String getPrios() {
        // Same fallback rule as getFlashWareSizes, using SG_NEWFLASHSW_PRIO.
        String fittingFlashWarePrios = fittingElements.getFittingPrios();
        if (fittingFlashWarePrios != null) {
            return fittingFlashWarePrios;
        }
        logger.warn("No fitting prios available return new prios");
        return getNewPrios();
    }

    @Override
    public String getRefNr() {
        return getValue("SG_REFNR");
    }

    @Override
    public void setRefNr(String refNr) {
        setValue("SG_REFNR", refNr);
    }

    @Override
    public String getSymptoms() {
        return getValue("Symptoms");
    }

    @Override
    public String getTipsSymptoms() {
        return getValue("TIPS_Symptoms");
    }

    @Override
    public String getVPRateModulesValue() {
        return getValue("VP_Rate_Modules");
    }

    @Override
    public boolean getVpUseDeltaFlashMode() {

        // An absent key means true. Otherwise only a case-insensitive "true" gives true, so "yes"
        // or "1" yield false.
        String value = getValue("UseDeltaFlashMode");
        if (value == null) {
            return true;
        } else {
            return Boolean.parseBoolean(value);
        }
    }

    /**
     * Probes block numbers 1, 2, 3 and onward, and stops at the first block without data, so only
     * a contiguous run is loaded. With FW_MBS1, FW_MBS2 and FW_ZGS4 present, blocks 1 and 2 are
     * kept and block 4 is never reached.
     */
    private void initFlashBlocks() {
        boolean flashBlockFound;
        int currentFlashBlockNumber = 0;
        do {
            currentFlashBlockNumber++;
            FinLogEcuSectionFlashblock currentFlashBlock = new FinLogEcuSectionFlashblock(getSectionKey(),
                    getFinLogEntries(), currentFlashBlockNumber);
            if (currentFlashBlock.hasAnyData()) {
                flashBlockFound = true;
                flashBlocks.add(currentFlashBlock);
            } else {
                flashBlockFound = false;
            }
        } while (flashBlockFound);

    }

    @Override
    public boolean isEcuSectionValid() {

        // Both the Diogenes name and the reference number must be non-null for the section to
        // count as valid.
        boolean diogenesNameAvailable = getDiogenesName() != null;
        boolean refNumAvailable = getRefNr() != null;

        if (diogenesNameAvailable && refNumAvailable) {
            return true;
        }
        return false;
    }

    @Override
    public void setEcuDependent(boolean isChecked) {
        // The boolean is turned into text by FinLogUtil's yes/no helper, while SG_EXCHANGE below
        // uses its one/zero form instead.
        setValue("ECU_Dependent", FinLogUtil.booleanToYesNoString(isChecked));
    }

    @Override
    public void setSgExchange(boolean isSgExchange) {
        setValue("SG_EXCHANGE", FinLogUtil.booleanToOneZeroString(isSgExchange));
    }

    @Override
    public void setVPRateModulesByType(String flashType) {
        setValue("VP_Rate_Modules", flashType);
    }

    @Override
    public void setZgsUseForSearch(Boolean checkZgsSearch) {
        setValue("SG_SWZGSUSEFORSEARCH", FinLogUtil.booleanToYesNoString(checkZgsSearch));
    }

    @Override
    public void setDGDeactivation(Boolean bDgdeactivated) {
        setValue("DG_Deactivation", FinLogUtil.booleanToYesNoString(bDgdeactivated));

    }

    /**
     * Returns without change when the value is null or its element count differs from the
     * reference count. Indexes are removed in the order given, which is descending, and any index
     * past the end is skipped. Only when something was removed are the original and removed items
     * logged and the key rewritten, joined by the separator.
     */
    private void updateListAndValue(List<Integer> duplicateIndexes, String valueString, String key, int initialSize) {
        if (valueString == null) {
            return;
        }
        List<String> removeDuplicates = Lists.newArrayList();
        List<String> listToCorrect = Lists.newArrayList(Splitter.on(SEPARATOR).split(valueString));
        boolean reset = initialSize != listToCorrect.size();
        if (reset) {
            return;
        }
        boolean changed = false;
        for (int c = 0; c < duplicateIndexes.size(); c++) {
            int idx = duplicateIndexes.get(c);
            if (idx < listToCorrect.size()) {
                String removeItem = listToCorrect.remove(idx);
                removeDuplicates.add(removeItem);
                changed = true;
            }
        }
        if (changed) {
            logger.info("Original " + key + " entry: " + valueString);
            logger.info("Removed the following duplicates: " + removeDuplicates.toString());
            setValue(key, Joiner.on(SEPARATOR).join(listToCorrect));
        }
    }

    @Override
    public String getFittingFlashSW() {
        return fittingElements.getFittingFlashSW();
    }

    @Override
    public String getFittingFlashWareInfo() {
        return fittingElements.getFittingFlashWareInfo();
    }

    @Override
    public String getFittingFlashWareSizes() {
        return fittingElements.getFittingFlashWareSizes();
    }

    /**
     * Reads the four fitting keys once, when the enclosing constructor creates it, through the
     * already-initialised section access. Each getter delegates to the de-duplicator built from
     * those values.
     */
    private class FittingElements {
        private static final String KEY_SGFITTINGFLASHSW = "SG_FITTINGFLASHSW";
        private static final String KEY_SG_FITTING_PRIOS = "SG_FITTINGFLASHSW_PRIO";
        private static final String KEY_SG_FITTING_FWINFO = "SG_FITTING_FWINFO";
        private static final String KEY_SG_FITTING_FWSIZES = "SG_FITTINGFLASHSW_SIZE";

        private final FittingKeyValueDeDuplicator deDuplicator;

        FittingElements() {
            deDuplicator = new FittingKeyValueDeDuplicator(getValue(KEY_SGFITTINGFLASHSW),
                    getValue(KEY_SG_FITTING_PRIOS), getValue(KEY_SG_FITTING_FWSIZES), getValue(KEY_SG_FITTING_FWINFO));
        }

        String getFittingFlashSW() {
            return deDuplicator.getFittingFlashSW();
        }

        String getFittingFlashWareInfo() {
            return deDuplicator.getFittingFlashWareInfo();
        }

        String getFittingFlashWareSizes() {
            return deDuplicator.getFittingFlashwareSizes();
        }

        String getFittingPrios() {
            return deDuplicator.getFittingPrios();
        }
    }

    @Override
    public String getSoftwareSachnummern() {
        // Joins each block's MBS value with ", " and trims the trailing separator. Blocks with A
        // and B give "A, B", no blocks give an empty string, and a null MBS is appended as the
        // text "null".
        StringBuilder sb = new StringBuilder(64);

        for (IFinLogEcuSectionFlashblock flashBlock : getFlashBlocks()) {
            sb.append(flashBlock.getFlashBlockMbs()).append(", ");
        }

        if (sb.length() > 2) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.toString();
    }

}
