/*
 * Supplies the container atom and property name that locate one value.
 */
package com.ixtatia.ib.india;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public interface IIndiaAccessContext {
	
	public abstract ContainerAtom getContainerAtom();
	
	public abstract String getPropertyName();

}
