package com.ixtatia.flashtactic.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

// adapter interface for ASAM link objects, giving access to the link's implementor
public interface SoftingCheckerAdapter
{
	/**
	 * Gives callers the implementor without tying them to a concrete link type.
	 */
	public ICAsam3d.Implementor getImplementor();
}
