/*
 * Enumerates copy flags; its only constant is ALL.
 */
package com.ixtatia.ib.vp.copymodule.copy;

public enum CopyCffFlags {
    ALL
}
