/*
 * Gives typed read and write access to variable atoms found by name or path under a ContainerAtom.
 * Each accessor checks its inputs, resolves the atom through the shared
 * AsyncContainerAtomChildFinder with the expected class, and checks the result before using or
 * returning it. String values can be read with an optional rule that the atom must be overridden.
 * That check follows the inheritance chain to the first non-inherited atom. It then looks for the
 * same identifier in the base of that atom's enclosing container.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Identified;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class AsyncVariableProvider {

  /**
   * Performs all name and path resolution for this class; the second constructor lets another
   * finder be supplied.
   */
  private final AsyncContainerAtomChildFinder asyncContainerAtomChildFinder;

  private final Logger logger = LogManager.getLogger(AsyncVariableProvider.class);

  AsyncVariableProvider() {
    // The default constructor wires in a new finder.
    this(new AsyncContainerAtomChildFinder());
  }

  AsyncVariableProvider(AsyncContainerAtomChildFinder asyncContainerAtomChildFinder) {
    this.asyncContainerAtomChildFinder = asyncContainerAtomChildFinder;
  }

  /**
   * @param containerAtom
   *          containerAtom
   * @param propertyName
   *          propertyName
   * @param val
   *          value
   * @throws IndiaException
   *           if flash fails
   */
  void setValueToVariable(ContainerAtom containerAtom, String propertyName, String val)
      throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);
    logger.info("pre conditions done");
    final String foundValue = asyncContainerAtomChildFinder
        .findDeepChildAtom(containerAtom, propertyName, String.class, true);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(foundValue, propertyName, String.class);

    logger.info(val+"val");

  }
  
