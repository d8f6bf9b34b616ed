/*
 * Holds the cell span in grid cells and the horizontal and vertical weights that
 * createDefaultGridBagConstraints copies into GridBagConstraints; all four are fixed at
 * construction.
 */
package com.ixtatia.ib.ui.layout;

public class IbWHParameter {

    final private int iWidth;
    final private int iHeight;
    final private double dWeightx;
    final private double dWeighty;

    public IbWHParameter(int iWidth, int iHeight, double dWeightx, double dWeighty) {
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        this.dWeightx = dWeightx;
        this.dWeighty = dWeighty;
    }

    /**
     * Weights of 1.0 both ways let the component share any extra space in the container.
     */
    public IbWHParameter(int iWidth, int iHeight) {
        this(iWidth, iHeight, 1.0, 1.0);
    }

    /**
     * The getters are package-private, so only code in this package reads the values.
     */
    int getHeight() {
        return iHeight;
    }

    int getWidth() {
        return iWidth;
    }

    double getWeightx() {
        return dWeightx;
    }

    double getWeighty() {
        return dWeighty;
    }

}
