/*
 * Outcome of one ECU's pre-flash DoIP Ethernet activation, as reported per ECU.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

public enum PreFlashDoipEthernetActivationResult {
    PASSED,
    FAILED,
    RETRY,
    RETRY_STEP
}
