/* Stand-in for the diagnosis host runtime (not available here): a byte array variable of the model. */
package com.teradyne.ds.gradex.value;

public interface ByteArrayVariable extends ByteArrayValue, Variable {

	void setByteArrayValue(byte[] value);
}
