/*
 * Holds an outcome category, fixed at construction, plus a message and an exception that may be
 * set later; toString shows only the category.
 */
package com.ixtatia.ib.common.results;

public class IbResult {

    private final IbResultType myType;
    private String             message;
    private Throwable          raisedException;

    public IbResult(IbResultType resType, String message) {
        super();
        this.myType = resType;
        this.message = message;
    }

    public IbResult(IbResultType resType) {
        this(resType, "");
    }

    public IbResultType getType() {
        return myType;
    }

    public String getMessage() {
        // setMessage and the two-argument constructor may store null, so a null message is read
        // back as an empty string and getMessage never returns null.
        if (message != null) {
            return message;
        }
        return "";
    }

    public void setMessage(String errorMessage) {
        this.message = errorMessage;
    }

    public Throwable getRaisedException() {
        return raisedException;
    }

    public void setRaisedException(Throwable raisedException) {
        this.raisedException = raisedException;
    }

    @Override
    public String toString() {
        return myType.toString();
    }
}
