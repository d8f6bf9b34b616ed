/*
 * Wraps an ECU's India data so that it looks as if there were nothing to program or code. Every
 * override ignores the access object and returns a constant: false for each capability query, and
 * an empty list for each dependency or predecessor URL query. All other behaviour comes unchanged
 * from IbIndiaData.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.util.ecu.EcuDependencyType;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;

/**
 * This overrides methods of IbIndiaData to modify the resulting behavior.
 * 
 * 
 */
public class IbIndiaDataSuppressFlashScn extends IbIndiaData {

    public IbIndiaDataSuppressFlashScn(IIbIndiaDataAccess access) {
        super(access);
    }

    @Override
    public boolean isVariantProgrammable() {
        // The fixed false replaces whatever the data access would report, so callers treat the
        // variant as not programmable.
        return false;
    }

    @Override
    public boolean isManualCodingAuthored() {
        return false;
    }

    @Override
    public boolean isForceCodingAfterProgramming() {
        return false;
    }

    @Override
    public boolean isEcuUsesSCN() {
        return false;
    }

    @Override
    public boolean isManualCodingMISAuthored() {
        return false;
    }

    @Override
    public Collection<URL> getDependentComponentUrls(EcuDependencyType ignore) {
        // The shared immutable empty list from Collections, the same for every dependency type
        // passed in.
        return Collections.emptyList();
    }

    @Override
    public Collection<URL> getPredecessorComponentUrls(EcuDependencyType ignore) {
        return Collections.emptyList();
    }

    @Override
    public Collection<URL> getNonStaticPredecessorComponentUrls() {
        return Collections.emptyList();
    }

}
