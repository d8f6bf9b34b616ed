/*
 * Checked download failure that tags the affected filename and an AquaValue. Only the
 * four-argument constructor chooses the value; the other two fix it at NOK_URL.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

class XusDownloadFailedException extends Exception {

    private final AquaValue aquaValue;
    private final String filename;

    XusDownloadFailedException(final String message, final Throwable cause, final String filename, final AquaValue aquaValue) {
        super(message, cause);
        this.filename = filename;
        this.aquaValue = aquaValue;
    }

    /**
     * Takes filename before cause, which is the reverse of the order in the four-argument
     * constructor.
     */
    XusDownloadFailedException(final String message, final String filename, final Throwable cause) {
        super(message, cause);
        this.filename = filename;
        this.aquaValue = AquaValue.NOK_URL;
    }

    XusDownloadFailedException(final String message, final String filename) {
        super(message);
        this.filename = filename;
        this.aquaValue = AquaValue.NOK_URL;
    }

    public AquaValue getAquaValue() {
        return aquaValue;
    }

    public String getFilename() {
        return filename;
    }
}
