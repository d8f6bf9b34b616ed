/*
 * Copies code, type and source from a generated EquipmentCodeType at construction and labels each
 * instance with the fixed code type EQUIPMENT.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.EquipmentCodeType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class EquipmentCodeWrapper implements BackendResponseData.EquipmentCode {

	private static final String CODETYPE_EQUIPMENT = "EQUIPMENT";

	private final String code;
	private final String type;
	private final String source;

	public EquipmentCodeWrapper(EquipmentCodeType equipmentCode) {
		this.code = equipmentCode.getCode();
		this.type = equipmentCode.getType();
		this.source = equipmentCode.getSource();
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public String getType() {
		return this.type;
	}

	@Override
	public String getSource() {
		return this.source;
	}

	/**
	 * Returns the constant whatever the wrapped type field holds, so getType and getCodeType can
	 * differ.
	 */
	@Override
	public String getCodeType() {

		return CODETYPE_EQUIPMENT;
	}

	/**
	 * For code X1, type T and source S this prints EquipmentCode [code=X1, type=T, source=S,
	 * codeType=EQUIPMENT].
	 */
	@Override
	public String toString() {
		return String.format("EquipmentCode [code=%s, type=%s, source=%s, codeType=%s]", this.code, this.type,
				this.source, CODETYPE_EQUIPMENT);
	}

}
