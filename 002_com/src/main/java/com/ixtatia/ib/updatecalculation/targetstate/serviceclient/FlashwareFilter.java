/*
 * Determines, per ECU, which new flashwares are missing and describes each one as an FwInfo.
 * getMissingFlashwares asks the FlashwareFilterContext for the ECUs. For each ECU it combines the
 * current software numbers, the new flashwares and the FittingFwInfo records built from the target
 * state. filterFlashwares then keeps only the entries whose SNR passes the caller's predicate.
 */
package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.util.IFlashwareFilter;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class FlashwareFilter implements IFlashwareFilter {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilter.class);
	private final FlashwareFilterContext context;

	FlashwareFilter(FlashwareFilterContext context) {
		this.context = context;
	}

	/**
	 * Gets all missing flashwares, regardless if they should be actually copied
	 * or not.
	 */
	public List<FwInfo> getMissingFlashwares() {
		List<FwInfo> missings = Lists.newArrayList();
		// Results are appended in the order in which the context returns the ECUs. An ECU whose
		// new flashwares all lack a unique match contributes nothing.
		for (IEcuBl ecu : context.getEcus()) {
			missings.addAll(getMissingFwInfos(ecu));
		}
		return missings;
	}

	/**
	 *
	 * @param shouldBeCopiedPredicate
	 *            decide if a software identified by SNR should be copied.
	 */
	@Override
	public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
		List<FwInfo> missingFlashwares = getMissingFlashwares();

		// The predicate receives the SNR set in getMissingFwInfos, which is the flashware id
		// together with its ZGS.
		List<FwInfo> filteredMissingFlashwares = missingFlashwares.stream()
				.filter(fwInfo -> shouldBeCopiedPredicate.test(fwInfo.getSnr())).collect(Collectors.toList());

		return filteredMissingFlashwares;
	}

	private boolean isVumEcu(IEcuBl ecuBl) {
		IbActionStepsManager ibActionStepsManager = context.getIbActionStepsManager();

		Set<IIbActionStep> allPlannedIbActions = ibActionStepsManager.getAllPlannedIbActions();
		return allPlannedIbActions.stream().filter(actionStep -> actionStep.isVum())
				.filter(actionStep -> actionStep.getEcus().contains(ecuBl)).findFirst().isPresent();
	}

	private List<FwInfo> getMissingFwInfos(IEcuBl ecu) {
		List<FwInfo> fwInfos = Lists.newArrayList();

		List<String> currentSws = context.getCurrentFlashSwsFor(ecu);
		List<IFlashWare> newFlashWares = context.getNewFlashWaresFor(ecu);
		List<FittingFwInfo> fittingFwInfos = context.getFittingFwInfosFor(ecu);

		for (IFlashWare newFlashWare : newFlashWares) {

			List<FittingFwInfo> newFittingFwInfos = getFilteredFittingFwInfosFor(newFlashWare, fittingFwInfos);
			// A new flashware is used only when exactly one fitting entry has a software part
			// number equal to its id. Zero or several matches are logged as an error and the
			// flashware is skipped.
			if (newFittingFwInfos.size() == 1) {

				String newflashWareIdAndZgs = newFlashWare.getFlashWareIdAndZgs();
				// Get FileIdentifier
				FittingFwInfo newFittingFwInfo = newFittingFwInfos.get(0);
				FlashfileExtension extension = newFittingFwInfo.getExtension();
				List<Flashfile> latebounds = newFittingFwInfo.getLatebounds();
				Optional<String> optionalSoftwareId = newFittingFwInfo.getSoftwareId();
				long totalSize = newFittingFwInfo.getTotalSize();

				// When the target state gave no ODXF identifier, a file name is built from the id
				// with ZGS followed by the extension's string form, with null as the second
				// constructor argument.
				FileIdentifier fileIdentifier = newFittingFwInfo.getFileIdentifier()
						.orElseGet(() -> new FileIdentifier(newflashWareIdAndZgs + extension, null));

				FwInfo fwInfo = new FwInfo(context.getDiogenesName(ecu), fileIdentifier,
						context.getDtl(ecu).orElse(null), optionalSoftwareId.orElse(null), totalSize);
				fwInfo.setExtension(extension);
				// For an empty list the setter is not called at all.
				if (!latebounds.isEmpty()) {
					fwInfo.setLateboundFiles(latebounds);
				}
				fwInfo.setSnr(newflashWareIdAndZgs);
				// For example, current software S1 and S2 gives the group (S1|S2), so the pattern
				// becomes (N)_((S1|S2)_[0-9]{3})_[0-9]{2} followed by the extension, where N is
				// the new id with ZGS. This ties the middle part to software that is already
				// installed.
				if (!currentSws.isEmpty()) {
					String currentSwsWithoutZgsGroup = "(" + Joiner.on("|").join(currentSws) + ")";

					String deltaPattern = "(" + newflashWareIdAndZgs + ")_(" + currentSwsWithoutZgsGroup + "_[0-9]{3})_[0-9]{2}"
							+ extension;

					fwInfo.setDeltaData(new DeltaData(deltaPattern, newflashWareIdAndZgs, currentSws));
				} else {
					// Without current software, the delta pattern accepts any ten digits in place
					// of the installed software number.
					fwInfo.setDeltaData(new DeltaData(
							newflashWareIdAndZgs + "_[0-9]{10}_[0-9]{3}_[0-9]{2}" + extension,
						newflashWareIdAndZgs, currentSws));
				}				

				fwInfos.add(fwInfo);

			} else {
				logger.error(String.format(
						"Ignoring newSwWithZgs '%s' because we can't find a matching Software Partnumber (%s)",
						newFlashWare, newFittingFwInfos));
			}
		}
		return fwInfos;
	}

	private List<FittingFwInfo> getFilteredFittingFwInfosFor(IFlashWare newFlashSw,
			List<FittingFwInfo> fittingFwInfos) {
		String newFlashWareIdWithoutZgs = newFlashSw.getFlashWareId();
		// Entries without a part number never match. The comparison against the id without ZGS is
		// exact and case-sensitive.
		return fittingFwInfos.stream().filter(
				fwInfo -> fwInfo.getSoftwarePartnumber().isPresent()
						&& newFlashWareIdWithoutZgs.equals(fwInfo.getSoftwarePartnumber().get()))
				.collect(Collectors.toList());
	}

}
