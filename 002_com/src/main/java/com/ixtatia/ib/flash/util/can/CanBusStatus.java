package com.ixtatia.ib.flash.util.can;

/**
 * CAN {@link CanBusStatus} status after mute Can is finished.
 * 
 */
public enum CanBusStatus {

    MUTED("can bus is muted- ecus does no more send signals to other ecus"),
    UNMUTED("can bus is unmuted - ecus may send signals to other ecus"),
    INTERFACE_IS_NOT_AVAILABLE("interface ist no available"),
    MUTED_FAILED("mute failed"),
    UNMUTED_FAILED("unmute failed"),

    /**
     * CAN {@link CanBusStatus} status was not performed inside IB - so can status is unkown
     */
    UNDEFINED("can mute/unmute was not performed inside IB");

    /**
     * Description text that toString() returns in place of the constant name.
     */
    private final String name;

    private CanBusStatus(String name) {
        this.name = name;
    }

    /**
     * Because of this, valueOf(toString()) does not find the constant. Use name() for lookups.
     */
    @Override
    public String toString() {
        return name;
    }

}
