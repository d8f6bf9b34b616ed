package com.ixtatia.ib.vp.xus;

/**
 * <p>
 * Overall download status
 * </p>
 * <p>
 * Attention: Do not change the IDs!
 * </p>
 *
 */
public enum Status {
    /**
     * statusFor maps stored numeric ids back through these values. Renumbering breaks that
     * mapping.
     */
    COMPLETE(1), PROGRESS(2), WAITING(3), UNKNOWN(4), ERROR(5);

    private final int id;

    Status(int id) {
        this.id = id;
    }

    public static Status statusFor(int id) {
        for (final Status state : values()) {
            if (state.id == id)
                return state;
        }
        // An unknown id throws instead of mapping to UNKNOWN.
        throw new IllegalArgumentException("Unknown StateID: " + id);
    }

}
