package com.ixtatia.ib.zkb.util;

/**
 * Diese Klasse berechnet das Baumuster zu gegebener FIN.
 *
 */
public final class Baumuster {

    /**
     * Capacity of the result: three characters, the dot and three more.
     */
    private static final int FIN_LENGTH = 7;

    private final String value;

    private Baumuster(final String fin) {
        final StringBuilder valueString = new StringBuilder(FIN_LENGTH);

        // Baumuster aus der FIN: FIN [3..5] + '.' + FIN [6..8]
        valueString.append(fin.substring(3, 6));
        valueString.append('.');
        // Example: characters 3 to 8 "ABCDEF" give "ABC.DEF".
        valueString.append(fin.substring(6, 9));

        value = valueString.toString();
    }

    /**
     * Erzeuge ein Baumuster zur gegebenen Fahrgestellnummer.
     *
     * @param fin Fahrgestellnummer eines realen Fahrzeugs oder Fahrzeugauftrag
     */
    public static Baumuster create(final String fin) {
        // substring(6, 9) reads up to index 8, so nine characters are the minimum. A null fin
        // throws NullPointerException here.
        if (fin.length() < 9) {
            throw new IllegalArgumentException("FIN is too short to calculate Baumuster.");
        }

        return new Baumuster(fin);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
