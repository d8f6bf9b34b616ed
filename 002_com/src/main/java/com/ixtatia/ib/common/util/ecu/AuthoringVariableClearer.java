/*
 * Resets the authoring variables through the given authoring data access before and after an IB
 * run. clearPreIB and clearPostIB both start with the same reset of the VP flags and the
 * merge-coding states. After that, clearPreIB also resets the process-interrupted flag, while
 * clearPostIB resets the use-case flags.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreExchange;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreProgramming;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Clear all authoring variables required in IB.
 *
 */
public class AuthoringVariableClearer
{
    private final IIbIndiaAuthoringDataAccess authoringAccess;


    /**
     * Constructor
     */
    public AuthoringVariableClearer(IIbIndiaAuthoringDataAccess authoringAccess)
    {
        this.authoringAccess = authoringAccess;
    }


    /**
     * Package-private, so only callers in this package can start the pre-IB reset.
     */
    void clearPreIB() throws DataAccessException, ControlFlowException
    {
        clearVariables();

        clearPreIBOnly();
    }


    /**
     * Clears all "Post IB" variables 
     */
    public void clearPostIB() throws DataAccessException, ControlFlowException
    {
        clearVariables();

        clearUsecaseVariables();
    }


    /**
     * Each setter may throw; a failure stops the sequence at that point, and the variables after
     * it keep their previous values.
     */
    private void clearVariables() throws DataAccessException, ControlFlowException
    {
        // VP variables
        authoringAccess.setVpTelematikCds(null);
        authoringAccess.setVpTelematikCdsNeeded(false);
        authoringAccess.setVpProgrammingRecommended(false);
        authoringAccess.setVpHwNotDocumented(false);
        authoringAccess.setVpHardwareNumberNotFoundInEtsAndEtn(false);
        authoringAccess.setVpProgrammingProcessSuccessful(false);

        // The merge-coding states are set to NOT_TRIED_TO_READ rather than cleared to null.
        authoringAccess.setMergeCodingPreExchange(MergeCodingPreExchange.NOT_TRIED_TO_READ);
        authoringAccess.setMergeCodingPreProgramming(MergeCodingPreProgramming.NOT_TRIED_TO_READ);
    }


    private void clearPreIBOnly() throws DataAccessException, ControlFlowException
    {
        authoringAccess.setProcessInterrupted(false);
    }


    private void clearUsecaseVariables() throws DataAccessException, ControlFlowException
    {
        // Runs only in the post-IB reset, so clearPreIB leaves the use-case selections as they
        // are.
        authoringAccess.setUseCaseAutomaticInitialStartup(false);
        authoringAccess.setUseCaseManualInitialStartup(false);
        authoringAccess.setUseCaseProgramming(false);
        authoringAccess.setUseCaseScn(false);
    }
}
