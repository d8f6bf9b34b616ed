/*
 * Combines a workflow for an error code with two switches, enableRetry and enableContinue, which
 * both start true. The embedded workflow starts as a new ErrorCodeWorkflow, so it has reaction
 * UNDEFINED and no retry definition until it is replaced.
 */
package com.ixtatia.ib.common.errorhandling.model;

public class ErrorWorkflowDefinition {

    private ErrorCodeWorkflow xmlWorkflowDefinition;

    private boolean enableRetry;

    private boolean enableContinue;

    public ErrorWorkflowDefinition() {
        // getXmlWorkflowDefinition returns this same object, so setting its reaction through the
        // getter changes this definition directly.
        this.xmlWorkflowDefinition = new ErrorCodeWorkflow();
        // Retry stays enabled until setEnableRetry(false) is called.
        this.enableRetry = true;
        this.enableContinue = true;
    }

    /**
     * @return the xmlWorkflowDefinition
     */
    public ErrorCodeWorkflow getXmlWorkflowDefinition() {
        return xmlWorkflowDefinition;
    }

    /**
     * @param xmlWorkflowDefinition
     *            the xmlWorkflowDefinition to set
     */
    public void setXmlWorkflowDefinition(ErrorCodeWorkflow xmlWorkflowDefinition) {
        // Stored without a null check; passing null makes getXmlWorkflowDefinition return null.
        this.xmlWorkflowDefinition = xmlWorkflowDefinition;
    }

    /**
     * @return the enableRetry
     */
    public boolean isEnableRetry() {
        return enableRetry;
    }

    /**
     * @param enableRetry
     *            the enableRetry to set
     */
    public void setEnableRetry(boolean enableRetry) {
        this.enableRetry = enableRetry;
    }

    /**
     * @return the enableContinue
     */
    public boolean isEnableContinue() {
        return enableContinue;
    }

    /**
     * @param enableContinue
     *            the enableContinue to set
     */
    public void setEnableContinue(boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    @Override
    public String toString() {
        return "ErrorWorkflowDefinition [xmlWorkflowDefinition=" + xmlWorkflowDefinition + ", enableRetry=" + enableRetry + ", enableContinue=" + enableContinue + "]";
    }

}
