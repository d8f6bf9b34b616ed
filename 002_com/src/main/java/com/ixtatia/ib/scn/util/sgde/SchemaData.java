/*
 * Immutable holder of three schema strings fixed at construction.
 * SGDEXMLHelper.transformToByteArray reads the version and the location from it.
 */
package com.ixtatia.ib.scn.util.sgde;

/**
 * The schema the SGDE document is written against: its version, the namespace of the schema
 * location attribute and the schema location itself.
 */
final class SchemaData {

    private final String version;
    private final String url;
    private final String location;

    SchemaData(String version, String url, String location) {
        this.version = version;
        this.url = url;
        this.location = location;
    }

    String getVersion() {
        return version;
    }

    String getUrl() {
        return url;
    }

    String getLocation() {
        return location;
    }
}
