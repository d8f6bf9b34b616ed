/*
 * Declares building a precondition-check data access from an India session and fetching it later;
 * both may throw PreconditionCheckDataAccessException.
 */
package com.ixtatia.ib.common.precondition.india.data;

import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.ixtatia.ib.india.IndiaAccessSession;

public interface IPreConCheckIndiaDataAccessProvider {
    IPreConIndiaDataAccess getDataAccess() throws PreconditionCheckDataAccessException;

    void buildDataAccess(IndiaAccessSession indiaAccess) throws PreconditionCheckDataAccessException;
}
