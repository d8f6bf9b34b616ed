/*
 * Pairs an optional presentation definition for an error code with a flag for showing internal
 * error details, which starts as true.
 */
package com.ixtatia.ib.common.errorhandling.model;

import java.util.Optional;

public class ErrorPresentationDefinition {

    /**
     * Starts empty; the setter stores the Optional it is given and the getter returns it
     * unchanged, so a null passed in comes back as null rather than as empty.
     */
    private Optional<ErrorCodePresentation> xmlPresentationDefinition;

    private boolean showInternalErrorDetails;

    public ErrorPresentationDefinition() {
        this.xmlPresentationDefinition = Optional.empty();
        // Details are shown unless setShowInternalErrorDetails(false) is called.
        this.showInternalErrorDetails = true;
    }

    /**
     * @return the xmlPresentationDefinition
     */
    public Optional<ErrorCodePresentation> getXmlPresentationDefinition() {
        return xmlPresentationDefinition;
    }

    /**
     * @param xmlPresentationDefinition
     *            the xmlPresentationDefinition to set
     */
    public void setXmlPresentationDefinition(Optional<ErrorCodePresentation> xmlPresentationDefinition) {
        this.xmlPresentationDefinition = xmlPresentationDefinition;
    }

    /**
     * 
     * @param showInternalErrorDetails
     *            the showInternalErrorDetails to set
     */
    public void setShowInternalErrorDetails(boolean showInternalErrorDetails) {
        this.showInternalErrorDetails = showInternalErrorDetails;
    }

    /**
     * 
     * @return the showInternalErrorDetails
     */
    public boolean isShowInternalErrorDetails() {
        return this.showInternalErrorDetails;
    }

    @Override
    public String toString() {
        return "ErrorPresentationDefinition [xmlPresentationDefinition=" + xmlPresentationDefinition + ", showInternalErrorDetails=" + showInternalErrorDetails + "]";
    }

}
