/*
 * Copies a MetaDataGet into a new instance by passing each of its five getter values to the
 * matching fluent setter; null in gives null out.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

public class MetaDataGetUtil {

	public static MetaDataGet copy(MetaDataGet original){
		if (original == null) {
			return null;
		}
		MetaDataGet clone =
				new MetaDataGet()
						.i(original.getI())
						.f(original.getF())
						.u(original.getU())
						.d(original.getD())
						.s(original.getS());
		return clone;
	}

}
