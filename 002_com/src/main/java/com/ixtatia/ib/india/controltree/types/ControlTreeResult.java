/*
 * Holds the outcome of one control tree run: a result type, the tree id, an optional throwable and
 * an optional callback result code. The factory turns a TacticResult into a ControlTreeResultType
 * through ControlTreeResultType.get. When a callback code is present, that code can override the
 * type, and the code is stored as well. The throwable and the callback code are the only mutable
 * state, and both are set after construction.
 */
package com.ixtatia.ib.india.controltree.types;

import com.ixtatia.ib.common.errorhandling.AuthoringCallbackResult;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

/**
 * This class shall, among other possibilities, be used as return type of
 * TBC ControlTrees.
 */
public class ControlTreeResult {

    private final ControlTreeResultType ctResultType;

    private final String treeId;

    private Throwable throwable;

    private Short callbackResultVariable;

    public ControlTreeResult(ControlTreeResultType ctResultType, String treeId) {
        this.ctResultType = ctResultType;
        this.treeId = treeId;
    }

    /**
     * The tactic-derived type is null when tacticResult is null or its type is unmapped. A SUCCESS
     * callback keeps that null, so hasResult then returns false.
     */
    public static ControlTreeResult fromTacticAndCallbackResult(TacticResult tacticResult, Optional<Short> callbackResult, String treeId) {
        ControlTreeResultType immediateDiagTreeResultType = ControlTreeResultType.get(tacticResult);
        ControlTreeResult controlTreeResult;
        if (callbackResult.isPresent()) {
            ControlTreeResultType resultFromCallbackResultVariable = calculateControlTreeResultType(callbackResult.get(), immediateDiagTreeResultType);

            controlTreeResult = new ControlTreeResult(resultFromCallbackResultVariable, treeId);
            // The code is recorded only in this branch, so getCallbackResultVariable stays empty
            // when no callback result was passed.
            controlTreeResult.setCallbackResultVariable(callbackResult.get());
        } else {
            controlTreeResult = new ControlTreeResult(immediateDiagTreeResultType, treeId);
        }
        return controlTreeResult;
    }

    /**
     * Only SUCCESS keeps the tactic-derived type. ECU_ERROR and the two abort codes replace it
     * with a fail reason, and any other code throws IllegalStateException out of the factory. For
     * example, a PASSED tactic with an ECU_ERROR code gives FAIL_REASON_ECU_ERROR.
     */
    private static ControlTreeResultType calculateControlTreeResultType(Short lastCallbackResult, ControlTreeResultType immediateDiagTreeResultType) {
        AuthoringCallbackResult authoringCallbackResult = AuthoringCallbackResult.getFromCode(lastCallbackResult);
        ControlTreeResultType result;
        switch (authoringCallbackResult) {
            case ECU_ERROR:
                result = ControlTreeResultType.FAIL_REASON_ECU_ERROR;
                break;
            case SUCCESS:
                result = immediateDiagTreeResultType;
                break;
            case CALLBACK_ABORT_SUPPRESS_ERRORVIEW:
                result = ControlTreeResultType.FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW;
                break;
            case WORKSHOP_USER_ABORT_SUPPRESS_ERRORVIEW:
                result = ControlTreeResultType.FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW;
                break;
            default:
                throw new IllegalStateException("Unable to handle unknown callback result: " + authoringCallbackResult);
        }
        return result;
    }

    public ControlTreeResultType getResultType() {
        return ctResultType;
    }

    /**
     * Returns false only when the type is null, which happens when ControlTreeResultType.get could
     * not map the tactic result.
     */
    public boolean hasResult() {
        if (ctResultType != null) {
            return true;
        }
        return false;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    
    public Throwable getThrowable() {
        return throwable;
    }
    
    public void setCallbackResultVariable(Short callbackResultVariable) {
        this.callbackResultVariable = callbackResultVariable;
    }

    /**
     * Empty until setCallbackResultVariable is called with a non-null value.
     */
    public Optional<Short> getCallbackResultVariable() {
        return Optional.ofNullable(callbackResultVariable);
    }
    
    @Override
    public String toString() {
        return "ControlTreeResult [ctResultType=" + ctResultType + ", treeId=" + treeId + ", t=" + throwable + ", callbackResultVariable=" + callbackResultVariable + "]";
    }
    
}
