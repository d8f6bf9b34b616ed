/*
 * Works out which flashware files a copy step should download and where each goes. build picks a
 * set of ECUs for the configured use case. It gathers the main part numbers of every
 * flash-relevant flashware in those ECUs' flash data containers. It then hands the update
 * calculation client a predicate that accepts only raw part numbers whose main part is in that
 * set. Each FwInfo the client returns is tagged with a download target: all FBV, or, for the
 * combined case, RDS for planned VUM ECUs and FBV for the remaining planned programming ECUs.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DownloadTarget;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

class FlashWareToCopyBuilder {
	private static final IBProtocol logger = IBProtocol.getLogger(FlashWareToCopyBuilder.class);

	private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final DownloadUseCase downloadUsecase;

	FlashWareToCopyBuilder(IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient,
						   ICommonServiceClient commonServiceClient, DownloadUseCase downloadUsecase) {
		this.updateSwCalcServiceClient = updateSwCalcServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.downloadUsecase = downloadUsecase;
	}

	/**
	 * Any use case without its own branch ends in IllegalStateException, so adding a
	 * DownloadUseCase value requires a new case here.
	 */
	List<FwInfo> build() {
		List<FwInfo> retFlashwareInfo;
		switch (downloadUsecase) {
		case DOWNLOAD_ALL_FW_TO_FBV: 
			retFlashwareInfo = handleDownLoadToFbv(getIbActionStepsManager(commonServiceClient).getPlannedProgrammingEcus());
			break;
		case DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV:
			retFlashwareInfo = handleDownLoadToFbv(commonServiceClient.getIbManager().getVumManager().getFailedVumEcus());
			break;
		case DOWNLOAD_IB_FW_TO_FBV_VUM_FW_TO_RDS: 
			retFlashwareInfo = handleDownLoadToFbvAndRds();
			break;
		default: 
			throw new IllegalStateException("unkown usecase="+downloadUsecase);
		}
		return retFlashwareInfo;
	}
	
	/**
	 * Example: planned programming ECUs [E1, E2, E3] and planned VUM ECUs [E2]. E2's flashware is
	 * tagged ALL_RDS, and E1's and E3's flashware is tagged ALL_FBV.
	 */
	private List<FwInfo> handleDownLoadToFbvAndRds() {
		IbActionStepsManager ibActionStepsManager = getIbActionStepsManager(commonServiceClient);
		List<IEcuBl> plannedVumEcus = ibActionStepsManager.getPlannedVumEcus();
		Set<String> allFlashwaresForRds = buildFlashwareToCopy(plannedVumEcus);
		List<FwInfo> flashwareInfoRds = buildFlashwareInfos(allFlashwaresForRds);
		flashwareInfoRds.forEach(fw -> fw.setDownloadTargetConfiguration(DownloadTarget.ALL_RDS));
		// collect here -> all flashwares to be programmed without the ecus that go to the RDS
		List<IEcuBl> ecuListToCopyToFbv = Lists.newArrayList(ibActionStepsManager.getPlannedProgrammingEcus());
		ecuListToCopyToFbv.removeAll(plannedVumEcus);
		Set<String> allFlashwaresForFbv = buildFlashwareToCopy(ecuListToCopyToFbv);
		List<FwInfo> flashwareInfoFbv = buildFlashwareInfos(allFlashwaresForFbv);
		flashwareInfoFbv.forEach(fw -> fw.setDownloadTargetConfiguration(DownloadTarget.ALL_FBV));
		// eliminate duplicates in the list we are going to return
		final Set<FwInfo> retSet = Sets.newHashSet();
		retSet.addAll(flashwareInfoFbv);
		retSet.addAll(flashwareInfoRds);
		return Lists.newArrayList(retSet);
	}

	private List<FwInfo> handleDownLoadToFbv(List<IEcuBl> ecusToCopy) {
		Set<String> allFlashwaresForFbv = buildFlashwareToCopy(ecusToCopy);
		List<FwInfo> retFlashwareInfo = buildFlashwareInfos(allFlashwaresForFbv);
		retFlashwareInfo.forEach(fw -> fw.setDownloadTargetConfiguration(DownloadTarget.ALL_FBV));
		return retFlashwareInfo;
	}

	/**
	 * The client decides which raw part numbers to offer to the predicate. An empty set makes the
	 * predicate reject every one of them.
	 */
	private List<FwInfo> buildFlashwareInfos(final Set<String> flashwares) {
		Predicate<String> shouldBeCopiedPredicate = new FlashwareValidator(flashwares);
		return updateSwCalcServiceClient.buildFlashwareInfos(shouldBeCopiedPredicate);
	}

	/**
	 * The result holds main part numbers only, so flashware differing only outside the main part
	 * collapses to one entry. An empty ECU list yields an empty set.
	 */
	private Set<String> buildFlashwareToCopy(List<IEcuBl> ecuListToCopy) {
		final Set<String> flashwareToCopy = Sets.newHashSet();
		for (IEcuBl ecuToCopyCandidate : ecuListToCopy) {
			addEcuIfRequired(flashwareToCopy, ecuToCopyCandidate);
		}
		return flashwareToCopy;
	}

	/**
	 * An ECU without a flash data container adds nothing. Within a container, only flashware whose
	 * flashing status is flash relevant is added.
	 */
	private void addEcuIfRequired(Set<String> flashwareToCopy, IEcuBl ecu) {
		Optional<EcuFlashDataContainer> optEcuFlashDataContainer = getFlashDataContainer(ecu);
		if (optEcuFlashDataContainer.isPresent()) {
			FlashWareList flashWareList = optEcuFlashDataContainer.get().getFlashWareList();
			for (IFlashWare flashware : flashWareList) {
				if (shouldBeFlashed(flashware)) {
					flashwareToCopy.add(flashware.getPartnumber().getMainPart());
				}
			}
		}
	}
	
	private Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {
		return getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer();
	}
	
	private boolean shouldBeFlashed(IFlashWare flashware) {
		return flashware.getFlashingStatus().isFlashRelevant();
	}

	private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return updateSwCalcServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}

	private IbActionStepsManager getIbActionStepsManager(ICommonServiceClient commonServiceClient) {
		return commonServiceClient.getIbManager().getIbActionStepsManager();
	}
	
	private static final class FlashwareValidator implements Predicate<String> {
		private final Set<String> listToValidate;

		private FlashwareValidator(Set<String> listToValidate) {
			this.listToValidate = listToValidate;
		}

		@Override
		public boolean test(String partnumberRaw) {
			SoftwarePartnumber softwarePartnumber = new SoftwarePartnumber(partnumberRaw);
			if (softwarePartnumber.isValid()) {
				boolean included = listToValidate.contains(softwarePartnumber.getMainPart());
				if (included) {
					logger.debug(String.format("Files for Partnumber %s are copied to FBV.", partnumberRaw));
				} else {
					logger.debug(String.format(
							"Files for Partnumber %s will not be copied to FBV, because it is either 'not an enabled ECU' or marked by the author as 'not to be copied to FBV'.",
							partnumberRaw));
				}
				return included;
			}
			logger.debug(String.format(
					"Files for Partnumber %s will not be copied to FBV, because it is not a valid part number.",
					partnumberRaw));
			// Part numbers that fail SoftwarePartnumber validation are always rejected, whatever
			// the set contains.
			return false;
		}
	}
}
