/*
 * Lists target-state steps whose results go to the result manager, with ids
 * "TargetStateTask.<name>" and Type.TS. Constants default to not ECU-related. The two built with
 * true, TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU and FlashwareCalculationWithoutError, must be
 * recorded per ECU.
 */
package com.ixtatia.ib.common.manager.task;

public enum TargetStateTask implements IIbTaskDefinition {

    TS_PRE_CENTRAL_PREPARATION,
    TS_PRE_SWUPDATEINSTRUCTION_REQUEST,
    TS_PRE_TARGETSTATE_READ_ECUCONTEXT,
    TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB,
    
    TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU(true),
    TS_POST_SW_UPDATE_INSTRUCTION_RESPONSE_CB,
    TS_DO_SWUPDATEINSTRUCTION_REQUEST,
    TS_POST,
    TS_DOCUMENTATION_DATA_COLLECTION,
    TS_POST_SHOW_SWUPDATE_RESULT,
    TS_PRE_FLASHWARE_COPY,
    TS_POST_TIDYUP,
    FlashwareCalculationWithoutError(true),
   
    UNEXPECTED_RESPONSE_ECUS, 
    
    ;
    
    private final static boolean DEFAULT_IS_ECU_RELATED = false;

    private final boolean isEcuRelated;

    TargetStateTask() {
        this(DEFAULT_IS_ECU_RELATED);
    }

    TargetStateTask(boolean isEcuRelated) {
        this.isEcuRelated = isEcuRelated;
    }

    @Override
    public boolean isEcuRelated () {
        return isEcuRelated;
    }

    @Override
    public String getId () {
        return TargetStateTask.class.getSimpleName() + "." + name();
    }

    @Override
    public Type getType () {
        return Type.TS;
    }
}
