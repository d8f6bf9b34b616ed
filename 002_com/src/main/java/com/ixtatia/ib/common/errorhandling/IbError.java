/*
 * Holds an error's definition together with the presentation, workflow, code and callback details
 * that IbErrorBuilder fills in through the package-private setters. The definition and the
 * workflow object are fixed at construction, while the builder replaces the other parts.
 * Presentation and workflow start as default objects, and a null presentation is replaced again,
 * so their getters never return null. Source, code and business case are read straight from the
 * definition.
 */
package com.ixtatia.ib.common.errorhandling;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.model.CallbackErrorDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorPresentationDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;

import java.util.Optional;

public class IbError {

    private final IIbErrorDefinition errorDefinition;
    /**
     * Starts empty and stays empty unless a callback definition is set; passing null also leaves
     * it empty.
     */
    private Optional<CallbackErrorDefinition> callbackErrorDefinition = Optional.empty();
    private ErrorPresentationDefinition errorPresentationDefinition;
    private final ErrorWorkflowDefinition errorWorkflowDefinition;
    /**
     * Stays null until IbErrorBuilder.build sets it from the ErrorResolver result.
     */
    private ErrorCodeDefinition errorCodeDefinition;
    private String affectedDiogenesName;

    public IIbErrorDefinition getErrorDefinition() {
        return this.errorDefinition;
    }

    /**
     * Package-private, so instances are created only from within this package, such as by
     * IbErrorBuilder.
     */
    IbError(IIbErrorDefinition errorDefinition) {
        this.errorDefinition = errorDefinition;
        this.errorPresentationDefinition = new ErrorPresentationDefinition();
        this.errorWorkflowDefinition = new ErrorWorkflowDefinition();
    }

    public String getErrorSource() {
        return this.errorDefinition.getSource();
    }

    public String getErrorCode() {
        return this.errorDefinition.getCode();
    }

    public String getBusinessCase() {
        return this.errorDefinition.getBusinessCase();
    }

    @Override
    public String toString() {
        // The affected diogenes name is not included in this text.
        return "IbError "
               + "[errorDefinition=" + errorDefinition + ", "
               + "callbackErrorDefinition=" + callbackErrorDefinition + ", "
               + "errorPresentationDefinition=" + errorPresentationDefinition + ", "
               + "errorWorkflowDefinition=" + errorWorkflowDefinition + ", "
               + "errorCodeDefinition=" + errorCodeDefinition
               + "]";
    }

    void setCallbackErrorDefinition(CallbackErrorDefinition callbackErrorDefinition) {
        this.callbackErrorDefinition = Optional.ofNullable(callbackErrorDefinition);
    }

    public Optional<CallbackErrorDefinition> getCallbackErrorDefinition() {
        return this.callbackErrorDefinition;
    }

    void setErrorPresentationDefinition(ErrorPresentationDefinition errorPresentationDefinition) {
        // Null is replaced by a fresh default, so callers such as IbErrorBuilder.build can call
        // setters on the result without a null check.
        this.errorPresentationDefinition = errorPresentationDefinition != null ? errorPresentationDefinition
                                                                               : new ErrorPresentationDefinition();
    }

    public ErrorPresentationDefinition getErrorPresentationDefinition() {
        return this.errorPresentationDefinition;
    }

    public ErrorWorkflowDefinition getErrorWorkflowDefinition() {
        return this.errorWorkflowDefinition;
    }

    void setErrorCodeDefinition(ErrorCodeDefinition errorCodeDefinition) {
        this.errorCodeDefinition = errorCodeDefinition;
    }

    public ErrorCodeDefinition getErrorCodeDefinition() {
        return this.errorCodeDefinition;
    }

    public Optional<String> getAffectedDiogenesName() {
        return Optional.ofNullable(this.affectedDiogenesName);
    }

    void setAffectedDiogenesName(String affectedDiogenesName) {
        this.affectedDiogenesName = affectedDiogenesName;
    }

}
