/* Stand-in for the diagnosis host runtime (not available here): a byte array value of the model. */
package com.teradyne.ds.gradex.value;

public interface ByteArrayValue extends Value {

	byte[] getByteArrayValue();
}
