/* Stand-in for the diagnosis host runtime (not available here): a fragment of a variant coding domain as the coding tool handles it: it holds the fragment (or a shortcut to it). */
package com.teradyne.ds.gradex.codingtool;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class ExtendedFragment extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
