package com.ixtatia.ib.common.graph;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Calculates a topological sort for the given graph.
 *
 * @param <T>
 */
public final class TopologicalSorter<T> {

	private final DirectedGraph<T> graph;
	private final NextElementChooser<T> nextElementChooser;

	private TopologicalSorter(final DirectedGraph<T> graph, final NextElementChooser<T> nextElementChooser) {
		this.graph = graph;
		this.nextElementChooser = nextElementChooser;
	}

	private List<T> createSortedList() {
		final List<T> result = Lists.newArrayList();
		// The chooser gets a read-only wrapper over the same graph, so it sees each removal made
		// below.
		final UnmodifiableDirectedGraph<T> unmodifiableGraphView = new UnmodifiableDirectedGraph<T>(this.graph);
		// This consumes the caller's graph: every chosen node is removed, so the graph is empty on
		// return.
		while (!this.graph.isEmpty()) {
			final List<T> roots = this.graph.roots();
			// If only a cycle is left, the roots list is empty and the chooser has nothing to pick
			// from.
			final T nextElement = this.nextElementChooser.apply(roots, unmodifiableGraphView);
			if (nextElement == null)
				throw new IllegalStateException("NextElementChooser could not choose a next element from the candidates.");
			result.add(nextElement);
			this.graph.removeNode(nextElement);
		}

		return result;
	}

	/**
	 * Creates a topological sorted list from given graph. First, the root candidates of graph will be calculated. In the second step the
	 * next element to-be-sorted will be chosen depending on the algorithm provided in nextElementChooser.
	 * 
	 * @param graph
	 * @param nextElementChooser 
	 * @return a topological sorted list
	 */
	public static <T> List<T> createSortedList(final DirectedGraph<T> graph, final NextElementChooser<T> nextElementChooser) {
		return new TopologicalSorter<T>(graph, nextElementChooser).createSortedList();
	}
}
