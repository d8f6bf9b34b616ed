/*
 * Context for the ETM CEBAS manager that holds a CebasTool, an ECU manager and a fixed suppression
 * flag. It builds its own SecOC and certificate replacement managers over that same tool. Each
 * SecOC or certificate replacement run gets a new progress adapter from the tool, and SecOC always
 * runs in DEMAND execution mode. Error lookups go to the tool's task error manager.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertificateReplacementException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementManager;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementRunResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.ISecOcManager;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.secoc.SecOcIbRunResult;
import com.ixtatia.ib.cebas.secoc.SecOcManager;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CebasManagerEtmContext implements ICebasManagerContext {

    /**
     * Every SecOC run from this context uses this one execution mode.
     */
    private static final ExecutionMode EXECUTION_MODE = ExecutionMode.DEMAND;
	private final CebasTool cebasTool;
	private final ISecOcManager secOcManager;
	private final CertificateReplacementManager certReplManager;
	private final CebasEcuManager cebasEcuManager;
	private final boolean shouldSuppressCebasFunctions;

	public CebasManagerEtmContext(final CebasTool cebasTool, final CebasEcuManager cebasEcuManager, final boolean shouldSuppressCebasFunctions) {
		this.cebasTool = cebasTool;
		// Both managers are built once over the same tool and live as long as this context.
		this.secOcManager = new SecOcManager(this.cebasTool);
		this.certReplManager = new CertificateReplacementManager(this.cebasTool);
		this.cebasEcuManager = cebasEcuManager;
		this.shouldSuppressCebasFunctions = shouldSuppressCebasFunctions;
	}

	@Override
	public CebasTool getCebasTool() {
		return cebasTool;
	}

	@Override
	public IEcu getEntryMasterEcu() {
		return cebasTool.getEntryMasterEcu();
	}

	@Override
	public IEcu getVsmEcu() {
		return cebasTool.getVsmEcu();
	}

	@Override
	public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
		// Comes from the single SecOcManager made in the constructor, not from a new one for each
		// run.
		return secOcManager.getSecOcIbAllRunsResultContainer();
	}

	@Override
	public SecOcIbRunResult runSecOcIbIfRequiredFor(final CebasIbUseCase secOCIbUseCase, final IEcu targetEcu) throws ControlFlowException, PersonalizationException, SecOcIbException {
	    // A new progress adapter is created for each run instead of being shared across runs.
	    IProgressAdapter secOCProgressAdapter = cebasTool.createCebasProgressAdapter();
	    return secOcManager.runSecOcIbIfRequiredFor(secOCIbUseCase, targetEcu, secOCProgressAdapter, EXECUTION_MODE);
	}

	@Override
	public CertificateReplacementRunResult runCertificateReplacementIfRequiredFor(IEcu targetEcu, CebasIbUseCase cebasUseCase) throws ControlFlowException, PersonalizationException, CertificateReplacementException {
	    IProgressAdapter certReplaceProgressAdapter = cebasTool.createCebasProgressAdapter();
	    // Certificate replacement takes no execution mode, unlike the SecOC call.
	    return certReplManager.runCertificateReplacementIfRequiredFor(targetEcu, cebasUseCase, certReplaceProgressAdapter);
	}

	@Override
	public CebasEcuManager getCebasEcuManager() {
		return cebasEcuManager;
	}

	@Override
	public boolean shouldSuppressCebasFunctions() {
		// Fixed at construction. Both the CEBAS run and the target id determination check it.
		return shouldSuppressCebasFunctions;
	}

	@Override
	public IbError getIbError(CebasTaskKey cebasTaskKey, IEcuBl ecu, Exception e) throws ControlFlowException {
		return cebasTool.getCebasTaskErrorManager().getIbError(cebasTaskKey, ecu, e);
	}

}
