/*
 * Picks which ready step the topological sort emits next. Non-modular ECU blocks go first, by
 * preferred ECU order. Otherwise a step with the last chosen action type wins, again by ECU order.
 * Failing that, candidates are scored by their largest same-type count among themselves and the
 * roots they would free, with ties broken by ECU order. The last action type is state kept across
 * calls, so each pick depends on earlier ones.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.graph.DirectedGraph;
import com.ixtatia.ib.common.graph.NextElementChooser;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.EnumMultiset;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

class StepNextElementChooser implements NextElementChooser<Step> {

	private final Ordering<Step> stepAccordingToEcuOrdering;
	/**
	 * Updated only when the final fallback branch picks an atomic step; the early returns leave it
	 * unchanged.
	 */
	private Optional<IbActionType> lastActionType = Optional.<IbActionType> empty();

	protected StepNextElementChooser(final List<StepsPlannerEcu> preferedEcuOrder) {
		// Every candidate's ECU must appear in the preferred list, or the explicit ordering throws
		// when comparing.
		stepAccordingToEcuOrdering = Ordering.explicit(preferedEcuOrder).onResultOf(Step.getEcuFunction());
	}

	@Override
	public Step apply(final Collection<Step> candidates, final DirectedGraph<Step> graph) {

		final Collection<Step> nonModularCandidates = Collections2.filter(candidates,
				Predicates.instanceOf(NonModularEcuStep.class));
		if (!nonModularCandidates.isEmpty()) {
			return stepAccordingToEcuOrdering.min(nonModularCandidates);
		} else if (lastActionType.isPresent()) {
			final Collection<Step> sameActionType = candidates.stream()
					.filter(new StepActionTypePredicate(lastActionType.get())).collect(Collectors.toList());
			if (!sameActionType.isEmpty()) {
				return stepAccordingToEcuOrdering.min(sameActionType);
			}
		}

		// Example: X of type T frees two more T roots and scores 3, while Y frees one root of its
		// own type and scores 2. The reversed order ranks 3 lowest, so min picks X.
		final Ordering<Step> sameActionTypesInNextTwoStepsOrdering = sameActionTypesInNextTwoStepsOrdering(candidates,
				graph);
		final Ordering<Step> ordering = sameActionTypesInNextTwoStepsOrdering
				.compound(stepAccordingToEcuOrdering);
		Step step = ordering.min(candidates);

		storeLastActionType(step);

		return step;
	}

	private void storeLastActionType(final Step step) {
		if (step instanceof AtomicActionStep) {
			lastActionType = Optional.of(((AtomicActionStep) step).getType());
		}
	}

	private Ordering<Step> sameActionTypesInNextTwoStepsOrdering(final Collection<Step> candidates, final DirectedGraph<Step> graph) {
		// Reversed so that min returns the candidate with the highest score.
		return Ordering.natural().reverse()
				.onResultOf(buildSameActionTypesInNextTwoStepsFunction(candidates, graph));
	}
	
	// Scores each candidate by the highest count of one action type among the candidate
	// and the roots that would follow once it is removed from the graph.
	private Function<Step, Integer> buildSameActionTypesInNextTwoStepsFunction(
			final Collection<Step> candidates, final DirectedGraph<Step> graph) {

		final Map<Step, Integer> map = Maps.newHashMap();
		final EnumMultiset<IbActionType> multiset = EnumMultiset.create(IbActionType.class);
		for (final Step candidate : candidates) {
			// One multiset is reused, so it is cleared for each candidate.
			multiset.clear();

			addToCounter(multiset, candidate);
			for (final Step followUpCandidate : graph.rootsIfNodeWasRemoved(candidate)) {

				addToCounter(multiset, followUpCandidate);
			}

			// Non-atomic steps add nothing, so a candidate freeing only non-modular nodes scores 0
			// or 1.
			map.put(candidate, maxValue(multiset));
		}
		return Functions.forMap(map);
	}
	
	private Integer maxValue(final Multiset<IbActionType> actionTypeCounts) {
		int max = 0;
		for (final Multiset.Entry<IbActionType> entry : actionTypeCounts.entrySet()) {
			if (entry.getCount() > max) {
				max = entry.getCount();
			}
		}
		return max;
	}

	private void addToCounter(final Multiset<IbActionType> actionTypeCounts, final Step candidate) {
		if (candidate instanceof AtomicActionStep) {
			actionTypeCounts.add(((AtomicActionStep) candidate).getType());
		}
	}
}
