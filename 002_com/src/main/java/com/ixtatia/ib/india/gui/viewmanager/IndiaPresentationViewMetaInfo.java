/*
 * Immutable pair of the SwingPresenter and the GrAtom behind the India presentation being shown,
 * fixed at construction and read through two getters.
 */
package com.ixtatia.ib.india.gui.viewmanager;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.presentation.SwingPresenter;

/**
 * contains objects which can expose information about the india presentation currently shown
 */
public class IndiaPresentationViewMetaInfo {

	private final SwingPresenter swingPresenter;

	private final GrAtom underlyingAtom;

	/**
	 * Neither argument is checked, so either getter may return null.
	 */
	public IndiaPresentationViewMetaInfo(SwingPresenter swingPresenter, GrAtom underlyingAtom) {
		super();
		this.swingPresenter = swingPresenter;
		this.underlyingAtom = underlyingAtom;
	}

	public SwingPresenter getSwingPresenter() {
		return swingPresenter;
	}
	
	public GrAtom getUnderlyingAtom() {
		return underlyingAtom;
	}
}