void setValueToVariable1(ContainerAtom containerAtom, String propertyName, String value)
      throws IndiaException { 
 
    PrePostConditionsChecker.check(containerAtom, propertyName);
    // The property must resolve to an enabled StringVariable, whose string value is then replaced.
    StringVariable stringVariable = asyncContainerAtomChildFinder
        .findDeepChildAtom(containerAtom, propertyName, StringVariable.class, true);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(stringVariable,
        propertyName, StringVariable.class);

    stringVariable.setStringValue(value);

  }
  /**
   * getter method for enum values.
   * 
   * @param enumVariable
   *          enumVariable
   * @return value as identifier
   * @throws IndiaException
   *           when the values is null
   */
  String getEnumValueAsIdentifier(EnumerationVariable enumVariable) throws IndiaException {
    // Checks run in this order: a missing value fails first, and then a value that does not
    // implement Identified; a value whose identifier is "HIGH" yields "HIGH".
    if (enumVariable.getValue() == null) {
      throw new IndiaException("The enum variable has no value.");
    }
    if (!(enumVariable.getValue() instanceof Identified)) {
      throw new IndiaException("The enum variable has a value which has no identifier!");
    }
    return ((Identified) enumVariable.getValue()).getIdentifier();
  }
  
  /**
   * @param containerAtom
   *          containerAtom
   * @param propertyName
   *          propertyName
   * @param value
   *          booleanValue
   * @throws IndiaException
   *           if flash fails
   */
  void setValueToVariable(ContainerAtom containerAtom, String propertyName, boolean value)
      throws IndiaException {

    // The boolean variable must be enabled; its value is replaced after the null check passes.
    final BooleanVariable booleanVariable = asyncContainerAtomChildFinder
        .findDeepChildAtom(containerAtom, propertyName, BooleanVariable.class, true);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(booleanVariable,
        propertyName, BooleanVariable.class);

    booleanVariable.setBooleanValue(value);

  }
  
  BooleanVariable getBooleanVariable(
      ContainerAtom containerAtom,
      String propertyName,
      boolean enabledAtomRequired) throws IndiaException {
    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Unlike the setters, the getters let the caller decide whether the atom must be enabled.
    final BooleanVariable booleanVariableAtom = asyncContainerAtomChildFinder.findDeepChildAtom(
        containerAtom, propertyName, BooleanVariable.class, enabledAtomRequired);

    PrePostConditionsChecker.checkIfParameterObjectIsNull(booleanVariableAtom,
        propertyName, BooleanVariable.class);

    return booleanVariableAtom;
  }

  StringVariable getStringVariable(
      ContainerAtom containerAtom,
      String propertyName,
      boolean enabledAtomRequired) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);
    final StringVariable stringVariable = asyncContainerAtomChildFinder.findDeepChildAtom(
        containerAtom,
        propertyName,
        StringVariable.class, enabledAtomRequired);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(stringVariable,
        propertyName, StringVariable.class);

    return stringVariable;
  }

  Variable getVariable(ContainerAtom containerAtom, String propertyName)
      throws IndiaException {
    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Lookup by the general Variable type, so any variable kind matches, with enabled atoms
    // required.
    final Variable variable = asyncContainerAtomChildFinder.findDeepChildAtom(containerAtom,
        propertyName, Variable.class, true);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(variable,
        propertyName, Variable.class);

    return variable;
  }

  StringVariableAtom getStringVariableAtom(ContainerAtom containerAtom, String propertyName,
      boolean enabledAtomRequired) throws IndiaException {
	  
	  logger.info("containerAtom="+containerAtom+"propertyName="+propertyName);

    PrePostConditionsChecker.check(containerAtom, propertyName);
    // The same check, resolve and null-check pattern as the other getters, with enabled state left
    // to the caller.
    final StringVariableAtom stringVariableAtom = asyncContainerAtomChildFinder.findDeepChildAtom(
        containerAtom,
        propertyName,
        StringVariableAtom.class,
        enabledAtomRequired);

    PrePostConditionsChecker.checkIfParameterObjectIsNull(stringVariableAtom,
        propertyName, StringVariableAtom.class);

    return stringVariableAtom;
  }


  String getValueFromStringEnabled(ContainerAtom containerAtom,
      String propertyName) throws IndiaException {
    // Reads with returnOnlyIfOverriden false and enabledAtomRequired true, so any enabled atom's
    // non-null string value is returned whether or not it is overridden.
    return this.getValueFromString(containerAtom, propertyName, false, true);

  }

  /**
   * A method to get value from a String variable and checks if a value is overriden or not.
   * 
   * @param containerAtom
   *          containerAtom
   * @param propertyName
   *          propertyName
   * @param returnOnlyIfOverriden
   *          returnOnlyIfOverriden
   * @return A value as a string
   * @throws IndiaException
   *           If it fails.
   */
  private String getValueFromString(ContainerAtom containerAtom, String propertyName,
      boolean returnOnlyIfOverriden, boolean enabledAtomRequired) throws IndiaException {
    // Two separate checks apply: the internal call fails if the atom is missing, and the check
    // below fails if the atom exists but holds a null string.
    final String stringValueObject =
        internalGetValueFromString(containerAtom, propertyName, returnOnlyIfOverriden,
            enabledAtomRequired);

    PrePostConditionsChecker.checkIfValueObjectIsNull(stringValueObject,
        propertyName, String.class);

    return stringValueObject;
  }

  private String internalGetValueFromString(ContainerAtom containerAtom, String propertyName,
      boolean returnOnlyIfOverriden, boolean enabledAtomRequired) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);

    // Resolves against the StringValue type, so any atom offering getStringValue matches, not only
    // StringVariable.
    final StringValue stringValue = asyncContainerAtomChildFinder
        .findDeepChildAtom(containerAtom, propertyName, StringValue.class, enabledAtomRequired);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(stringValue,
        propertyName, StringValue.class);

    if (returnOnlyIfOverriden) {
      // The override check runs before the value is read, so a non-overridden atom fails even when
      // it holds a value; the cast throws ClassCastException if the resolved object is not a
      // GrAtom.
      this.throwIndiaExceptionIfAtomIsNotOverriden((GrAtom) stringValue);
    }

    final String stringValueObject = stringValue.getStringValue();

    return stringValueObject;
  }

  void throwIndiaExceptionIfAtomIsNotOverriden(GrAtom atom) throws IndiaException {
    // Fails with a message naming the atom's identifier and runtime class when no overridden base
    // is found.
    final boolean isOverriden = checkRecursivelyAtomIsOverridden(atom);
    if (!isOverriden) {
      final String message = AsyncVariableProvider.getParameterNotOverwrittenMessage(atom);
      throw new IndiaException(message);
    }
  }

  private static String getParameterNotOverwrittenMessage(GrAtom atom) {
    final String className = atom.getClass().getSimpleName();
    final String identifier = atom.getIdentifier();
    final StringBuilder b = new StringBuilder();
    // Produces, for example, "Parameter not used/overwritten. Identifier: Timeout. Expected class:
    // StringVariableAtom."; the class is the atom's runtime class.
    b.append("Parameter not used/overwritten. Identifier: ").append(identifier)
        .append(". Expected class: ")
        .append(className).append('.');
    return b.toString();
  }

  boolean checkRecursivelyAtomIsOverridden(GrAtom atom) {
    // An inherited atom defers to its base, and the recursion continues until a non-inherited atom
    // is reached; only that atom's own state decides the result.
    final boolean isInherited = atom.isInherited();

    if (isInherited) {// check if base is overridden
      final GrAtom atomBase = (GrAtom) atom.getBase();
      return this.checkRecursivelyAtomIsOverridden(atomBase);
    }
    return AsyncVariableProvider.isOverride(atom);

  }

  private static boolean isOverride(GrAtom atom) {
    // An atom counts as overriding exactly when a same-named child exists in its container's base.
    if (getOverridden(atom) != null) {
      return true;
    }
    return false;
  }

  private static Object getOverridden(GrAtom atom) {
    // The atom's bean context is treated as its enclosing container; the cast assumes it is a
    // ContainerAtom.
    final ContainerAtom context = (ContainerAtom) atom.getBeanContext();

    // Only a named, local atom with a context qualifies; a local "Timeout" in folder F counts as
    // overridden when F's base has a child named "Timeout".
    if (context != null && AsyncVariableProvider.isNamed(atom)
        && atom.isLocal()) {
      // look up the same identifier in the base of the enclosing container
      final ContainerAtom base = (ContainerAtom) context.getBase();
      if (base != null) {
        final String identifier = atom.getIdentifier();
        return base.findChild(identifier);
      }
    }
    return null;
  }

  private static boolean isNamed(GrAtom atom) {
    final String identifier = atom.getIdentifier();
    // Any non-empty identifier counts as named.
    if (identifier.length() > 0) {
      return true;
    }
    return false;
  }



  EnumerationVariableAtom getEnumerationVariableAtom(ContainerAtom containerAtom, String propertyName,
      boolean enabledAtomRequired) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Resolves an enumeration variable; getEnumValueAsIdentifier can then read its value's
    // identifier.
    final EnumerationVariableAtom enumVariableAtom = asyncContainerAtomChildFinder
        .findDeepChildAtom(
            containerAtom,
            propertyName,
            EnumerationVariableAtom.class,
            enabledAtomRequired);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(enumVariableAtom,
        propertyName, EnumerationVariableAtom.class);

    return enumVariableAtom;
  }

  LongVariableAtom getLongVariableAtom(ContainerAtom containerAtom, String propertyName,
      boolean enabledAtomRequired) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Long variables follow the same pattern, with enabled state chosen by the caller.
    final LongVariableAtom longVariableAtom = asyncContainerAtomChildFinder
        .findDeepChildAtom(
            containerAtom,
            propertyName,
            LongVariableAtom.class,
            enabledAtomRequired);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(longVariableAtom,
        propertyName, LongVariableAtom.class);

    return longVariableAtom;
  }

  IntegerVariableAtom getIntegerVariableAtom(ContainerAtom containerAtom, String propertyName,
      boolean enabledAtomRequired) throws IndiaException {

    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Integer variables follow the same pattern, with enabled state chosen by the caller.
    final IntegerVariableAtom integerVariableAtom = asyncContainerAtomChildFinder
        .findDeepChildAtom(
            containerAtom,
            propertyName,
            IntegerVariableAtom.class,
            enabledAtomRequired);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(integerVariableAtom,
        propertyName, LongVariableAtom.class);

    return integerVariableAtom;
  }



  SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom, String propertyName)
      throws IndiaException {

	logger.info("propertyname"+propertyName);
    PrePostConditionsChecker.check(containerAtom, propertyName);
    // Folder lookups always require the folder to be enabled.
    final SimpleInternalFolder folder = asyncContainerAtomChildFinder.findDeepChildAtom(
        containerAtom,
        propertyName,
        SimpleInternalFolder.class, true);
    PrePostConditionsChecker.checkIfParameterObjectIsNull(folder,
        propertyName, SimpleInternalFolder.class);

    return folder;
  } 
  
  OnlineRequestResponseFolder getORTFolder(ContainerAtom containerAtom, String propertyName)
	      throws IndiaException {

		logger.info("propertyname"+propertyName);
	    PrePostConditionsChecker.check(containerAtom, propertyName);
	    // The same enabled-folder lookup, typed to OnlineRequestResponseFolder.
	    final OnlineRequestResponseFolder folder = asyncContainerAtomChildFinder.findDeepChildAtom(
	        containerAtom,
	        propertyName,
	        OnlineRequestResponseFolder.class, true);
	    PrePostConditionsChecker.checkIfParameterObjectIsNull(folder,
	        propertyName, SimpleInternalFolder.class);

	    return folder;
}

  public void setValueToVariable(ContainerAtom containerAtom, String propertyName,
		Map<String, String> value) throws IndiaException {
	    PrePostConditionsChecker.check(containerAtom, propertyName);

	    // The map is handed to the resolved StringVariable's setValue after the usual check and
	    // null check.
	    final StringVariable stringVariable = asyncContainerAtomChildFinder
		        .findDeepChildAtom(containerAtom, propertyName, StringVariable.class, true);
		    PrePostConditionsChecker.checkIfParameterObjectIsNull(stringVariable,
		        propertyName, StringVariable.class);

		    stringVariable.setValue(value);	  
}

public SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom,
		Map<String, String> propertyName) throws IndiaException {
	PrePostConditionsChecker.check(containerAtom, propertyName);
    // Passes the map to the finder's map-based overload, then applies the same null check as the
    // name-based folder getter.
    final SimpleInternalFolder folder = asyncContainerAtomChildFinder.findDeepChildAtom(
            containerAtom,
            propertyName,
            SimpleInternalFolder.class, true);
        PrePostConditionsChecker.checkIfParameterObjectIsNull(folder,
        propertyName, SimpleInternalFolder.class);

    return folder;

}
}
