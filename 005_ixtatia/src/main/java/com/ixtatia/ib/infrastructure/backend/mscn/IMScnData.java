/*
 * Package-private pairing of one vehicle identity view with one ECU view.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

interface IMScnData {

    IMScnVinData getVinData();

    IMScnEcuData getEcuData();

}
