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
    public boolean compare(CanMuteParameter para1, CanMuteParameter para2) {
        // The pair is strategy-equal if any one of the three strategies fits both. The result does
        // not depend on the order of the checks.
        if (isFullDoipEqual(para1, para2) || isAlternativeEqual(para1, para2) || isStandardMuteEqual(para1, para2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Full doip strategy
     */
    private boolean isFullDoipEqual(CanMuteParameter para1, CanMuteParameter para2) {
        // Requires para1 to be in full DoIP mode, so two parameters that are not in full DoIP
        // never match here.
        boolean isFullDoipEqual = para1.isFullDoipMode() && (para1.isFullDoipMode() == para2.isFullDoipMode());

        boolean isEnabledFullDoipEqual = (para1.isEnabledFullDoipDtcHandling() == para2.isEnabledFullDoipDtcHandling());

        boolean isUseAlternativeEqual = (para1.isUseAlternativeMuteCanBusHandling() == para2.isUseAlternativeMuteCanBusHandling());

        if (isFullDoipEqual && isEnabledFullDoipEqual && isUseAlternativeEqual) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Alternative strategy
     */
    private boolean isAlternativeEqual(CanMuteParameter para1, CanMuteParameter para2) {
        // Both parameters must be outside full DoIP, both must use mute handling, and both must
        // use the alternative handling.
        boolean bothNotFullDoip = isBothNotFullDoip(para1, para2);

        boolean isMuteCanBusHandlingEqual = (para1.useMuteCanBusHandling() && para2.useMuteCanBusHandling());

        boolean isUseAlternativeEqual = (para1.isUseAlternativeMuteCanBusHandling() && para1.isUseAlternativeMuteCanBusHandling() == para2
                .isUseAlternativeMuteCanBusHandling());

        if (bothNotFullDoip && para1.useMuteCanBusHandling() && isMuteCanBusHandlingEqual && isUseAlternativeEqual) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Standard mute strategy
     */
    private boolean isStandardMuteEqual(CanMuteParameter para1, CanMuteParameter para2) {
        // neither parameter uses full doip nor the alternative mute handling
        boolean isFullDoipAuAndUseAlternativeMuteCanBusHandling = isBothNotFullDoip(para1, para2) && !para1.isUseAlternativeMuteCanBusHandling()
                && !para2.isUseAlternativeMuteCanBusHandling();

        // All three handling flags must also agree. Example: both not full DoIP, neither
        // alternative, mute true/true, DTC true/false gives false.
        boolean useMuteCanBusHandlingEqual = (para1.useMuteCanBusHandling() == para2.useMuteCanBusHandling());

        boolean useDTCHandlingEqual = para1.useDTCHandling() == para2.useDTCHandling();

        boolean useControlFailSafeV2Equal = para1.isUseControlFailSafeV2() == para2.isUseControlFailSafeV2();

        if (isFullDoipAuAndUseAlternativeMuteCanBusHandling && useMuteCanBusHandlingEqual && useDTCHandlingEqual && useControlFailSafeV2Equal) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBothNotFullDoip(CanMuteParameter para1, CanMuteParameter para2) {
        if (!para1.isFullDoipMode() && !para2.isFullDoipMode()) {
            return true;
        } else {
            return false;
        }
    }

}
