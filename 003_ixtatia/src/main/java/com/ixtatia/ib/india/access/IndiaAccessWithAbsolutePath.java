package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.internal.AtomProvider;
import com.ixtatia.ib.india.access.internal.EnumerationVariableUtil;
import com.ixtatia.ib.india.access.internal.IndiaTypeProvider;
import com.ixtatia.ib.india.access.internal.PlaceholderUtil;
import com.ixtatia.ib.india.access.internal.PreconCheck;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaLong;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaShort;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.LongValue;
import com.teradyne.ds.gradex.value.ShortValue;
import com.teradyne.ds.gradex.value.ShortVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.list.EnumerationValue;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Please note that the following GradeX atomic types are currently not supported and respective read, wrote and
 * determination methods are not implemented:
 * <ul>
 * <li>char values</li>
 * <li>double values</li>
 * <li>float values</li>
 * </ul>
 * 
 * However, the {@link ByteArrayValue} type is effectively supported.
 * <p>
 * For further information, see {@link AtomProvider}.
 */
public final class IndiaAccessWithAbsolutePath
	{
	// <editor-fold desc="fields">
	// __________________________________________________________________________________________________|fields|______________________________________

	/*--- logging protocol */
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaAccessWithAbsolutePath.class);
	

	// </editor-fold desc="fields">

	// <editor-fold desc="constructor">
	// __________________________________________________________________________________________________|constructor|_________________________________


	/**
	 * private to prevent instance creation
	 */
	private IndiaAccessWithAbsolutePath()
		{
		// it's an utility class
		}
	// </editor-fold desc="constructor">


	// <editor-fold desc="GradeX atom read/write operations">
	// __________________________________________________________GradeX atom read/write operations________________________


	/**
	 * Finds a boolean atom and returns its value.
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 *
	 * @param indiaFile path provider
	 * @param node target atom
	 * @param accessOptions access options for the lookup
	 * @return the read boolean value
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static Boolean readBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// With the null check on, a missing atom or value has already thrown by the time this
		// returns. atom can be null here only when allowNullAtom was set.
		final BooleanValue atom	= getAtomAndNullcheckValue(indiaFile, node, BooleanValue.class, accessOptions);
		Boolean valueFound = (atom != null) ? atom.getBooleanValue() : null;
		Boolean nulBool = null;
		if (atom == null) {
			return nulBool;
		}
		  return valueFound;
		}


	/**
	 * Finds a boolean atom and sets its value to the given value.
	 *
	 * @param indiaFile path provider
	 * @param node the India boolean object
	 * @param valueToWrite value to write to the selected GradeX boolean atom
	 * @param accessOptions access options for the lookup
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node, boolean valueToWrite, AccessOptions accessOptions)
			throws IndiaAccessException
		{
		// The result is used without a null test. A missing atom must therefore be rejected by the
		// options' null check, which is on by default.
		final BooleanVariable atom = getAtom(indiaFile, node, BooleanVariable.class, accessOptions);
		atom.setBooleanValue(valueToWrite);
		logValueChange(atom, valueToWrite);
		}
	
	/**
	 * Logs the value change of the given {@link GrAtom} to the value
	 *   of <code>valueToWrite</code>
	 * 
	 * @param variable - the {@link GrAtom} {@link Variable} for which the value was set
	 * @param valueToWrite - the value to be set
	 */
	private static void logValueChange(final Variable variable, final Object valueToWrite) {
		
		// Returns early so that no message is formatted and no identifier is read when trace
		// logging is off.
		if (!logger.isTraceEnabled()) {
			return;
		}
		
		// only log the id if we have a GrAtom
		final Variable atomVariable = variable;
		final String msg;
		// Only a GrAtom has an identifier to print. Any other Variable implementation is logged
		// without an id.
		if (atomVariable instanceof GrAtom grAtom) {
			final GrAtom atom = (GrAtom) atomVariable;
			msg = String.format("Set atom value to '%s'. (id: %s)", 
					String.valueOf(valueToWrite),  
					grAtom.getIdentifier());
		} else {
			msg = String.format("Set atom value to '%s'.", 
					String.valueOf(valueToWrite));
		}
		logger.trace(msg);
	}


	/**
	 * Finds an integer atom and returns its value.
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 * 
	 * @param indiaFile path provider
	 * @param node         target atom
	 * @param accessOptions access options for the lookup
	 * @return the integer value of the selected part of the selected element
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static Integer readInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// The result is null only when allowNullAtom was set. Otherwise a missing atom or a
		// missing value has already raised IndiaAccessException.
		final IntegerValue	atom	= getAtomAndNullcheckValue(indiaFile, node, IntegerValue.class, accessOptions);
		return (atom != null) ? atom.getIntegerValue() : null;
		}


	/**
	 * Finds an integer atom and sets its value to the given value.
	 *
	 * @param indiaFile path provider
	 * @param node the India integer object
	 * @param valueToWrite value to write to the selected GradeX integer atom 
	 * @param accessOptions access options for the lookup
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, int valueToWrite, AccessOptions accessOptions)
			throws IndiaAccessException
		{
		final IntegerVariable atom = getAtom(indiaFile, node, IntegerVariable.class, accessOptions);
		atom.setIntegerValue(valueToWrite);
		logValueChange(atom, valueToWrite);
		}


	/**
	 * Finds a long atom and returns its value.
	 *
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 * 
	 * @param indiaFile path provider
	 * @param node         target atom
	 * @param accessOptions access options for the lookup
	 * @return long value of the selected part of the selected element
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static Long readLong(IndiaFilepathProvider indiaFile, IndiaLong node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// Same rule as readInteger: null only when null atoms are allowed.
		final LongValue	atom	= getAtomAndNullcheckValue(indiaFile, node, LongValue.class, accessOptions);
		return (atom != null) ? atom.getLongValue() : null;
		}


	/**
	 * Finds a short atom and returns its value.
	 * 
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 * 
	 * @param indiaFile path provider
	 * @param node selected node to get the atom from
	 * @param accessOptions access options for the lookup
	 * @return short value of the selected part of the selected element
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static Short readShort(IndiaFilepathProvider indiaFile, IndiaShort node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// Same rule as readInteger: null only when null atoms are allowed.
		final ShortValue atom = getAtomAndNullcheckValue(indiaFile, node, ShortValue.class, accessOptions);
		return (atom != null) ? atom.getShortValue() : null;
		}


	/**
	 * Finds a short atom and sets its value to the given value.
	 * 
	 * @param indiaFile path provider
	 * @param node the India short object
	 * @param valueToWrite value to write to the selected GradeX short atom
	 * @param accessOptions access options for the lookup
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeShort(IndiaFilepathProvider indiaFile, IndiaShort node, short valueToWrite, AccessOptions accessOptions) throws IndiaAccessException
		{
		// As in writeBoolean, this relies on the null check being on, because the atom is used
		// without a null test.
		final ShortVariable atom = getAtom(indiaFile, node, ShortVariable.class, accessOptions);
		atom.setShortValue(valueToWrite);
		logValueChange(atom, valueToWrite);
		}


	/**
	 * Finds a string atom and returns its value.
	 *
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 * 
	 * @param indiaFile path provider
	 * @param node         IndiaString
	 * @param accessOptions access options for the lookup
	 * @return the string value of the selected part of the selected element
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static String readString(IndiaFilepathProvider indiaFile, IndiaString node, AccessOptions accessOptions)
			throws IndiaAccessException
		{
		// Same rule as readInteger: null only when null atoms are allowed.
		final StringValue atom = getAtomAndNullcheckValue(indiaFile, node, StringValue.class, accessOptions);
		return (atom != null) ? atom.getStringValue() : null;
		}
	
	
	/**
	 * Returns the localised text of a MessageModel atom. This calls getAtom directly, so only the
	 * atom is null-checked, never its value, and only when the options ask for it.
	 */
	public static String readMessageModel(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions)
			throws IndiaAccessException
		{
		final MessageModel atom = getAtom(indiaFile, node, MessageModel.class, accessOptions);
		return (atom != null) ? atom.getLocalisedString() : null;
		}


	/**
	 * Finds a String atom and sets its value to the given value.
	 * 
	 * @param indiaFile path provider
	 * @param node the India string object
	 * @param valueToWrite value to write to the selected GradeX string atom
	 * @param accessOptions access options for the lookup
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeString(IndiaFilepathProvider indiaFile, IndiaString node, String valueToWrite, AccessOptions accessOptions)
			throws IndiaAccessException
		{
		final StringVariable atom = getAtom(indiaFile, node, StringVariable.class, accessOptions);
		atom.setStringValue(valueToWrite);
		logValueChange(atom, valueToWrite);
		}


	/**
	 * Finds a byte array atom and returns its values.
	 * <p>
	 * If the atom is not found and null atoms are allowed, then null will be returned.
	 *
	 * @param indiaFile path provider
	 * @param node target atom
	 * @param accessOptions access options for the lookup
	 * @return the byte array value of the selected part of the selected element
	 * @throws IndiaAccessException in case the intermediary node path cannot be resolved
	 */
	public static byte[] readByteArrayValue(
			final IndiaFilepathProvider indiaFile,
			final IndiaNode node,
			final AccessOptions accessOptions)
					throws IndiaAccessException
		{
		// Unlike the typed reads, this calls getAtom directly. Only the atom itself is
		// null-checked, never its byte array value.
		final ByteArrayValue atom = getAtom(indiaFile, node, ByteArrayValue.class, accessOptions);
		return (atom != null) ? atom.getByteArrayValue() : null;
		}
	// </editor-fold desc="GradeX atom read/write operations">


	// <editor-fold desc="Read/Write Atom-Value">
	// ___________________________________________________________Read/Write Atom-Value_________________________________


	/**
	 * @see #getAtom(IndiaFilepathProvider, IndiaElement, Class, AccessOptions)
	 */
	private static <T extends Value> T getAtomAndNullcheckValue(
			IndiaFilepathProvider indiaFile, 
			IndiaElement node,
			Class<T> expectedClass,
			AccessOptions accessOptions) 
				throws IndiaAccessException {
		// When the null check is on, getAtom has already rejected a null atom, so atom.getValue()
		// below is never called on null.
		T atom = getAtom(indiaFile, node, expectedClass, accessOptions);
		if (accessOptions.isNullCheckDesired()) {
			// verify that the atom has a value
			PreconCheck.nullcheckAtomValue(node, atom.getValue());
		}
		return atom;
	}


	/**
	 * Writes the given value to an enabled {@link Variable} atom.
	 */
	public static void writeAtomValue(IndiaFilepathProvider indiaFile, IndiaElement node, String valueToWrite)
				throws IndiaAccessException
		{
		// These fixed options ask for an enabled atom with the null check on. A missing or
		// disabled atom therefore throws before setValue is reached.
		Variable variable = getAtom(indiaFile, node, Variable.class, AccessOptions.ENABLED_REQUIRED);
		variable.setValue(valueToWrite);
		logValueChange(variable, valueToWrite);
		}


	/**
	 * Clears the current atoms value.
	 * 
	 * @param indiaFile target GradeX pattern
	 * @param node - node whose value are to be cleared
	 * @param ao access options for the lookup
	 * 
	 * @throws IndiaAccessException if the atom wasn't found or is not from type {@link Variable} 
	 */
	public static void clearAtomValue(final IndiaFilepathProvider indiaFile, final IndiaElement node, final AccessOptions ao) throws IndiaAccessException {
		Variable variable = getAtom(indiaFile, node, Variable.class, ao);
		// variable is null only when ao allows null atoms. In that case clearing is skipped
		// without any error.
		if(variable==null) {
			// TODO: exception?
			return;
		}
		variable.clearValue();
	}
	// </editor-fold desc="Read/Write Atom-Value">


	// <editor-fold desc="getters (tree/node)">
	// ___________________________________________________________getters (tree/node)_________________________________________


	/**
	 * Finds a tree element and returns a tree adapter instance with the found element.
	 * 
	 * @param indiaFile path provider
	 * @param node indian node to retrieve
	 * @param accessOptions access options for the lookup
	 * @return tree adapter containing the found GradeX tree element
	 * @throws IndiaAccessException if the tree could not be resolved
	 */
	public static TreeAdapter getTree(IndiaFilepathProvider indiaFile, IndiaElement.IndiaTree node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// If the options allow null atoms, tree may be null here and is passed to TreeAdapter as
		// it is.
		final Tree tree = getAtom(indiaFile, node, Tree.class, accessOptions);
		return new TreeAdapter(tree);
		}


	/**
	 * Finds a folder element and returns all enabled tree elements within as a list of tree adapters.
	 * 
	 * @param indiaFile path provider
	 * @param folder  indian node of a folder
	 * @return list of tree adapter containing the found GradeX tree elements of a folder, empty list if no trees found.
	 * @throws IndiaAccessException if folder could not be resolved
	 */
	public static List<TreeAdapter> getTrees(IndiaFilepathProvider indiaFile, IndiaFolder folder) throws IndiaAccessException
		{
		// DEFAULT options: the folder must exist. It may itself be disabled, because enabled atoms
		// are not required here.
		final SimpleInternalFolder container = getAtom(indiaFile, folder, SimpleInternalFolder.class, AccessOptions.DEFAULT);
		if (container == null)
			return Collections.emptyList();

		// Only enabled Tree contents are taken. Null entries are dropped before each tree is
		// wrapped in an adapter.
		final List<Tree>	trees			= Collections.asArrayList(container.getEnabledContents(Tree.class));
		final List<TreeAdapter>	treeAdapters	= trees
				.stream().filter(t -> t != null)
				.map(t -> new TreeAdapter(t))
				.collect(Collectors.toList());

		return treeAdapters;
		}


	/**
	 * Finds a tactic element and returns a tactic adapter instance with the found element.
	 * 
	 * @param indiaFile path provider
	 * @param node indian node to retrieve
	 * @param accessOptions access options for the lookup
	 * @return tactic adapter containing the found GradeX tactic element
	 * @throws IndiaAccessException if node could not be resolved
	 */
	public static TacticAdapter getTactic(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// The expected class comes from the node's type mapping. If that mapping gives a type that
		// is not a ContainerTacticSupport, the cast below throws ClassCastException.
		final Class<?> expectedClass = IndiaTypeProvider.get(node);
		final ContainerTacticSupport tree = (ContainerTacticSupport) getAtom(indiaFile, node, expectedClass, accessOptions);
		return new TacticAdapter(tree);
		}
	
	
	/**
	 * Finds an atom based on the given instance of {@link IndiaNode} and returns it with unspecific type.
	 * <p>
	 * So remember that the result must be cast into the related atom type.
	 * 
	 * @param indiaFile path provider
	 * @param node the India node identifying an element
	 * @param accessOptions access options for the lookup
	 * @return the found atom
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static Object getAtom(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// The type is resolved from the node, so the result comes back as Object and the caller
		// must cast it.
		final Class<?> expectedClass = IndiaTypeProvider.get(node);
		return getAtom(indiaFile, node, expectedClass, accessOptions);
		}


	/**
	 * Reads the identifier string of a gradex atom of type EnumerationVariable.
	 * 
	 * @param indiaFile path provider
	 * @param node absolute path of enumeration variable.
	 * @param accessOptions access options for the lookup
	 * @return identifier string of enumeration variable.
	 * @throws IndiaAccessException if the atom could not be retrieved
	 */
	public static String readEnumVariableIdentifier(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws IndiaAccessException
		{
		// The node's mapped type is checked before any lookup, so a node of the wrong type fails
		// with IllegalArgumentException rather than an atom error.
		Class<?> nodeClass = IndiaTypeProvider.get(node);
		if (!EnumerationValue.class.isAssignableFrom(nodeClass)) {
			throw new IllegalArgumentException(
					"Unexpected type. Can not read identifier of india node '" + node + "'. Atom type should be EnumerationVariable.");
		}
		final EnumerationValue atom	= getAtom(indiaFile, node, EnumerationValue.class, accessOptions);
		final String identifier = EnumerationVariableUtil.getIdentifier(atom);
		return identifier;
		}
	// </editor-fold desc="getters (tree/node)">

	// <editor-fold desc="getter-helper">
	// ____________________________________________________________getter-helper___________________________________________


	/**
	 * Finds an atom based on the given instance of {@link IndiaElement} and of given type.
	 * <p>
	 * <strong>Implementation with ABSOLUTE PATH!</strong>
	 *
	 * @param <T> the type to which the found atom has to be cast into
	 * @param indiaFile path provider
	 * @param node indian node to retrieve
	 * @param expectedClass the class of the atom to be returned
	 * @param accessOptions access options for the lookup
	 * @return the atom as the given expectedClass (meaning: it is already casted to this expectedClass)
	 * @throws IndiaAccessException if the desired atom could not be retrieved
	 */
	public static <T> T getAtom(final IndiaFilepathProvider	indiaFile,
			final IndiaElement			node,
			final Class<T>				expectedClass,
			final AccessOptions accessOptions)
			throws IndiaAccessException
		{
		final T atom;
		// Inputs are checked before either branch, so a null file provider, node or class fails
		// before any lookup.
		PreconCheck.nullcheckInput(indiaFile, node, expectedClass);
		
		// read as Placeholder, if method wants that
		if (accessOptions.isExpectPlaceholder()) {
			// The placeholder is looked up as any GrAtom, with false for the enabled flag, so
			// isReturnOnlyWhenEnabled is ignored on this branch.
			GrAtom placeholder = AtomProvider.getWithAbsolutePath(indiaFile, node, GrAtom.class, false);
			atom = PlaceholderUtil.extractDesiredAtom(placeholder, expectedClass);
		} else {
			// read and return the desired atom.
			// check if the returned atom should be enabled.
			atom = AtomProvider.getWithAbsolutePath(indiaFile, node, expectedClass, accessOptions.isReturnOnlyWhenEnabled());
		}
		// nullcheck the returned object against null if preferred
		if (accessOptions.isNullCheckDesired()) {
			// This runs after both branches, so the null check covers placeholder results as well
			// as direct lookups.
			PreconCheck.nullcheckAtom(indiaFile, node, atom);
		}
		return atom;
	}
	// </editor-fold desc="getter-helper">
	}
