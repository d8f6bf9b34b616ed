package com.ixtatia.ib.vui.modules.prepvum;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class PrepareEcusToUpdateViaVumModule implements IModule<ModuleResult> {

	private final static IBProtocol logger = IBProtocol.getLogger(PrepareEcusToUpdateViaVumModule.class);

	private final String title = getClass().getSimpleName();

	private final PrepareEcusToUpdateViaVumModuleContext context;

	public PrepareEcusToUpdateViaVumModule(PrepareEcusToUpdateViaVumModuleContext context) {
		this.context = context;
	}

	/**
	 * Returns PASSED whether or not it runs. Outside MBOS_UPDATE_VIA_VUM mode nothing is stored.
	 */
	@Override
	public ModuleResult run() throws ControlFlowException {
		if (context.shallExecuteModule()) {
			logger.debug(title, "Running this module");
			// The IB list must come first because the VUM list is the calculation response minus
			// it. A ControlFlowException from the support check ends the run before anything is
			// stored.
			List<IEcuBl> ecusUpdatedViaIb = buildEcusToUpdateViaIb();
			List<IEcuBl> ecusUpdatedViaVum = buildEcusToUpdateViaVum(ecusUpdatedViaIb);
			context.setEcusToUpdateViaVum(ecusUpdatedViaVum);
		} else {
			logger.info(title, "skipped this module no vum SwUpdate mode required");
		}
		return new ModuleResult(ModuleResultType.PASSED);
	}

	/**
	 * Building list of all Ecus present in CalculationResponse
	 * excluding standardUpdateEcus.
	 * 
	 * @param standardUpdateEcus ecus updated via standard IB mode
	 * @return all ecus present in CalculationResponse without
	 *         standard updated ecus
	 */
	private List<IEcuBl> buildEcusToUpdateViaVum(List<IEcuBl> standardUpdateEcus) {

		// Works on a copy so the context's list stays untouched. removeAll drops every equal
		// element: response [A,B,V] minus IB [B,V] gives [A].
		List<IEcuBl> vumUpdateEcus = Lists.newCopyOnWriteArrayList(context.getEcusWithUpdateCalculationResponse());
		vumUpdateEcus.removeAll(standardUpdateEcus);

		return vumUpdateEcus;
	}

	/**
	 * Building list of ECUs with update calculation response, but
	 * with vum support deactivated.
	 * 
	 * Additional to this list, the VSM ECU will be added (if present
	 * in the calculation response).
	 * 
	 * @throws ControlFlowException if the vum support check fails
	 */
	private List<IEcuBl> buildEcusToUpdateViaIb() throws ControlFlowException {
		List<IEcuBl> retList = Lists.newArrayList();
		List<IEcuBl> ecusWithUpdateCalcResponse = context.getEcusWithUpdateCalculationResponse();
		for (IEcuBl ecu : ecusWithUpdateCalcResponse) {
			if (context.isVumSupportDeactivatedFor(ecu)) {
				addEcuToUpdateViaStandardIbMode(retList, ecu);
			}
		}
		Optional<IEcuBl> optVsm = context.getOptVsm();
		// VSM goes to IB mode only when it is in the calculation response, whatever its VUM
		// support flag says.
		if (optVsm.isPresent() && ecusWithUpdateCalcResponse.contains(optVsm.get())) {
			// Update VSM via standard IB without checking if isVumSupportDeactivated
			addEcuToUpdateViaStandardIbMode(retList, optVsm.get());
		}
		return retList;
	}

	/**
	 * Keeps the list free of duplicates, so a VSM already added through its flag is not added
	 * twice.
	 */
	private void addEcuToUpdateViaStandardIbMode(List<IEcuBl> ecusUpdatedViaIb, IEcuBl ecu) {
		if (!ecusUpdatedViaIb.contains(ecu)) {
			ecusUpdatedViaIb.add(ecu);
		}
	}

}
