/*
 * Editing rules for an ECU tool atom. Its validation only delegates to the superclass. The classes
 * that may be inserted into it are every class registered under the component-child,
 * presenter-tactic or shortcut types.
 */
package com.ixtatia.ib.india.car;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.component.ComponentChild;

import java.util.HashSet;
import java.util.Set;

public class IbEcuToolManipulator extends ContainerAtomManipulator implements ComponentChild {

	@Override
	public void check() {

		super.check();
	}

	@SuppressWarnings("unchecked")
	public Set getInsertClasses(EditContext context) {
		Set set = new HashSet();
		set.addAll(ClassRegistry.getClasses(ComponentChild.class));
		set.addAll(ClassRegistry.getClasses(PresenterTactic.class));
		set.addAll(ClassRegistry.getClasses(GrShortcut.class));
		return set;
	}

}
