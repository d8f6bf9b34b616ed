/*
 * Signals a performance unit or module that breaks a rule, carrying the module id and the
 * abnormality id as strings. The unit itself is kept only when the caller had one; for the
 * exception-wrapping form it is absent.
 */
package com.ixtatia.ib.common.logbook.extensions;

import java.util.Optional;

public class PerformanceIllegalUnitsException extends Exception {
    private final Optional<PerformanceUnit> optPmUnit;
    private final String abnormality;
    private final String module;

    PerformanceIllegalUnitsException(final String errorMessage, final PerformanceUnit pmUnit,
            final PerformanceUnitAbnormality abnormality) {
        super(errorMessage);
        // Optional.of rejects null, and pmUnit.getModuleType() needs a unit, so this form must
        // always be given a real unit.
        this.optPmUnit = Optional.of(pmUnit);
        this.module= pmUnit.getModuleType().getId();
        this.abnormality = abnormality.getId();
    }   

    PerformanceIllegalUnitsException(final MissingPerformanceUnitException e,
            final PerformanceModuleType module,
            final PerformanceUnitAbnormality abnormality) {
        super(e);
        // No unit exists when the entry was missing, so getPmUnit() returns an empty Optional and
        // callers must check it before use.
        this.optPmUnit = Optional.empty();
        this.module=module.getId();
        this.abnormality = abnormality.getId();
    }

    public Optional<PerformanceUnit> getPmUnit() {
        return optPmUnit;
    }

    public String getAbnormality() {
        return abnormality;
    }

    public String getModule(){
        return module;
    }

}
