/*
 * Binds one IAsamAccess to a fixed diogenesName, so callers can create diagnostic executers by
 * service id alone. In this class, ecuName and progress are only stored and read back through
 * getters. The two shorter constructors delegate to the full one: the first fills ecuName with
 * "undefined", and both fill progress with an empty string.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ServiceAdapter implements IAsamService {

    private final IAsamAccess asamAccess;
    private final String diogenesName;
    private final String ecuName;
    private final String progress;

    public ServiceAdapter(final String diogenesName, final IAsamAccess asamAccess) {
        this(diogenesName, "undefined", asamAccess, "");
    }

    public ServiceAdapter(final String diogenesName, final String ecuName, final IAsamAccess asamAccess) {
        this(diogenesName, ecuName, asamAccess, "");
    }

    public ServiceAdapter(final String diogenesName, final String ecuName, IAsamAccess ecuAsamAccess, final String progress) {
        this.diogenesName = diogenesName;
        this.ecuName = ecuName;
        this.asamAccess = ecuAsamAccess;
        this.progress = progress;
    }

    @Override
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(final String serviceId)
            throws ControlFlowException
    {
        // The stored diogenesName goes with every call, so each executer created here is tied to
        // the same name.
        return asamAccess.createDiagCommPrimitiveExecuterByServiceId(serviceId, diogenesName);
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    public String getEcuName() {
        return ecuName;
    }

    public String getProgress() {
        return progress;
    }

}
