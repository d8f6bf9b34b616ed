/*
 * Wraps an India session for precondition checks. getCentralToolAccess asks the session on every
 * call rather than storing the result, so it reflects the session's current value.
 */
package com.ixtatia.ib.common.precondition.india.data;

import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;

class PreConIndiaDataAccess implements IPreConIndiaDataAccess{

    private final IndiaAccessSession indiaAccess;

    PreConIndiaDataAccess(IndiaAccessSession indiaAccess) {
        this.indiaAccess = indiaAccess;
    }

    @Override
    public IIbCentralToolAccess getCentralToolAccess() {
        return indiaAccess.getCentralToolAccess();
    }

    @Override
    public IndiaAccessSession getIndiaAccess() {
        return indiaAccess;
    }
}
