package com.ixtatia.ib.services;

import java.util.List;

/**
 * The error code is null until it is first set, and becomes null again after
 * IbErrorDataForOneClickProvider.reset().
 */
public interface IbErrorDataForOneClick {

    /**
     * Fetching the error code set by some process for the oneclick-tool.
     *
     * @return a string representing the error code
     */
    public String getErrorCode();

    /**
     * Sets the error code for the oneclick-tool.
     *
     * @param val a string representing the error code
     */
    public void setErrorCode(String val);

    /**
     * Get the additional data like error messages for the 1click-tool.
     *
     * @return the additional error messages
     */
    public List<String> getErrorData();

    /**
     * Fetch all hidden question IDs of the 1-click tool.
     *
     * @return the hidden question IDs
     */
    public List<Integer> getHiddenQuestionIDs();

}
