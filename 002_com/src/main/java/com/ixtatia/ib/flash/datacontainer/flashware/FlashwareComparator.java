/*
 * Static helper that orders two flashwares by their Long priority, returning +1, 0 or -1 instead
 * of implementing java.util.Comparator. A missing flashware or priority is logged as a warning and
 * yields 0, and each comparison of two present flashwares is logged at debug level.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;

final class FlashwareComparator {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareComparator.class);

    private FlashwareComparator() {
    }

    /**
     * Compares the priorities of two flashwares.
     * 
     * @param flashware
     * @param flashwareToCompareWith
     * @return -1: priority of the first flashware is lower
     *         0: equal priorities, or a flashware or priority is missing
     *         +1: priority of the first flashware is higher
     */
    public static int compare(IFlashWare flashware, IFlashWare flashwareToCompareWith) {
        int retVal = 0;
        // Either null argument short-circuits to 0 with only a warning, so callers cannot tell a
        // missing flashware from equal priorities.
        if (flashware == null || flashwareToCompareWith == null) {
            logger.warn("No flashwares for comparison available!");
        } else {
            Long flashFilePrio = flashware.getFlashwarePriority();
            Long priorityToCompareWith = flashwareToCompareWith.getFlashwarePriority();
            // Nulls are checked here because comparePriorities unboxes both values and would
            // otherwise throw a NullPointerException.
            if (flashFilePrio == null || priorityToCompareWith == null) {
                logger.warn(String.format("No priorities for comparison available! flashware=%s, flashwareToCompareWith=%s", flashware, flashwareToCompareWith));
                retVal = 0;
            } else {
                retVal = comparePriorities(flashFilePrio, priorityToCompareWith);
            }
            logger.debug(String.format("Comparing: '%s' (prio=%s) to '%s' (prio=%s), result=%d (%s before %s)",
                    flashware, flashFilePrio, flashwareToCompareWith, priorityToCompareWith, retVal,
                    retVal >= 0 ? flashwareToCompareWith : flashware,
                    retVal >= 0 ? flashware : flashwareToCompareWith));
        }
        return retVal;
    }

    private static int comparePriorities(final Long flashFilePrio, final Long priorityToCompareWith) {
        int retVal = 0;

        // Both Longs are unboxed, so values compare numerically rather than by object identity;
        // e.g. priorities 5 and 3 give +1, 3 and 5 give -1, 4 and 4 give 0.
        if (flashFilePrio > priorityToCompareWith) {
            retVal = +1;
        } else if (flashFilePrio < priorityToCompareWith) {
            retVal = -1;
        }
        logger.debug(String.format("Comparing: flashFilePrio=%s, priorityToCompareWith=%s, result=%d (%s)",
                flashFilePrio, priorityToCompareWith, retVal,
                retVal > 0 ? "flashFilePrio before priorityToCompareWith"
                        : (retVal < 0 ? "priorityToCompareWith before flashFilePrio"
                                : "flashFilePrio equal to priorityToCompareWith!")));
        return retVal;
    }
}
