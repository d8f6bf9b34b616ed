/*
 * Assembles an IbError from a definition. The constructor wraps the definition, and the optional
 * with-methods record a process name and a diogenes name. build then resolves the error code
 * definition, copies its presentation and workflow parts into the error, and expands it. A
 * callback definition is attached only when a process name was given. The builder mutates a single
 * IbError instance, so calling build twice returns the same object, re-resolved.
 */
package com.ixtatia.ib.common.errorhandling;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.model.CallbackErrorDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.resolver.ErrorCodeDefExpander;
import com.ixtatia.ib.common.errorhandling.resolver.ErrorResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.StackTraceLogger;
import com.ixtatia.ib.common.primitives.Check;

public final class IbErrorBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(IbErrorBuilder.class);

    private final IbError ibError;
    private String processName;
    private String diogenesName;

    private IbErrorBuilder(IIbErrorDefinition errorDefinition) {
        this.ibError = new IbError(errorDefinition);
    }

    public static IbErrorBuilder withDefinition(IIbErrorDefinition errorDefinition) {
        return new IbErrorBuilder(errorDefinition);
    }

    public IbErrorBuilder withProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public IbErrorBuilder withDiogenesName(String diogenesName) {
        // A null name is logged together with the call stack and ignored, so an earlier non-null
        // value is kept.
        if (diogenesName == null) {
            logger.debug("withDiogenesName() was called with null as parameter -> no diogenesName will be set.");
            logger.debug(StackTraceLogger.getCallStackInOneLine("###"));
        } else {
            this.diogenesName = diogenesName;
        }
        return this;
    }

    public IbError build() {
        ErrorCodeDefinition errorCodeDefinition = new ErrorResolver().getErrorCodeDefinition(ibError);
        this.ibError.setErrorCodeDefinition(errorCodeDefinition);
        this.ibError.getErrorPresentationDefinition().setXmlPresentationDefinition(errorCodeDefinition.getErrorCodePresentation());
        this.ibError.getErrorWorkflowDefinition().setXmlWorkflowDefinition(errorCodeDefinition.getErrorCodeWorkflow());
        // Set before expand runs, so the name is already present on the error when the expander
        // runs.
        this.ibError.setAffectedDiogenesName(diogenesName);

        new ErrorCodeDefExpander(this.ibError).expand();

        // Without a process name, the callback definition stays an empty Optional.
        if (this.processName != null) {
            CallbackErrorDefinition callbackErrorDefinition = new CallbackErrorDefinition();
            callbackErrorDefinition.setProcessName(this.processName);
            ibError.setCallbackErrorDefinition(callbackErrorDefinition);
        }
        return this.ibError;

    }

    public IbErrorBuilder withMetaInformation(IbCoreException e) {
        if (e == null || e.getError().isEmpty()) {
            return this;
        }

        return withMetaInformation(e.getError().get());
    }

    public IbErrorBuilder withMetaInformation(IbError ibError) {
        if (ibError == null) {
            return this;
        }
        // Copies the affected name only when none was set yet, so an explicit withDiogenesName
        // call wins regardless of call order.
        if (Check.isNullOrEmpty(this.diogenesName) && ibError.getAffectedDiogenesName().isPresent()) {
            this.withDiogenesName(ibError.getAffectedDiogenesName().get());
        }
        return this;
    }
}
