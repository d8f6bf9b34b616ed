/*
 * Adapts a generated task object to the backend commons interface, reading and writing mode,
 * process and step straight through to it, so the wrapper keeps no state of its own.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

class TaskWrapper implements BackendCommons.Task {

    private final Task objectToWrap;

    /**
     * Package-private and with no no-argument form, so a task wrapper can only be made around an
     * existing object from within this package.
     */
    TaskWrapper(Task objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    @Override
    public String getMode() {
        return objectToWrap.getMode();
    }

    @Override
    public void setMode(String val) {
        objectToWrap.setMode(val);
    }

    @Override
    public String getProcess() {
        return objectToWrap.getProcess();
    }

    @Override
    public void setProcess(String val) {
        objectToWrap.setProcess(val);
    }

    @Override
    public String getStep() {
        return objectToWrap.getStep();
    }

    @Override
    public void setStep(String val) {
        objectToWrap.setStep(val);
    }
}
