/*
 * Collects per-domain comparison results keyed by segment number, so the items come back in
 * ascending segment order, and reports whether any of them show a difference. Results are added
 * one at a time through add. A separate flag for an incorrect write to the ECU is kept apart from
 * the items and is never derived from them.
 */
package com.ixtatia.ib.asam.varcoding;

import java.util.TreeMap;

/**
 * The comparison result for two {@link AsamVarcodeDomainsModel}.
 */

public class AsamVarcodeDomainsDiffModel {

    private final TreeMap<Integer, AsamVarcodeDomainDiffModel> diffModelsBySegmentNumber;
    private final TreeMap<String, AsamVarcodeDomainDiffModel> diffModelsByVcdName;
    private boolean isVcdIncorrectWrittenToEcu;

    /**
     * True when at least one item reports differences; it builds the filtered model from
     * getDifferentDomainsDiffModel and checks its size.
     */
    boolean hasDifferences() {
        if (getDifferentDomainsDiffModel().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public AsamVarcodeDomainsDiffModel() {
        diffModelsBySegmentNumber = new TreeMap<Integer, AsamVarcodeDomainDiffModel>();
        diffModelsByVcdName = new TreeMap<String, AsamVarcodeDomainDiffModel>();
    }

    /**
     * A later value with the same segment number, or the same domain name, replaces the earlier
     * entry in that map; size counts only the segment-number map.
     */
    void add(AsamVarcodeDomainDiffModel value) {
        int segmentNumber = value.getSegmentNumber();
        diffModelsBySegmentNumber.put(segmentNumber, value);
        diffModelsByVcdName.put(value.getDomainName(), value);
    }

    /**
     * Returns a new model holding only the items whose hasDifferences is true, in ascending
     * segment order; the incorrect-write flag is not carried over and reads false in the result.
     */
    public AsamVarcodeDomainsDiffModel getDifferentDomainsDiffModel() {
        AsamVarcodeDomainsDiffModel diffModel = new AsamVarcodeDomainsDiffModel();
        for (AsamVarcodeDomainDiffModel varcodeDomainDiffModel : this.getItems()) {
            if (varcodeDomainDiffModel.hasDifferences()) {
                diffModel.add(varcodeDomainDiffModel);
            }
        }
        return diffModel;
    }

    public AsamVarcodeDomainDiffModel getDomainBySegmentNumber(int key) {
        return diffModelsBySegmentNumber.get(key);
    }

    int size() {
        return diffModelsBySegmentNumber.size();
    }
    
    public void setVcdIncorrectWrittenToEcu(boolean isVcdIncorrectWrittenToEcu) {
        this.isVcdIncorrectWrittenToEcu = isVcdIncorrectWrittenToEcu;
    }

    /**
     * @return always false if the value has not been set.
     */
    public boolean isVcdIncorrectWrittenToEcu() {
        return isVcdIncorrectWrittenToEcu;
    }

    /**
     * Builds a new array on every call, ordered by ascending segment number because the backing
     * map is a TreeMap.
     */
    public AsamVarcodeDomainDiffModel[] getItems() {
        return diffModelsBySegmentNumber.values().toArray(new AsamVarcodeDomainDiffModel[diffModelsBySegmentNumber.size()]);
    }
}
