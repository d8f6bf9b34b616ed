/*
 * Immutable holder of one engine entry: an id, a part number and two type strings, with a validity
 * check and a readable string form.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import org.apache.commons.lang.StringUtils;

public class EngineData {
	private final String id;
	private final String partNumber;
	private final String type;
	private final String typeOf;

	public EngineData(String id, String partNumber, String type, String typeOf) {
		this.id = id;
		this.partNumber = partNumber;
		this.type = type;
		this.typeOf = typeOf;
	}

	public String getId() {
		return id;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getType() {
		return type;
	}

	public String getTypeOf() {
		return typeOf;
	}

	/**
	 * Valid when the id or the part number has non-whitespace text; the type fields are ignored,
	 * so an entry with only a part number such as "A1" still counts as valid.
	 */
	public boolean isValid() {
		return (StringUtils.isNotBlank(id) || StringUtils.isNotBlank(partNumber));
	}

	@Override
	public String toString() {
		return new StringBuilder("EngineData [id=").append(id).append(", partNumber=").append(partNumber)
				.append(", type=").append(type).append(", typeOf=").append(typeOf).append("]").toString();
	}

}
