/*
 * Supplies one fixed text as error circumstances, returned as a single-element list by the
 * synchronous path, while the listener-based path always throws. Instances come from the shared
 * constant or from subclasses, since the constructor is protected.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync;

import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Synchronous implementation of a collector for adding custom free text to an DtcCircumstances object
 *
 */
public class CircumstancesCustomTextCollectorSync implements IErrorCircumstancesCollector {

    private final String customText;


    public static final CircumstancesCustomTextCollectorSync CHECK_RESULT_MD5_NEGATIVE = new CircumstancesCustomTextCollectorSync("CheckResult=MD5_Negative");


    protected CircumstancesCustomTextCollectorSync(String customText) {
        this.customText = customText;
    }

    @Override
    public void collect(IErrorCircumstancesCollector.Listener listener) {
        // Any caller using listener-based collection fails here, so callers must use collectSync.
        throw new IllegalStateException("collectAsync Method no more supported");
    }

    @Override
    public List<String> collectSync() {
        // A fresh list is built on each call, so callers may change it without affecting later
        // calls.
        List<String> resultToBeFilled = Lists.newArrayListWithCapacity(1);
        String toAdd = customText;
        resultToBeFilled.add(toAdd);
        return resultToBeFilled;
    }
}
