/*
 * Exposes the panel, its grid-bag layout, a green color and an empty-row helper that takes and
 * returns a counter.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;

public interface IJobDocumenationGuiUtil {

    public Container getJPanel();

    public GridBagLayout getGblControlPane();

    public Color getCutomGreenColor();

    public int addEmptyRow(int counter);
}
