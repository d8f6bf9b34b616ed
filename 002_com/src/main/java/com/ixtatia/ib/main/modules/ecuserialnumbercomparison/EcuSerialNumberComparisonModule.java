/*
 * Compares one ECU's serial number from India with the one from Vedoc. The pre-comparison local
 * callback always runs first. If India has no number, the run ends without logging any result.
 * Otherwise a missing Vedoc number counts as a mismatch, and present numbers are compared with an
 * exact String.equals. The outcome is logged through the context.
 */
package com.ixtatia.ib.main.modules.ecuserialnumbercomparison;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * This module compares the ECU serialnumber in Vedoc and in India. If the India serialnumber is present, the
 * comparison result is written to Aqualogger.
 *
 */
public class EcuSerialNumberComparisonModule {

    private static final ITreeIdent CALLBACK_ID = IsLocalCallbacks.CB_PRE_ECU_SERIALNUMBER_COMPARISON;

    private final EcuSerialNumberComparisonContext context;

    public EcuSerialNumberComparisonModule(final EcuSerialNumberComparisonContext context) {
        this.context = context;
    }

    public void run() throws ControlFlowException {
        // Runs before the India read, so it happens even when the comparison is skipped
        // afterwards.
        context.runCallbackPreEcuSerialNumberComparison(CALLBACK_ID);

        Optional<String> optIndiaSerialNumber = context.getIndiaSerialNumber();
        // An India read failure also arrives here as empty, so no Aqualogger entry is written in
        // that case either.
        if (optIndiaSerialNumber.isEmpty()) {
            return;
        }

        String indiaSerialNumber = optIndiaSerialNumber.get();
        Optional<String> optVedocSerialNumber = context.getVedocSerialNumber();

        if (optVedocSerialNumber.isEmpty()) {
            context.logMismatchingSerialnumbers(indiaSerialNumber, "[not given]");
        } else {
            String vedocSerialNumber = optVedocSerialNumber.get();

            // The comparison is case- and whitespace-sensitive, so India "A1" against Vedoc "a1"
            // is logged as unequal.
            if (indiaSerialNumber.equals(vedocSerialNumber)) {
                context.logMatchingSerialnumbers(indiaSerialNumber);
            } else {
                context.logMismatchingSerialnumbers(indiaSerialNumber, vedocSerialNumber);
            }
        }
    }
}
