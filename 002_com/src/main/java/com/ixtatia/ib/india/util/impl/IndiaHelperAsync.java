/*
 * Each static method creates a single-use helper object and delegates to it, so the class holds no
 * fields and nothing carries over between calls. Property lookups and setters go through
 * AsyncVariableProvider, which checks its inputs and rejects missing atoms or values. Content
 * items, contents, shortcut resolution, presentation panes and logical objects each have their own
 * helper class. findDeepChildAtom and getChildren run their checks in this class, and
 * getLogicalContent turns a missing object into a DataAccessException. IndiaHelperSync builds on
 * this class by running its calls on the worker thread.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingFolder;
import com.teradyne.ds.gradex.presentation.controls.PresentationPane;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static facade over the India atoms, to be called on the India worker thread. Every call creates
 * a fresh provider, so no state carries over between calls.
 */
public final class IndiaHelperAsync {

	private IndiaHelperAsync() {
		/* Don't instantiate this class. It's a utility class. */
	}

	public static String getValueFromStringEnabled(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		// A missing atom or a null string becomes an IndiaException, so this never returns null.
		return new AsyncVariableProvider().getValueFromStringEnabled(containerAtom, propertyName);
	}

	public static int getValueFromInteger(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		// Returns a primitive, so a missing value is an IndiaException and never a default of 0.
		return new AsyncVariableProvider().getValueFromInteger(containerAtom, propertyName);
	}

	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, String value) throws IndiaException {
		// The four setValueToVariable overloads choose the variable class by the Java type of the
		// value: String, boolean, int or byte array.
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}

	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, boolean value) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}

	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, int value) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}

	public static void setValueToVariable(ContainerAtom containerAtom, String propertyName, byte[] value) throws IndiaException {
		new AsyncVariableProvider().setValueToVariable(containerAtom, propertyName, value);
	}

	public static SimpleInternalFolder getSimpleInternalFolder(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getSimpleInternalFolder(containerAtom, propertyName);
	}

	/**
	 * The only property lookup here that can accept a disabled atom, when enabledAtomRequired is
	 * false.
	 */
	public static StringVariable getStringVariable(ContainerAtom containerAtom, String propertyName, boolean enabledAtomRequired)
			throws IndiaException {
		return new AsyncVariableProvider().getStringVariable(containerAtom, propertyName, enabledAtomRequired);
	}

	public static FileVariableAtom getFileVariableAtom(ContainerAtom containerAtom, String propertyName) throws IndiaException {
		return new AsyncVariableProvider().getFileVariableAtom(containerAtom, propertyName);
	}

	public static <T> T getEnabledContentItem(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		// Both getEnabledContentItem variants and getEnabledContents hand the work to a new
		// AsyncGetEnabledContentItemProvider.
		return new AsyncGetEnabledContentItemProvider().getEnabledContentItem(containerAtom, requiredClass);
	}

	public static <T> T getEnabledContentItem(ContainerAtom containerAtom, String identifier, Class<T> requiredClass)
			throws IndiaException {
		return new AsyncGetEnabledContentItemProvider().getEnabledContentItem(containerAtom, identifier, requiredClass);
	}

	public static <T> Collection<T> getEnabledContents(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		return new AsyncGetEnabledContentItemProvider().getEnabledContents(containerAtom, requiredClass);
	}

	/**
	 * The enabled atom below the container that the property name or relative path names.
	 */
	public static <T> T findDeepChildAtom(ContainerAtom containerAtom, String propertyNameOrRelativePath, Class<T> expectedClass)
			throws IndiaException {
		// The enabled flag is fixed to true, and a null result from the finder is turned into an
		// IndiaException.
		final T atom = new AsyncContainerAtomChildFinder().findDeepChildAtom(containerAtom, propertyNameOrRelativePath,
				expectedClass, true);
		PrePostConditionsChecker.checkIfParameterObjectIsNull(atom, propertyNameOrRelativePath, expectedClass);
		return atom;
	}

	public static <T> Collection<T> getContents(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		return new AsyncContentItemResolver().getContents(containerAtom, requiredClass);
	}

	/**
	 * The direct children of the required class, enabled or not.
	 */
	public static <T> List<T> getChildren(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		// The checks run before the container is read. The children are copied into a new
		// ArrayList, so callers can change the list without touching the container.
		PrePostConditionsChecker.check(containerAtom, requiredClass);
		return new ArrayList<>(containerAtom.getChildren(requiredClass));
	}

	/**
	 * The enabled children of the required class.
	 */
	public static <T> List<T> getEnabledChildren(ContainerAtom containerAtom, Class<T> requiredClass) throws IndiaException {
		// The enabled contents come back as a Collection and are copied into a new List here.
		return new ArrayList<>(getEnabledContents(containerAtom, requiredClass));
	}

	public static <T> T resolveRecursively(Object shortcutOrTarget, Class<T> targetClass) throws IndiaException {
		return new AsyncShortCutResolver().resolveRecursively(shortcutOrTarget, targetClass);
	}

	/**
	 * The var coding folder below the asam link, found by the folder's identifier.
	 */
	public static Asam3dVarCodingFolder getAsam3dVarCodingFolder(ContainerAtom asam3dLink, String identifier)
			throws IndiaException {
		// A lookup by identifier of an enabled content item of the folder class;
		// getAsam3dDcxVarCodingFolder does the same for the DCX folder class.
		return getEnabledContentItem(asam3dLink, identifier, Asam3dVarCodingFolder.class);
	}

	public static Asam3dDcxVarCodingFolder getAsam3dDcxVarCodingFolder(ContainerAtom asam3dLink, String identifier)
			throws IndiaException {
		return getEnabledContentItem(asam3dLink, identifier, Asam3dDcxVarCodingFolder.class);
	}

	public static PresentationPane getPresentationPane(PresenterTactic presenter, SwingPresentation subPresentation) {
		// The only method here that declares no IndiaException.
		return new AsyncPresentationPaneGetter().getPresentationPane(presenter, subPresentation);
	}

	/**
	 * The content of the logical object loaded from the given location.
	 */
	public static <T> T getLogicalContent(URL location, Class<T> atomClass) throws DataAccessException {
		// The location is passed on as its string form, so a null location fails with a
		// NullPointerException on toString.
		final T content = new AsyncGrAtomUtilImpl().getObjectFromURL(location.toString(), atomClass);
		// A null result becomes a DataAccessException that names the wanted class and the
		// location.
		if (content == null) {
			throw new DataAccessException("(DATA REASON)=> Authoring Ecu Data available=False. No "
					+ atomClass.getSimpleName() + " found at " + location);
		}
		return content;
	}
}
