/*
 * Immutable holder that passes a Swing component and its grid placement data to layout code
 * through the ComponentData interface; each getter returns the value fixed at construction.
 */
package com.ixtatia.ib.ui.views.jobdocumentation;

import com.ixtatia.ib.ui.layout.ComponentData;
import com.ixtatia.ib.ui.layout.IbWHParameter;

import java.awt.Component;

public final class JobDocuComponent implements ComponentData {
    private final Component component;
    private final int gridX;
    /**
     * Stored as a row offset and exposed through getGridYRowDelta, not as an absolute row index.
     */
    private final int gridYDelta;
    private final IbWHParameter ibWHParameter;
    /**
     * Returned unchanged by isUseInsets; whether insets are applied is up to the layout code that
     * reads ComponentData.
     */
    private final boolean isUseInsets;

    public JobDocuComponent(
            Component component,
            int gridX,
            int gridYDelta,
            IbWHParameter ibWHParameter,
            boolean isUseInsets) {

        this.component = component;
        this.gridX = gridX;
        this.gridYDelta = gridYDelta;
        this.ibWHParameter = ibWHParameter;
        this.isUseInsets = isUseInsets;
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public int getGridX() {
        return gridX;
    }

    @Override
    public int getGridYRowDelta() {
        return gridYDelta;
    }

    @Override
    public IbWHParameter getIbWHParameter() {
        return ibWHParameter;
    }

    @Override
    public boolean isUseInsets() {
        return isUseInsets;
    }

}
