/*
 * Sounds the platform beep through the default AWT Toolkit.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import java.awt.Toolkit;

public class DefaultAwtToolkitAccess implements AwtToolkitAccess
{

    @Override
    public void beep()
    {
        Toolkit.getDefaultToolkit().beep();
    }

}
