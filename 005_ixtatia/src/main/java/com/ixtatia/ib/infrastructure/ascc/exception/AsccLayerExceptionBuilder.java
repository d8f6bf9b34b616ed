package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * This class is used for building a {@link BackendException}
 *
 */
public final class AsccLayerExceptionBuilder {

    /**
     * Returns a builder for creating an {@link BackendException} from a existing throwable.
     *
     * @param usecase usecase
     * @param throwable throwable
     * @return builder
     */
    public static AsccLayerExceptionBuilderByThrowable byThrowable(final Usecase usecase, final Throwable throwable) {

        // The builder constructors are package-private, so these factories are the way to create
        // builders from outside this package. Every builder replaces a null usecase with
        // UNDEFINED.
        return new AsccLayerExceptionBuilderByThrowable(usecase, throwable);
    }

    /**
     * Returns a builder for creating an {@link BackendException} from a given error code.
     *
     * @param usecase usecase
     * @param errorCode error code
     * @return builder
     */
    public static AsccLayerExceptionBuilderByCode byCode(final Usecase usecase, final String errorCode) {

        return new AsccLayerExceptionBuilderByCode(usecase, errorCode);
    }

    /**
     * Returns a builder for creating an {@link BackendException} based on an
     * {@link BackendErrorCodeDefinition}.
     *
     * @param usecase usecase
     * @param errorDefinition error definition
     * @return builder
     */
    public static AsccLayerExceptionBuilderByDef byDefinition(final Usecase usecase,
        final BackendErrorCodeDefinition errorDefinition) {

        return new AsccLayerExceptionBuilderByDef(usecase, errorDefinition);
    }

    /**
     * Static factory methods only; no instances.
     */
    private AsccLayerExceptionBuilder() {
        /* not used */
    }
}
