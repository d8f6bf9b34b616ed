/*
 * Supplies IbGuiLayout.addComponent with one component's grid column, row advance, span, weights
 * and whether horizontal insets apply.
 */
package com.ixtatia.ib.ui.layout;

import java.awt.Component;

public interface ComponentData {

    Component getComponent();
    int getGridX();
    int getGridYRowDelta();
    IbWHParameter getIbWHParameter();
    boolean isUseInsets();

}
