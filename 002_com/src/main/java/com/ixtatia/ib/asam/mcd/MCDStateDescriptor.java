package com.ixtatia.ib.asam.mcd;

import asam.d.MCDException;
import asam.d.MCDResultState;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * This utility class will return the text from a number-representation of a state for the Logfile.
 */
public final class MCDStateDescriptor {
	/** returned if the state cannot be read **/
	private static final String INVALID_STATE = "INVALID STATE";
	/** logger */
	private static final IBProtocol logger = IBProtocol.getLogger(MCDStateDescriptor.class);

	private MCDStateDescriptor() {
	}

	/**
	 * calculates the logic link state type.
	 *
	 * @param state the state to translate
	 * @return the name of the state to display
	 */
	public static String getLocicalLinkStateByValue(int state) {
        // Codes without a case give eNotDEFINED; this method never returns INVALID_STATE.
        String retVal;

		switch (state) {
		case 0x0301:
			retVal = "eCREATED";
			break;
		case 0x0302:
			retVal = "eOFFLINE";
			break;
		case 0x0303:
			retVal = "eONLINE";
			break;
		case 0x0304:
			retVal = "eCOMMUNICATION";
			break;
		default:
			retVal = "eNotDEFINED";
			break;
		}
		return retVal;

	}

	/**
	 * calculates the logic link lock state type.
	 *
	 * @param resultState the result state to translate
	 * @return the name of the state to display
	 */
    static String getLogicalLinkLockState(MCDResultState resultState) {
        // A null state, a read failure and an unmatched code all return INVALID_STATE, so callers
        // cannot tell them apart. Only the read failure is logged.
        String retVal = INVALID_STATE;

        if (resultState != null) {

            try {

                final int state = resultState.getLogicalLinkLockState();

                switch (state) {
                case 0x0201:
                    retVal = "eUNLOCKED";
                    break;
                case 0x0202:
                    retVal = "eLOCKED_BY_THIS_OBJECT";
                    break;
                case 0x0203:
                    retVal = "eLOCKED_BY_ANOTHER_OBJECT";
                    break;
                default:
                    break;
                }

            } catch (MCDException e) {
                logger.error(e.getMessage(), e);
            }
        }
        return retVal;
    }

	/**
	 * calculates the execution state type.
	 *
	 * @param resultState the result state to translate
	 * @return the name of the state to display
	 */
	static String getExecutionState(MCDResultState resultState) {
		// Same rules as the lock state: null, failure and unmatched codes all yield INVALID_STATE.
		String retVal = INVALID_STATE;

		if (resultState != null) {

			try {

				final int state = resultState.getExecutionState();

				// Codes in the range without a case keep INVALID_STATE instead of a name.
				switch (state) {
				case 0x6302:
					retVal = "eCANCELED_FROM_QUEUE";
					break;
				case 0x6303:
					retVal = "eCANCELED_DURING_EXECUTION";
					break;
				case 0x6304:
					retVal = "eFAILED";
					break;
				case 0x6306:
					retVal = "eALL_FAILED";
					break;
				case 0x6307:
					retVal = "eINVALID_RESPONSE";
					break;
				case 0x6308:
					retVal = "eALL_INVALID_RESPONSE";
					break;
				case 0x6309:
					retVal = "eALL_POSITIVE";
					break;
				case 0x630a:
					retVal = "eNEGATIVE";
					break;
				case 0x630b:
					retVal = "eALL_NEGATIVE";
					break;
				default:
					break;
				}

			} catch (MCDException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return retVal;
	}
}
