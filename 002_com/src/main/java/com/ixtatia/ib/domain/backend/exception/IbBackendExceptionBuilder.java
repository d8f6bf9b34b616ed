package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * This builder class should be used to create an IbBackendException by one of several ways
 * as dictated by the available data.
 *
 */
public final class IbBackendExceptionBuilder {

    private IbBackendExceptionBuilder() {
        //empty
    }

    /**
     * Each entry point replaces a null use case with Usecase.UNDEFINED. byCode also replaces a
     * null or empty code with "default".
     */
    public static IbBackendExceptionBuilderByCode byCode(final Usecase useCase, final String code) {
        return new IbBackendExceptionBuilderByCode(useCase, code);
    }

    /**
     * The definition is not checked for null here; it is dereferenced when build is called.
     */
    public static IbBackendExceptionBuilderByDef byDefinition(final Usecase useCase, final BackendErrorCodeDefinition errorDefinition) {
        return new IbBackendExceptionBuilderByDef(useCase, errorDefinition);
    }

    public static IbBackendExceptionBuilderByThrowable byThrowable(final Usecase useCase, final Throwable throwable) {
        return new IbBackendExceptionBuilderByThrowable(useCase, throwable);
    }
}
