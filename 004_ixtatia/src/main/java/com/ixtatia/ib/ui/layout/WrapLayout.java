/*
 * Computes preferred and minimum sizes for a FlowLayout that wraps. layoutSize simulates
 * FlowLayout's row breaking at the container's current width, and returns the widest row and the
 * summed row heights plus insets and gaps. Placement stays with FlowLayout and only the size
 * calculation differs, so a parent can give the container enough height for all its rows.
 */
package com.ixtatia.ib.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A FlowLayout whose preferred size follows the wrapped rows: the components flow into as many rows
 * as the width of the container needs, and the container asks for the height of all these rows.
 */
public class WrapLayout extends FlowLayout {

    private static final long serialVersionUID = 1L;

    /**
     * @param align FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     */
    public WrapLayout(int align) {
        super(align);
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        // Measures with the components' minimum sizes instead of their preferred sizes.
        final Dimension minimum = layoutSize(target, false);
        // Slightly narrower than the rows need, so the container can shrink and let its rows wrap
        // again when the parent gets smaller.
        minimum.width -= getHgap() + 1;
        return minimum;
    }

    private Dimension layoutSize(Container target, boolean preferred) {
        // Holds the AWT tree lock, as layout managers do, so components and their sizes do not
        // change during the measurement.
        synchronized (target.getTreeLock()) {
            // Before the first layout the container has no width, then all components fit in one
            // row.
            final int targetWidth = target.getSize().width == 0 ? Integer.MAX_VALUE : target.getSize().width;
            final Insets insets = target.getInsets();
            // FlowLayout leaves one hgap at each edge, so two gaps are subtracted besides the
            // insets.
            final int horizontalInsetsAndGaps = insets.left + insets.right + getHgap() * 2;
            final int maxRowWidth = targetWidth - horizontalInsetsAndGaps;

            final Dimension size = new Dimension(0, 0);
            int rowWidth = 0;
            int rowHeight = 0;
            for (Component component : target.getComponents()) {
                if (component.isVisible()) {
                    final Dimension d = preferred ? component.getPreferredSize() : component.getMinimumSize();
                    // A component opens a new row when it would overflow the current one. Example:
                    // maxRowWidth 200, hgap 5, row width 150 and a component 60 wide give 150 + 5
                    // + 60 = 215 > 200, so the row closes. The first component of a row is always
                    // placed, even if it is wider than maxRowWidth.
                    if (rowWidth > 0 && rowWidth + getHgap() + d.width > maxRowWidth) {
                        addRow(size, rowWidth, rowHeight);
                        rowWidth = 0;
                        rowHeight = 0;
                    }
                    // Gaps go only between components of a row, not before the first one.
                    if (rowWidth > 0) {
                        rowWidth += getHgap();
                    }
                    rowWidth += d.width;
                    rowHeight = Math.max(rowHeight, d.height);
                }
            }
            // Closes the last row; with no visible components this adds a row of width and height
            // 0.
            addRow(size, rowWidth, rowHeight);

            // Adds back the edge insets and gaps that were subtracted for maxRowWidth.
            size.width += horizontalInsetsAndGaps;
            // One vgap at the top and one at the bottom, as FlowLayout places them.
            size.height += insets.top + insets.bottom + getVgap() * 2;
            return size;
        }
    }

    private void addRow(Dimension size, int rowWidth, int rowHeight) {
        size.width = Math.max(size.width, rowWidth);
        // A vgap is added only once the height is nonzero, so rows after the first are separated
        // by one gap and the first row gets none.
        if (size.height > 0) {
            size.height += getVgap();
        }
        size.height += rowHeight;
    }
}
