/*
 * Edit-time manipulator for IbCentralTool tactics that keeps a BooleanVariable child named by
 * PROPERTY_ISFLASHSUCCESSFUL in place. initialise looks the child up and, if none is found, adds a
 * persistent BooleanVariableAtom whose value and default are false. check later reports an error
 * if that child is missing or has another type. getInsertClasses widens the set of insertable
 * child classes with every class registered for StringVariable.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.util.Set;

@Tactic
public class IbCentralToolManipulator extends ContainerTacticSupportManipulator {

	private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolManipulator.class);

	@Override
	public Set getInsertClasses(EditContext context) {
		Set classes = super.getInsertClasses(context);
		// Adds to the set returned by super, so the inherited insertable classes remain available.
		classes.addAll(ClassRegistry.getClasses(StringVariable.class));

		return classes;
	}

	@Override
	public void initialise(EditContext context) {
		super.initialise(context);

		IbCentralTool tactic = (IbCentralTool)this.atom;
		
		Variable variable = null;
		
		try{
			// A lookup failure is only logged; variable stays null, so the code below then adds a
			// new atom as if none existed.
			variable = (Variable) IndiaAccessWithRelativePath.getEnabledAtom(tactic, IbCentralTool.PROPERTY_ISFLASHSUCCESSFUL, BooleanVariable.class);
		}
		catch(IndiaAccessException e){
			logger.error(e.getMessage(), e);
		}
		
		if(null == variable){
			final BooleanVariableAtom boolAtom = new BooleanVariableAtom();
			boolAtom.setIdentifier(IbCentralTool.PROPERTY_ISFLASHSUCCESSFUL);
			// Persistent, with value and default both false, so a new tactic starts with the flag
			// cleared.
			boolAtom.setPersistent(true);
			boolAtom.setBooleanValue(false);
			boolAtom.setDefaultValue(false);
			tactic.add(boolAtom);
			
			try{
				// Removes every GrAtom child found under the new atom; if that lookup fails it is
				// logged and the atom stays added to the tactic.
				boolAtom.removeAll(IndiaAccessWithRelativePath.getChildren(boolAtom, GrAtom.class));
			}
			catch(IndiaAccessException e){
				logger.error(e.getMessage(), e);
			}
		}
		
	}

	@Override
	public void check() {
		super.check();

		IbCentralTool tactic = (IbCentralTool)this.atom;

		// The returned variable is ignored; only the errors added by checkChild matter here.
		checkChild(tactic, IbCentralTool.PROPERTY_ISFLASHSUCCESSFUL, BooleanVariable.class);
	}

	/**
	 * Returns null without adding an error when the parent is not a ContainerAtom. Any child type
	 * other than BooleanVariable raises IllegalStateException, which the catch below does not
	 * handle.
	 */
	private Variable checkChild(GrAtom parentAtom, String childID, Class<?> childType) {
		if(parentAtom instanceof ContainerAtom){
			Variable variable = null;
			try{
				if (childType.equals(BooleanVariable.class)) {
					variable = (Variable) IndiaAccessWithRelativePath.getEnabledAtom(containerAtom, childID, BooleanVariable.class);
				} else {
					throw new IllegalStateException("Cannot handle type " + childType.getName());
				}
			}
			catch(IndiaAccessException e){
				logger.error(e.getMessage(), e);
			}

			if (variable == null) {
				// A child that is absent and one whose lookup failed with IndiaAccessException
				// both end up here as a missing-child error.
				addError(DefaultCheckError.createError(childID, this, "Child with identifier " + childID + " missing!", 10, 0));
			} else {
				if (!childType.isInstance(variable)) {
					addError(DefaultCheckError.createError(childID, this, "Child with identifier " + childID + " has wrong type. Required type: " + childType.getName(), 10, 0));
				}
			}

			return variable;
		}
		return null;
	}
}
