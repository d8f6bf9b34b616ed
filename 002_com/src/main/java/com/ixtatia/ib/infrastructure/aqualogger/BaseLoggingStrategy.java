package com.ixtatia.ib.infrastructure.aqualogger;

import com.google.common.base.Joiner;

/**
 * Skeletal implementation of the {@link LoggingStrategy} interface, to minimize the effort
 * required to implement this interface.
 *
 * The method {@link #createHeader(IAquaDiagFunction,
 * IAquaProcessStep, String)} depends on the methods {@link #createPivotKey()} and
 * {@link #getAquaBusinessCase()} so we can simple overide the creation task with minimal
 * code additions.
 */
abstract class BaseLoggingStrategy implements LoggingStrategy {

    private static final String LOGMANUALLY_FUNCTION_COBRA = "Cobra";
    protected static final String PIVOT_KEY_DIVIDER = "_";
    protected static final String HEADER_DIVIDER = ";";

    private boolean loggingDeactivated;

    protected BaseLoggingStrategy() {
        // Logging starts enabled; subclasses switch it off in checkPreconditions.
        setLoggingDeactivated(false);
    }

    /**
     * Assemble parameters needed for the pivot key creation.
     *
     * @return the parameters, or null if they are not available
     */
    protected abstract PivotKeyParameter buildPivotKeyParameter();

    protected abstract String getAquaBusinessCase();

    public abstract void checkPreconditions();

    public String createHeader(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName) {
        String pivotKey = createPivotKey();
        String aquaBusinessCase = getAquaBusinessCase();
        // Nulls become empty fields, so the header always has five fields, e.g. "key;;F1;;S2" with
        // no business case and no name. diagFunction and processStep must not be null.
        return Joiner.on(HEADER_DIVIDER).useForNull("").join(pivotKey, aquaBusinessCase, diagFunction.getId(),
                diogenesName, processStep.getId());
    }

    protected String createPivotKey() {
        PivotKeyParameter parameter = buildPivotKeyParameter();
        // skipNulls drops a missing part together with its divider: session 42 gives "Cobra_42",
        // and with name N it gives "Cobra_42_N".
        if (parameter != null) {
            // optional in this context means that the masterEcuDiogenesName is
            // optional
            return Joiner.on(PIVOT_KEY_DIVIDER).skipNulls().join(LOGMANUALLY_FUNCTION_COBRA, parameter.getSessionId(),
                    parameter.getMasterEcuDiogenesName().orElse(null));
        }
        // Used when the subclass supplies no parameters.
        return "DUMMY_PIVOT_KEY";
    }

    public boolean isLoggingDeactivated() {
        return loggingDeactivated;
    }

    public void setLoggingDeactivated(boolean loggingDeactivated) {
        this.loggingDeactivated = loggingDeactivated;
    }

}
