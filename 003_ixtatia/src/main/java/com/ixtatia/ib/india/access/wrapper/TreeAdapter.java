/*
 * Wraps a diagnosis Tree and passes identity, URL and execution calls straight through to it. It
 * also carries one mutable callback number, and any exception from the tree's own exception
 * handling comes back as an IndiaTreeException.
 */
package com.ixtatia.ib.india.access.wrapper;

import com.ixtatia.ib.india.exception.IndiaTreeException;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class TreeAdapter {
    private final Tree wrappedTree;
    private int executedCallback;

    public TreeAdapter(final Tree tree) {
        this.wrappedTree = tree;
        // getCallback returns -1 until setCallback stores another value.
        executedCallback = -1; // -1 as initial value
    }

    public String getIdentifier() {
        return wrappedTree.getIdentifier();
    }

    public String getUrlString() {
        return wrappedTree.getUrlString();
    }

    public Executable getExecutable() {
        // The Tree itself is returned as the Executable, so no separate object is created.
        return wrappedTree;
    }

    public int getCallback() {
        return executedCallback;
    }

    public void setCallback(final int callback) {
        executedCallback = callback;
    }

    public final void execute(final TacticContext tacticContext, final TacticListener listenerForPCEC) {
        wrappedTree.execute(tacticContext, listenerForPCEC);
    }

    public final boolean handleException(final TacticContext tacticContext, final TacticListener listenerForPCEC,
            final TacticResult tacticResultForFakeNode, final ExceptionEvent exceptionEvent)
            throws IndiaTreeException {
        try {
            // Any Exception, checked or unchecked, is caught and rethrown as an IndiaTreeException
            // with the original as its cause; the boolean result passes through unchanged.
            return wrappedTree.handleException(tacticContext, listenerForPCEC, tacticResultForFakeNode, exceptionEvent);
        } catch (final Exception e) {
            throw new IndiaTreeException("Failed to handle exception.", e);
        }
    }

    public boolean isTreeMissing() {
        // True only when the adapter was built with a null tree, because the delegating methods
        // above call the tree directly.
        if (wrappedTree == null) {
            return true;
        }
        return false;
    }
}
