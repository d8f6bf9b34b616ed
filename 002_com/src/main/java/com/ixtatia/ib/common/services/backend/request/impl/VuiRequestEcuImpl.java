/*
 * The Vui request entry for one ECU: name, coding reference, serial number, dtl version and its
 * software containers, all set by the constructor and returned as given. Rollback containers are
 * never taken from the caller; they always come from Collections.emptyList() of the project's own
 * collection helper.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVuiRequestEcu;

import java.util.List;

public class VuiRequestEcuImpl
implements IVuiRequestEcu
{
	private final String diogenesName;
	private final String codingRefId;
	private final String serialNumber;
	private final String dtlVersion;
	/**
	 * Kept by reference from the constructor; a null argument is not replaced.
	 */
	private final List<IVuiRqEcuSwContainer> swContainersData;
	private final List<IVuiRqEcuSwContainer> rollbackSwContainersData;
	
	public VuiRequestEcuImpl(String diogenesName,
			String codingRefId,
			String serialNumber,
			String dtlVersion,
			List<IVuiRqEcuSwContainer> swContainersData
			)
	{
		this.diogenesName = diogenesName; 
		this.codingRefId = codingRefId;
		this.serialNumber = serialNumber;
		this.dtlVersion = dtlVersion;
		this.swContainersData = swContainersData;
		// No constructor parameter feeds this field, so getRollbackSwContainersData returns this
		// list for every instance.
		this.rollbackSwContainersData = Collections.emptyList();
	}
	
	/**
	 * Returns diogenesName, though the interface method is named getName.
	 */
	public String getName() {
		return this.diogenesName;
	}

	public String getCodingRefId() {
		return this.codingRefId;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getDtlVersion() {
		return this.dtlVersion;
	}

	public List<IVuiRqEcuSwContainer> getSwContainersData() {
		return this.swContainersData;
	}

	public List<IVuiRqEcuSwContainer> getRollbackSwContainersData() {
		return this.rollbackSwContainersData;
	}

  @Override
  public String toString() {
    return "VuiRequestEcuImpl [diogenesName=" + diogenesName + ", codingRefId=" + codingRefId + ", serialNumber="
        + serialNumber + ", dtlVersion=" + dtlVersion + ", swContainersData=" + swContainersData
        + ", rollbackSwContainersData=" + rollbackSwContainersData + "]";
  }

	

}
