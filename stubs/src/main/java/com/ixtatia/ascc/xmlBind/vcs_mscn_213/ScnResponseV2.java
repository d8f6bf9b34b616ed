/* Replacement for the ASCC client library (served by no registry): XML data class ScnResponseV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ScnResponseV2 {

	private ErrorsListV2 errors;

	public ErrorsListV2 getErrors() {
		return errors;
	}
}
