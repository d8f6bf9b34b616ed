package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;

/**
 * The data handler for all ecu FBS4 commons.
 *
 */
public interface IEcuDataHandlerFbs4 {

    /**
     * @return the identified FBS4 result type of an ecu
     */
    FBS4ResultType getFbs4Result();

    /**
     * @param resultType the identified FBS4 result type for an ecu
     */
    void setFbs4Result(final FBS4ResultType resultType);

    /**
     * sets if the ecu is already personalized completely or not
     * @param personalized
     */
    void setPersonalized(final boolean personalized);

}
