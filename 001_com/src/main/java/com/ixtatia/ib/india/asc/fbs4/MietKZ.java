/*
 * Lists rental states with numeric ids, with MISSING (-1) as the fallback. forValue scans all
 * constants in order and returns MISSING for an unknown id. toString adds the id to the name, e.g.
 * "R4C_LOCKED (2)".
 */
package com.ixtatia.ib.india.asc.fbs4;

public enum MietKZ {
	MISSING (-1),
	R4C_ALLOWED (0),
    R4C_STARTED (1),
    R4C_LOCKED (2),
    POLIZEI_GESTARTET (3),
    POLIZEI_GESPERRT (4);

    private final int mietKZId;

    private MietKZ(int mietKZId) {
        this.mietKZId = mietKZId;
    }

    public static MietKZ forValue( int mietKZId ) {
        for (MietKZ mietKZ : values() ) {
            if (mietKZ.getMietKzId() == mietKZId) {
                return mietKZ;
            }
        }

        return MISSING;
    }

    @Override
    public String toString() {
        return String.format("%s (%d)", super.toString(), getMietKzId());
    }

    /**
     * @return the mietKZId
     */
    public int getMietKzId() {
        return mietKZId;
    }
}
