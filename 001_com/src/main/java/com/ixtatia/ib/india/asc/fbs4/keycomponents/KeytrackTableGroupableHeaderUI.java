package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Header UI of KeytrackTableGroupableHeader. The key tracker table adds no column groups, so each
 * header cell is painted by the basic table header UI.
 */
public class KeytrackTableGroupableHeaderUI extends BasicTableHeaderUI
{
}
