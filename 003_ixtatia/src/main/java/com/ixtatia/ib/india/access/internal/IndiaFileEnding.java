package com.ixtatia.ib.india.access.internal;

import com.ixtatia.FuSoKoCommon;

public final class IndiaFileEnding {
    private static String indiaRuntimeFileEnding;

    private IndiaFileEnding() {
        // util class for static method
    }

    /**
     * Lazily set to "." plus the lowercased data format name. It stays cached until the setter
     * replaces it.
     */
    public static String getRuntimeFileEnding() {
        if (indiaRuntimeFileEnding == null) {
            // if not set yet, initialize it from the data format.
            indiaRuntimeFileEnding = "." + FuSoKoCommon.getDataFormat().name().toLowerCase();
        }
        return indiaRuntimeFileEnding;
    }

    /**
     * Passing null makes the next getRuntimeFileEnding call derive the ending again from the data
     * format.
     */
    static void setIndiaRuntimeFileEnding(String fileEnding) {
        indiaRuntimeFileEnding = fileEnding;
    }

}
