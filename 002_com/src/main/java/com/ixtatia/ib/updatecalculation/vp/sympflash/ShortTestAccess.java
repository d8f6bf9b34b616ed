package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;

import java.util.Date;
import java.util.List;

/**
 * Generalised access to the shorttest to shield us from the service
 */
public interface ShortTestAccess {
    /**
     * EcuInfoCache.fill reads the timestamp first and only then this list.
     */
    List<Ecu> getEcusList() throws NoShorttestDataAvailableException;

    Date getTimeStamp() throws NoShorttestDataAvailableException;
}
