/*
 * Enumerates the VP task definitions, each carrying whether it is ECU-related and whether its
 * execution is mandatory, with VP as its type.
 */
package com.ixtatia.ib.common.manager.task;

/**
 * The {@code TaskDefinition} consists of all {@code Task}s which belongs to VP.
 */
public enum VpTask implements IIbTaskDefinition {

    VP_PRE_SD_PATHSELECTION,
    VP_PRE_CENTRAL_PREPARATION,
    VP_PRE_FLASHWARE_INIT_VALIDATION,
    VP_PREPARATION,
    VP_APPLY_AUTHOR_INPUT,
    VP_APPLY_AUTHOR_INPUT_ECU(true),
    VP_DO_VP,
    VP_LOAD_SHORTCUT_TOOLS(false, false),
    VP_POST,
    VP_POST_ECU(true),
    VP_POST_CALLBACK,
    VP_POST_CALLBACK_ECU(true),
    POST_CB_ADAPTATION,
    CALCULATE_TIME_FOR_PROGRAMMING(true),
    RESULT_VALIDATION,
    VP_DOCUMENTATION_DATA_COLLECTION,
    VP_POST_SHOW_VP_RESULT,
    FlashwareCalculationWithoutError(true),
    VP_POST_LOG_FLASH_REASON,
    VP_PRE_FLASHWARE_COPY,
    VP_POST_TIDYUP;

    private final boolean isExecutionMandatory;
    private final boolean isEcuRelated;

    /**
     * Only this form can make a task optional, and only VP_LOAD_SHORTCUT_TOOLS uses it, with both
     * flags false.
     */
    VpTask(final boolean isEcuRelated, final boolean isExecutionMandatory) {
        this.isEcuRelated = isEcuRelated;
        this.isExecutionMandatory = isExecutionMandatory;
    }

    /**
     * Constants given one flag, such as VP_POST_ECU(true), are ECU-related and mandatory.
     */
    VpTask(final boolean isEcuRelated) {
        this(isEcuRelated, true);
    }

    /**
     * Constants with no arguments, most of the list, are not ECU-related and are mandatory.
     */
    VpTask() {
        this(false, true);
    }

    /**
     * Yields ids such as VpTask.VP_POST by qualifying the constant name with the enum's simple
     * name.
     */
    @Override
    public String getId() {
        return VpTask.class.getSimpleName() + "." + this.name();
    }

    @Override
    public boolean isExecutionMandatory() {
        return isExecutionMandatory;
    }

    @Override
    public boolean isEcuRelated() {
        return isEcuRelated;
    }

    @Override
    public Type getType() {
        return Type.VP;
    }
}
