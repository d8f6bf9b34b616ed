/*
 * Package-private base for SCN builders. Both protected helpers pass every value through one
 * private normaliser, so the group SCN and each list entry follow the same 16-character rule. Each
 * call only transforms its argument and shares no state.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class MScnDataBuilderBase {
    private static final IBProtocol logger = IBProtocol.getLogger(MScnDataBuilderBase.class);

    /**
     * An absent input yields null rather than the default number, while a present but too short
     * value yields the sixteen-zero default.
     */
    protected String normalizeGroupScn(Optional<String> groupScnOpt) {
        String groupScn = null;
        if (groupScnOpt.isPresent()) {
            groupScn = normalizeScnNumber(groupScnOpt.get());
        }
        return groupScn;
    }

    /**
     * Builds a new list in input order with one normalised entry per input, so duplicates and list
     * size are kept.
     */
    protected List<String> normalizeScnList(List<String> scnList) {
        List<String> normalizedScnList = Lists.newArrayList();
        for (String scnNumber : scnList) {
            normalizedScnList.add(normalizeScnNumber(scnNumber));
        }
        return normalizedScnList;
    }

    /**
     * Strips all whitespace and keeps the first 16 characters, e.g. "1234 5678 9012 3456 78"
     * becomes "1234567890123456". Fewer than 16 remaining characters give the default number.
     */
    private String normalizeScnNumber(String scnNumber) {
        // The length is checked after stripping, so "1234 5678 9012 345" (18 characters, 15
        // without spaces) gets the default.
        if (Strings.isNullOrEmpty(scnNumber) || scnNumber.replaceAll("\\s", "").length() < 16) {
            logger.warn("ScnNumber is null or shorter than 16 characters, change to scnnumber default");
            return "0000000000000000";
        }
        return scnNumber.replaceAll("\\s", "").substring(0, 16);
    }
}
