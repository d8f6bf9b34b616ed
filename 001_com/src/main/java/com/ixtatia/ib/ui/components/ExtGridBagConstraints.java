package com.ixtatia.ib.ui.components;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints extension class to keep GridBagConstraints construction
 * easier and more readable.
 */
public class ExtGridBagConstraints extends GridBagConstraints {
	/**
	 * Creates an object for storing the constraints for components laid out using
	 * the {@code GridBagLayout}.
	 * 
	 * @param gridx
	 *            the column to position a component with this constraint in.
	 * @param gridy
	 *            the row to position a component with this constraint in.
	 */
	public ExtGridBagConstraints(int gridx, int gridy) {
		// The no-arg super constructor sets the GridBagConstraints defaults: span 1x1, weights 0,
		// anchor CENTER, fill NONE, zero insets and padding. Only the grid position is overridden
		// here.
		super();
		this.gridx = gridx;
		this.gridy = gridy;
	}

	/**
	 * Specifies the number of cells to span horizontally and vertically.
	 * 
	 * @param width
	 *            the number of cells to span horizontally.
	 * @param height
	 *            the number of cells to span vertically.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setSpan(int width, int height) {
		// Each setter returns this so calls can be chained, e.g. new ExtGridBagConstraints(0,
		// 1).setSpan(2, 1).setWeight(1.0, 0.0). Width and height also accept
		// GridBagConstraints.REMAINDER or RELATIVE.
		gridwidth = width;
		gridheight = height;
		return this;
	}

	/**
	 * Anchor object.
	 *
	 * @param anchor
	 *            the anchor object.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setAnchor(int anchor) {
		this.anchor = anchor;
		return this;
	}

	/**
	 * Fill object.
	 *
	 * @param fill
	 *            the fill object.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setFill(int fill) {
		this.fill = fill;
		return this;
	}

	/**
	 * Sets the weight for the current component.
	 *
	 * @param weightX
	 *            weight along X axis.
	 * @param weightY
	 *            weight along Y axis.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setWeight(double weightX, double weightY) {
		this.weightx = weightX;
		this.weighty = weightY;
		return this;
	}

	/**
	 * Sets the insets for the current component.
	 * 
	 * @param insets
	 *            the insets of the component.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setInsets(int insets) {
		this.insets = new Insets(insets, insets, insets, insets);
		return this;
	}

	/**
	 * create new insets object.
	 *
	 * @param top
	 *            the top part.
	 * @param left
	 *            the left part.
	 * @param bottom
	 *            the bottom part.
	 * @param right
	 *            the right part.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setInsets(int top, int left, int bottom, int right) {
		this.insets = new Insets(top, left, bottom, right);
		return this;
	}

	/**
	 * Sets the insets for the current component.
	 * 
	 * @param insets
	 *            {@code Insets} object.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setInsets(Insets insets) {
		// The fields are copied into a new Insets, so later changes to the caller's object do not
		// alter these constraints. A null argument throws NullPointerException.
		this.insets = new Insets(insets.top, insets.left, insets.bottom, insets.right);
		return this;
	}

	/**
	 * add padding to the current component.
	 * 
	 * @param ipadx
	 *            the ipadx object.
	 * @param ipady
	 *            the ipady object.
	 * @return the modified {@code GridBagConstraints} object.
	 */
	public ExtGridBagConstraints setIPad(int ipadx, int ipady) {
		// Padding is added to the component's minimum size, e.g. ipadx 4 makes it at least its
		// minimum width plus 4 pixels.
		this.ipadx = ipadx;
		this.ipady = ipady;
		return this;
	}
}
