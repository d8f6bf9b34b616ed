/*
 * Supplies a file path string; the static factory returns an EcuRelatedFilepathProvider built from
 * a path and a file ending.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.EcuRelatedFilepathProvider;

public interface IndiaFilepathProvider {

    String getFilepath();

    static IndiaFilepathProvider create(String filepath, String fileEnding) {
        return new EcuRelatedFilepathProvider(filepath, fileEnding);
    }
}
