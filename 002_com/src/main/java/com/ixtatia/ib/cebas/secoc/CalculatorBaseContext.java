/*
 * Base for calculator contexts that turns ECUs into Diogenes names through the shared CEBAS
 * context and formats them for log lines. Subclasses receive the CEBAS context at construction.
 * The logger and log title can be replaced afterwards, and the title defaults to the runtime
 * subclass's simple name.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Collection;
import java.util.List;

public class CalculatorBaseContext {

	private IBProtocol logger = IBProtocol.getLogger(CalculatorBaseContext.class);
	/**
	 * getClass() gives the concrete subclass, so each subclass logs under its own name unless
	 * setLogTitle overrides it.
	 */
	private String logTitle = getClass().getSimpleName();

	private static final String openingBracket = " [";
	private static final String closingBracket = "]";

	protected final ICebasContext cebasContext;

	protected CalculatorBaseContext(ICebasContext cebasContext) {
		this.cebasContext = cebasContext;
	}

	public void setLogTitle(String logTitle) {
		this.logTitle = logTitle;
	}

	public void setLogger(IBProtocol logger) {
		this.logger = logger;
	}

	public final List<String> getEcusAsStringList(Collection<IEcuBl> ecuCandidates) {
		return ecuCandidates.stream().map(e -> cebasContext.getDiogenesname(e)).toList();
	}

	public final String getUseCaseInfo(CebasIbUseCase useCase) {
		return getInfo("useCase=" + useCase.name());
	}

	/**
	 * Wraps a value in brackets with a leading space, so "useCase=X" becomes " [useCase=X]", ready
	 * to append to a message.
	 */
	String getInfo(String value) {
		return openingBracket + value + closingBracket;
	}

	public final void logEcuCandidates(Collection<IEcuBl> ecuCandidates) {
		List<String> diogenesnameList = ecuCandidates.stream().map(ecu -> cebasContext.getDiogenesname(ecu)).toList();
		logger.info(logTitle,"All ECU candidates to analyze update demand " + openingBracket + diogenesnameList + closingBracket);
	}

	public final String getDiogenesname(IEcuBl targetEcu) {
		return cebasContext.getDiogenesname(targetEcu);
	}

}
