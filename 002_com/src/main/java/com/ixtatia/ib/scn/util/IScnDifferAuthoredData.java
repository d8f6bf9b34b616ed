/*
 * Declares loaders for authored settings used when showing SCN differences: two boolean flags, an
 * int flag, hidden fragments and a folder's entries by id, each able to throw
 * ControlFlowException.
 */
package com.ixtatia.ib.scn.util;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public interface IScnDifferAuthoredData {

    boolean loadScnDiffShowNotTranslated() throws ControlFlowException;

    boolean loadScnDiffDeltaShowBinary() throws ControlFlowException;

    List<String> loadHiddenFragments() throws ControlFlowException;

    List<String> loadVcdDeepFolder(final int vcdFolderId) throws ControlFlowException;

    int loadScnDiffFlagShowDeep() throws ControlFlowException;
}
