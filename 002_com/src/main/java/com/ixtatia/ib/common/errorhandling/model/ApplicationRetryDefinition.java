/*
 * Holds the retry settings for an error: a flag for retry by the user and an optional retry count
 * for the process, both filled in through setters after construction.
 */
package com.ixtatia.ib.common.errorhandling.model;

import java.util.Optional;

public class ApplicationRetryDefinition {

    /**
     * Stays false until setRetryByUser is called.
     */
    private boolean retryByUser;
    /**
     * Starts empty; setNumOfRetriesByProcess boxes its int argument, so once it is called the
     * Optional is always present, e.g. passing 0 yields Optional[0], not empty.
     */
    private Optional<Integer> numOfRetriesByProcess;

    public ApplicationRetryDefinition() {
        numOfRetriesByProcess = Optional.empty();
    }

    /**
     * @return the retryByUser
     */
    public boolean isRetryByUser() {
        return retryByUser;
    }

    /**
     * @param retryByUser
     *            the retryByUser to set
     */
    public void setRetryByUser(boolean retryByUser) {
        this.retryByUser = retryByUser;
    }

    /**
     * @return the numOfRetriesByProcess
     */
    public Optional<Integer> getNumOfRetriesByProcess() {
        return numOfRetriesByProcess;
    }

    /**
     * @param numOfRetriesByProcess
     *            the numOfRetriesByProcess to set
     */
    public void setNumOfRetriesByProcess(int numOfRetriesByProcess) {
        this.numOfRetriesByProcess = Optional.ofNullable(numOfRetriesByProcess);
    }

    @Override
    public String toString() {
        return "ApplicationRetryDefinition [retryByUser=" + retryByUser + ", numOfRetriesByProcess=" + numOfRetriesByProcess + "]";
    }

}
