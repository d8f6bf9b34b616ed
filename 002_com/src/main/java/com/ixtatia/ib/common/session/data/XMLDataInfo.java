/*
 * Immutable pair of a URL and its revision string. toString joins them as "url: revision", and
 * XMLDataInfos reads both parts to map file names to revision numbers.
 */
package com.ixtatia.ib.common.session.data;

import java.net.URL;

public class XMLDataInfo {
    private final URL url;
    private final String revision;

    public XMLDataInfo(final URL url, final String revision) {
        super();
        this.url = url;
        this.revision = revision;
    }

    public URL getUrl() {
        return this.url;
    }

    public String getRevision() {
        return this.revision;
    }

    @Override
    public String toString() {
        return url + ": " + revision;
    }
}
