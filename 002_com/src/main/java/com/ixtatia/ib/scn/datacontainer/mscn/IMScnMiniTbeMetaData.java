/*
 * Read-only view of three mini TBE metadata strings.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

interface IMScnMiniTbeMetaData {
    @SuppressWarnings("javadoc")
    String getMtbeErw();

    @SuppressWarnings("javadoc")
    String getMtbeSst();

    @SuppressWarnings("javadoc")
    String getDokKenner();
}
