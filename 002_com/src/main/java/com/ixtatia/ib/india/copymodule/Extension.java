/*
 * Maps integer indices to flashfile extensions by ordinal, with 0 CFF, 1 SMRF and 2 ODXF. Each
 * constant stores its FileExtension string in upper case.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.io.FileExtension;

enum Extension {
    CFF(
            FileExtension.CFF
    ),
    SMRF(
            FileExtension.SMR_F
    ),
    ODXF(
            FileExtension.ODX_F
    );

    private final String ext;

    Extension(FileExtension fileExtension) {
        this.ext = fileExtension.get().toUpperCase();
    }

    /**
     * Null, negative or too-large values fall back to SMRF. For example, get(2) returns ODXF and
     * get(5) returns SMRF.
     */
    static Extension get(final Integer extension) {
        if (isOutOfRange(extension)) {
            return SMRF;
        }
        return Extension.values()[extension];
    }

    public static boolean isOutOfRange(final Integer extension) {
        return extension == null || extension < 0 || extension >= Extension.values().length;
    }

    public String getExtensionAsString() {
        return this.ext;
    }

    @Override
    public String toString() {
        return this.ext;
    }

    /**
     * The array follows ordinal order, so position i holds the string for get(i).
     */
    static String[] toStringArray() {
        String[] return_string_array = new String[Extension.values().length];
        for (int i = 0; i < Extension.values().length; i++) {
            return_string_array[i] = Extension.values()[i].toString();
        }

        return return_string_array;
    }
}
