/*
 * Wraps a diagnostic Tree, forwards its identifier and URL string, and exposes it as an
 * Executable; it also carries a GlobalCallback that callers attach after construction.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.tactic.Executable;

public class TreeAdapter {
	private final Tree tree;
	/**
	 * Mutable, and null until setCallback is called.
	 */
	private GlobalCallback callback;

	public TreeAdapter(Tree tree) {
		this.tree = tree;
	}

	public String getIdentifier() {
		return tree.getIdentifier();
	}

	public String getUrlString() {
		return tree.getUrlString();
	}

	public Executable getTree() {
		return tree;
	}

	/**
	 * @return the callback
	 */
	public GlobalCallback getCallback() {
		return callback;
	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public void setCallback(GlobalCallback callback) {
		this.callback = callback;
	}

}
