package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.errorhandling.errordesc.EmptyErrorDescriptionMCDError;
import com.ixtatia.ib.common.errorhandling.errordesc.ErrorDescriptionBuilder;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescriptionMCDError;

/**
 * Container for the data reported to an authoring callback error handling.
 */
public class ErrorAuthorCallbackData {

    private final ErrorSourceDescription sourceDescription;
    private final IErrorDescription errorDescription;

    /**
     * @param stateId
     *            Id of the tactic state in which the error occurred.
     * @param stateName
     *            Name of the tactic state in which the error occurred.
     * @param errorThrowable
     *            The error that occurred, if one for the situation.
     * @param processName
     *            Name of the process in which the error occurred.
     */
    public ErrorAuthorCallbackData(int stateId, String stateName, Throwable errorThrowable, String processName) {
        // Delegates with empty additional info.
        this(stateId, stateName, errorThrowable, processName, "");
    }

    /**
     * @param stateId
     *            Id of the tactic state in which the error occurred.
     * @param stateName
     *            Name of the tactic state in which the error occurred.
     * @param errorThrowable
     *            The error that occurred, if one for the situation.
     * @param processName
     *            Name of the process in which the error occurred.
     * @param additionalErrorInfo
     *            Additional information about error. Could be empty ""
     */
    public ErrorAuthorCallbackData(int stateId, String stateName, Throwable errorThrowable, String processName,
            String additionalErrorInfo) {
        // Only the process name and the state are known here. The state ID and name go into the
        // error function fields, while process ID, error source ID and source URL are fixed to 0
        // and empty.
        sourceDescription = new ErrorSourceDescription(0, processName, stateId, stateName, 0, "");
        errorDescription =
                new ErrorDescriptionBuilder().getErrorDescriptionFromException(errorThrowable, additionalErrorInfo);
    }

    public ErrorSourceDescription getSourceDescription() {
        return sourceDescription;
    }

    public IErrorDescription getErrorDescription() {
        return errorDescription;
    }

    /**
     * @return a string representation of all attributes
     */
    @Override
    public String toString() {
        // Values are quoted and separated by " | ". The last value has no closing quote or
        // separator.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProcessData.processName='").append(getSourceDescription().getProcessName())
                .append("' | ");
        stringBuilder.append("ErrorFunction.errorFunctionId='").append(getSourceDescription().getErrorFunctionId())
                .append("' | ");
        stringBuilder.append("ErrorFunction.errorFunctionName='")
                .append(getSourceDescription().getErrorFunctionName()).append("' | ");
        stringBuilder.append("ErrorSource.errorSourceId='").append(getSourceDescription().getErrorSourceId())
                .append("' | ");
        stringBuilder.append("ErrorSource.errorSourceUrl='").append(getSourceDescription().getErrorSourceUrl())
                .append("' | ");
        stringBuilder.append("Exception.errorExceptionMessage='").append(getErrorDescription().getMessage())
                .append("' | ");
        stringBuilder.append("Exception.errorExceptionClass='").append(getErrorDescription().getExceptionClass())
                .append("' | ");
        stringBuilder.append("Exception.errorExceptionArgument='").append(getErrorDescription().getArgument())
                .append("' | ");
        // Without an MCD error, an empty description fills the MCD fields. The output keeps the
        // same set of keys and needs no null checks.
        IErrorDescriptionMCDError mcdError =
                getErrorDescription().getMCDError().orElse(new EmptyErrorDescriptionMCDError());
        stringBuilder.append("MCDError.mcdErrorCode='").append(mcdError.getMCDCode()).append("' | ");
        stringBuilder.append("MCDError.mcdErrorCodeDescription='").append(mcdError.getMCDCodeDescription())
                .append("' | ");
        stringBuilder.append("MCDError.mcdErrorSeverity='").append(mcdError.getMCDSeverity()).append("' | ");
        stringBuilder.append("MCDError.mcdErrorVendorCode='").append(mcdError.getMCDVendorCode()).append("' | ");
        stringBuilder.append("MCDError.mcdErrorVendorCodeDescription='")
                .append(mcdError.getMCDVendorCodeDescription());
        return stringBuilder.toString();
    }

}
