/*
 * Shared header and pivot-key building for the logging strategies. Subclasses supply the pivot-key
 * data, the business case and their own precondition check, and that check may switch the
 * deactivation flag on. The flag starts cleared.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.LoggingStrategy;
import com.google.common.base.Joiner;

abstract class BaseLoggingStrategy implements LoggingStrategy {

    private static final String LOGMANUALLY_FUNCTION_COBRA = "Cobra";
    protected static final String PIVOT_KEY_DIVIDER = "_";
    protected static final String HEADER_DIVIDER = ";";

    private boolean loggingDeactivated;

    protected BaseLoggingStrategy() {
        setLoggingDeactivated(false);
    }

    protected abstract PivotKeyParameter buildPivotKeyParameter();

    protected abstract String getAquaBusinessCase();

    @Override
    public abstract void checkPreconditions();

    @Override
    public String createHeader(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName) {

        String pivotKey = createPivotKey();

        String aquaBusinessCase = getAquaBusinessCase();

        // Nulls become empty fields, so the field count stays fixed: pivot key "P", no business
        // case, function "F", no name and step "S" give "P;;F;;S".
        return Joiner.on(HEADER_DIVIDER).useForNull("").join(pivotKey, aquaBusinessCase, diagFunction.getId(), diogenesName, processStep.getId());
    }

    protected String createPivotKey() {

        PivotKeyParameter parameter = buildPivotKeyParameter();

        if (parameter != null) {
            // Nulls are skipped here, so session "S1" with no master name gives "Cobra_S1".
            return Joiner.on(PIVOT_KEY_DIVIDER).skipNulls().join(LOGMANUALLY_FUNCTION_COBRA, parameter.getSessionId(), parameter.getMasterEcuDiogenesName().orElse(null));

        } else {
            // Used when the subclass yields no parameter, so a header can still be built.
            return "DUMMY_PIVOT_KEY";
        }
    }

    @Override
    public boolean isLoggingDeactivated() {
        return loggingDeactivated;
    }

    public void setLoggingDeactivated(boolean loggingDeactivated) {
        this.loggingDeactivated = loggingDeactivated;
    }
}
