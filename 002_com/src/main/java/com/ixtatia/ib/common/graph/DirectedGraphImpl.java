/*
 * A directed graph kept as a hash set of nodes plus a HashMultimap from each start node to its set
 * of destinations, so a repeated edge is stored once. The edge methods and edgesFrom first check
 * that their endpoints are in the node set and throw NoSuchElementException otherwise. Roots are
 * found by scanning every node against all edge targets. removeNode drops the node and every edge
 * that touches it. No cycle checks are made.
 */
package com.ixtatia.ib.common.graph;

import com.google.common.base.Predicate;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Implementation of a directed graph. The graph does not do any cyclicity
 * tests.
 * 
 */
public class DirectedGraphImpl<T> implements DirectedGraph<T> {

	private final SetMultimap<T, T> edges = HashMultimap.create();

	private final Set<T> nodes = Sets.newHashSet();

	/** {@inheritDoc} */
	@Override
	public boolean addNode(final T node) {
		// Returns false and leaves the graph unchanged when an equal node is already present.
		return this.nodes.add(node);
	}

	/** {@inheritDoc} */
	@Override
	public void addEdge(final T start, final T dest) {
		assertInGraph(start);
		assertInGraph(dest);
		// A set multimap ignores a second identical put, so adding an existing edge changes
		// nothing.
		this.edges.put(start, dest);
	}

	/** {@inheritDoc} */
	@Override
	public void removeEdge(final T start, final T dest) {
		assertInGraph(start);
		assertInGraph(dest);
		// Removing an edge that is not there leaves the multimap unchanged.
		this.edges.remove(start, dest);
	}

	/** {@inheritDoc} */
	@Override
	public boolean edgeExists(final T start, final T end) {
		assertInGraph(start);
		// A start with no outgoing edges yields an empty set here, so the result is false.
		return this.edges.get(start).contains(end);
	}

	/** {@inheritDoc} */
	@Override
	public Set<T> edgesFrom(final T start) {
		assertInGraph(start);
		// The wrapped set reads through to the live multimap, so later edge changes show up in a
		// view already returned.
		return Collections.unmodifiableSet(this.edges.get(start));
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<T> iterator() {
		return this.nodes.iterator();
	}

	/** {@inheritDoc} */
	@Override
	public int size() {
		return this.nodes.size();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEmpty() {
		return this.nodes.isEmpty();
	}

	private void assertInGraph(final T node) {
		if (!this.nodes.contains(node)) {
			throw new NoSuchElementException("Input node must be in the graph.");
		}
	}

	@Override
	/** {@inheritDoc} */
	public DirectedGraph<T> reverse() {
		// Nodes are copied in a first pass so that addEdge's membership check passes in the second
		// pass; for example edges A->B and A->C become B->A and C->A.
		final DirectedGraph<T> result = new DirectedGraphImpl<T>();

		for (final T node : this) {
			result.addNode(node);
		}

		for (final T node : this) {
			for (final T endpoint : edgesFrom(node)) {
				result.addEdge(endpoint, node);
			}
		}

		return result;
	}

	/** {@inheritDoc} */
	@Override
	public List<T> roots() {
		final List<T> roots = Lists.newArrayList();

		for (final T node : this.nodes) {
			// containsValue scans every edge, so a node that is the target of any edge, including
			// a self-loop, is not a root.
			if (!this.edges.containsValue(node)) {
				roots.add(node);
			}
		}

		return roots;
	}

	/** {@inheritDoc} */
	@Override
	public void removeNode(final T node) {
		// There is no membership check, so removing an absent node only scans the edges.
		this.nodes.remove(node);

		// remove all edges that go to and from the node
		final Set<Map.Entry<T, T>> entries = this.edges.entries();
		// Deleting through the entries iterator lets edges be removed while iterating without a
		// ConcurrentModificationException.
		final Iterator<Map.Entry<T, T>> edgeIterator = entries.iterator();
		while (edgeIterator.hasNext()) {
			final Map.Entry<T, T> edge = edgeIterator.next();
			if (edge.getValue().equals(node) || edge.getKey().equals(node)) {
				edgeIterator.remove();
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public List<T> rootsIfNodeWasRemoved(final T fakeRemovedNode) {
		// ignore all edges that start at the node

		final SetMultimap<T, T> filteredEdges = Multimaps.filterKeys(this.edges,
				new Predicate<T>() {

					@Override
					public boolean apply(final T param) {
						// The node is matched by reference (!=), not by equals.
						if (param != fakeRemovedNode) {
							return true;
						}
						return false;
					}
				});

		// search for roots
		final List<T> roots = Lists.newArrayList();

		for (final T node : this.nodes) {
			if (node != fakeRemovedNode) {
				boolean hasReverseEdge = false;

				// For nodes A, B, C with edges A->B and B->C, faking the removal of A leaves only
				// B->C, so the result is [B].
				hasReverseEdge = filteredEdges.containsValue(node);

				if (!hasReverseEdge) {
					roots.add(node);
				}
			}
		}

		return roots;
	}
	
	@Override
	public String toString() {
		return "DirectedGraphImpl [edges=" + edges + ", nodes=" + nodes + "]";
	}
}
