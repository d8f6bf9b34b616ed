/* Stand-in for the ASAM MCD-3D server API (not available here): MCDValue, a typed parameter value. */
package asam.d;

public interface MCDValue extends MCDObject {
	int getDataType() throws MCDException;
	String getValueAsString() throws MCDException;
	void setValueAsString(String value) throws MCDException;
	byte[] getBytefield() throws MCDException;
	void setBytefield(byte[] value) throws MCDException;
	String getAsciistring() throws MCDException;
	void setAsciistring(String value) throws MCDException;
	String getUnicode2string() throws MCDException;
	void setUnicode2string(String value) throws MCDException;
	long getUint32() throws MCDException;
}
