package com.ixtatia.ib.services;

import java.util.Set;

public enum IbErrorDataForOneClickProvider {

    /**
     * Enum singleton, so one ErrorDataForOneClick exists per class loader and every service
     * instance sees the same error data.
     */
    SINGLETON;

    private final ErrorDataForOneClick errData = new ErrorDataForOneClick();
    
    public IbErrorDataForOneClick get() {
        return this.errData;
    }

    public String getErrorCode() {
        return this.errData.getErrorCode();
    }
    
    /**
     * Set the error code and the hidden question IDs for 1 click tool.
     *
     * @param errorCode the error code
     * @param suppressed1ClickToolQuestionsIDs the question IDs to hide
     */
    public void set(String errorCode, Set<Integer> suppressed1ClickToolQuestionsIDs ) {
        this.errData.setErrorCode( errorCode );
        // Clearing before addAll makes the new IDs replace the previous call's IDs instead of
        // adding to them.
        this.errData.getHiddenQuestionIDs().clear();
        this.errData.getHiddenQuestionIDs().addAll( suppressed1ClickToolQuestionsIDs );
    }

    /**
     * Clear the hidden question Ids and clear the error code.
     *
     */
    public void reset() {
        // Both the code and the hidden IDs are cleared.
        this.errData.setErrorCode(null);
        this.errData.getHiddenQuestionIDs().clear();
    }
}
