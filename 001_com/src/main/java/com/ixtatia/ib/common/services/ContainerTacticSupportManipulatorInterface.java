/*
 * Declares how a tactic-support manipulator is set up from an EditContext and asked which classes
 * it may insert.
 */
package com.ixtatia.ib.common.services;

import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

/**
 * Wrapper for the ContainerTacticSupportManipulator class
 *
 */
public interface ContainerTacticSupportManipulatorInterface {

	Set getInsertClasses(EditContext editContext);

	void initialise(EditContext editContext);

}
