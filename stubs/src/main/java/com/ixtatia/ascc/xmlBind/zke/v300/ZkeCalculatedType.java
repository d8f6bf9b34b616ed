/* Replacement for the ASCC client library (served by no registry): XML data class ZkeCalculatedType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ZkeCalculatedType {

	private CebasResponseBodyType cebas;
	private Etm etm;

	public CebasResponseBodyType getCebas() {
		return cebas;
	}

	public Etm getEtm() {
		return etm;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Etm {

		private String rootSubjectKeyIdentifier;

		public String getRootSubjectKeyIdentifier() {
			return rootSubjectKeyIdentifier;
		}
	}
}
