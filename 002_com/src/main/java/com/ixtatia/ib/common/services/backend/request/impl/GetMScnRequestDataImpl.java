/*
 * Value object holding the inputs of a GetMScn backend request: vehicle identifiers, one ECU's
 * request data, the invocation type, a technical-state date, the test and Scnv flags, codes,
 * category, series and model designation. The constructor tags it with the GetMScnRequestData
 * usecase through BaseRequestData and stores each argument unchanged. The getters return those
 * stored values, and toString renders all eleven fields.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;

import java.util.List;

class GetMScnRequestDataImpl extends BaseRequestData implements BackendRequestData.GetMScnRequestData {

    private final String fin;
    private final String finOrVin;
    private final EcuRequestData ecuRequest;
    private final BackendInvocationType backendInvocationType;
    private final String dateOfTechnicalState;
    private final boolean isTestRequest;
    private final boolean isScnv;
    private final List<String> codes;
    private final String category;
    private final String series;
    private final String modelDesignation;

    /**
     * The parameter order differs from the field order: finOrVin comes first and fin fourth, so
     * callers passing arguments by position must keep them apart. The codes list is kept by
     * reference, so later changes by the caller are visible through getCodes.
     */
    public GetMScnRequestDataImpl(String finOrVin, EcuRequestData ecuRequest, BackendInvocationType backendInvocationType,
            String fin, String dateOfTechnicalState, boolean isTestRequest, boolean isScnv, List<String> codes,
            String category, String series, String modelDesignation) {
        super(BackendRequestData.GetMScnRequestData.usecase);
        this.fin = fin;
        this.finOrVin = finOrVin;
        this.ecuRequest = ecuRequest;
        this.backendInvocationType = backendInvocationType;
        this.dateOfTechnicalState = dateOfTechnicalState;
		this.isTestRequest = isTestRequest; 
		this.isScnv = isScnv;
		this.codes = codes;
		this.category = category;
		this.series = series;
        this.modelDesignation = modelDesignation;
    }

    @Override
    public String getFin() {
        return fin;
    }

    @Override
    public String getFinOrVin() {
        return finOrVin;
    }

    @Override
    public EcuRequestData getEcuRequest() {
        return ecuRequest;
    }

    /**
     * Exposes the stored BackendInvocationType under the interface's getAsccInvocationType name.
     */
    @Override
    public BackendInvocationType getAsccInvocationType() {
        return backendInvocationType;
    }
    
    /**
     * The technical-state date is kept as a String, and no parsing or format check happens here.
     */
    public String getDateOfTechnicalState() {
        return dateOfTechnicalState;
    }

	public boolean isTestRequest() {
		return isTestRequest;
	}
	
    public List<String> getCodes() {
		return codes;
	}
	
    public String getCategory() {
		return category;
	}

    public String getSeries() {
		return series;
	}

    public String getModelDesignation() {
        return modelDesignation;
    }

    @Override
    public String toString() {
        return "GetMScnRequestDataImpl [fin=" + fin + ", finOrVin=" + finOrVin + ", ecuRequest=" + ecuRequest
                + ", backendInvocationType=" + backendInvocationType + ", dateOfTechnicalState=" + dateOfTechnicalState
                + ", isTestRequest=" + isTestRequest + ", isScnv=" + isScnv + ", codes=" + codes + ", category="
                + category + ", series=" + series + ", modelDesignation=" + modelDesignation + "]";
    }
    
}
