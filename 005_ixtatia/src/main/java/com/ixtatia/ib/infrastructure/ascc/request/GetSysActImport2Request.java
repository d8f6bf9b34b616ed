/*
 * Holds the inputs of one GetSysActImport2 query to the ASS-CC service as an immutable value: a
 * FIN or VIN returned exactly as stored, plus three fields that callers read only through Optional
 * getters. Instances are built either from explicit values or by copying them out of the backend
 * request data.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.base.MoreObjects;

import java.util.Optional;

/**
 * Value object to query the ASS-CC service.
 * 
 */
public final class GetSysActImport2Request extends Request {

    private final String finOrVin;
    private final String diogenesName;
    private final String crin;
    private final String segment81;

    /**
     * Constructor
     * 
     * @param finOrVin
     *            Either an FIN or a VIN.
     * @param diogenesName
     *            Diogenes Name. May be null.
     * @param crin
     *            CRIN. May be null
     * @param segment81
     *            Segment 81.
     */
    public GetSysActImport2Request(final String finOrVin, final String diogenesName, final String crin, final String segment81) {
        this.finOrVin = finOrVin;
        this.diogenesName = diogenesName;
        this.crin = crin;
        this.segment81 = segment81;
    }

    /**
     * Reads each field from the request data once, at construction; later changes to that data do
     * not reach this object.
     */
    public GetSysActImport2Request(final BackendRequestData.GetSysActImport2RequestData requestData) {
        this(requestData.getFinOrVin(), requestData.getDiogenesName(), requestData.getCrin(), requestData.getSegment81());
    }

    public String getFinOrVin() {
        return finOrVin;
    }

    /**
     * A null field gives Optional.empty(), so this and the next two getters never return null
     * themselves.
     */
    public Optional<String> getDiogenesName() {
        return Optional.ofNullable(diogenesName);
    }

    public Optional<String> getCrin() {
        return Optional.ofNullable(crin);
    }

    public Optional<String> getSegment81() {
        return Optional.ofNullable(segment81);
    }

    @Override
    public String toString() {
        // Guava's helper prints null fields as null rather than omitting them.
        return MoreObjects.toStringHelper(this).add("finOrVin", finOrVin).add("diogenesName", diogenesName).add("crin", crin)
                .add("segment81", segment81).toString();
    }

}
