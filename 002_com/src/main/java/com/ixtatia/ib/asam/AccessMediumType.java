package com.ixtatia.ib.asam;

/**
 *
 * Based on Description from Java2Asam Interface {@link asam.d.MCDAccessMedium mcdAccessMedium} :
 *  <p>(possible types can be WIRE, WLAN, ANY, INVALID)</p>
 *
 *
 */
public enum AccessMediumType {
    /**
     * Wire access
     */
    Wire(0),
    /**
     * Wlan access
     */
    WLAN(1),
    /**
     * Any access possible
     */
    Any(2),
    /**
     * Access not possible
     */
    Invalid(3),

    /**
     * Usb access
     */
    USB(4),

    /**
     * Not a value of {@link asam.d.MCDAccessMedium}; returned by
     * {@link #getTypeByValue(int)} when no type matches the value.
     */
    NotAvailable(-1);

    /**
     * Numeric code of the medium. Each constant has a distinct code, so getTypeByValue can match
     * at most one.
     */
    private final int value;

    AccessMediumType(int value) {
        this.value = value;
    }

    /**
     *
     * @param value
     *            integer value of type
     * @return type found for passed value
     */
    public static AccessMediumType getTypeByValue(int value) {
        // Linear scan over all constants. An unknown code, such as 7, yields NotAvailable and
        // never null.
        for (AccessMediumType accessMediumType : AccessMediumType.values()) {
            if (accessMediumType.getValue() == value) {
                return accessMediumType;
            }
        }
        return NotAvailable;
    }

    /**
     *
     * @return integer value of type
     */
    public int getValue() {
        return value;
    }

}
