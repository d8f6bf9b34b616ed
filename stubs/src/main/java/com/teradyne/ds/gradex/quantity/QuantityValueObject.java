/* Stand-in for the diagnosis host runtime (not available here): a physical quantity: a number with its unit ("ms", "s", "min", "h"). */
package com.teradyne.ds.gradex.quantity;

import com.teradyne.ds.gradex.value.ValueAtom;

public class QuantityValueObject extends ValueAtom<Double> {

	private static final long serialVersionUID = 1L;

	private double amount;
	private String unit = "s";

	public QuantityValueObject() {
	}

	public double getAmount() {
		return amount;
	}

	public String getUnit() {
		return unit;
	}
}
