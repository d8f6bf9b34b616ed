/*
 * Collects, from the ECUs with a VP response, those for which programming is recommended, and
 * warns about hotline-relevant ECUs along the way. resolve does nothing unless the context reports
 * that a software-calculation result is available. When it is, each ECU is checked once for a
 * recommendation, which adds it to the list. Each ECU is also checked once for hotline relevance,
 * which only logs a warning.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ProgrammingRelevantEcuResolverContext;
import com.google.common.collect.Lists;

import java.util.List;

public class ProgrammingRelevantEcuResolver {
	private static final IBProtocol logger = IBProtocol.getLogger(ProgrammingRelevantEcuResolver.class);
	/**
	 * The list is created once per resolver and appended to by every resolve call. The returned
	 * list is this same instance.
	 */
	private final List<IEcuBl> progRelEcuList;
	private final ProgrammingRelevantEcuResolverContext context;

	public ProgrammingRelevantEcuResolver(ProgrammingRelevantEcuResolverContext context) {
		this.context = context;
		this.progRelEcuList = Lists.newArrayList();
	}

	/**
	 * When no calculation result is available, the list is returned unchanged, which means empty
	 * on a fresh resolver.
	 */
	public List<IEcuBl> resolve() {

		if (context.isSwCalculationResultAvailable()) {
			logger.debug("check if progRel ecus are available");
			List<IEcuBl> allEcusWithVpResponse = context.getEcusWithVpResponse();
			for (IEcuBl ecu : allEcusWithVpResponse) {
				addEcuToProgRelDataListIfRequiredAndSetViewDataFor(ecu);
			}
		}
		return progRelEcuList;
	}

	private void addEcuToProgRelDataListIfRequiredAndSetViewDataFor(final IEcuBl ecu) {
		logger.debug("Check ECU: " + context.getDiogenesName(ecu));

		addEcuToProgRelevantDataListIfRequiredFor(ecu);
		logEcuIfHotlineRelevantFor(ecu);
	}

	private void logEcuIfHotlineRelevantFor(IEcuBl ecu) {
		final boolean isHotlineRelevant = calcHotlineRelevant(ecu);
		if (isHotlineRelevant) {
			logger.warn("Hotline relevant ecu found. ecuName=" + context.getDiogenesName(ecu));
		}
	}

	private void addEcuToProgRelevantDataListIfRequiredFor(final IEcuBl ecu) {
		if (context.isProgrammingRecommended(ecu)) {
			progRelEcuList.add(ecu);
			logger.debug("programming relevant ecu found name=" + context.getDiogenesName(ecu));
		}
	}

	/**
	 * Any VP result other than PROG_RECOMMENDED, NO_NEW_FW or DOWNGRADE counts as hotline
	 * relevant. This includes null, because equals on a constant returns false for a null
	 * argument. The check is independent of whether programming is recommended.
	 */
	private boolean calcHotlineRelevant(IEcuBl ecu) {
		FlashwareUpdateCalculationResult vpResult = context.getVpResultFor(ecu);
		if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED.equals(vpResult) ||
			FlashwareUpdateCalculationResult.NO_NEW_FW.equals(vpResult) ||
			FlashwareUpdateCalculationResult.DOWNGRADE.equals(vpResult)) {
			return false;
		}
		return true;
	}

}
