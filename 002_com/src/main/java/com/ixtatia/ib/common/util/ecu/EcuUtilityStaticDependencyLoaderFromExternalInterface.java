/*
 * Loads the ECUs that an external update-all module reports as static dependencies, but only for
 * the static programming and static coding creation purposes; any other purpose gets an empty
 * list. load gets the names from createEcuList and raises the shared presentation counters in
 * ecuUtilityContext. It then creates each ECU through the base class's
 * createAndInitEcuIfRequiredFor. Finally filterEcuList keeps only the ECUs the loader context
 * judges relevant for that purpose.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.updateallecu.UpdateAllEcuModule;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class EcuUtilityStaticDependencyLoaderFromExternalInterface extends EcuUtilityLoaderBase {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityStaticDependencyLoaderFromExternalInterface.class);

	private final EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext loaderContext;

	EcuUtilityStaticDependencyLoaderFromExternalInterface(EcuUtilityContext ecuUtilityContext,
			EcuUtilityStaticDependencyLoaderFromExternalInterfaceContext loaderContext) {
		super(ecuUtilityContext);
		this.loaderContext = loaderContext;
	}

	List<IEcuBl> load(CreationPurpose creationPurpose) throws EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException, ControlFlowException {
		// Other purposes return at once, so the module is not run and the presentation counters
		// stay untouched.
		if (CreationPurpose.LOADING_STATIC_PROG_DEPENDENCY != creationPurpose && CreationPurpose.LOADING_STATIC_CODING_DEPENDENCY != creationPurpose) {
			return Lists.newArrayList();
		}
		List<String> staticDependencyEcuList = createEcuList();
		List<IEcuBl> ecuList = Lists.newArrayList();
		// The total is raised once by the list size, then the index advances once per name; with 3
		// names the count grows by 3 and the index steps 3 times.
		if (!staticDependencyEcuList.isEmpty()) {
			ecuUtilityContext.incEcuInitPresentationCount(staticDependencyEcuList.size());
		}
		for (String diogenesName : staticDependencyEcuList) {
			ecuUtilityContext.incCurrentEcuPresentationIndex();
			ecuUtilityContext.setEcuInitPresentationName(diogenesName);
			logger.info("Try create ExternalInterface staticProgDependencyEcu ecu=" + diogenesName);
			// An empty result adds nothing to the list, so that name is left out of the returned
			// list; the message prefix is handed to the base class.
			Optional<IEcuBl> optEcu = createAndInitEcuIfRequiredFor(diogenesName, "Could not load defined static-dependent (ExternalInterface) ECU=",
					creationPurpose);
			if (optEcu.isPresent()) {
				IEcuBl ecu = optEcu.get();
				logger.info("created static-dependent ExternalInterface ECU=" + loaderContext.getDiogenesName(ecu));
				ecuList.add(ecu);
			}
		}
		// Filtering comes after creation, so ECUs that get filtered out have still been created
		// and initialized.
		return filterEcuList(creationPurpose, ecuList);
	}

	/**
	 * Programming keeps ECUs that are programming relevant; coding keeps ECUs that are codeable
	 * but not programming relevant, so the two purposes never share an ECU. The default branch
	 * returns an empty list.
	 */
	private List<IEcuBl> filterEcuList(CreationPurpose creationPurpose, List<IEcuBl> ecuList) throws ControlFlowException {
		List<IEcuBl> filteredEcus;
		switch (creationPurpose) {
		case LOADING_STATIC_PROG_DEPENDENCY:
			filteredEcus = ecuList.stream().filter(ecu -> loaderContext.isProgRelevant(ecu)).collect(Collectors.toList());
			break;

		case LOADING_STATIC_CODING_DEPENDENCY:
			filteredEcus = Lists.newArrayList();
			for (IEcuBl ecu : ecuList) {
				if (loaderContext.isCodAndNotProgRelevant(ecu)) {
					filteredEcus.add(ecu);
				}

			}
			break;

		default:
			filteredEcus = Lists.newArrayList();
			break;

		}
		return filteredEcus;
	}

	/**
	 * A new UpdateAllEcuModule is built and run on every call; logEntries gets the message to use
	 * when the list is empty.
	 */
	private List<String> createEcuList() throws ControlFlowException {
		logger.info("Try Loading staticProgDependencyEcuList from ExternalInterface");
		UpdateAllEcuModule updateAllEcuModule = new UpdateAllEcuModule(loaderContext.createUpdateAllModuleContext());
		List<String> staticDependencyEcuList = updateAllEcuModule.run();
		logEntries(staticDependencyEcuList, "No defined staticProgDependencyEcuList from ExternalInterface");
		return staticDependencyEcuList;
	}
}
