/*
 * Bundles the inputs one SCN coding step needs: the coding data, blacklisted domains, the diff
 * mode provider, tried-segment counts, a progress bar adapter, the process name and the log title.
 * All fields are final and set once in the constructor, but the list and multiset are stored as
 * the references passed in. Their getters return those same objects, so any change made through a
 * getter is seen by the caller that supplied them and by every other holder.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingProgressBarAdapter;
import com.ixtatia.ib.scn.util.ScnDiffModeProvider;
import com.google.common.collect.Multiset;

import java.util.List;

public class ScnCodingDatas {

    private final IScnData scnCodingData;
    private final List<String> blackListDomains;
    private final ScnDiffModeProvider scnDiffModeProvider;
    /**
     * As a Guava Multiset, this keeps a count for each Integer, so the same segment number can be
     * recorded more than once.
     */
    private final Multiset<Integer> triedSegmentsAtReading;
    private final CheckCodingProgressBarAdapter progressBarAdapter;
    private final String processName;
    private final String logTitle;

    public ScnCodingDatas(IScnData codingData, List<String> blackListDomains, ScnDiffModeProvider scnDiffModeProvider,
            Multiset<Integer> triedSegmentsAtReading, CheckCodingProgressBarAdapter progressBarAdapter,
            String processName, String logTitle) {
        this.scnCodingData = codingData;
        this.blackListDomains = blackListDomains;
        this.scnDiffModeProvider = scnDiffModeProvider;
        this.triedSegmentsAtReading = triedSegmentsAtReading;
        this.progressBarAdapter = progressBarAdapter;
        this.processName = processName;
        this.logTitle = logTitle;
    }

    public IScnData getCodingData() {
        return this.scnCodingData;
    }

    public List<String> getBlackListDomains() {
        return this.blackListDomains;
    }

    public ScnDiffModeProvider getScnDiffModeProvider() {
        return this.scnDiffModeProvider;
    }

    public Multiset<Integer> getTriedSegmentsAtReading() {
        return this.triedSegmentsAtReading;
    }

    public CheckCodingProgressBarAdapter getProgressBarAdapter() {
        return this.progressBarAdapter;
    }

    public String getProcessName() {
        return this.processName;
    }

    public String getLogTitle() {
        return this.logTitle;
    }
}
