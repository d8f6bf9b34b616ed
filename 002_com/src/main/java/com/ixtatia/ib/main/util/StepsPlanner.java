/*
 * Plans the order of atomic action steps across a list of ECUs. A step graph is built in which
 * each modular ECU's steps form a priority-ordered chain and each non-modular ECU's steps collapse
 * into one node. A preferred ECU order is then derived. The graph is sorted topologically with
 * StepNextElementChooser, and AtomicPredecessorStepsSorter turns the result into the final atomic
 * list.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.graph.DirectedGraph;
import com.ixtatia.ib.common.graph.DirectedGraphImpl;
import com.ixtatia.ib.common.graph.NextElementChooser;
import com.ixtatia.ib.common.graph.TopologicalSorter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class StepsPlanner {

	private final List<StepsPlannerEcu> ecus;
	private static final IBProtocol logger = IBProtocol.getLogger(StepsPlanner.class);

	public StepsPlanner(final List<StepsPlannerEcu> ecus) {
		this.ecus = ecus;
	}

	public List<AtomicActionStep> plan() {
		final List<Step> stepList = createInitialTopologicalEcuSortedAtomicSteps();
		return new AtomicPredecessorStepsSorter().sort(stepList);
	}

	private List<Step> createInitialTopologicalEcuSortedAtomicSteps() {

		final DirectedGraph<Step> graph = createGraph();
		logInfo("Created Graph = " + graph.toString());

		final List<StepsPlannerEcu> preferedEcuOrder = createPreferedEcuOrder();
		logInfo("Preferred Ecu Order = " + preferedEcuOrder.toString());

		final List<Step> sortedList = TopologicalSorter
				.createSortedList(graph, new StepNextElementChooser(preferedEcuOrder));

		return sortedList;
	}

	private List<StepsPlannerEcu> createPreferedEcuOrder() {
		// The ECU graph has no edges, so the chooser's input-order minimum returns the ECUs in
		// their given order.
		final DirectedGraph<StepsPlannerEcu> ecuGraph = new DirectedGraphImpl<>();
		for (final StepsPlannerEcu ecu : ecus) {
			ecuGraph.addNode(ecu);
		}

		final List<StepsPlannerEcu> preferedEcuOrder = TopologicalSorter.createSortedList(ecuGraph, ecuNextElementChooser());
		return preferedEcuOrder;
	}

	private NextElementChooser<StepsPlannerEcu> ecuNextElementChooser() {
		// Guava's explicit ordering rejects duplicate ECUs in the list.
		final Ordering<StepsPlannerEcu> inputOrdering = Ordering.<StepsPlannerEcu> explicit(ecus);
		final NextElementChooser<StepsPlannerEcu> nextElementChooser = new NextElementChooser<StepsPlannerEcu>() {
			@Override
			public StepsPlannerEcu apply(final Collection<StepsPlannerEcu> candidates,
					final DirectedGraph<StepsPlannerEcu> ignore) {
				return inputOrdering.min(candidates);
			}
		};
		return nextElementChooser;
	}

	private DirectedGraph<Step> createGraph() {
		final DirectedGraph<Step> graph = new DirectedGraphImpl<>();
		for (final StepsPlannerEcu ecu : ecus) {
			addGraphNodesForEcu(graph, ecu);
		}
		return graph;
	}

	private void addGraphNodesForEcu(final DirectedGraph<Step> graph, final StepsPlannerEcu ecu) {
		final List<AtomicActionStep> sortedStepsForEcu = getSortedStepsForEcu(ecu);
		if (ecu.isModular()) {
			// Chaining consecutive steps, as in s1→s2→s3, leaves only each modular ECU's first
			// step as an initial root.
			AtomicActionStep lastStep = null;
			for (final AtomicActionStep step : sortedStepsForEcu) {
				graph.addNode(step);
				if (lastStep != null) {
					graph.addEdge(lastStep, step);
				}
				lastStep = step;
			}
		} else {
			// An ECU with no step types adds no node at all.
			if (!sortedStepsForEcu.isEmpty()) {
				graph.addNode(new NonModularEcuStep(ecu, sortedStepsForEcu));
			}

		}
	}
	
	
	private List<AtomicActionStep> getSortedStepsForEcu(final StepsPlannerEcu ecu) {
		final List<AtomicActionStep> stepsForEcu = Lists.<AtomicActionStep> newArrayList();
		for (final Map.Entry<IbActionType, Integer> stepTypeAndPrio : ecu.getStepTypes().entrySet()) {
			// Creates one atomic step per step type, carrying that type's priority for the sort
			// that follows.
			stepsForEcu.add(new AtomicActionStep(ecu, stepTypeAndPrio.getKey(), stepTypeAndPrio.getValue()));
		}
		Collections.sort(stepsForEcu, new AtomicActionStepPriorityComparator());
		return stepsForEcu;
	}
	
	private void logInfo(final String message) {
		// Messages named as info are logged at trace level.
		logger.trace(message);
	}

}
