/*
 * Implements the global India access operations: running control trees for one ECU, for a list of
 * ECUs or for the central tool, turning the current session's customer complaints into Complaint
 * objects, loading vehicle data, and writing log entries. Each control-tree call builds a fresh
 * ControlTreeExecuterSync for the given tree id and delegates to it, so no executor is kept
 * between calls. Complaint conversion reads the session from XentryGUIManager. It maps XD
 * complaints to symptom-tree complaints through their function URL and symptom name, and maps XP
 * complaints to free-text concerns. The class has no instance fields, only a static logger.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.sync.ControlTreeExecuterSync;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.printer.JobDocuPrinterSupport;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaTipsSymptom;
import com.ixtatia.ib.main.jobDocumentation.printer.IJobDocuPrinter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.FreeTextSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.SymptomTreeComplaint;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.XpConcern;
import com.dcx.xentry.XentryGUIManager;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.customercomplaint.service.XDComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.XPComplaint;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IndiaAccessGlobalService implements IndiaAccessGlobal {
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaAccessGlobalService.class);

	@Override
	public ControlTreeResult callControlTree(IEcuBl ecu, ITreeIdent treeId) throws ControlFlowException {
		ControlTreeExecuterSync callControlTreeExecuter = new ControlTreeExecuterSync(treeId);
		return callControlTreeExecuter.excecuteControlTreeForSingleEcu(ecu);
	}

	@Override
	public ControlTreeResultsForEcus callControlTreeForEcuBlList(List<IEcuBl> ecus, ITreeIdent treeId)
			throws ControlFlowException {
		// Delegates unchanged to callControlTree(List, ITreeIdent), so both entry points behave
		// the same.
		return callControlTree(ecus, treeId);
	}

	@Override
	public ControlTreeResultsForEcus callControlTree(List<IEcuBl> ecus, ITreeIdent treeId) throws ControlFlowException {

		ControlTreeExecuterSync callControlTreeExecuter = new ControlTreeExecuterSync(treeId);
		return callControlTreeExecuter.excecuteControlTreeForEcusSync(ecus);

	}

	@Override
	public ControlTreeResult callControlTree(IIbCentralToolAccess centralToolAccess,
			ITreeIdent treeId) throws ControlFlowException {
		
		// The sub-tactic executor comes from the session service in the ServiceRegistry. With
		// IndiaAccessSessionService this is the most recently set executor, and the call fails if
		// none has been set.
		final ISubTacticExecutor subTacticExecutor = ServiceRegistry.INSTANCE.getService(
				IndiaAccessSession.class).getSubTacticExecutor();
		ControlTreeExecuterSync callControlTreeExecuter = new ControlTreeExecuterSync(treeId);
		return callControlTreeExecuter.excecuteControlTreeForCentralTool(centralToolAccess, subTacticExecutor);
		
	}

	@Override
	public List<Complaint> getCustomerComplaints() {
		// Complaints are read from the CustomerComplaintService of the current XentryGUIManager
		// session and then converted.
		CustomerComplaintService service = (CustomerComplaintService) getIndiaSession()
				.getService(CustomerComplaintService.class);
		return convertToComplaints(service.getCustomerComplaints());
	}

	private List<Complaint> convertToComplaints(List<CustomerComplaint> customerComplaints) {
		logger.debug("CustomerComplaints (IN) = " + customerComplaintsToString(customerComplaints));
		// XD complaints become symptom-tree complaints; those whose symptom cannot be resolved
		// (getSymptom returns null) are dropped here.
		Stream<Complaint> symptomTreeComplaints = customerComplaints.stream()
				.filter(x -> x instanceof XDComplaint)
				.map(this::getSymptom)
				.filter(Objects::nonNull)
				.map(IndiaTipsSymptom::new)
				.map(SymptomTreeComplaint::new);
		// XP complaints become free-text concerns built from their spass id and formatted path.
		// Complaints of any other type appear in neither stream and are dropped.
		Stream<Complaint> xpConcerns = customerComplaints.stream()
				.filter(x -> x instanceof XPComplaint)
				.map(x -> new FreeTextSymptom(x.getSpassId(), x.getFormattedPath()))
				.map(XpConcern::new);
		// The result lists all symptom-tree complaints first, then all XP concerns, whatever their
		// order in the input. For example, input [XP a, XD b] with b resolved yields
		// [SymptomTreeComplaint(b), XpConcern(a)].
		List<Complaint> complaints = Stream.concat(symptomTreeComplaints, xpConcerns).collect(Collectors.toList());
		logger.debug("Complaints (OUT) = " + complaints.toString());
        return complaints;
	}

	/**
	 * Produces a bracketed, comma-separated list: two complaints give "[CustomerComplaint [...],
	 * CustomerComplaint [...]]" and an empty list gives "[]". Used only for debug logging.
	 */
	private String customerComplaintsToString(List<CustomerComplaint> customerComplaints) {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("[");
		Iterator<CustomerComplaint> iter = customerComplaints.iterator();

		while (iter.hasNext()) {
			CustomerComplaint custCompl = iter.next();
			strBuf.append(customerComplaintToString(custCompl));
			if (iter.hasNext()) {
				strBuf.append(", ");
			}
		}

		strBuf.append("]");

		return strBuf.toString();
	}

	private String customerComplaintToString(CustomerComplaint customerComplaint) {

		StringBuffer strBuf = new StringBuffer();
		strBuf.append("CustomerComplaint [");
		String spassId = customerComplaint.getSpassId();
		// A null or empty spass id is printed as NO_SYMPTOMID.
		strBuf.append("id = " + (Strings.isNullOrEmpty(spassId) ? "NO_SYMPTOMID" : spassId));
		strBuf.append(", functionUrl = " + customerComplaint.getFunctionUrl());
		strBuf.append(", symptomName = " + customerComplaint.getSymptomName());
		strBuf.append(", formattedPath = " + customerComplaint.getFormattedPath());
		strBuf.append("]");

		return strBuf.toString();
	}

	/**
	 * Resolves the symptom node for a complaint: either the node behind its function URL, or a
	 * direct child of that node whose name matches the symptom name. Returns null when the URL is
	 * null or no child matches.
	 */
	private HierarchicalSymptomRef getSymptom(CustomerComplaint complaint) {
		logger.debug(customerComplaintToString(complaint));
		final HierarchicalSymptomRef function = getFunction(complaint.getFunctionUrl());
		//get all symptom names from the path
		final List<String> pathNames = Splitter.on(">>").trimResults().
				splitToList(complaint.getFormattedPath());
		HierarchicalSymptomRef symptom = null;
		// Guava's splitToList returns at least one element, so the last index is valid. Example:
		// path "Engine >> Noise" with symptom name "Noise" takes the function node itself, while
		// name "Rattle" searches the function's enabled children for "Rattle".
		if (!pathNames.get(pathNames.size()-1).equals(complaint.getSymptomName())) {
			symptom = getChildByName(function, complaint.getSymptomName());
		} else {
			symptom = function;
		}
		logger.debug("symptom = " + symptom);
		return symptom;
	}

	/**
	 * Looks up the HierarchicalSymptom atom for the URL string and returns its symptom reference.
	 * A null URL only logs a warning and yields null, which getSymptom passes on.
	 */
	private HierarchicalSymptomRef getFunction(URL url) {
		if (url != null) {
			final HierarchicalSymptom symptomRef = IndiaEdgeCases.
					getAtomWithUrl(url.toString(), HierarchicalSymptom.class);
			return symptomRef.getSymptom();
		}

		logger.warn("function url of customer complaint is null");
		return null;
	}

	/**
	 * Returns the first enabled direct child whose name string equals pathName exactly
	 * (case-sensitive). Returns null when the parent is null or nothing matches; deeper levels are
	 * not searched.
	 */
	private HierarchicalSymptomRef getChildByName(HierarchicalSymptomRef symptom, String pathName) {
		if (symptom != null) {
			Collection<HierarchicalSymptomRef> children = symptom
					.getEnabledContents(HierarchicalSymptomRef.class);

			for (HierarchicalSymptomRef child : children) {
				if (child.getName().getStringValue().equals(pathName)) {
					return child;
				}
			}
		}
		return null;
	}

	@Override
	public JobDocuPrinterSupport getJobDocuPrinterSupport(IJobDocuPrinter jobDocuPrinterAdapter) {
		return new JobDocuPrinterSupport(jobDocuPrinterAdapter);
	}

	@Override
	public Optional<IVehicleData> loadVehicleData(IIbCentralToolAccess centralToolAccess) {
		// Failures in both loader creation and loading are caught and logged, so callers get
		// Optional.empty() instead of an exception. A null result from load() is also mapped to
		// empty.
		try {
			IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(centralToolAccess);
			return Optional.ofNullable(vehicleDataLoader.load());
		} catch (VehicleDataException | IndiaException e) {
			logger.error("Failed loading Vehicledata from centralToolAccess", e);
		}
		return Optional.empty();
	}
	
	@Override
	public void logToAqua(String header, String item,
		    String value){
		    final String SEPARATOR = " - ";
		    // define aqua logger
		    Logger aquaLogger = LogManager.getLogger(LogManuallyTactic.class);
		    // log in aqua
		    LogManuallyData lmData = new LogManuallyData(null, header, item, value);
		    // The data object is logged through the logger named after LogManuallyTactic,
		    // separately from this class's own logger.
		    aquaLogger.info(lmData);
		    String aquaMessage = lmData.getFunction() + SEPARATOR
		        + lmData.getItem() + SEPARATOR + lmData.getValue();
		      logger.info("AQUA ITEM", aquaMessage);
	}
	
	@Override
	public URL getIndiaSessionRoot() {
		return getIndiaSession().getRoot();
	}

	/**
	 * The session is fetched anew from the XentryGUIManager singleton on each call, so complaints
	 * and the root come from whichever session it currently holds.
	 */
	private Session getIndiaSession() {
		return XentryGUIManager.getInstance().getSession();
	}
}
