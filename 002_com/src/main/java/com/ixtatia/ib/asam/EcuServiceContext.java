/*
 * Binds one ECU's diogenes name, long name and progress text to an ASAM access. Diagnostic service
 * executors can then be created from just a service id. The two shorter constructors chain to the
 * full one: the long name defaults to "undefined" and the progress to an empty string.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuServiceContext implements IAsamService {

    private final IAsamAccess asamAccess;
    private final String diogenesName;
    private final String ecuNameLong;
    /**
     * Free text that is set at construction and only read back through getProgress.
     */
    private final String progress;

    public EcuServiceContext(final String diogenesName, final IAsamAccess asamAccess) {
        this(diogenesName, "undefined", asamAccess, ""); //$NON-NLS-1$
    }

    public EcuServiceContext(final String diogenesName, final String ecuNameLong, final IAsamAccess asamAccess) {
        this(diogenesName, ecuNameLong, asamAccess, ""); //$NON-NLS-1$
    }

    public EcuServiceContext(final String diogenesName, final String ecuNameLong, final IAsamAccess ecuAsamAccess,
            final String progress) {
        super();
        this.diogenesName = diogenesName;
        this.ecuNameLong = ecuNameLong;
        this.asamAccess = ecuAsamAccess;
        this.progress = progress;
    }

    @Override
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(final String serviceId)
            throws ControlFlowException {
        // Delegates to the stored access and adds the stored diogenes name, so every executor
        // targets this context's ECU.
        return asamAccess.createDiagCommPrimitiveExecuterByServiceId(serviceId, diogenesName);
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    public String getEcuName() {
        return ecuNameLong;
    }

    public String getProgress() {
        return progress;
    }
}
