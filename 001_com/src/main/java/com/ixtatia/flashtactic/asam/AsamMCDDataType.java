/*
 * Pairs each MCD data type with a display name and an integer type code. The codes do not follow
 * declaration order, so ordinal() must not stand in for getType(). toString returns the stored
 * name, which equals the constant name. No lookup from code to constant is defined here.
 */
package com.ixtatia.flashtactic.asam;

public enum AsamMCDDataType {

	eA_ASCIISTRING("eA_ASCIISTRING", 1),
	eA_BITFIELD("eA_BITFIELD", 2),
	eA_BOOLEAN("eA_BOOLEAN", 19),
	eA_BYTEFIELD("eA_BYTEFIELD", 3),
	eA_FLOAT32("eA_FLOAT32", 4),
	eA_FLOAT64("eA_FLOAT64", 5),
	eA_INT16("eA_INT16", 6),
	eA_INT32("eA_INT32", 7),
	eA_INT64("eA_INT64", 8),
	eA_INT8("eA_INT8", 9),
	eA_UINT16("eA_UINT16", 10),
	eA_UINT32("eA_UINT32", 11),
	eA_UINT64("eA_UINT64", 12),
	eA_UINT8("eA_UINT8", 13),
	eA_UNICODE2STRING("eA_UNICODE2STRING", 14),
	eDTC("eDTC", 20),
	eEND_OF_PDU("eEND_OF_PDU", 22),
	eENVDATA("eENVDATA", 21),
	eENVDATADESC("eENVDATADESC", 24),
	eFIELD("eFIELD", 15),
	eKEY("eKEY", 25),
	eLENGTHKEY("eLENGTHKEY", 26),
	eMULTIPLEXER("eMULTIPLEXER", 16),
	eNO_TYPE("eNO_TYPE", 255),
	eSTRUCT_FIELD("eSTRUCT_FIELD", 28),
	eSTRUCTURE("eSTRUCTURE", 17),
	eTABLE("eTABLE", 23),
	eTABLE_ROW("eTABLE_ROW", 27),
	eTEXTTABLE("eTEXTTABLE", 18),
	/**
	 * The only negative code; eNO_TYPE uses 255 instead.
	 */
	eUnknown("eUnknown", -1);

	private final String name;

	private final int type;

	AsamMCDDataType(final String name, final int type)
	{

		this.name = name;
		this.type = type;
	}

	public final int getType()
	{
		return type;
	}

	@Override
	public final String toString()
	{
		return name;
	}
}
