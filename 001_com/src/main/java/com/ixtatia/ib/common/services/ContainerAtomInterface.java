package com.ixtatia.ib.common.services;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

/**
 * Wrapper for the ContainerAtom class
 *
 */
public interface ContainerAtomInterface {

	/**
	 * Lists the contained atoms of the given class; the default implementation is registered
	 * globally in ServiceRegistryBehavior.
	 */
	List<GrAtom> getContents(Class<GrAtom> classe);
}
