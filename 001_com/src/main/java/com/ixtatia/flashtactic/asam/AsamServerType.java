/*
 * Lists the two supported diagnostic server types with their display name, document type,
 * diagnostic data format and flash file format. Only the two formats have getters; name and
 * docType appear only in toString, which also prints the constant name. The flash file format is
 * the upper-cased string form of the matching FlashFileFormat constant.
 */
package com.ixtatia.flashtactic.asam;

import com.google.common.base.MoreObjects;

public enum AsamServerType {

    CAESAR("CAESAR", "DIOGENES", "CBF", String.valueOf(FlashFileFormat.CAESAR)
            .toUpperCase()),
    /**
     * The display name here differs from the constant name ODX.
     */
    ODX("SOFTING", "ODX", "SMRD", String.valueOf(FlashFileFormat.ODX)
            .toUpperCase());

    private String name;
    private String docType;
    private String diagnosticDataFormat;
    private String flashFileFormat;

    private AsamServerType(final String name, final String docType,
            final String diagnosticDataFormat, final String flashFileFormat) {
        this.name = name;
        this.docType = docType;
        this.diagnosticDataFormat = diagnosticDataFormat;
        this.flashFileFormat = flashFileFormat;
    }

    public String getDiagnosticDataFormat() {
        return diagnosticDataFormat;
    }

    public String getFlashFileFormat() {
        return flashFileFormat;
    }

    @Override
    public String toString() {

        return MoreObjects.toStringHelper(this).add("super", super.toString())
                .add("name", name).add("docType", docType)
                .add("diagnosticDataFormat", diagnosticDataFormat)
                .add("flashFileFormat", flashFileFormat).toString();

    }
}
