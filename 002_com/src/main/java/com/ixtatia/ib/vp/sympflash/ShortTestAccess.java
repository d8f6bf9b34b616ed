/*
 * Source of the latest short test's ECU list and timestamp, either of which may throw
 * NoShorttestDataAvailableException.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.vp.sympflash.model.Ecu;

import java.util.Date;
import java.util.List;

public interface ShortTestAccess {

    List<Ecu> getEcusList() throws NoShorttestDataAvailableException;

    Date getTimeStamp() throws NoShorttestDataAvailableException;
}
