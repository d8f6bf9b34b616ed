/*
 * Builds a synchronous India checker from a data access provider, resolving the data access on
 * every call and wrapping it in a new checker.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.india.data.IPreConCheckIndiaDataAccessProvider;
import com.ixtatia.ib.common.precondition.india.data.IPreConIndiaDataAccess;
import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.ixtatia.ib.common.util.Preconditions;

public class IndiaPreconditionCheckerFactory implements IIndiaPreconditionCheckerFactory {
    private final IPreConCheckIndiaDataAccessProvider dataAccessProvider;

    public IndiaPreconditionCheckerFactory(IPreConCheckIndiaDataAccessProvider dataAccessProvider) {
        this.dataAccessProvider = dataAccessProvider;
    }

    @Override
    public IIndiaPreconditionChecker getCheckerSync() throws PreconditionCheckException {
        // A null provider is accepted by the constructor and only reported here, when a checker is
        // requested.
        Preconditions.checkNotNull(this.dataAccessProvider, new
                PreconditionCheckDataAccessException("No data access provider set for india "
                        + "precondition checks"));
        final IPreConIndiaDataAccess dataAccess = this.dataAccessProvider.getDataAccess();

        Preconditions.checkNotNull(dataAccess, new
                PreconditionCheckDataAccessException("Could not resolve data access model for "
                        + "india precondition checks"));

        // A fresh checker per call matters because the checker keeps the requested preconditions
        // in a field during a run.
        return new IndiaPreconditionCheckerSync(dataAccess);
    }
}
