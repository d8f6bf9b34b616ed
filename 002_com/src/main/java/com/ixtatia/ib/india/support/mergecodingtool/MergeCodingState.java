/*
 * Six merge-coding states, each with a display name returned by toString; getState and getValue
 * map states to and from their declaration index, so reordering the constants changes those
 * numbers.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

enum MergeCodingState {
    ACTION_INITIALIZE("ACTION_INITIALIZE"),
    ACTION_BEFORE_CHANGE("ACTION_BEFORE_CHANGE"),
    ACTION_BEFORE_FLASHING("ACTION_BEFORE_FLASHING"),
    ACTION_BEFORE_SCN_CODING("ACTION_BEFORE_SCN_CODING"),
    ACTION_FINALIZE("ACTION_FINALIZE"),
    ACTION_OBSERVE_MERGERELEVANT_VCDS_AND_SAVE("ACTION_OBSERVE_VCDS");

    private final String name;

    private MergeCodingState(String name) {
        this.name = name;
    }

    /**
     * No bounds check: getState(4) gives ACTION_FINALIZE, and any index outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    static MergeCodingState getState(int state) {
        MergeCodingState[] states = MergeCodingState.values();
        return states[state];
    }

    /**
     * Linear search by identity, returning -1 for null.
     */
    static int getValue(MergeCodingState state) {
        MergeCodingState[] states = MergeCodingState.values();
        for (int i = 0; i < states.length; i++) {
            if (states[i] == state) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
