/*
 * Task ids for the update calculation flow, each id being the constant's name, and all six
 * constants marked mandatory. VuiManager registers every constant with its result manager.
 */
package com.ixtatia.ib.statemachine.vui.manager;

import com.ixtatia.ib.common.manager.IIbTaskDefinition;

public enum VuiTasks implements IIbTaskDefinition {
    VUI_PRE_CENTRAL_PREPARATION(true), VUI_DO_SWUPDATEINSTRUCTION_REQUEST(true), VUI_POST(true), VUI_POST_SHOW_VUI_RESULT(true),
    VUI_POST_COPY_FLASHFILES(true), VUI_POST_TIDYUP(true);

    private final boolean isExecutionMandatory;

    VuiTasks(final boolean isExecutionMandatory) {
        this.isExecutionMandatory = isExecutionMandatory;
    }

    @Override
    public String getId() {
        return this.name();

    }

    @Override
    public boolean isExecutionMandatory() {
        return isExecutionMandatory;
    }
}
