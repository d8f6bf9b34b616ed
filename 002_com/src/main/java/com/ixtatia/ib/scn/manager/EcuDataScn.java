/*
 * Per-ECU container that pairs the SCN result with the coding data container passed in at
 * construction, and also keeps an optional backend response candidate. ScnManager wraps each
 * instance in an EcuDataHandlerScn, which exposes only the result and the container.
 */
package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

/**
 * DataContainer-class for ECU specific data.
 */
class EcuDataScn implements IEcuDataScn {

    private IsScnResultEcu scnResult;
    private final EcuCodingDataContainer scnEcuCodingData;
    /**
     * Starts as Optional.empty(), and the setter replaces the whole Optional.
     */
    private Optional<BackendResponseData.BackendResponseDataWithInfo>
            getScnResponseCandidate = Optional.empty();

    /**
     * hidden Constructor
     *  @param scnEcuCodingData field (not null)
     */
    EcuDataScn(EcuCodingDataContainer scnEcuCodingData){
        // A fresh result object is created up front, so getScnResult returns an instance even
        // before setScnResult is called.
        this.scnResult = new IsScnResultEcu();
        this.scnEcuCodingData = scnEcuCodingData;
    }

    @Override
    public void setScnResult(IsScnResultEcu res) {
        scnResult = res;
    }

    @Override
    public IsScnResultEcu getScnResult() {
        return scnResult;
    }

    @Override
    public EcuCodingDataContainer getEcuCodingDataContainerEcu() {
        return scnEcuCodingData;
    }
    @Override
    public void setGetScnResponseCandidate(Optional<BackendResponseData.BackendResponseDataWithInfo> getScnResponse) {
        getScnResponseCandidate = getScnResponse;
    }

    @Override
    public Optional<BackendResponseData.BackendResponseDataWithInfo> getGetScnResponseCandidate() {
        return getScnResponseCandidate;
    }
}
