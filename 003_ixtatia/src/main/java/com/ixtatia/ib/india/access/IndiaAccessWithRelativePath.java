package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.india.access.internal.AtomProvider;
import com.ixtatia.ib.india.access.internal.PreconCheck;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.message.MessageArguments;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ByteArrayVariable;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Collection;
import java.util.List;

/**
 * Please note that the following GradeX atomic types are currently not supported and respective read, wrote and
 * determination methods are not implemented:
 * <ul>
 * <li>char values</li>
 * <li>double values</li>
 * <li>float values</li>
 * </ul>
 * 
 * However, the {@link ByteArrayVariable} type is effectively supported.
 * <p>
 * For further information, see {@link AtomProvider}.
 */
public final class IndiaAccessWithRelativePath
	{
	/*-------------------------------------- static class data ----------------------------------------*/

	/* Logging protocol */
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaAccessWithRelativePath.class);

	/*------------------------------------- instance methods ------------------------------------------*/
	

	/**
	 * private constructor to prevent instance creation
	 */
	private IndiaAccessWithRelativePath()
		{
		}


	
	/**
	 * Finds a boolean atom with given name {@link BooleanValue}.
	 * 
	 * <p>
	 * If the boolean atom value is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @return the read boolean value
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static boolean readBoolean(final ContainerAtom container, final String identifier) throws IndiaAccessException
		{
		// getEnabledAtom throws if the atom is missing, so atom is non-null here.
		// nullCheckOrReturn checks the value before it is unboxed into the primitive return type.
		final BooleanValue	atom	= getEnabledAtom(container, identifier, BooleanValue.class);
		return nullCheckOrReturn(atom.getBooleanValue(), identifier, Boolean.class);
		}


	/**
	 * Finds a boolean atom with given name {@link BooleanVariable} and sets its value to the given value
	 * 
	 * <p>
	 * If the boolean atom is not found then an exception will be thrown.
	 * 
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @param valueToWrite value to write to the selected GradeX boolean atom
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeBoolean(final ContainerAtom container, final String identifier, final boolean valueToWrite) throws IndiaAccessException
		{
		// Only an enabled atom can be written. A missing or disabled one makes getEnabledAtom
		// throw, and the value is not set.
		final BooleanVariable	atom	= getEnabledAtom(container, identifier, BooleanVariable.class);
		atom.setBooleanValue(valueToWrite);
		}


	/**
	 * Finds a Bytearrays atom with given name {@link ByteArrayVariable} and sets its value to the given value.
	 *
	 * <p>If the bytearray atom is not found then an {@link IndiaAccessException} will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @param valueToWrite value to write to the selected GradeX bytearrays atom
	 * @throws IndiaAccessException if the bytearray atom is not found or any other problem occurs
	 *
	 */
	public static void writeByteArray(
			final ContainerAtom container,
			final String identifier,
			final byte[] valueToWrite) throws IndiaAccessException
		{
		// A null valueToWrite is not rejected here; it is passed on to the atom.
		final ByteArrayVariable	atom	= getEnabledAtom(container, identifier, ByteArrayVariable.class);
		atom.setByteArrayValue(valueToWrite);
		}


	/**
	 * Finds a folder atom with given name {@link SimpleInternalFolder}.
	 * <p>
	 * If the folder is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @throws IndiaAccessException if any problem occurs
	 * @return folder atom
	 */
	public static SimpleInternalFolder getFolder(final ContainerAtom container, String identifier) throws IndiaAccessException
		{
		final SimpleInternalFolder	folder	= getEnabledAtom(container, identifier, SimpleInternalFolder.class);
		return folder;
		}


	/**
	 * Finds an integer atom with given name {@link IntegerValue}.
	 * <p>
	 * If the provided atom value is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @return the integer value of the selected part of the selected element
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static int readInteger(final ContainerAtom container, final String identifier) throws IndiaAccessException
		{
		// As in readBoolean, the value is null-checked before it is unboxed to int.
		final IntegerValue atom	= getEnabledAtom(container, identifier, IntegerValue.class);
		return nullCheckOrReturn(atom.getIntegerValue(), identifier, Integer.class);
		}


	/**
	 * Finds an integer atom with given name {@link IntegerVariable} and sets its value to the given value.
	 * <p>
	 * If the integer atom is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @param valueToWrite value to write to the selected GradeX integer atom
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeInteger(final ContainerAtom container, final String identifier, final int valueToWrite) throws IndiaAccessException
		{
		final IntegerVariable	atom	= getEnabledAtom(container, identifier, IntegerVariable.class);
		atom.setIntegerValue(valueToWrite);
		}


	/**
	 * Finds a {@link Message} by the first identifier and returns its {@link MessageArguments} atom
	 * named by the second identifier.
	 * 
	 * If the {@link MessageArguments} atom is not found then an exception will be thrown.
	 * 
	 * @param container target atom
	 * @param messageIdentifier the name of the message atom
	 * @param messageArgumentsIdentifier the name of the message arguments atom
	 * @return MessageArguments atom
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static MessageArguments getMessageArguments(final ContainerAtom container, final String messageIdentifier, final String messageArgumentsIdentifier) throws IndiaAccessException
		{
		// The arguments atom is searched relative to the message atom, not to container. Both
		// atoms must be enabled, or IndiaAccessException is thrown.
		final Message messageContainerAtom = getEnabledAtom(container,messageIdentifier,Message.class);
		final MessageArguments messageArgumentsAtom = getEnabledAtom(messageContainerAtom,messageArgumentsIdentifier,MessageArguments.class);
		return messageArgumentsAtom;
		}


	/**
	 * Finds a string atom with given name {@link StringValue}.
	 * <p>
	 * If the string atom value is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @return the string value
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static String readString(final ContainerAtom container, final String identifier) throws IndiaAccessException
		{
		// A null string value raises IndiaAccessException instead of being returned.
		final StringValue	atom	= getEnabledAtom(container, identifier, StringValue.class);
		return nullCheckOrReturn(atom.getStringValue(),identifier,String.class);
		}


	/**
	 * Finds a string atom with given name {@link StringVariable} and sets its value to the given value.
	 * <p>
	 * If the String atom is not found then an exception will be thrown.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @param valueToWrite to write to the selected GradeX string atom
	 * @throws IndiaAccessException if any problem occurs
	 */
	public static void writeString(final ContainerAtom container, final String identifier, final String valueToWrite) throws IndiaAccessException
		{
		final StringVariable	atom	= getEnabledAtom(container, identifier, StringVariable.class);
		atom.setStringValue(valueToWrite);
		}


	/**
	 * Finds an Enabled string atom with given name {@link StringVariable} and sets its value to the given value if present in the path.
	 *
	 * @param container the GradeX pattern atom
	 * @param identifier the name of the target atom
	 * @param valueToWrite to write to the selected GradeX string atom
	 * @throws IndiaAccessException if the lookup fails
	 */
	public static void writeStringOptional(final ContainerAtom container, final String identifier, final String valueToWrite)
			throws IndiaAccessException
		{
		try
			{
			PreconCheck.nullcheckInput(container, identifier);
			// Same lookup as getEnabledAtom but without nullcheckOutput, so a missing or disabled
			// child is only logged at info level and nothing is written.
			final StringVariable stringVariable	= AtomProvider.getWithRelativePath(container, identifier, StringVariable.class, true, true);
			if (stringVariable != null)
				{
				stringVariable.setStringValue(valueToWrite);
				} else
				{
				logger.info(String.format("Could not write to container atom: '%s' because of missing child: '%s'.",
						container.getUrl(), identifier));
				}
			} catch (final AtomException e)
			{
			// Only AtomException from the lookup is wrapped. Exceptions from the input check pass
			// through unchanged.
			throw new IndiaAccessException("Failed to write value to india string atom '" + identifier + "'", e);
			}
		}


	/**
	 * Read the localised string of a text-block.
	 * 
	 * @param container used as pattern for relative-path
	 * @param identifier name on container
	 * @return null or value of for identifier on container
	 * @throws IndiaAccessException if the lookup fails
	 */
	public static String getTextBlockLocalisedString(ContainerAtom container, String identifier)
			throws IndiaAccessException
		{
		try
			{
			PreconCheck.nullcheckInput(container, identifier);
			String name = null;
			// Object.class lets any atom type match. Unlike the other lookups, this one passes
			// false where the others pass true.
			Object nameVarAtom = AtomProvider.getWithRelativePath(container, identifier, Object.class, false, true);
			// Only one level of shortcut is resolved. A target that is itself a shortcut is not
			// followed further.
			if (nameVarAtom instanceof GrShortcut) {
				nameVarAtom = ((GrShortcut) nameVarAtom).getTarget();
			}
			if (nameVarAtom instanceof MessageModel) {
				name = ((MessageModel) nameVarAtom).getLocalisedString();
			}
			// Returns null, rather than throwing, when the atom is missing or is not a
			// MessageModel.
			return name;
			} catch (final AtomException e)
			{
			throw new IndiaAccessException("Failed to read localised textblock '" + identifier 
					+ "' from: " + container.getUrlString(), e);
			}
		}


	/**
	 * Finds an enabled subatom of type {@code requiredClass} within given {@code container}
	 * with given {@code identifier}.
	 * <p>
	 * <strong>Implementation with RELATIVE path!</strong>
	 * <p>
	 * If the lookup fails or the atom is not found, an exception is thrown.
	 *
	 * @param <T> the type to which the subatom of the {@code container} has to be cast into
	 * @param container the container holding the desired subatom or an atom equivalent to it
	 * @param identifier the identifier of the desired subatom
	 * @param requiredClass the type of the subatom
	 * @return the subatom as the given {@code requiredClass}
	 * @throws IndiaAccessException if desired atom could not be searched for successfully or found
	 */
	public static <T> T getEnabledAtom(final ContainerAtom container, final String identifier, final Class<T> requiredClass)
			throws IndiaAccessException
		{
		try
			{
			PreconCheck.nullcheckInput(container, identifier, requiredClass);
			final T	enabledAtom	= AtomProvider.getWithRelativePath(container, identifier, requiredClass, true, true);
			// A null lookup result, meaning the atom is missing or disabled, is handed to
			// nullcheckOutput. That turns it into IndiaAccessException, as the method contract
			// states.
			PreconCheck.nullcheckOutput(enabledAtom, container, identifier, requiredClass);
			return enabledAtom;
			} catch (final AtomException e)
			{
			// The message names the identifier and the simple class name so the failing lookup can
			// be traced.
			throw new IndiaAccessException("Failed to find atom named '" + identifier +
					"' of type '" + requiredClass.getSimpleName() + "'",
					e);
			}
		}


	/**
	 * @param <T> CT
	 * @param container target
	 * @param requiredClass of Content Item
	 * @return CI
	 * @throws IndiaAccessException if input or result is null
	 */
	public static <T> T getEnabledContentItem(ContainerAtom container, final Class<T> requiredClass)
			throws IndiaAccessException
		{
		PreconCheck.nullcheckInput(container, requiredClass);
		// The cast to T is unchecked because of erasure. A mismatched item would fail only where
		// the caller uses it as T.
		final T	enabledAtom	= (T) container.getEnabledContentItem(requiredClass);
		PreconCheck.nullcheckOutput(enabledAtom, requiredClass);
		return enabledAtom;
		}


	/**
	 * @param <T> CT
	 * @param container target to find child on
	 * @param requiredClass the class
	 * @return CI
	 * @throws IndiaAccessException if input or result is null
	 */
	public static <T> T findChild(ContainerAtom container, final Class<T> requiredClass)
			throws IndiaAccessException
		{
		PreconCheck.nullcheckInput(container, requiredClass);
		// The cast to T is unchecked because of erasure. A mismatch surfaces only at the caller's
		// use site.
		final T	enabledAtom	= (T) container.findChild(requiredClass);
		PreconCheck.nullcheckOutput(enabledAtom, requiredClass);
		return enabledAtom;
		}


	/**
	 * Reports absence as false instead of throwing. Failures from findChild, including null input,
	 * are logged at debug level only.
	 */
	public static <T> boolean hasChild(ContainerAtom container, final Class<T> requiredClass) {
		boolean hasChild = false;
		try {
			final T child = findChild(container, requiredClass);
			if (Check.isNotNull(child)) {
				hasChild = true;
			}
		} catch (IndiaAccessException e) {
			logger.debug(e.getMessage(), e);
		}
		return hasChild;
		}
	
	
	/**
	 * @param <T> CT
	 * @param container target
	 * @param requiredClass of Content Item (CI)
	 * @return Collection of CI
	 * @throws IndiaAccessException if input is null
	 */
	public static <T> Collection<T> getEnabledContents(ContainerAtom container, final Class<T> requiredClass)
			throws IndiaAccessException
		{
		PreconCheck.nullcheckInput(container, requiredClass);
		// Unlike getEnabledContentItem, an empty result is not an error. The collection is
		// returned as the container gives it.
		final Collection<T>	enabledContentItem	= container.getEnabledContents(requiredClass);
		return enabledContentItem;
		}


	/**
	 * returns the enabled subFolders of a container
	 * 
	 * @param container the container to be checked
	 * @return coll of subFolders
	 * @throws IndiaAccessException IndiaAccessException
	 */
	public static Collection<SimpleInternalFolder> getEnabledSubFolders(ContainerAtom container)
			throws IndiaAccessException
		{
		return getEnabledChildren(container, SimpleInternalFolder.class);
		}


	/**
	 * Get all enabled children
	 * @param <T> same as requiredClass
	 * 
	 * @param container the container to be checked
	 * @param requiredClass the class to search for
	 * @return enabled children
	 * @throws IndiaAccessException if input is null
	 */
	public static <T> Collection<T> getEnabledChildren(ContainerAtom container, Class<T> requiredClass)
			throws IndiaAccessException
		{
		final Collection<T> children = getChildren(container, requiredClass);
		Collection<T> enabledChildren = Collections.emptyList();
		// getChildren applies no enabled filter, so each child is tested with Base.isEnabled and
		// disabled ones are dropped.
		for (T child : children) {
			if (Base.isEnabled(child)) {
				enabledChildren.add(child);
			}
		}
		return enabledChildren;
		}


	/**
	 * Extended version for using
	 * {@link ContainerAtom#getChildren(Class)}
	 * with input null check.
	 * 
	 * @param container the container to be checked
	 * @param requiredClass the class to search for
	 * @return children
	 * @throws IndiaAccessException if input is null
	 */
	public static <T> Collection<T> getChildren(ContainerAtom container, Class<T> requiredClass)
			throws IndiaAccessException
		{
		PreconCheck.nullcheckInput(container, requiredClass);
		final Collection<T> children = container.getChildren(requiredClass);
		return children;
		}


	/**
	 * Returns the contents of the container of the given type.
	 * 
	 * @param <T> same as requiredClass
	 * @param container the container to be checked
	 * @param requiredClass the class to search for
	 * @return contents
	 * @throws IndiaAccessException if input is null
	 */
	public static <T> Collection<T> getContents(ContainerAtom container, final Class<T> requiredClass)
			throws IndiaAccessException
		{
		PreconCheck.nullcheckInput(container, requiredClass);
		// No enabled filter is applied here, so disabled contents are included in the result.
		final List<T>	contents	= container.getContents(requiredClass);
		return contents;
		}
	

	// <editor-fold desc="core implementation">
	// ______________________________________________________________core implementation___________________________________			
	/**
	 * @see #getEnabledAtom(ContainerAtom, String, Class)
	 */
	private static <T> T nullCheckOrReturn(T atomValue, String identifier, Class<T> expectedClass) 
			throws IndiaAccessException
		{
		// Throws when the atom exists but holds no value, so the relative-path reads do not pass a
		// null value on.
		PreconCheck.nullcheckAtomValue(atomValue, identifier, expectedClass);
		return atomValue;
		}
	
	// </editor-fold> 
	}
