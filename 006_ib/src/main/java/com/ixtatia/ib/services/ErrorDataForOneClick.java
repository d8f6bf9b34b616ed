/*
 * Holds the error code and the hidden question IDs for the one-click tool.
 * IbErrorDataForOneClickProvider keeps one instance and changes it through setErrorCode and the
 * list that getHiddenQuestionIDs returns.
 */
package com.ixtatia.ib.services;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;

class ErrorDataForOneClick implements IbErrorDataForOneClick {

    private final List<String> additionalErrorMessages = Collections.emptyList();

    private final List<Integer> hiddenQuestionIDs;

    private String errorCode;

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorDataForOneClick.class );

    public ErrorDataForOneClick() {
        this.hiddenQuestionIDs = Collections.emptyList();
    }

    @Override
    public String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public void setErrorCode(String val) {
        // Logs every assignment, including the null written by the provider's reset.
        logger.debug("Current error code for 1click-tool set to: " + val);
        this.errorCode = val;
    }

    @Override
    public List<String> getErrorData() {
        // Returns the field itself rather than a copy.
        return additionalErrorMessages;
    }

    @Override
    public List<Integer> getHiddenQuestionIDs() {
        // Returns the field itself, so the provider's clear and addAll calls act directly on this
        // object's list.
        return hiddenQuestionIDs;
    }

}
