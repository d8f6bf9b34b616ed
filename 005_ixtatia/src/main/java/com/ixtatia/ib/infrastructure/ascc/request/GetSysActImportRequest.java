package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Optional;

/**
 * Value object to query the ASS-CC service.
 * 
 */
public final class GetSysActImportRequest extends Request {

    private final String finOrVin;
    private final String diogenesName;
    private final String hWPartNumber;
    /**
     * The caller's list is stored as given, so changes the caller makes to it later show through
     * this request.
     */
    private final List<String> sWPartNumbers;
    private final String crin;

    /**
     * Constructor
     * 
     * @param finOrVin
     *            Either an FIN or a VIN.
     * @param diogenesName
     *            Diogenes name. Optional.
     * @param hWPartNumber
     *            HW part numbers. Optional.
     * @param sWPartNumbers
     *            SW part numbers. Optional.
     * @param crin
     *            CRIN
     */
    public GetSysActImportRequest(final String finOrVin, final String diogenesName, final String hWPartNumber, final List<String> sWPartNumbers,
            final String crin) {
        this.finOrVin = finOrVin;
        this.diogenesName = diogenesName;
        this.hWPartNumber = hWPartNumber;
        this.sWPartNumbers = sWPartNumbers;
        this.crin = crin;
    }

    /**
     * requestData must not be null; its values are copied out once, except the part-number list,
     * which stays the same list.
     */
    public GetSysActImportRequest(final BackendRequestData.GetSysActImportRequestData requestData) {
        this(requestData.getFinOrVin(), requestData.getDiogenesName(), requestData.getHwPartnr(), requestData.getSwPartnrs(), requestData.getCrin());
    }

    public String getFinOrVin() {
        return finOrVin;
    }

    /**
     * Returns optional Diogenes Name
     */
    public Optional<String> getDiogenesName() {
        return Optional.ofNullable(diogenesName);
    }

    /**
     * Returns optional HW Part Number.
     */
    public Optional<String> getHWPartNumber() {
        return Optional.ofNullable(hWPartNumber);
    }

    /**
     * Returns optional SW part number. An empty list is returned if none is available.
     */
    public List<String> getSWPartNumbers() {
        return Collections.nullToEmpty(sWPartNumbers);
    }

    /**
     * Returns optional CRIN
     */
    public Optional<String> getCrin() {
        return Optional.ofNullable(crin);
    }

    /**
     * This prints the raw field, so an absent list shows as null here even though its getter
     * returns an empty list.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("finOrVin", finOrVin).add("diogenesName", diogenesName).add("hWPartNumber", hWPartNumber)
                .add("sWPartNumbers", sWPartNumbers).add("crin", crin).toString();
    }
}
