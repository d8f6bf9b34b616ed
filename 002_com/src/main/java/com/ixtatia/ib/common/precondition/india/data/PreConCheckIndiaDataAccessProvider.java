/*
 * Holds one precondition-check data access, created from an India session by buildDataAccess and
 * returned by getDataAccess. buildDataAccess must run first; until then the field is null and
 * getDataAccess hits its null check. Each build replaces the previous object.
 */
package com.ixtatia.ib.common.precondition.india.data;

import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.IndiaAccessSession;

public class PreConCheckIndiaDataAccessProvider implements IPreConCheckIndiaDataAccessProvider {

    private IPreConIndiaDataAccess dataAccess;

    @Override
    public IPreConIndiaDataAccess getDataAccess() throws PreconditionCheckDataAccessException {
        Preconditions.checkNotNull(dataAccess, new PreconditionCheckDataAccessException("No data access model defined for india precondition checks"));
        return dataAccess;
    }

    @Override
    public void buildDataAccess(IndiaAccessSession indiaAccess) throws PreconditionCheckDataAccessException {
        // The session and its central tool access are checked only at build time; each exception
        // object is constructed on every call, whether or not the value is null.
        Preconditions.checkNotNull(indiaAccess, new PreconditionCheckDataAccessException("could not build precondition check data access object cause indiaAccess is null!"));
        Preconditions.checkNotNull(indiaAccess.getCentralToolAccess(), new PreconditionCheckDataAccessException("could not build precondition check data access object cause centralToolAccess is null!"));

        this.dataAccess = new PreConIndiaDataAccess(indiaAccess);
    }
}
