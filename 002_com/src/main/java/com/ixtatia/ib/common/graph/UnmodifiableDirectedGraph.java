/*
 * A read-through wrapper over another DirectedGraph. addNode, addEdge and removeEdge throw
 * UnsupportedOperationException. The other methods are forwarded to the source, and the sets and
 * lists from edgesFrom and roots are wrapped as unmodifiable. TopologicalSorter hands this wrapper
 * to its NextElementChooser while it removes nodes from the source, so each removal is visible
 * through the wrapper.
 */
package com.ixtatia.ib.common.graph;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class UnmodifiableDirectedGraph<T> implements DirectedGraph<T> {

	private final DirectedGraph<T> source;

	/**
	 * Keeps a reference to the source rather than a copy, so every query reflects the source's
	 * current state.
	 */
	protected UnmodifiableDirectedGraph(final DirectedGraph<T> source) {
		this.source = source;
	}

	/** {@inheritDoc} */
	@Override
	public boolean addNode(final T node) {
		throw new UnsupportedOperationException("Unmodifiable graph!");
	}

	/** {@inheritDoc} */
	@Override
	public void addEdge(final T start, final T dest) {
		throw new UnsupportedOperationException("Unmodifiable graph!");
	}

	/** {@inheritDoc} */
	@Override
	public void removeEdge(final T start, final T dest) {
		throw new UnsupportedOperationException("Unmodifiable graph!");
	}

	/** {@inheritDoc} */
	@Override
	public boolean edgeExists(final T start, final T end) {
		return this.source.edgeExists(start, end);
	}

	/** {@inheritDoc} */
	@Override
	public Set<T> edgesFrom(final T start) {
		return Collections.unmodifiableSet(this.source.edgesFrom(start));
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<T> iterator() {
		return this.source.iterator();
	}

	/** {@inheritDoc} */
	@Override
	public int size() {
		return this.source.size();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEmpty() {
		return this.source.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public DirectedGraph<T> reverse() {
		// Returns the source's reversed graph as is, without wrapping it.
		return this.source.reverse();
	}

	/** {@inheritDoc} */
	@Override
	public List<T> roots() {
		return Collections.unmodifiableList(this.source.roots());
	}

	/** {@inheritDoc} */
	@Override
	public void removeNode(final T node) {
		this.source.removeNode(node);
	}

	/** {@inheritDoc} */
	@Override
	public List<T> rootsIfNodeWasRemoved(final T node) {
		return this.source.rootsIfNodeWasRemoved(node);
	}
}
