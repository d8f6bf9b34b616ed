/*
 * Enumerates the VUM task definitions; every constant uses the no-argument constructor, so none is
 * ECU-related, and none is mandatory because isExecutionMandatory always returns false.
 */
package com.ixtatia.ib.common.manager.task;

/**
 * The <code>VumTask</code> consists of all {@code Task}s which belongs to VUM.
 */
public enum VumTask implements IIbTaskDefinition {

    RunVuiRequest,
    RunVum,
    EvalVumReport,
    TidyUpVum;

    /**
     * Default applied by the no-argument constructor.
     */
    private static final boolean DEFAULT_IS_ECU_RELATED = false;
    private final boolean isEcuRelated;

    VumTask(final boolean isEcuRelated) {
        this.isEcuRelated = isEcuRelated;
    }

    VumTask() {
        this(DEFAULT_IS_ECU_RELATED);
    }

    @Override
    public boolean isExecutionMandatory() {
        return false;
    }

    @Override
    public boolean isEcuRelated() {
        return isEcuRelated;
    }

    /**
     * Yields ids such as VumTask.RunVum.
     */
    @Override
    public String getId() {
        return VumTask.class.getSimpleName() + "." + this.name();
    }

    @Override
    public Type getType() {
        return Type.VUM;
    }
}
