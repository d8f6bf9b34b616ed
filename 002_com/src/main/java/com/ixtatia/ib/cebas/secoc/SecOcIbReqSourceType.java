/*
 * Five constants naming the ways SecOC IB can be requested for an ECU.
 */
package com.ixtatia.ib.cebas.secoc;

enum SecOcIbReqSourceType {
    IB_TARGET_ECU,
    INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB,    
    POST_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB,
    EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB,
    FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB       
}
