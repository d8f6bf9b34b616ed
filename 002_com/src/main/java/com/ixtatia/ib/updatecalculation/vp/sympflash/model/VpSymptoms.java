/*
 * Holds the tree-symptom and symptom lists, each split once in the constructor from a
 * pipe-separated string.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import com.ixtatia.ib.common.string.StringUtils;

import java.util.List;

/**
 * Bundles the TIPS symptoms and symptoms, each given as a pipe-separated
 * string.
 */
public class VpSymptoms {

    private final List<String> tipsSymptoms;
    private final List<String> symptoms;

    /**
     * Package-private, so only code in this package, such as VpSymptomsFunctions, can create
     * instances.
     */
    VpSymptoms(String tipsSymptoms, String symptoms) {
        this.tipsSymptoms = StringUtils.splitPipeSeparatedString(tipsSymptoms);
        this.symptoms = StringUtils.splitPipeSeparatedString(symptoms);
    }

    public List<String> getTipsSymptoms() {
        return tipsSymptoms;
    }

    public List<String> getSymptoms() {
        return symptoms;
    }

}
