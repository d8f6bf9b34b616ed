/*
 * Exposes a panel, its grid bag layout and empty-row insertion.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import java.awt.Container;
import java.awt.GridBagLayout;

interface IJobDocumentationGuiUtil {

    Container getJPanel();

    GridBagLayout getGblControlPane();

    int addEmptyRow(int lineIndex);
}
