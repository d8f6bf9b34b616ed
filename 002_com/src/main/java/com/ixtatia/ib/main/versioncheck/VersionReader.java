/*
 * Reads the actual version string of one check candidate, possibly throwing ControlFlowException.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface VersionReader {

    String readVersion(CheckCandidate checkCandidate) throws ControlFlowException;
}
