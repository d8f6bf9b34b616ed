/*
 * Holds one ContainerTacticSupport given at construction and hands it back unchanged, adding no
 * behavior of its own.
 */
package com.ixtatia.ib.india.access.wrapper;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class TacticAdapter {
	private final ContainerTacticSupport wrappedObject;
	
	public TacticAdapter(ContainerTacticSupport  constTreeWrapped) {
		this.wrappedObject = constTreeWrapped;
	}

	/**
	 * @return access to wrapped object
	 */
	public ContainerTacticSupport getContainerTacticSupport(){
		return wrappedObject;
	}
	
	
}
