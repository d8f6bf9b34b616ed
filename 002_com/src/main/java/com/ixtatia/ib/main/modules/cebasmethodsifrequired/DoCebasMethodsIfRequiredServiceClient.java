/*
 * Holds an optional CebasManager that is set at construction and returns it unchanged, so an empty
 * Optional reaches callers as it is.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.cebas.CebasManager;

import java.util.Optional;

public class DoCebasMethodsIfRequiredServiceClient {

    private final Optional<CebasManager> optCebasManager;


    public DoCebasMethodsIfRequiredServiceClient(final Optional<CebasManager> optCebasManager) {
        this.optCebasManager = optCebasManager;
    }


    public Optional<CebasManager> getCebasManager() {
        return optCebasManager;
    }
}
