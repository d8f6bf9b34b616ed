/*
 * Adds a third list of functions, split from a pipe-separated string, to the two lists the parent
 * builds, and offers a public constructor for all three.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import com.ixtatia.ib.common.string.StringUtils;

import java.util.List;

public class VpSymptomsFunctions extends VpSymptoms {

    private final List<String> functions;

    public VpSymptomsFunctions(String tipsSymptoms, String symptoms, String functions) {
        super(tipsSymptoms, symptoms);
        this.functions = StringUtils.splitPipeSeparatedString(functions);
    }

    public List<String> getFunctions() {
        return functions;
    }

}
