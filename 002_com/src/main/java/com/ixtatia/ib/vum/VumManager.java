/*
 * Keeps VUM update reports keyed by a uuid in insertion order and remembers the most recently
 * added one as current. It also holds a vui string and passes the failed-ECU query on to its
 * context.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.VumManagerContext;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VumManager {
	private static final IBProtocol logger = IBProtocol.getLogger(VumManager.class);
	private String vui;
	/**
	 * A LinkedHashMap keeps reports in the order their uuids were first added; re-adding an
	 * existing uuid replaces the report without moving its position.
	 */
	private final LinkedHashMap<String, VumUpdateReport> vumUpdateReports;
	private VumUpdateReport currentVumUpdateReport;
	private final VumManagerContext context;
	
	public VumManager(VumManagerContext context) {
		this.context = context;
		vumUpdateReports = new LinkedHashMap<>();
	}

	public String getVui() {
		return vui;
	}

	public void setVui(String vui) {
		this.vui = vui;
	}

	/**
	 * Returns the live map, so changes made by callers affect this manager.
	 */
	public Map<String, VumUpdateReport> getAllVumUpdateReports() {
		return vumUpdateReports;
	}

	public VumUpdateReport getCurentVumUpdateReport() {
		return currentVumUpdateReport;
	}

	public void addVumResults(String uuid, VumUpdateReport vumUpdateReport) {
		vumUpdateReports.put(uuid, vumUpdateReport);
		currentVumUpdateReport = vumUpdateReport;
	}

	public List<IEcuBl> getFailedVumEcus() {
		return context.getFailedVumEcus();
	}

}
