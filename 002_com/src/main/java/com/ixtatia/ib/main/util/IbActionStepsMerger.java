/*
 * Groups parallel-flashable programming steps that share a flash domain into single programming
 * containers and keeps all other steps in their original order. merge first maps each eligible
 * programming step (parallel-flashable, not VUM-relevant, with at least one domain) to its domain
 * names. It then walks the steps, and at each eligible step not yet bundled it picks the domain
 * that offers the most compatible partners and bundles them. Partners need equal CAN and DoIP
 * strategies and no flash-predecessor link with the root or with partners already chosen for that
 * domain. The mergedIbActionSteps field tracks bundled steps during one merge call.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbProgrammingActionStep;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class IbActionStepsMerger {
	private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsMerger.class);
	private final String logTitle = getClass().getSimpleName();
	/**
	 * Reset at the start of each merge; holds every step already placed in a container, so the
	 * main loop skips it and it is not offered as a partner again.
	 */
	private IbActionSteps mergedIbActionSteps;
	private final IbActionStepsMergerContext context;

	public IbActionStepsMerger(IbActionStepsMergerContext ibActionStepsMergerContext) {
		this.context = ibActionStepsMergerContext;
	}

	public IbActionSteps merge(IbActionSteps actionStepsList) {
		mergedIbActionSteps = context.createIbActionSteps();
		IbActionSteps result = context.createIbActionSteps();
		Multimap<IbProgrammingActionStep, String> ibProgStepsToDomainsMap = createIbProgStepsToDomainsMap(actionStepsList);

		for (IIbActionStep step : actionStepsList.getSteps()) {
			if (ibProgStepsToDomainsMap.containsKey(step)) {
				// Steps already absorbed into an earlier container are dropped here rather than
				// added a second time.
				if (!mergedIbActionSteps.getSteps().contains(step)) {
					IIbActionStep step2Add = doMergeIfNecessary(ibProgStepsToDomainsMap, step);
					result.add(step2Add);
				}
			} else {
				// Non-programming steps and programming steps left out of the domain map pass
				// through unchanged.
				result.add(step);
			}
		}
		
		for (IIbActionStep step : result.getSteps()) {
			logger.info(logTitle, "step=" + step.toString());
		}
		
		return result;
	}

	private IIbActionStep doMergeIfNecessary(Multimap<IbProgrammingActionStep, String> ibProgStepsToDomainsMap, IIbActionStep step) {
		IbProgrammingActionStep progMergeCandiate = (IbProgrammingActionStep) step;
		// Recording the root before the search keeps it out of its own partner list, since the map
		// entries include the root's own domains.
		mergedIbActionSteps.add(progMergeCandiate);
		
		List<IbActionStep>	ibActionsToMerge = evaluateBestMatchingDomain(progMergeCandiate, ibProgStepsToDomainsMap);
		
		// With no partner the original step is returned as is, not wrapped in a container.
		if (ibActionsToMerge.size() > 0) {
			IbActionStepContainer ibActionStepContainer = new IbActionStepContainer(IbActionType.PROGRAMMING);
			ibActionStepContainer.addRequiredType(progMergeCandiate);					

			for (IbActionStep mergeStep : ibActionsToMerge) {
				mergedIbActionSteps.add(mergeStep);
				ibActionStepContainer.addRequiredType(mergeStep);
			}
			
			List<IEcuBl> ecus = ibActionStepContainer.getEcus();
			if(ecus.size()>1) {
				logger.info(logTitle, "Merged the ecus=" + ecus.toString() + " together to IbAction " + ibActionStepContainer.getDescriptionText());
			}
			return ibActionStepContainer;
		}
		return progMergeCandiate;
	}

	private Multimap<IbProgrammingActionStep, String> createIbProgStepsToDomainsMap(IbActionSteps actionList) {
		Multimap<IbProgrammingActionStep, String> mapIbActionDomains = LinkedHashMultimap.create();
		for (IIbActionStep step : actionList.getSteps()) {
			if (step instanceof IbProgrammingActionStep) {
				IbProgrammingActionStep progStep = (IbProgrammingActionStep) step;
				// Only parallel-flashable steps are mapped; the others just log why.
				if (progStep.isParallelFlashable()) {
					String diogenesName = progStep.getFirstDiogenesName();
					if(!context.isVumRelevant(progStep)) {
						List<String> domainList = getParaFlashDomainsFor(diogenesName);
						// A step found in no domain stays out of the map and is therefore never
						// merged.
						if (!domainList.isEmpty()) {
							mapIbActionDomains.putAll(progStep, domainList);
						}
					} else {
						logger.info(logTitle, "isParallelFlashable but will be delgated to VUM");
					}
				} else {
					String message = getReasonNotParaFlashable(progStep);
					logger.info(logTitle, message);
				}
			}
		}
		return mapIbActionDomains;
	}

	private String getReasonNotParaFlashable(IbProgrammingActionStep proStep) {
		final StringBuilder message = new StringBuilder();
		boolean parallelFlashable = proStep.isParallelFlashable();
		if (!parallelFlashable){
			String diogenesName = proStep.getFirstDiogenesName();
			message.append("ecu ["  + diogenesName + "] was disabled for paraflash processing. Reason see detailed flags!");
			message.append(", ");
		}
		message.append("isParallelFlashable=" + parallelFlashable);
		message.append(", ");
					
		{
			// The flag marks which value is logged as the cause: for modular use, false is tagged;
			// for telematic flash way and separated flash blocks, true is tagged.
			message.append("{ isUseModular=" + getDetailsText(proStep.isUseModularIS(), false)); 
			message.append(", ");
			message.append("isFlashWayTelematic=" + getDetailsText(proStep.isFlashWayTelematic(), true));
			message.append(", ");
			message.append("hasSeparatedFlashBlocks (Kug904-Bootloader Split)=" + getDetailsText(proStep.hasSeparatedFlashBlocks(), true));
			message.append("  }");
		}
		return message.toString();
	}

	private String getDetailsText(boolean value, boolean checkValue) {
		// Example: value true with checkValue true gives "true [reason]", while value true with
		// checkValue false gives "true".
		String nokPlanOutText = value + " [reason]";
		String okText = ""+value;
		String detailsText;
		if(checkValue) {
			detailsText = value ? nokPlanOutText : okText;
		} else {
			detailsText = value ? okText : nokPlanOutText;
		}
		return detailsText;
	}

	
	private List<IbActionStep> evaluateBestMatchingDomain(final IbProgrammingActionStep rootStep,
			Multimap<IbProgrammingActionStep, String> ibProgStepsToDomainsMap) {
		Multimap<String, IbActionStep> domainMap = createDomainsToProgSteps(rootStep, ibProgStepsToDomainsMap);
		
		List<IbActionStep> retList = Lists.newArrayList();
		
		// keys() yields a domain once per value, so a domain is revisited without changing the
		// result; the strict comparison keeps the first-seen domain on ties. Example: A with 2
		// partners and B with 3 gives B's list.
		for (String domain : domainMap.keys()) {
			Collection<IbActionStep> collection = domainMap.get(domain);
			if (retList.size() < collection.size()) {
				retList = Lists.newArrayList(collection);
			}
		}
		return retList;
	}

	private Multimap<String, IbActionStep> createDomainsToProgSteps(final IbProgrammingActionStep rootStep,
			Multimap<IbProgrammingActionStep, String> ibProgStepsToDomainsMap) {
		Multimap<String, IbActionStep> retDomainMap = LinkedHashMultimap.create();
		
		Collection<String> rootDomainsList = ibProgStepsToDomainsMap.get(rootStep);
		
		for (String rootDomain : rootDomainsList) {
			for (Map.Entry<IbProgrammingActionStep, String> entry : ibProgStepsToDomainsMap.entries()) {
				IbProgrammingActionStep addStepCandidate = entry.getKey();
				
				// Steps already bundled in this merge call are not candidates, and this includes
				// the root.
				if(!mergedIbActionSteps.getSteps().contains(addStepCandidate)) {
					boolean foundMatchingFlashDomain = checkFlashDomain(ibProgStepsToDomainsMap, rootDomain,
							addStepCandidate);
					
					if(foundMatchingFlashDomain) {
						// The predecessor check compares the candidate against the root and
						// against the partners already collected for this same domain, so a chain
						// of dependent steps does not end up together.
						boolean addRootDomain = checkEqualCanAndDoipStrategy(rootStep, addStepCandidate) &&
												checkHasNoFlashPredecessorDependencies(rootStep, retDomainMap, rootDomain, addStepCandidate);					
						if(addRootDomain) {
							retDomainMap.put(rootDomain, addStepCandidate);
						}
					}
				}
			}
		}
		return retDomainMap;
	}

	private boolean checkHasNoFlashPredecessorDependencies(final IbProgrammingActionStep rootStep,
			Multimap<String, IbActionStep> retDomainMap, String rootDomain, IbProgrammingActionStep addStepCandidate) {
		List<IbActionStep> checkList = createFlashPredecessorCheckList(rootStep, rootDomain, retDomainMap);
		boolean hasNoFlashPredecessorsDependencies = !isFlashPredecessorOfAnyStepInTheList(addStepCandidate, checkList);
		return hasNoFlashPredecessorsDependencies;
	}

	private boolean checkFlashDomain(Multimap<IbProgrammingActionStep, String> ibProgStepsToDomainsMap,
			String rootDomain, IbProgrammingActionStep addStepCandidate) {
		Collection<String> checkStepDomainList = ibProgStepsToDomainsMap.get(addStepCandidate);
		boolean foundDomain = checkStepDomainList.contains(rootDomain);
		return foundDomain;
	}

	private List<IbActionStep> createFlashPredecessorCheckList(final IbProgrammingActionStep rootStep, String rootDomain,
	        Multimap<String, IbActionStep> retDomainMap) {
		// A fresh list is used so that adding the root does not change the domain map.
		List<IbActionStep> checkList = Lists.newArrayList(retDomainMap.get(rootDomain));
		checkList.add(rootStep);
		return checkList;
	}

	private boolean isFlashPredecessorOfAnyStepInTheList(IbProgrammingActionStep addStepCandidate, List<IbActionStep> checkList) {
		boolean isFlashPredecessorOfAnyStepInTheList = checkList.stream()
				.anyMatch(s -> ((IbProgrammingActionStep) s).isFlashPredecessorOf(addStepCandidate) || addStepCandidate.isFlashPredecessorOf((IbProgrammingActionStep)s) );
		return isFlashPredecessorOfAnyStepInTheList;
	}
	
	private boolean checkEqualCanAndDoipStrategy(IbProgrammingActionStep rootStep,
			IbProgrammingActionStep checkStep) {
		if(rootStep.hasEqualCanStrategy(checkStep) && rootStep.hasEqualDoipStrategy(checkStep)) {
			return true;
		}
		return false;
	}


	private List<String> getParaFlashDomainsFor(String diogenesName) {
		Multimap<String, String> flashDomains = context.getParaFlashDomains();
		
		// Returns every domain key whose listed ECU name equals the given name, in the multimap's
		// iteration order; an unlisted name gives an empty list.
		List<String> domains = flashDomains.entries().stream()
					.map(domainEcus -> {
						String value = domainEcus.getValue();
			    		if(value.equals(diogenesName)) {
			    			String key = domainEcus.getKey();
							return key;
			    		}
			    		return null;
			    		})
			    		.filter(Objects::nonNull)
			    		.collect(Collectors.toList());
		return domains;
	}

}
