/*
 * Names three kinds of diagnostic server setup, each with a server name, document type, diagnostic
 * data format and flash file format. Each flash format is taken from FlashFileFormat and
 * upper-cased once, when the constants are created.
 */
package com.ixtatia.ib.asam;

import com.google.common.base.MoreObjects;

public enum AsamServerType {

    /**
     * ODX and ODX_STANDARD share the server name and document type. They differ only in the data
     * format and flash format, so code that tells them apart must compare one of those or the
     * constant itself.
     */
    CAESAR("CAESAR", "DIOGENES", "CBF", FlashFileFormat.CAESAR.getFormat().toUpperCase()), ODX("SOFTING", "ODX", "SMRD",
            FlashFileFormat.ODX_DAIMLER.getFormat().toUpperCase()), ODX_STANDARD("SOFTING", "ODX", "ODXD",
                    FlashFileFormat.ODX_STANDARD.getFormat().toUpperCase());

    private final String name;
    private final String docType;
    private final String diagnosticDataFormat;
    private final String flashFileFormat;

    private AsamServerType(String name, String docType, String diagnosticDataFormat, String flashFileFormat) {
        this.name = name;
        this.docType = docType;
        this.diagnosticDataFormat = diagnosticDataFormat;
        this.flashFileFormat = flashFileFormat;
    }

    public String getName() {
        return name;
    }

    public String getDocType() {
        return docType;
    }

    public String getDiagnosticDataFormat() {
        return diagnosticDataFormat;
    }

    public String getFlashFileFormat() {
        return flashFileFormat;
    }

    @Override
    public String toString() {
        // Adds super.toString to show the constant name, because the name field holds the server
        // name. The two differ for both ODX constants.
        return MoreObjects.toStringHelper(this)
                .add("super", super.toString())
                .add("name", name)
                .add("docType", docType)
                .add("diagnosticDataFormat", diagnosticDataFormat)
                .add("flashFileFormat", flashFileFormat)
                .toString();
    }

}
