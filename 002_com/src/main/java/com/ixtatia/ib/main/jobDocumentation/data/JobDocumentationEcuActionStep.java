/*
 * Serializable record of one ECU job step for the job documentation, holding which action ran, its
 * result, and a header and value text. A new step starts with result UNKNOWN, and its header and
 * value stay null until they are set.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import java.io.Serializable;

public class JobDocumentationEcuActionStep implements Serializable {

    public enum EcuActionStep {
        EXCHANGE,
        PROGRAMMING,
        MANUAL_CODING,
        SCN,
        FBS4,
        IMMOBILIZER,
        SEC_OC;
    }

    public enum EcuActionStepResult {
        /**
         * Each result carries a lower-case description returned by getDescription; for example,
         * INTERRUPTED_BY_USER gives "interrupted".
         */
        FAILED("failed"),
        INTERRUPTED_BY_USER("interrupted"),
        SUCCESS("success"),
        UNKNOWN("unknown");

        private final String description;

        EcuActionStepResult(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Fixed serialization version id; changing it makes previously serialized steps fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6026730786582976122L;

    private String header;
    private String value;
    private EcuActionStepResult actionState;
    private EcuActionStep action;

    public JobDocumentationEcuActionStep(EcuActionStep action) {
        this.action = action;
        // Results start as UNKNOWN rather than null, so getActionState returns null only if
        // setActionState was given null.
        this.actionState = EcuActionStepResult.UNKNOWN;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setActionState(EcuActionStepResult actionState) {
        this.actionState = actionState;
    }

    public EcuActionStepResult getActionState() {
        return actionState;
    }

    public void setAction(EcuActionStep action) {
        this.action = action;
    }

    public EcuActionStep getAction() {
        return action;
    }

}
