/*
 * Holds the outcome of one module run: a result type plus an optional error and an optional
 * throwable, all fixed at construction. Every constructor delegates to the three-argument one,
 * which accepts null for either optional part, and the getters wrap these parts in Optional. Each
 * type check compares against specific enum constants, and equals and hashCode both cover all
 * three fields.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.types.ModuleResultType;

import java.util.Objects;
import java.util.Optional;

/**
 * Class that encapsulates the return values, that a module returns and thus the complete Sequence (in this case)
 * 
 * @implNote This Class is IMMUTABLE
 */
public class ModuleResult {

    private final ModuleResultType type;
    private final IbError optIbError;
    private final Throwable optThrowable;

    public ModuleResult(final ModuleResultType type) {
        this(type, null, null);
    }

    public ModuleResult(final ModuleResultType type, final IbError ibError) {
        this(type, ibError, null);
    }

    public ModuleResult(final ModuleResultType type, final Throwable t) {
        this(type, null, t);
    }

    /**
     * The exception must not be null, because its error is read first. An absent error becomes
     * null, while the exception itself is still kept as the throwable.
     */
    public ModuleResult(final ModuleResultType type, final IbCoreException e) {
        this(type, e.getError().orElse(null), e);
    }

    public ModuleResult(final ModuleResultType type, final IbError optError, final Throwable optThrowable) {
        this.type = type;
        this.optIbError = optError;
        this.optThrowable = optThrowable;
    }

    public ModuleResultType getType() {
        return type;
    }

    public Optional<IbError> getOptionalError() {
        return Optional.ofNullable(optIbError);
    }

    public boolean isSuccess() {
        if (ModuleResultType.PASSED == type) {
            return true;
        }
        return false;
    }

    public boolean isFailedIgnoreError() {
        if (ModuleResultType.FAILED_IGNORE_ERROR == type) {
            return true;
        }
        return false;
    }

    public boolean isFailedFatal() {
        if (ModuleResultType.FAILED_FATAL == type) {
            return true;
        }
        return false;
    }

    /**
     * True only for FAILED_ABORT and FAILED_USER_ABORT; every other type returns false.
     */
    public boolean doSuppressShowErrorView() {
        if (ModuleResultType.FAILED_ABORT == type || ModuleResultType.FAILED_USER_ABORT == type) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ModuleResult [type=" + type + ", error=" + optIbError + ", throwable=" + optThrowable + "]";
    }

    public Optional<Throwable> getOptionalThrowable() {
        return Optional.ofNullable(optThrowable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(optIbError, optThrowable, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means a subclass instance never equals a ModuleResult with the
        // same fields.
        if (getClass() != obj.getClass())
            return false;
        ModuleResult other = (ModuleResult) obj;
        if (!Objects.equals(optIbError, other.optIbError) || !Objects.equals(optThrowable, other.optThrowable)
                || (type != other.type)) {
            return false;
        }
        return true;
    }

}
