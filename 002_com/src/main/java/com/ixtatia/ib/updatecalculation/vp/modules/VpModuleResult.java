/*
 * Immutable outcome of one VP module run: a controller result plus, depending on the constructor
 * used, a VP status, an exception or an IbError. Parts that are absent are stored as null or an
 * empty Optional, and the getters expose every part as an Optional.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

import java.util.Optional;

public class VpModuleResult {

    private final VpStatusResult optVpStatusResult;
    private final VpControllerResult vpControllerResult;
    private final Exception exception;
    private final Optional<IbError> ibError;

    /**
     * All other constructors delegate here, and none of them sets both a status and an exception.
     */
    private VpModuleResult(VpControllerResult vpControllerResult, VpStatusResult vpStatusResult, Exception e,
            Optional<IbError> ibError) {
        this.vpControllerResult = vpControllerResult;
        this.optVpStatusResult = vpStatusResult;
        this.exception = e;
        this.ibError = ibError;
    }

    VpModuleResult(VpControllerResult vpControllerResult) {
        this(vpControllerResult, null, null, Optional.empty());
    }

    VpModuleResult(VpControllerResult vpControllerResult, VpStatusResult vpStatusResult) {
        this(vpControllerResult, vpStatusResult, null, Optional.empty());
    }

    /**
     * A null IbError becomes an empty Optional, and every constructor passes an Optional, so
     * getOptIbError never returns null.
     */
    VpModuleResult(VpControllerResult executionFailed, Exception e, IbError ibError) {
        this(executionFailed, null, e, Optional.ofNullable(ibError));
    }

    VpModuleResult(VpControllerResult executionFailed, VpExecutorException e) {
        this(executionFailed, null, e, Optional.empty());
    }

    public Optional<VpStatusResult> getOptVpStatusResult() {
        return Optional.ofNullable(optVpStatusResult);
    }

    public VpControllerResult getVpControllerResult() {
        return vpControllerResult;
    }

    public Optional<Exception> getOptException() {
        return Optional.ofNullable(exception);
    }

    @Override
    public String toString() {
        // The IbError is left out of this string, so two results that differ only in their error
        // print the same.
        return "VpModuleResult [optVpStatusResult=" + optVpStatusResult + ", vpControllerResult=" + vpControllerResult
                + ", e=" + exception + "]";
    }

    public Optional<IbError> getOptIbError() {
        return ibError;
    }
}
