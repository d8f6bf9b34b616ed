/*
 * Strategy used when no IB session exists but an IAquaParam has been set. Every value comes from
 * that parameter object, and each read is guarded against the object being null. The pivot key is
 * the prefix plus the session id. The header lists the pivot key, business case, diagnostic
 * function, process step, model series and two ECU fields. checkPreconditions switches logging off
 * when the parameter, its prefix or its session id is missing.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;
import com.google.common.base.Joiner;

import org.apache.commons.lang.StringUtils;

class IbExternalLoggingStrategy extends BaseLoggingStrategy {

    private static final IBProtocol logger = IBProtocol.getLogger(IbExternalLoggingStrategy.class);

    private final IAquaParam aquaparam;

    public IbExternalLoggingStrategy(IAquaParam aquaparam) {
        this.aquaparam = aquaparam;
    }

    @Override
    protected PivotKeyParameter buildPivotKeyParameter() {

        // The master ECU name is left null because this strategy builds its pivot key from the
        // prefix and the session id only.
        String sessionId = aquaparam != null ? aquaparam.getSessionId() : null;
        return new PivotKeyParameter(sessionId, null);
    }

    @Override
    protected String getAquaBusinessCase() {
        return aquaparam != null ? aquaparam.getBusinessCase() : null;
    }

    @Override
    public String createHeader(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName) {

        String pivotKey = createPivotKey();

        String aquaBusinessCase = getAquaBusinessCase();

        String modelSeries = aquaparam != null ? aquaparam.getModelSeries() : null;
        String masterEcu = aquaparam != null ? aquaparam.getMasterEcu() : null;
        String currentProcessedEcu = aquaparam != null ? aquaparam.getCurrentProcessedEcu() : null;

        // Unlike the base header, this one has no diogenes name field and appends model series and
        // ECU fields instead; missing values become empty fields.
        return Joiner.on(HEADER_DIVIDER).useForNull("").join(pivotKey, aquaBusinessCase, diagFunction.getId(), processStep.getId(), modelSeries, masterEcu, currentProcessedEcu);
    }

    @Override
    protected String createPivotKey() {

        PivotKeyParameter parameter = buildPivotKeyParameter();
        String aquaPraefix = aquaparam != null ? aquaparam.getAquaPraefix() : null;

        // Nulls become empty strings rather than being dropped, so prefix "P" with no session id
        // gives "P_".
        return Joiner.on(PIVOT_KEY_DIVIDER).useForNull("").join(aquaPraefix, parameter.getSessionId());
    }

    @Override
    public void checkPreconditions() {

        if (aquaparam == null) {
            logger.warn("Aquaparm is null. Logging will be suppressed.");
            setLoggingDeactivated(true);

        } else {
            if (StringUtils.isBlank(aquaparam.getAquaPraefix()) || StringUtils.isBlank(aquaparam.getSessionId())) {

                logger.warn("AquaPraefix and/or sessionId are null or empty. Logging will be suppressed.");
                setLoggingDeactivated(true);
            }
        }
    }
}
