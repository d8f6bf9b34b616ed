/* Replacement for the ASCC client library (served by no registry): XML data class EcuV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcuV2 {

	private byte[] backendKeyIdentifier;
	private EcuDataV2 current;
	private String diogenesName;
	private String hwPartNumber;
	private EcuDataV2 _new;
	private ScnPlantsListV2 scnPlants;

	public byte[] getBackendKeyIdentifier() {
		return backendKeyIdentifier;
	}

	public void setBackendKeyIdentifier(byte[] backendKeyIdentifier) {
		this.backendKeyIdentifier = backendKeyIdentifier;
	}

	public EcuDataV2 getCurrent() {
		return current;
	}

	public void setCurrent(EcuDataV2 current) {
		this.current = current;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getHwPartNumber() {
		return hwPartNumber;
	}

	public void setHwPartNumber(String hwPartNumber) {
		this.hwPartNumber = hwPartNumber;
	}

	public EcuDataV2 getNew() {
		return _new;
	}

	public void setNew(EcuDataV2 _new) {
		this._new = _new;
	}

	public ScnPlantsListV2 getScnPlants() {
		return scnPlants;
	}

	public void setScnPlants(ScnPlantsListV2 scnPlants) {
		this.scnPlants = scnPlants;
	}
}
