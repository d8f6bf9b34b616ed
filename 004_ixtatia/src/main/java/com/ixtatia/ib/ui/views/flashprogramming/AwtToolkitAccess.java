/*
 * Interface with a single beep operation, which DefaultAwtToolkitAccess implements through the AWT
 * toolkit.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

public interface AwtToolkitAccess
{
    void beep();
}
