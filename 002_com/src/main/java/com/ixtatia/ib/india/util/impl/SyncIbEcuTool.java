/*
 * Gives blocking counterparts of the AsyncIbEcuTool lookups: ThreadUtil runs each call on a worker
 * thread while the calling thread waits for its result. IndiaException is named as the exception
 * type the caller receives.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SyncIbEcuTool {

    private final AsyncIbEcuTool asyncIbEcuTool = new AsyncIbEcuTool();

    IbEcuTool searchIbEcuTool(GrAtom atom) throws IndiaException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> asyncIbEcuTool.searchIbEcuTool(atom), IndiaException.class);
    }

    IbEcuTool loadIbEcuTool(ContainerAtom container) throws IndiaException, ControlFlowException {
        // A fresh AsyncIbEcuTool is built on each call here, while searchIbEcuTool reuses the
        // field.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> (new AsyncIbEcuTool()).loadIbEcuTool(container), IndiaException.class);
    }
}
