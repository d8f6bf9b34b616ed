package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

/**
 * This enum class contains all process state relevant information for
 * the flasher. It defines an integer value, a description
 * as string and the process step for the CB context.
 */
public enum EcuContextStatus {
    /**
     * Values are not unique, since PRE_POST_VP_CODING and PRE_CODING both use 6 and map to the
     * same process step. Looking a constant up by value cannot tell them apart, so use name() for
     * identity.
     */
    UNKNOWN(0, "UNKNOWN"),
    PRE_EXCHANGE(1, "PRE EXCHANGE"),
    ECU_INIT(2, "ECU INIT"),
    PRE_FLASHDATA_REQUEST(3, "PRE FLASHDATA REQUEST", ProcessStepForCBContext.PRE_FLASHDATA_REQUEST),
    FLASH_AFTER_SINGLE_RESET(4, "POST FLASH"),
    POST_FLASH(5, "POST FLASH"),
    PRE_POST_VP_CODING(6, "PRE_POST_VP_CODING", ProcessStepForCBContext.PRE_CODINGDATA_REQUEST),
    PRE_CODING(6, "PRE CODING", ProcessStepForCBContext.PRE_CODINGDATA_REQUEST),
    PRE_REDOCUMENTATION(7, "PRE REDOCUMENTATION", ProcessStepForCBContext.PRE_DOCUMENTATION),
    PRE_TARGETSTATE_REQUEST(8, "PRE_TARGETSTATE_REQUEST", ProcessStepForCBContext.PRE_TARGETSTATE_REQUEST);

    /**
     * Integer code of the status
     */
    private final int value;

    /**
     * Text description of the status
     */
    private final String description;

    /**
     * Process step for the further process
     */
    private final ProcessStepForCBContext processStep;


    /**
     * Private construct for values where no process step info is needed
     *
     * @param value
     * integer value of the process step
     * @param description
     * String value of the process step
     */
    private EcuContextStatus(int value, String description) {
        // Constants built without a process step get UNSPECIFIED, never null.
        this.value = value;
        this.description = description;
        processStep = ProcessStepForCBContext.UNSPECIFIED;
    }

    /**
     * Private construct all values of status
     *
     * @param value
     * integer value of the process step
     * @param description
     * string value of the description
     * @param processStep
     * context information for next processStepForCBContext
     */
    private EcuContextStatus(int value, String description, ProcessStepForCBContext processStep) {
        this.value = value;
        this.description = description;
        this.processStep = processStep;
    }

    /**
     * @return int
     * process step value
     */
    public int getValue() {
        return value;
    }

    /**
     * @return String
     * description of the process step
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return ProcessStepForCBContext
     * additional information for next steps
     */
    public ProcessStepForCBContext getProcessStep() {
        return processStep;
    }

    /**
     * @return String
     * description of the process step
     */
    @Override
    public String toString() {
        // Returns the description, not the constant name, so toString output must not be parsed
        // back with valueOf.
        return description;
    }
}
