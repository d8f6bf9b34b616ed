/*
 * Two CAN running modes, Default and Alternative, with no data attached.
 */
package com.ixtatia.ib.flash.util.can;

public enum CanRunningMode{
    Default,
    Alternative
}
