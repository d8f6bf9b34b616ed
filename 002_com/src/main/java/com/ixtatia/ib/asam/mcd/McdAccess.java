/*
 * Declares accessors for the MCD database location, ECU memories, system and project; only the
 * first two may also throw ControlFlowException besides AsamAccessException.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface McdAccess {

	MCDDbLocation getMcdDbLocation() throws AsamAccessException, ControlFlowException;

	MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException, ControlFlowException;

	MCDSystem getMcdSystem() throws AsamAccessException;

	MCDProject getMcdProject() throws AsamAccessException;
}
