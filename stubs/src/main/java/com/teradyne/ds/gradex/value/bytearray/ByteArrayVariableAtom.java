/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a byte array value. */
package com.teradyne.ds.gradex.value.bytearray;

import com.teradyne.ds.gradex.value.ByteArrayVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class ByteArrayVariableAtom extends VariableAtom<byte[]> implements ByteArrayVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public byte[] getByteArrayValue() {
		return getValue();
	}

	@Override
	public void setByteArrayValue(byte[] value) {
		setValue(value);
	}
}
