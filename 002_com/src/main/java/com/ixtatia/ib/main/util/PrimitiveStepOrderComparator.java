/*
 * Orders steps by ascending primitive order; for example, orders 3 and 5 compare as -2, so 3 comes
 * first.
 */
package com.ixtatia.ib.main.util;

import java.io.Serializable;
import java.util.Comparator;

class PrimitiveStepOrderComparator implements Comparator<Step>, Serializable {

	private static final long serialVersionUID = -1223415690417995730L;

	@Override
	public int compare(final Step left, final Step right) {
		return left.getPrimitiveOrder() - right.getPrimitiveOrder();
	}
}
