package com.ixtatia.ib.common.graph;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An interface of classes representing directed graphs.
 * 
 */
public interface DirectedGraph<T> extends Iterable<T> {
	
	/**
	 * Adds a node as the graph. It is not allowed to add the same node twice.
	 * 
	 * @param node the node
	 * @return whether the node could be successfully added
	 */
	boolean addNode(T node);
	
	/**
	 * Adds an edge with the provided nodes <b>start</b> and <b>dest</b>.
	 * 
	 * @param start
	 * @param dest
	 */
	void addEdge(T start, T dest);
	
	/**
	 * Removes an edge between the provided nodes <b>start</b> and <b>dest</b>.
	 * 
	 * @param start
	 * @param dest
	 */
	void removeEdge(T start, T dest);
	
	/**
	 * Returns true if there is an edge from <b>start</b> to <b>end</b>. If
	 * this is true edgesFrom(start).contains(end) must also be true.
	 * 
	 * @param start
	 * @param end
	 * @return whether start-&gt;end is an edge of this graph
	 */
	boolean edgeExists(T start, T end);
	
	/**
	 * Returns a read only set of endpoints for the specified. Modifications to
	 * the returned set will throw an UnsupportedOperationException. Calls with
	 * a node not currently in the graph will throw NoSuchElementException.
	 * 
	 * @param start
	 * @return read only set
	 */
	Set<T> edgesFrom(T start);
	
	/**
	 * Returns an iterator over the nodes of this graph. The behavior of the
	 * iterator in the case of concurrent modification is undefined and
	 * should be avoided.
	 * 
	 */
	Iterator<T> iterator();
	
	/**
	 * Returns the number of nodes in this graph.
	 * 
	 */
	int size();
	
	/**
	 * Returns true if this graph contains no nodes.
	 * 
	 */
	boolean isEmpty();
	
	/**
	 * Returns a new directed graph which is the reverse of this graph.
	 * 
	 * @return a reverse of this graph
	 */
	DirectedGraph<T> reverse();
	
	/**
	 * Returns a list of all the roots in the graph. A root is a node with no
	 * reverse edges.  If a cycle exists, the nodes in the cycle will not be
	 * returned.
	 * 
	 */
	List<T> roots();
	
	/**
	 * Removes the provided node from this graph. Please note that this will
	 * also remove every reference to the node.
	 * 
	 * @param node
	 */
	void removeNode(T node);
	
	/**
	 * Returns a list of all the possible roots in the graph if the provided
	 * node was removed. A root is a node with no reverse edges. If the graph
	 * has a cycle, the nodes in the cycle will not be returned.
	 * 
	 * @param node a fake removed node
	 */
	List<T> rootsIfNodeWasRemoved(T node);
}
