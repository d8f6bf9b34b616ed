/* Stand-in for the ASAM MCD-3D server (not available here): the error it reports, with the
 * stand-in's own codes. */
package asam.d.standin;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

/**
 * Every error reports severity 0 here, whatever went wrong, unlike the MCD-3D server, which sets
 * each error's severity.
 */
public class McdErrorImpl implements MCDError {
	public static final int INDEX_OUT_OF_RANGE = 1;
	public static final int NAME_NOT_FOUND = 2;
	public static final int NOT_SUPPORTED = 3;

	private final int code;
	private final String description;

	public McdErrorImpl(int code, String description) {
		this.code = code;
		this.description = description;
	}

	static MCDException exception(int code, String description) {
		return new MCDException(new McdErrorImpl(code, description));
	}

	@Override
	public int getObjectType() {
		return 0;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getCodeDescription() {
		return description;
	}

	@Override
	public int getSeverity() {
		return 0;
	}

	@Override
	public int getVendorCode() {
		return code;
	}

	@Override
	public String getVendorCodeDescription() {
		return description;
	}

	@Override
	public MCDObject getParent() {
		return null;
	}
}
