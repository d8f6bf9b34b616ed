package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

/**
 * IEcuDataHandler is used to provide access to the ECU's {@link EcuCodingDataContainer}
 * and ScnResult.
 */
public interface IEcuDataHandlerScn {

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

}
