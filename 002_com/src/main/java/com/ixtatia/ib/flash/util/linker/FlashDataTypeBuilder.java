package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamServerType;

/**
 * Helper class to build {@link FlashDataType} objects
 *
 */
public final class FlashDataTypeBuilder {

	private FlashDataTypeBuilder() {

	}

	/**
	 * create a <em>Caesar</em> FlashDataType
	 *
	 * @return the FlashDataType
	 */
	public static FlashDataType buildCaesar() {
		// Each call returns a new instance, because addFlashDataType can change a FlashDataType.
		FlashDataType flashDataType = new FlashDataType();
		flashDataType.addFlashDataType(AsamServerType.CAESAR);
		return flashDataType;
	}

	/**
	 * create a <em>Softing</em> FlashDataType
	 *
	 * @return the FlashDataType
	 */
	public static FlashDataType buildSofting() {
		// Both ODX server types are added. If they report the same format, it is stored once.
		FlashDataType flashDataType = new FlashDataType();
		flashDataType.addFlashDataType(AsamServerType.ODX);
		flashDataType.addFlashDataType(AsamServerType.ODX_STANDARD);
		return flashDataType;
	}
}
