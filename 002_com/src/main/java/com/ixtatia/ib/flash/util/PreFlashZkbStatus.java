/*
 * Four status constants; their declaration order fixes each ordinal.
 */
package com.ixtatia.ib.flash.util;

public enum PreFlashZkbStatus {
    
    FINISHED,
    ZBK_BOOT,
    ZKB_CODE_DATA,
    BOOT_CODE_DATA;
    
}
