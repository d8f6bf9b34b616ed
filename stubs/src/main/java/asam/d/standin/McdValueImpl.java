/* Stand-in for the ASAM MCD-3D server (not available here): a parameter value. It holds bytes, a
 * text or an integer; its data type follows the last typed setter. */
package asam.d.standin;

import asam.d.MCDException;
import asam.d.MCDValue;

public class McdValueImpl implements MCDValue {
	/** Data type codes of the MCD server (eA_ASCIISTRING, eA_BYTEFIELD, eA_UNICODE2STRING...). */
	public static final int ASCIISTRING = 1;
	public static final int BYTEFIELD = 3;
	public static final int UNICODE2STRING = 14;
	private static final int FIRST_INTEGER = 6;
	private static final int LAST_INTEGER = 13;

	private int dataType;
	private Object value;

	public McdValueImpl(int dataType) {
		this.dataType = dataType;
	}

	/** A value of the same type holding the same content. */
	McdValueImpl copy() {
		McdValueImpl copy = new McdValueImpl(dataType);
		copy.value = value instanceof byte[] ? ((byte[]) value).clone() : value;
		return copy;
	}

	@Override
	public int getObjectType() {
		// Values report a fixed type 0 in this stub, whereas an ASAM MCD-3D server reports the
		// value's own object type.
		return 0;
	}

	@Override
	public int getDataType() {
		return dataType;
	}

	@Override
	public String getValueAsString() {
		if (value instanceof byte[]) {
			StringBuilder hex = new StringBuilder();
			for (byte b : (byte[]) value) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		}
		return value == null ? "" : value.toString();
	}

	@Override
	public void setValueAsString(String text) throws MCDException {
		try {
			if (dataType == BYTEFIELD) {
				byte[] bytes = new byte[text.length() / 2];
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
				}
				value = bytes;
			} else if (dataType >= FIRST_INTEGER && dataType <= LAST_INTEGER) {
				value = Long.valueOf(Long.parseLong(text.trim()));
			} else {
				value = text;
			}
		} catch (NumberFormatException e) {
			throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "'" + text + "' does not fit data type " + dataType);
		}
	}

	@Override
	public byte[] getBytefield() throws MCDException {
		if (!(value instanceof byte[])) {
			throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "value of data type " + dataType + " is no bytefield");
		}
		return ((byte[]) value).clone();
	}

	@Override
	public void setBytefield(byte[] bytes) {
		dataType = BYTEFIELD;
		value = bytes.clone();
	}

	@Override
	public String getAsciistring() {
		return getValueAsString();
	}

	@Override
	public void setAsciistring(String text) {
		dataType = ASCIISTRING;
		value = text;
	}

	@Override
	public String getUnicode2string() {
		return getValueAsString();
	}

	@Override
	public void setUnicode2string(String text) {
		dataType = UNICODE2STRING;
		value = text;
	}

	@Override
	public long getUint32() throws MCDException {
		if (value instanceof Long) {
			return ((Long) value).longValue() & 0xFFFFFFFFL;
		}
		throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "value of data type " + dataType + " is no integer");
	}
}
