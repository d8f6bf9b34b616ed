/*
 * Holds the single enabled flag shared by every process model; a new process starts disabled,
 * because a boolean field is false until setEnabled is called.
 */
package com.ixtatia.ib.common.session.data.processModel;

/**
 * Base of the models of the single processes (coding, FBS4, immobilizer, ZKB) that the
 * {@link com.ixtatia.ib.common.session.data.ProcessModel} of a session holds.
 */
public abstract class Process {

    /**
     * Whether the process takes part in the session; InitProcessModelTask sets it from the business case.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
