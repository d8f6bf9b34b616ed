package com.ixtatia.ib.flash.util.can;

/**
 * DTC {@link CanDtcStatus} after DTC activ/inactive is finished.
 * 
 */
public enum CanDtcStatus {

    DTC_ACTIVE("can dtc error handling ist active - ecus do set error(s) to dtc store if detected"),
    DTC_INACTIVE("can dtc error handling is INACTIVE - ecus do no more set error(s) to dtc store if detected"),
    DTC_ACTIVATION_FAILED("error while tried to activate can dtc error handling"),
    DTC_INACTIVATION_FAILED("error while tried to deativate can dtc error handling"),
    INTERFACE_IS_NOT_AVAILABLE("interface ist no available"),

    /**
     * DTC {@link CanDtcStatus} status was not performed inside IB - so can status is unkown
     */
    UNDEFINED("can dtc active/inactive was not performed inside IB");

    /**
     * Description text that toString() returns in place of the constant name.
     */
    private final String name;

    private CanDtcStatus(String name) {
        this.name = name;
    }

    /**
     * Because of this override, valueOf(toString()) does not find the constant. Use name() for
     * lookups and for storing a value.
     */
    @Override
    public String toString() {
        return name;
    }

}
