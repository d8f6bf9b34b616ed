/*
 * Static entry points for reading and writing variables, folders and enabled items inside a
 * container atom. Each method except getContainerAtom builds a new AsyncVariableProvider or
 * AsyncGetEnabledContentItemProvider and forwards its arguments, so no provider state carries from
 * one call to the next. The only shared field is the logger. Failures reach callers as
 * IndiaException thrown by the providers.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class IndiaHelperAsync {

	private static Logger logger = LogManager.getLogger(IndiaHelperAsync.class);

	/**
	 * The private constructor prevents instances, leaving only the static methods.
	 */
	private IndiaHelperAsync() {
	}
	
	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, String val) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, val);
	}
	
	/**
	 * Forwards to the provider's setValueToVariable1, a separate method from the String overload
	 * above.
	 */
	public static void setValueToVariable1(ContainerAtom containerAtom, String propertyName, String val) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable1(containerAtom, propertyName, val);
	}
	
	/**
	 * Boolean overload of setValueToVariable; Java picks it by the static type of the third
	 * argument.
	 */
	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, boolean value) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}
	
	public static SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		logger.info("containerAtom= " + containerAtom + " , "
				+ "propertyName = " + propertyName);
		
		return new AsyncVariableProvider().getSimpleInternalFolder(containerAtom, propertyName);
	}
	
	/**
	 * Returns an OnlineRequestResponseFolder through the provider's getORTFolder.
	 */
	public static OnlineRequestResponseFolder getORTInternalFolder(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		logger.info("containerAtom= " + containerAtom + "   ,  "
				+ "propertyName = " + propertyName);
		
		return new AsyncVariableProvider().getORTFolder(containerAtom, propertyName);
	}
	
	/**
	 * Runs PrePostConditionsChecker.check before the lookup, the only method here that checks its
	 * inputs itself.
	 */
	public static <T> Collection<T> getEnabledContents(ContainerAtom container, Class<T> requiredClass) throws IndiaException {
		PrePostConditionsChecker.check(container, requiredClass);
		return new AsyncGetEnabledContentItemProvider().getEnabledContents(container, requiredClass);
	}
	
	public static BooleanVariable getBooleanVariable(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		// Passes a fixed true as the third argument, where getStringVariable lets the caller
		// choose it.
		return new AsyncVariableProvider().getBooleanVariable(containerAtom, propertyName,true);
	}
	
	/**
	 * enabledAtomRequired is forwarded unchanged, unlike getBooleanVariable and the atom getters,
	 * which pass true.
	 */
	public static StringVariable getStringVariable(ContainerAtom containerAtom, String propertyName, boolean enabledAtomRequired) throws IndiaException {
		return new AsyncVariableProvider().getStringVariable(containerAtom, propertyName, enabledAtomRequired);
	}
	
	/**
	 * Returns the general Variable type; the typed getters here return specific subtypes.
	 */
	public static Variable getVariable(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getVariable(containerAtom, propertyName);
	}
	
	/**
	 * Takes the enumeration atom itself, so no container lookup happens here.
	 */
	public static String getEnumValueAsIdentifier(EnumerationVariableAtom enumVariable) throws IndiaException {
		return new AsyncVariableProvider().getEnumValueAsIdentifier(enumVariable);
	}
	
	public static StringVariableAtom getStringVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		logger.info("containerAtom=" + containerAtom + "" + "propertyName=" + propertyName);
		return new AsyncVariableProvider().getStringVariableAtom(containerAtom, propertyName, true);
	}
	
	/**
	 * Name-based lookup; the overload below without itemName asks for an item by class alone.
	 */
	public static <T> T getEnabledContentItem(ContainerAtom container, String itemName, Class<T> requiredClass) throws IndiaException {
		return new AsyncGetEnabledContentItemProvider().getEnabledContentItem(container, itemName, requiredClass);
	}
	
	/**
	 * Returns a plain String value rather than a variable object.
	 */
	public static String getValueFromStringEnabled(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getValueFromStringEnabled(containerAtom, propertyName);
	}
	
	/**
	 * Chosen over the name-based overload when no item name is passed.
	 */
	public static <T> T getEnabledContentItem(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		return new AsyncGetEnabledContentItemProvider().getEnabledContentItem(containerAtom, requiredClass);
	}
	
	/**
	 * The enumeration, long, integer and string atom getters all pass true as the third argument,
	 * as getBooleanVariable does.
	 */
	public static EnumerationVariableAtom getEnumerationVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getEnumerationVariableAtom(containerAtom, propertyName, true);
	}
	
	public static LongVariableAtom getLongVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getLongVariableAtom(containerAtom, propertyName, true);
	}
	
	public static IntegerVariableAtom getIntegerVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		logger.info("integer?");
		return new AsyncVariableProvider().getIntegerVariableAtom(containerAtom, propertyName, true);
	}
	
	/**
	 * Overload that names the folder by a map of strings instead of a single property name.
	 */
	public static SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom, Map<String, String> identifier) throws IndiaException {
		return new AsyncVariableProvider().getSimpleInternalFolder(containerAtom, identifier);
	}
	
	/**
	 * Map-valued overload of setValueToVariable; the whole map is handed to the provider.
	 */
	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, Map<String, String> value) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}

	public static ContainerAtom getContainerAtom(ContainerAtom containerAtom, String folderName) {
		return null;
	}
}
