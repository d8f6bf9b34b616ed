/*
 * Places components into a container laid out by a GridBagLayout, always filling the cell in both
 * directions with 5 pixels of extra height. addComponent reads a ComponentData and picks one of
 * the two placement methods by its insets flag. Both build their constraints in
 * createDefaultGridBagConstraints from the given cell and IbWHParameter, set their own insets,
 * register the constraints with the layout and then add the component. Callers track the current
 * row by feeding each returned row index into the next call.
 */
package com.ixtatia.ib.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public final class IbGuiLayout {

    private static final int pady5 = 5;
    private static final int GBL_INSETS = 5;

    private IbGuiLayout() {
    }

    /**
     * The component goes on rowIndex itself and the delta only changes the returned value: with
     * rowIndex 3 and a delta of 1 it is placed on row 3 and 4 is returned; a delta of 0 keeps the
     * next component on the same row.
     */
    public static int addComponent(int rowIndex, Container cont, GridBagLayout layout, ComponentData cd) {
        int nextRowIndex = rowIndex + cd.getGridYRowDelta();
        if (cd.isUseInsets()) {
            addComponentInsetsX(cont, layout, cd.getComponent(), cd.getGridX(), rowIndex, cd.getIbWHParameter());
        } else {
            addComponentNoInsets(cont, layout, cd.getComponent(), cd.getGridX(), rowIndex, cd.getIbWHParameter());
        }
        return nextRowIndex;
    }

    public static void addComponentNoInsets(Container container, GridBagLayout gbl,
            Component component, int x, int y, IbWHParameter wh) {
        GridBagConstraints gbc = createDefaultGridBagConstraints(x, y, wh);
        gbc.insets = new Insets(0, 0, 0, 0);
        // The constraints are stored in gbl, so gbl must be the container's layout for them to
        // take effect; the later plain add passes no constraints and leaves them in place.
        gbl.setConstraints(component, gbc);
        container.add(component);
    }

    public static void addComponentInsetsX(Container container, GridBagLayout gbl,
            Component component, int x, int y, IbWHParameter wh) {
        // A null component returns without touching the container or the layout.
        if (component == null) {
            return;
        }
        GridBagConstraints gbc = createDefaultGridBagConstraints(x, y, wh);
        // 5 pixels on the left and right and none above or below, so two such cells side by side
        // are 10 pixels apart while rows touch.
        gbc.insets = new Insets(0, GBL_INSETS, 0, GBL_INSETS);
        gbl.setConstraints(component, gbc);

        container.add(component);
    }

    private static GridBagConstraints createDefaultGridBagConstraints(int x, int y, IbWHParameter wh) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.ipadx = 0;
        // ipady makes each component 5 pixels taller than its minimum height.
        gbc.ipady = pady5;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = wh.getWidth();
        gbc.gridheight = wh.getHeight();
        gbc.weightx = wh.getWeightx();
        gbc.weighty = wh.getWeighty();
        return gbc;
    }
}
