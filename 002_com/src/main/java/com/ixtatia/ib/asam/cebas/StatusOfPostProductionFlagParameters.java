/*
 * Parameter names used by the post-production-flag routine. The input and output flag share the
 * same name and differ only in direction.
 */
package com.ixtatia.ib.asam.cebas;

public enum StatusOfPostProductionFlagParameters {
    In_Post_Production_Flag("Post_Production_Flag"),

    Out_Routine_Info("routineInfo"),

    Out_Post_Production_Flag("Post_Production_Flag"),;

    private final String id;

    private StatusOfPostProductionFlagParameters(final String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
