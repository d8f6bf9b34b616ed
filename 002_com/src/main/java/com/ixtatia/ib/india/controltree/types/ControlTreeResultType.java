/*
 * Maps tactic result types from the tactic library onto control tree result types, and adds
 * fail-reason entries that share the FAIL tactic type but carry their own readable ids. Each
 * constant keeps an id, the raw TacticResultType, whether it stands for a tactic result or a fail
 * reason, and whether it counts as an error by default. get picks the constant for a TacticResult,
 * while the static isFailReasonResultType looks up fail reasons by id.
 */
package com.ixtatia.ib.india.controltree.types;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.tactic.ContinueResultType;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.NoResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;
import com.teradyne.ds.gradex.tactic.UnknownResultType;
import com.teradyne.ds.gradex.tactic.YesResultType;

public enum ControlTreeResultType {

    // TACTICRESULT types
    DEFAULT("DEFAULT", DefaultResultType.defaultResultType, DetectType.TACTICRESULT, false),
    PASSED("PASSED", PassResultType.passResultType, DetectType.TACTICRESULT, false),
    YES("YES", YesResultType.yesResultType, DetectType.TACTICRESULT, false),
    NO("NO", NoResultType.noResultType, DetectType.TACTICRESULT, false),
    CONTINUE("CONTINUE", ContinueResultType.continueResultType, DetectType.TACTICRESULT, false),
    /**
     * FAIL is the only tactic-result constant with failResultType, so get maps a failing tactic to
     * FAIL and never to a fail reason. The reasons below are produced by ControlTreeResult's
     * callback mapping instead.
     */
    FAIL("FAIL", FailResultType.failResultType, DetectType.TACTICRESULT, true),
    // FAILREASONS
    FAIL_REASON_ECU_ERROR("ECU error", FailResultType.failResultType, DetectType.FAILREASON, true),
    FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW("Abortion", FailResultType.failResultType, DetectType.FAILREASON, true),
    FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW("User Abortion", FailResultType.failResultType, DetectType.FAILREASON, true),
    FAIL_REASON_UNHANDLED_EXCEPTION("Unhandled Exception", FailResultType.failResultType, DetectType.FAILREASON, true),
    // TACTICRESULT types
    UNKNOWN("UNKNOWN", UnknownResultType.unknownResultType, DetectType.TACTICRESULT, true);

    private enum DetectType {
        TACTICRESULT, FAILREASON
    }

    private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeResultType.class);

    private final String id;
    private final TacticResultType callControllTreeRawType;
    private final DetectType detectTacticType;
    /**
     * True for FAIL, UNKNOWN and every fail reason; false for DEFAULT, PASSED, YES, NO and
     * CONTINUE.
     */
    private final boolean perDefaultAnError;

    ControlTreeResultType(String name, TacticResultType callControllTreeRawType, DetectType type, boolean perDefaultAnError) {
        this.id = name;
        this.callControllTreeRawType = callControllTreeRawType;
        this.detectTacticType = type;
        this.perDefaultAnError = perDefaultAnError;
    }

    /**
     * Scans values() in declaration order and returns the first tactic-result constant whose raw
     * type equals the given one. It logs an error and returns null when tacticResult is null or
     * nothing matches, so callers must handle a null type.
     */
    public static ControlTreeResultType get(TacticResult tacticResult) {
        ControlTreeResultType retValue = null;
        if (tacticResult != null) {
            boolean found = false;
            final ControlTreeResultType[] values = ControlTreeResultType.values();
            TacticResultType tacticResultType = tacticResult.getTacticResultType();
            for (ControlTreeResultType value : values) {
                final TacticResultType valueCallControllTreeRawType = value.getCallControlTreeRawType();
                boolean isTacticResultType = value.isTacticResultType();
                // The isTacticResultType check keeps the fail reasons out, since they share
                // failResultType with FAIL and would otherwise be candidates.
                if (valueCallControllTreeRawType.equals(tacticResultType) && isTacticResultType) {
                    retValue = value;
                    found = true;
                    break;
                }
            }
            if (!found) {
                logger.error("searchCallControllTreeRawType (" + tacticResultType.getIdentifier() + " ) was not of known type. Returning null.");
            }

        } else {
            logger.error("TacticResult is null. Returning null IbResult.");
        }
        return retValue;
    }

    /**
     * Returns the id rather than the constant name, so fail reasons print as readable labels such
     * as "ECU error".
     */
    @Override
    public String toString() {
        return getId();
    }

    public String getId() {
        return id;
    }

    public TacticResultType getCallControlTreeRawType() {
        return this.callControllTreeRawType;
    }
    
    private boolean isTacticResultType() {
        if (DetectType.TACTICRESULT == this.detectTacticType) {
            return true;
        }
        return false;
    }
    
    public boolean isFailReasonResultType() {
        if (DetectType.FAILREASON == this.detectTacticType) {
            return true;
        }
        return false;
    }
    
    /**
     * Compares against the id, not name(). "ECU error" returns true, "FAIL_REASON_ECU_ERROR"
     * returns false, and so does "FAIL", because FAIL is a tactic-result constant. A null
     * searchValue never matches.
     */
    public static boolean isFailReasonResultType(String searchValue) {
        boolean isFailReason = false;
        for (ControlTreeResultType value : ControlTreeResultType.values()) {
            if (value.isFailReasonResultType()) {
                if (value.getId().equals(searchValue)) {
                    isFailReason = true;
                    break;
                }
            }
        }
        return isFailReason;
    }
    
    /**
     * Only PASSED counts here; YES, NO, CONTINUE and DEFAULT are not errors by default, yet they
     * return false.
     */
    public boolean isPassed() {
        if (PASSED == this) {
            return true;
        }
        return false;
    }
    
    public boolean isPerDefaultAnError() {
        return perDefaultAnError;
    }
    
    public boolean isPerDefaultSuccess() {
        return !isPerDefaultAnError();
    }
    
}
