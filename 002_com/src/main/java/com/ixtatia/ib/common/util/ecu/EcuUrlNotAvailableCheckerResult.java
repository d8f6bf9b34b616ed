/*
 * Holds a flag per diogenes name in a HashMap, so a repeated name keeps only its last value;
 * getCheckResult returns the live map itself.
 */
package com.ixtatia.ib.common.util.ecu;

import com.google.common.collect.Maps;

import java.util.Map;

class EcuUrlNotAvailableCheckerResult {

    private final Map<String, Boolean> checkResult = Maps.newHashMap();

    public EcuUrlNotAvailableCheckerResult() {
        // default constructor
    }

    void addData(String diogenesName, boolean result) {
        checkResult.put(diogenesName, result);
    }

    public Map<String, Boolean> getCheckResult() {
        return checkResult;
    }

}
