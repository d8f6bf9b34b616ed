/*
 * Holds the catalogue id and timestamp returned for a catalogue info request, both as text.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

public class ReadRdsCatalogueInfoDasResponse extends CommonDasResponse {

    /**
     * Both fields start as "---", which the caller receives when no catalogue info was found and
     * nothing was set.
     */
    private String catalogueId = "---";
    private String catalogueTimestamp = "---";

    public ReadRdsCatalogueInfoDasResponse() {
    }

    public String getCatalogueId() {
        return this.catalogueId;
    }

    public void setCatalogueId(final String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getCatalogueTimestamp() {
        return this.catalogueTimestamp;
    }

    public void setCatalogueTimestamp(final String catalogueTimestamp) {
        this.catalogueTimestamp = catalogueTimestamp;
    }
}
