/* Stand-in for the diagnosis host runtime (not available here): the authoring-time helper of a container atom: which atom classes an author may insert into it, its
 * initial children, and the check of its content, which collects errors. */
package com.teradyne.ds.gradex.atom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class ContainerAtomManipulator {

	/** The atom being edited. */
	protected GrAtom atom;

	/** The atom being edited, as a container. */
	protected ContainerAtom containerAtom;

	private final List<DefaultCheckError> errors = new ArrayList<>();

	/** The host hands the manipulator the atom it edits. */
	public void setAtom(GrAtom atom) {
		this.atom = atom;
		this.containerAtom = atom instanceof ContainerAtom ? (ContainerAtom) atom : null;
	}

	public Set<Class<?>> getStandardInsertClasses(EditContext context) {
		return new LinkedHashSet<>();
	}

	public Set<Class<?>> getInsertClasses(EditContext context) {
		return getStandardInsertClasses(context);
	}

	/** Fills a newly created atom with its initial children. */
	public void initialise(EditContext context) {
	}

	/** Checks the atom's content; the errors found are collected. */
	public void check() {
		errors.clear();
	}

	protected void checkNotEmpty() {
		if (containerAtom != null && containerAtom.size() == 0) {
			addError(DefaultCheckError.createError(containerAtom.getIdentifier(), this, "Container is empty", 10));
		}
	}

	protected void addError(DefaultCheckError error) {
		errors.add(error);
	}

	/** What dropping the transformation's source on this atom makes. */
	protected Collection getDirectTransformations(Transformation transformation) throws Exception {
		return new ArrayList<>();
	}
}
