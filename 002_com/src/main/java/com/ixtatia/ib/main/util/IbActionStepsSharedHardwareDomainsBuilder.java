/*
 * Reorders action steps so that the steps of ECUs sharing one hardware domain come out as one
 * block. build walks a working copy of the input. For the head step's first Diogenes name, it
 * finds a domain listing that name. It then moves out every step matching each domain member, in
 * member order, and appends them together. A step outside every domain is appended alone. With no
 * domains configured, the input order is kept. The context supplies the domain map and the empty
 * result container.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

public class IbActionStepsSharedHardwareDomainsBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsSharedHardwareDomainsBuilder.class);
	private final String logTitle = this.getClass().getSimpleName();

	/**
	 * Replaced at the start of each build call and returned from it.
	 */
	private IbActionSteps arrangedActionSteps;
	private final IbActionStepsSharedHardwareDomainsBuilderContext context;

	public IbActionStepsSharedHardwareDomainsBuilder(
			IbActionStepsSharedHardwareDomainsBuilderContext ibActionStepsSharedHardwareDomainsMergerContext) {
		context = ibActionStepsSharedHardwareDomainsMergerContext;
	}

	public IbActionSteps build(final IbActionSteps actionStepsList) {
		arrangedActionSteps = context.createIbActionSteps();
		final Multimap<String, String> sharedHardwareDomains = context.getSharedHardwareDomains();
		Map<String, Collection<String>> asMap = sharedHardwareDomains.asMap();
		logger.debug(logTitle, "asMap=" + asMap.toString());
		if (!sharedHardwareDomains.isEmpty()) {
			List<IIbActionStep> workingList = new LinkedList<>(actionStepsList.getSteps());
			// The loop ends because each pass removes at least the head step, which always matches
			// its own domain. Example: domain [A,B] and steps [B1,C1,A1,B2] give [A1,B1,B2], then
			// C1 alone.
			while (!workingList.isEmpty()) {
				IIbActionStep firstActionStep = workingList.get(0);
				String firstDiogenesName = firstActionStep.getFirstDiogenesName();

				logger.debug("firstDiogenesName = " + firstDiogenesName);
				Optional<Entry<String, Collection<String>>> sharedHardwareDomainForDiogName = findSharedHardwareDomainFor(
						firstDiogenesName, asMap);
				logger.debug("sharedHardwareDomain = " + sharedHardwareDomainForDiogName);

				if (sharedHardwareDomainForDiogName.isPresent()) {
					List<IIbActionStep> sharedHardwareDomainList = new LinkedList<>();

					Entry<String, Collection<String>> foundEntry = sharedHardwareDomainForDiogName.get();
					Collection<String> domainEcus = foundEntry.getValue();
					for (String domainEcuDiogenesName : domainEcus) {
						List<IIbActionStep> domainActionSteps = filterActionStepsForDomainEcu(domainEcuDiogenesName,
								workingList);
						if (!domainActionSteps.isEmpty()) {
							// removeAll drops the matching steps by equals, so later passes never
							// see them again.
							workingList.removeAll(domainActionSteps);
							sharedHardwareDomainList.addAll(domainActionSteps);
						} else {
							logger.debug("ignore ecu=" + domainEcuDiogenesName + " has no planned IbActions");
						}
					}
					logger.info("sharedHardwareDomainList = " + sharedHardwareDomainList);
					arrangedActionSteps.addAll(sharedHardwareDomainList);
				} else {
					workingList.remove(firstActionStep);
					arrangedActionSteps.add(firstActionStep);
				}
			}
		} else {
			arrangedActionSteps.addAll(new LinkedList<>(actionStepsList.getSteps()));
		}
		logger.info("Updated Steps=" + arrangedActionSteps.toString());
		return arrangedActionSteps;
	}

	private List<IIbActionStep> filterActionStepsForDomainEcu(String domainEcuDiogenesName,
			List<IIbActionStep> workingList) {
		// Matches only on the step's first Diogenes name and returns an unmodifiable list in
		// working-list order.
		return workingList.stream().filter(actionStep -> actionStep.getFirstDiogenesName().equals(domainEcuDiogenesName))
				.toList();
	}

	private Optional<Entry<String, Collection<String>>> findSharedHardwareDomainFor(
			final String diogenesName, final Map<String, Collection<String>> sharedHardwareDomains) {
		// If a name appears in several domains, the first entry in map iteration order wins.
		return sharedHardwareDomains.entrySet().stream().filter(e -> e.getValue().contains(diogenesName))
				.findFirst();
	}
}
