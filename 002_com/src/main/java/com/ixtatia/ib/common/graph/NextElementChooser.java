package com.ixtatia.ib.common.graph;

import java.util.Collection;

/**
 * Interface to decide which root will be picked and removed from the directed graph in TopologicalSorter.
 * 
 * <p>In fact, it calculates the next element to-be-sorted.
 * 
 *
 * @param <T> the element type of the directed graph
 */
public interface NextElementChooser<T> {
	
	/**
	 * Interface to decide which root will be picked and removed from the directed graph in TopologicalSorter.
	 * 
	 * <p>The one object of root type will be picked and the others are discarded. This method is <b>not</b>
	 * expected to alter the graph.</p>
	 * <p>In fact, it calculates the next element to-be-sorted.</p>
	 * 
	 * @param roots a collection of roots of given directed graph
	 * @param graph a view of the directed graph
	 * @return the one object of root type picked from the root collection
	 */
	T apply(Collection<T> roots, DirectedGraph<T> graph);
}
