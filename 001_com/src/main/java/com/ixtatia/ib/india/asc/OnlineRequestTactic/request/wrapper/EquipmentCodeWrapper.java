/*
 * Immutable value object that flattens three XML-bound code types, or a bare code string, into one
 * EquipmentCode shape with code, type, source and usage. A CodeType tag records which kind the
 * value came from. Each constructor copies the fields its source carries and sets the fields that
 * source kind lacks to an empty string.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_195.EquipmentCodeType;
import com.ixtatia.ascc.xmlBind.zbl_195.InteriorEquipmentType;
import com.ixtatia.ascc.xmlBind.zbl_195.SalesCountryType;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;

/**
 * 
 * If you are in need of the bound intrinsic object than you need to add a
 * method with appropriate return type and return the object contained.
 *
 */
public class EquipmentCodeWrapper implements BackendResponseData.GetVehicleInfoResponse.EquipmentCode {

	private final String code;
	private final String type;
	private final String source;
	private final String usage;
	/**
	 * Set by each constructor from its source: EQUIPMENT, INTERIOR_EQUIPMENT or SALES, or whatever
	 * the caller passes to the string constructor, which may be null.
	 */
	private final BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType codeType;

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getSource() {
		return source;
	}

	public String getUsage() {
		return usage;
	}

	public EquipmentCodeWrapper(final EquipmentCodeType equipmentCode) {
		super();
		this.code = equipmentCode.getCode();
		this.type = equipmentCode.getType();
		this.source = equipmentCode.getSource();
		this.usage = "";
		this.codeType = BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType.EQUIPMENT;
	}

	/**
	 * Interior equipment supplies only code and usage, so type and source become empty strings.
	 */
	public EquipmentCodeWrapper(final InteriorEquipmentType interiorEquipment) {
		super();
		this.code = interiorEquipment.getCode();
		this.type = "";
		this.source = "";
		this.usage = interiorEquipment.getUsage();
		this.codeType = BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType.INTERIOR_EQUIPMENT;
	}

	public EquipmentCodeWrapper(final SalesCountryType salesCountry) {
		super();
		this.code = salesCountry.getCode();
		this.type = salesCountry.getType();
		this.source = "";
		this.usage = "";
		this.codeType = BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType.SALES;
	}

	/**
	 * For codes known only as strings, the caller chooses the CodeType and the other three fields
	 * are empty.
	 */
	public EquipmentCodeWrapper(final String code,
			final BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType codeType) {
		super();
		this.code = code;
		this.type = "";
		this.source = "";
		this.usage = "";
		this.codeType = codeType;
	}

	@Override
	public BackendResponseData.GetVehicleInfoResponse.EquipmentCode.CodeType getCodeType() {
		return codeType;
	}

	@Override
	public String toString() {
		// Empty fields print as nothing after their equals sign. For example, a sales code X of
		// type T gives EquipmentCode [code=X, type=T, source=, usage=, codeType=] followed by the
		// enum's string form.
		return String.format("EquipmentCode [code=%s, type=%s, source=%s, usage=%s, codeType=%s]", code, type, source,
				usage, codeType);
	}
}
