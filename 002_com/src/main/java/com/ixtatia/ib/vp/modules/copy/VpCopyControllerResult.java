/*
 * Outcomes of the VP copy controller: failed, MD5 mismatch while copying flash files, or passed.
 */
package com.ixtatia.ib.vp.modules.copy;

public enum VpCopyControllerResult {
    Failed,
    Md5_Mismatch_Copy_Flash_Files,
    Passed;

}
