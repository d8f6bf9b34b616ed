/*
 * Maps the numeric state ids 1 to 5 to named statuses. statusFor finds a constant by its id and
 * throws IllegalArgumentException for any other number.
 */
package com.ixtatia.ib.vp.rds;

public enum Status {
    COMPLETE(1),
    PROGRESS(2),
    WAITING(3),
    UNKNOWN(4),
    ERROR(5);

    private final int id;

    Status(int id) {
        this.id = id;
    }

    public static Status statusFor(int id) {
        for (Status state : Status.values()) {
            if (state.id == id) {
                return state;
            }
        }
        throw new IllegalArgumentException("Unknown StateID: " + id);
    }

}
