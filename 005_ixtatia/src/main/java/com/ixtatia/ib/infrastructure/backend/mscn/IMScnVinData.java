/*
 * Vehicle identifiers as strings, with getFinOrVin offered beside getVin and getFin.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

interface IMScnVinData {

    String getVin();

    String getFin();

    String getFinOrVin();

}
