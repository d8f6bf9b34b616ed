/* Stand-in for the diagnosis host runtime (not available here): a parameter of the Caesar MCD-3D server runtime holding an unsigned 16-bit number. */
package com.teradyne.ds.gradex.asam3d.paramtype;

public class UInt16Parameter extends Asam3dParameterSupport {

	private static final long serialVersionUID = 1L;

	public Integer getIntegerValue() {
		Object value = getValue();
		return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
	}

	public void setIntegerValue(Integer value) {
		setValue(value);
	}
}
