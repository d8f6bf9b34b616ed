/*
 * Declares the global operations for running control trees, loading vehicle data, reading customer
 * complaints, printing job documentation, giving the session root and logging. No implementation
 * is included here. Three callControlTree overloads take a single ECU, a list of ECUs, or a
 * central tool access. The single-ECU and central-tool forms return one ControlTreeResult, while
 * the list forms return ControlTreeResultsForEcus, and every tree call declares
 * ControlFlowException.
 */
package com.ixtatia.ib.india;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.printer.IPrinterSupport;
import com.ixtatia.ib.main.jobDocumentation.printer.IJobDocuPrinter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.List;
import java.util.Optional;

public interface IndiaAccessGlobal {

	ControlTreeResult callControlTree(IEcuBl ecuBl, ITreeIdent treeIdent) throws ControlFlowException;

	/**
	 * This overload and callControlTreeForEcuBlList take the same parameter types, so callers pick
	 * one by name; the interface does not state how they differ.
	 */
	ControlTreeResultsForEcus callControlTree(List<IEcuBl> eculBlList, ITreeIdent treeIdent)
			throws ControlFlowException;

	ControlTreeResultsForEcus callControlTreeForEcuBlList(List<IEcuBl> ecuBlList, ITreeIdent treeIdent) throws ControlFlowException;

	List<Complaint> getCustomerComplaints();

	IPrinterSupport getJobDocuPrinterSupport(IJobDocuPrinter jobDocuPrinter);

	URL getIndiaSessionRoot();

	ControlTreeResult callControlTree(IIbCentralToolAccess centralToolAccess, ITreeIdent treeIdent)
			throws ControlFlowException;

	/**
	 * The Optional return means callers must handle the case where no vehicle data comes back.
	 */
	Optional<IVehicleData> loadVehicleData(IIbCentralToolAccess centralToolAccess);

	void logToAqua(String category, String logText, String detailTxt);

}
