/*
 * Builds aqua pivot keys and headers from IAquaParam values supplied by the caller, for when IB
 * runs without a session. Every lookup allows for a null parameter object by using null in its
 * place, and the joiners turn those nulls into empty fields. checkPreconditions turns logging off
 * when the parameter object, its prefix or its session id is missing.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Joiner;

import org.apache.commons.lang.StringUtils;

/**
 * Implementation of a logging strategy in the case, that the IB is used from e.g. simulation tool.
 * In this case the caller is responsible that all necessary data for aqua is available.
 */

class IbExternalLoggingStrategy extends BaseLoggingStrategy{

	private static final IBProtocol logger = IBProtocol.getLogger(IbExternalLoggingStrategy.class);

	private final IAquaParam aquaparam;
	
	public IbExternalLoggingStrategy(IAquaParam aquaparam) {
		this.aquaparam = aquaparam;
	}

	@Override
	protected PivotKeyParameter buildPivotKeyParameter(){
    	String sessionId = aquaparam != null ? aquaparam.getSessionId() : null;
    	// The master ECU name is always null here, so the pivot key is built from the prefix and
    	// the session id alone.
    	return new PivotKeyParameter(sessionId, null);
	}

	@Override
	protected String getAquaBusinessCase() {
	    return aquaparam != null ? aquaparam.getBusinessCase() : null;
	}


	/**
	 * Leaves out diogenesName and adds model series, master ECU and current ECU at the end; for
	 * example, prefix P, session S, case B, function F, step T and nothing else give
	 * "P_S;B;F;T;;;".
	 */
	@Override
	public String createHeader(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName) {
	    String pivotKey = createPivotKey();
	    String aquaBusinessCase = getAquaBusinessCase();
	    String modelSeries = aquaparam != null ? aquaparam.getModelSeries() : null;
	    String masterEcu = aquaparam != null ? aquaparam.getMasterEcu() : null;
	    String currentProcessedEcu = aquaparam != null ? aquaparam.getCurrentProcessedEcu() : null;
        return Joiner.on(HEADER_DIVIDER).useForNull("")
                .join(pivotKey, aquaBusinessCase, diagFunction.getId(), processStep.getId(), modelSeries, masterEcu, currentProcessedEcu);
    }

	/**
	 * Unlike the base version, nulls become empty fields instead of being skipped. parameter is
	 * never null here, because buildPivotKeyParameter always returns an object; for example,
	 * prefix P and a null session give "P_".
	 */
	@Override
    protected String createPivotKey() {
        PivotKeyParameter parameter = buildPivotKeyParameter();
        String aquaPraefix = aquaparam != null ? aquaparam.getAquaPraefix() : null;
        return Joiner.on(PIVOT_KEY_DIVIDER).useForNull("").join(aquaPraefix, parameter.getSessionId());
    }

	/**
	 * This only ever sets deactivation to true and never resets it, so once logging is off it
	 * stays off for this instance.
	 */
	@Override
	public void checkPreconditions() {
        if (aquaparam == null) {
            logger.warn("Aquaparm is null. Logging will be suppressed.");
            setLoggingDeactivated(true);
        } else if (StringUtils.isBlank(aquaparam.getAquaPraefix()) || StringUtils.isBlank(aquaparam.getSessionId())) {
            logger.warn("AquaPraefix and/or sessionId are null or empty. Logging will be suppressed.");
            setLoggingDeactivated(true);
        }
	}
}
