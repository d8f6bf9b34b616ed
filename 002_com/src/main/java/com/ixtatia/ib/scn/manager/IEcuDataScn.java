package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

/**
 * DataContainer for ECU specific data.
 */
interface IEcuDataScn {

    /**
     * Setter for the scn result
     *
     * @param res (not null)
     */
    void setScnResult(IsScnResultEcu res);

    /**
     * Getter for the scn result
     *
     * @return field (not null)
     */
    IsScnResultEcu getScnResult();

    /**
     * Getter for the ECU coding data container
     *
     * @return field (not null)
     */
    EcuCodingDataContainer getEcuCodingDataContainerEcu();

    /**
     * Optional.empty() means no backend response candidate is held.
     */
    void setGetScnResponseCandidate(Optional<BackendResponseData.BackendResponseDataWithInfo> getScnResponse);

    /**
     * Returns the value last set, or empty if the setter was never called.
     */
    Optional<BackendResponseData.BackendResponseDataWithInfo> getGetScnResponseCandidate();

}
