/*
 * Carries the mutable outcome of one ECU context read: the context after and before the callback,
 * an error flag with its IbError, and the control tree result. Only the callback tree id is fixed
 * at construction; everything else is filled in by setters.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * Wraps an {@link EcuContext} plus additional information such as errors and the control tree result.
 */
public class EcuContextResult {

    private EcuContext ecuContext;
    private EcuContext ecuContextBeforeCallback;
    /**
     * Set separately from error, so hasError() reports only this flag and says nothing about
     * whether an IbError object is present.
     */
    private boolean hasErrors;
    private IbError error;
    private ControlTreeResult ctResult;
    private final IsLocalCallbacks authorCallBackTreeId;

    /**
     * Package-private, so code outside this package gets instances through
     * EcuContextReaderSyncContext.createEcuContextResult.
     */
    EcuContextResult(final IsLocalCallbacks authorCallBackTreeId) {
        this.authorCallBackTreeId = authorCallBackTreeId;
    }

    public EcuContext getEcuContext() {
        return this.ecuContext;
    }

    public void setEcuContext(final EcuContext ecuContext) {
        this.ecuContext = ecuContext;
    }

    public EcuContext getEcuContextBeforeCallback() {
        return ecuContextBeforeCallback;
    }

    public void setEcuContextBeforeCallback(final EcuContext ecuContextBeforeCallback) {
        this.ecuContextBeforeCallback = ecuContextBeforeCallback;
    }

    public boolean hasError() {
        return this.hasErrors;
    }

    public void setHasErrors(final boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public IbError getError() {
        return error;
    }

    public void setError(final IbError error) {
        this.error = error;
    }

    public ControlTreeResult getCtResult() {
        return ctResult;
    }

    public void setCtResult(final ControlTreeResult ctResult) {
        this.ctResult = ctResult;
    }

    public IsLocalCallbacks getEcuContextAuthorCallBackTreeId() {
        return  authorCallBackTreeId;
    }

}
