package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaLong;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaShort;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.List;

/**
 * Static facade that runs each access on the calling thread and rethrows IndiaAccessException as
 * DataAccessException with the node in the message. It does no thread switching itself;
 * IndiaAccessToWorkerThreadDelegate routes these same calls through the worker thread.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public final class IndiaAccessDirect {

    /**
     * Fixed options for every method here that takes no AccessOptions parameter, so callers of
     * those methods cannot relax the enabled requirement. getEnabledAtom uses
     * AccessOptions.ENABLED_REQUIRED instead of this constant.
     */
    private static final AccessOptions ENABLED_REQUIRED = new AccessOptionsBuilder().requireEnabled();

    private IndiaAccessDirect() {
    }

    public static boolean readBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readBoolean(indiaFile, node, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read Boolean value from node " + node, e);
        }
    }

    public static void writeBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node, boolean valueToWrite) throws DataAccessException {
        try {
            IndiaAccessWithAbsolutePath.writeBoolean(indiaFile, node, valueToWrite, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to write Boolean value to node " + node, e);
        }
    }

    /**
     * Unlike readLong and readShort, the caller chooses the options here, and the result stays
     * boxed instead of being narrowed to a primitive.
     */
    static Integer readInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, AccessOptions accessOptions) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readInteger(indiaFile, node, accessOptions);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read Integer value from node " + node, e);
        }
    }

    public static void writeInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, int valueToWrite) throws DataAccessException {
        try {
            IndiaAccessWithAbsolutePath.writeInteger(indiaFile, node, valueToWrite, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to write Integer value to node " + node, e);
        }
    }

    static long readLong(IndiaFilepathProvider indiaFile, IndiaLong node) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readLong(indiaFile, node, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read Long value from node " + node, e);
        }
    }

    static short readShort(IndiaFilepathProvider indiaFile, IndiaShort node) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readShort(indiaFile, node, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read Short value from node " + node, e);
        }
    }

    public static void writeShort(IndiaFilepathProvider indiaFile, IndiaShort node, short valueToWrite) throws DataAccessException {
        try {
            IndiaAccessWithAbsolutePath.writeShort(indiaFile, node, valueToWrite, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to write Short value to node " + node, e);
        }
    }

    /**
     * The caller chooses the options, as in readInteger.
     */
    static String readString(IndiaFilepathProvider indiaFile, IndiaString node, AccessOptions accessOptions) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readString(indiaFile, node, accessOptions);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read String value from node " + node, e);
        }
    }

    public static void writeString(IndiaFilepathProvider indiaFile, IndiaString node, String valueToWrite) throws DataAccessException {
        try {
            IndiaAccessWithAbsolutePath.writeString(indiaFile, node, valueToWrite, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to write String value to node " + node, e);
        }
    }

    /**
     * The exception message names a String value because a message model is returned as a String.
     */
    static String readMessageModel(IndiaFilepathProvider indiaFile, IndiaNode messageModelNode) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readMessageModel(indiaFile, messageModelNode, ENABLED_REQUIRED);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read String value from MessageModel node " + messageModelNode, e);
        }
    }

    static byte[] readByteArrayValue(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.readByteArrayValue(indiaFile, node, accessOptions);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read ByteArray value from node " + node, e);
        }
    }

    static TreeAdapter getTree(IndiaFilepathProvider indiaFile, IndiaElement.IndiaTree node, AccessOptions ao) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.getTree(indiaFile, node, ao);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to get Tree from node " + node, e);
        }
    }

    static List<TreeAdapter> getTrees(IndiaFilepathProvider indiaFile, IndiaFolder folder) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.getTrees(indiaFile, folder);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to get Trees in folder " + folder, e);
        }
    }

    static TacticAdapter getTactic(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws DataAccessException {
        try {
            return IndiaAccessWithAbsolutePath.getTactic(indiaFile, node, accessOptions);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to get ContainerTacticSupport from node " + node, e);
        }
    }

    /**
     * @param <T> Type of the India Atom
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param expectedClass The class the atom is expected to have
     * @return An India atom
     * @throws DataAccessException Failed to read the atom from the node
     */
    public static <T> T getEnabledAtom(IndiaFilepathProvider indiaFile, IndiaElement node, Class<T> expectedClass) throws DataAccessException {
        // Same as getAtom with the enabled requirement fixed.
        return getAtom(indiaFile, node, expectedClass, AccessOptions.ENABLED_REQUIRED);
    }

    /**
     * @param <T> Type of the India Atom
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param expectedClass The class the atom is expected to have
     * @param options Options to use for access
     * @return An India atom
     * @throws DataAccessException Failed to read the atom from the node
     */
    public static <T> T getAtom(IndiaFilepathProvider indiaFile, IndiaElement node, Class<T> expectedClass, AccessOptions options) throws DataAccessException {
        try {
            // If the atom is not a T, a ClassCastException appears only where the caller assigns
            // or uses the result. expectedClass is passed down so the lower layer can check
            // against it.
            return IndiaAccessWithAbsolutePath.getAtom(indiaFile, node, expectedClass, options);
        } catch (IndiaAccessException e) {
            // The message names the expected type by its simple name, e.g. 'SimpleInternalFolder'.
            throw new DataAccessException("Failed to read '" + expectedClass.getSimpleName() + "' from node " + node, e);
        }
    }

    /**
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param ao Options to use for access
     * @return An India atom
     * @throws DataAccessException Failed to read from the node
     */
    static Object getAtom(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions ao) throws DataAccessException {
        // Untyped variant: the atom is returned as Object and the caller's options apply.
        try {
            return IndiaAccessWithAbsolutePath.getAtom(indiaFile, node, ao);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read from node: " + node, e);
        }
    }

    /**
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param ao Options to use for access
     * @return The identifier of the enum variable
     * @throws DataAccessException Failed to read from the node
     */
    static String readEnumVariableIdentifier(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions ao) throws DataAccessException {
        // Returns the enum variable's identifier string, not the atom itself.
        try {
            return IndiaAccessWithAbsolutePath.readEnumVariableIdentifier(indiaFile, node, ao);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read from node: " + node, e);
        }
    }

    /**
     * No AccessOptions are passed down, so whatever the lower layer applies by default governs
     * this write.
     */
    static void writeAtomValue(IndiaFilepathProvider indiaFile, IndiaElement node, String valueToWrite) throws DataAccessException {
        try {
            IndiaAccessWithAbsolutePath.writeAtomValue(indiaFile, node, valueToWrite);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to write value to node " + node, e);
        }
    }

    /**
     * Clears a value from any kind of IndiaVariable that has a value.
     *
     * @param indiaFile IndiaFilepathProvider representing the file that contains the node to clear the value from
     * @param node The IndiaVariable node to clear
     * @param ao The AccessOptions to use when getting the node
     */
    static void clearAtomValue(IndiaFilepathProvider indiaFile, IndiaElement node, AccessOptions ao) throws DataAccessException {
        // A failure anywhere below is reported as a failed clear of this node.
        try {
            IndiaAccessWithAbsolutePath.clearAtomValue(indiaFile, node, ao);
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to clear Variable value of node " + node, e);
        }
    }

    /**
     * Returns only the enabled items of type expectedClass in the folder. A missing folder gives
     * an empty list instead of an error.
     */
    public static <T> List<T> readEnabledItemsInFolder(IndiaFilepathProvider indiaFile, IndiaFolder node, Class<T> expectedClass) throws DataAccessException {
        try {
            // The folder itself is fetched with DEFAULT options, so it need not be enabled. The
            // enabled filter is applied to its contents by getEnabledContents.
            SimpleInternalFolder container = IndiaAccessWithAbsolutePath.getAtom(indiaFile, node, SimpleInternalFolder.class, AccessOptions.DEFAULT);
            List<T> items;
            // A null container means the folder could not be resolved under DEFAULT options, so
            // the result is an empty list and no exception is thrown.
            if (container != null) {
                items = Collections.asArrayList(container.getEnabledContents(expectedClass));
            } else {
                items = Collections.emptyList();
            }
            return items;
        } catch (IndiaAccessException e) {
            throw new DataAccessException("Failed to read from node " + node, e);
        }
    }

}
