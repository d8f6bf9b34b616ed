/*
 * The three reactions getReaction of the pre-flash save coding presenter can return.
 */
package com.ixtatia.ib.flash.guis;

public enum PreFlashSaveCodingGuiReaction {
    YES,
    NO,
    UNKNOWN;
}
