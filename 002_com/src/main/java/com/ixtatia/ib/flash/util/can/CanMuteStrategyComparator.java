package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;

/**
 * Compares {@link CanMuteParameter} and defines whether these are strategy-equal.
 * Strategy equal means can be executed by same mute/unmute CAN strategy.
 *
 */
public class CanMuteStrategyComparator {

    /**
     * @return true - if both {@link CanMuteParameter} are strategy-equal that mean
     *         can be executed by same mute/unmute CAN strategy.
     */
    public boolean compare(CanMuteParameter first, CanMuteParameter second) {
        // The pair is strategy-equal if any one of the three strategies fits both. The result does
        // not depend on the order of the checks.
        if (isFullDoipEqual(first, second) || isAlternativeEqual(first, second) || isStandardMuteEqual(first, second)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Full doip strategy
     */
    private boolean isFullDoipEqual(CanMuteParameter first, CanMuteParameter second) {
        // Requires the first parameter to be in full DoIP mode, so two parameters that are not in
        // full DoIP never match here.
        boolean isFullDoipEqual = first.isFullDoipMode() && (first.isFullDoipMode() == second.isFullDoipMode());

        boolean isEnabledFullDoipEqual = (first.isEnabledFullDoipDtcHandling() == second.isEnabledFullDoipDtcHandling());

        boolean isUseAlternativeEqual = (first.isUseAlternativeMuteCanBusHandling() == second.isUseAlternativeMuteCanBusHandling());

        if (isFullDoipEqual && isEnabledFullDoipEqual && isUseAlternativeEqual) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Alternative strategy
     */
    private boolean isAlternativeEqual(CanMuteParameter first, CanMuteParameter second) {
        // Both parameters must be outside full DoIP, both must use mute handling, and both must
        // use the alternative handling.
        boolean bothNotFullDoip = isBothNotFullDoip(first, second);

        boolean bothUseMuteCanBusHandling = (first.useMuteCanBusHandling() && second.useMuteCanBusHandling());

        boolean bothUseAlternativeMuteCanBusHandling = (first.isUseAlternativeMuteCanBusHandling() && first.isUseAlternativeMuteCanBusHandling() == second
                .isUseAlternativeMuteCanBusHandling());

        if (bothNotFullDoip && first.useMuteCanBusHandling() && bothUseMuteCanBusHandling && bothUseAlternativeMuteCanBusHandling) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Standard mute strategy
     */
    private boolean isStandardMuteEqual(CanMuteParameter first, CanMuteParameter second) {
        // neither parameter uses full doip nor the alternative mute handling
        boolean neitherFullDoipNorAlternative = isBothNotFullDoip(first, second) && !first.isUseAlternativeMuteCanBusHandling()
                && !second.isUseAlternativeMuteCanBusHandling();

        // All three handling flags must also agree. Example: both not full DoIP, neither
        // alternative, mute true/true, DTC true/false gives false.
        boolean useMuteCanBusHandlingEqual = (first.useMuteCanBusHandling() == second.useMuteCanBusHandling());

        boolean useDTCHandlingEqual = first.useDTCHandling() == second.useDTCHandling();

        boolean useControlFailSafeV2Equal = first.isUseControlFailSafeV2() == second.isUseControlFailSafeV2();

        if (neitherFullDoipNorAlternative && useMuteCanBusHandlingEqual && useDTCHandlingEqual && useControlFailSafeV2Equal) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBothNotFullDoip(CanMuteParameter first, CanMuteParameter second) {
        if (!first.isFullDoipMode() && !second.isFullDoipMode()) {
            return true;
        } else {
            return false;
        }
    }

}
