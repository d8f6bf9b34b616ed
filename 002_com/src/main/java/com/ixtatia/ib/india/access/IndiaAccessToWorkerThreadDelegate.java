package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaLong;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaShort;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.event.IndiaVariablePropertyChangeHandler;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * A utility class that delegates any calls in {@link IndiaAccessDirect} to the India Worker Thread.
 */
public final class IndiaAccessToWorkerThreadDelegate extends AbstractIndiaThreadUtil {

    private IndiaAccessToWorkerThreadDelegate() {
    }

    public static boolean readBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readBoolean(indiaFile, node));
    }

    public static void writeBoolean(IndiaFilepathProvider indiaFile, IndiaBoolean node, boolean valueToWrite) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.writeBoolean(indiaFile, node, valueToWrite);
            // The worker call expects a value-returning task, so void writes return null.
            return null;
        });
    }

    public static Integer readInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, AccessOptions accessOptions) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readInteger(indiaFile, node, accessOptions));
    }

    public static void writeInteger(IndiaFilepathProvider indiaFile, IndiaInteger node, int valueToWrite) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.writeInteger(indiaFile, node, valueToWrite);
            return null;
        });
    }

    public static long readLong(IndiaFilepathProvider indiaFile, IndiaLong node) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readLong(indiaFile, node));
    }

    public static short readShort(IndiaFilepathProvider indiaFile, IndiaShort node) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readShort(indiaFile, node));
    }

    public static void writeShort(IndiaFilepathProvider indiaFile, IndiaShort node, short valueToWrite) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.writeShort(indiaFile, node, valueToWrite);
            return null;
        });
    }

    /**
     * For a String atom with a registered listener, the value is served from the change handler's
     * cache without going to the worker thread. On this cached path accessOptions are ignored. An
     * empty Optional falls through to a normal read on the worker thread.
     */
    public static String readString(IndiaFilepathProvider indiaFile, IndiaString node, AccessOptions accessOptions) throws ControlFlowException, DataAccessException {
        if (atomHasAListener(indiaFile, node)) {
            Optional<Object> val = getCachedValue(indiaFile, node);
            if (val.isPresent()) {
                // The cached value is stored as Object. A cached value that is not a String would
                // throw ClassCastException here.
                return (String) val.get();
            }
        }
        return readOnWorkerThread(() -> IndiaAccessDirect.readString(indiaFile, node, accessOptions));
    }

    public static void writeString(IndiaFilepathProvider indiaFile, IndiaString node, String valueToWrite) throws ControlFlowException, DataAccessException {
        // The cache is updated only after the worker write succeeded. If the write throws
        // DataAccessException, the cache keeps the last stored value. Atoms without a listener
        // have no cache to update.
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.writeString(indiaFile, node, valueToWrite);
            return null;
        });
        if (atomHasAListener(indiaFile, node)) {
            setCachedValue(indiaFile, node, valueToWrite);
        }
    }

    /**
     * Only String nodes take part in caching; every other type always goes through the worker
     * thread.
     */
    private static boolean atomHasAListener(IndiaFilepathProvider indiaFile, IndiaString node) {
        IndiaVariablePropertyChangeHandler manager = getPropertyChangeListenerManager();
        return manager.atomHasAListener(indiaFile, node);
    }

    private static Optional<Object> getCachedValue(IndiaFilepathProvider indiaFile, IndiaString node) {
        IndiaVariablePropertyChangeHandler manager = getPropertyChangeListenerManager();
        return manager.getValue(indiaFile, node);
    }

    private static void setCachedValue(IndiaFilepathProvider indiaFile, IndiaString node, String valueToWrite) {
        IndiaVariablePropertyChangeHandler manager = getPropertyChangeListenerManager();
        manager.setValue(indiaFile, node, valueToWrite);
    }

    /**
     * All lookups and updates go to the single shared handler instance.
     */
    private static IndiaVariablePropertyChangeHandler getPropertyChangeListenerManager() {
        return IndiaVariablePropertyChangeHandler.INSTANCE;
    }

    public static String readMessageModel(IndiaFilepathProvider indiaFile, IndiaNode messageModelNode) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readMessageModel(indiaFile, messageModelNode));
    }

    public static byte[] readByteArrayValue(IndiaFilepathProvider ecuFilepathProvider, IndiaNode node, AccessOptions accessOptions) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readByteArrayValue(ecuFilepathProvider, node, accessOptions));
    }

    public static TreeAdapter getTree(IndiaFilepathProvider indiaFile, IndiaElement.IndiaTree node, AccessOptions ao) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.getTree(indiaFile, node, ao));
    }

    /**
     * Takes IndiaFile and passes it where IndiaAccessDirect expects an IndiaFilepathProvider.
     */
    public static List<TreeAdapter> getTrees(IndiaFile indiaFile, IndiaFolder folder) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.getTrees(indiaFile, folder));
    }

    public static TacticAdapter getTactic(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions accessOptions) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.getTactic(indiaFile, node, accessOptions));
    }

    /**
     * @param <T> Type of the India Atom
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param expectedClass The class the atom is expected to have
     * @return An India atom
     * @throws ControlFlowException Thrown by the worker thread call
     * @throws DataAccessException Failed to read the atom from the node
     */
    public static <T> T getEnabledAtom(IndiaFilepathProvider indiaFile, IndiaNode node, Class<T> expectedClass) throws ControlFlowException, DataAccessException {
        // Delegates to getAtom below, so the worker thread is entered only once.
        return getAtom(indiaFile, node, expectedClass, AccessOptions.ENABLED_REQUIRED);
    }

    /**
     * @param <T> Type of the India Atom
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param expectedClass The class the atom is expected to have
     * @param options Options to use for access
     * @return An India atom
     * @throws ControlFlowException Thrown by the worker thread call
     * @throws DataAccessException Failed to read the atom from the node
     */
    public static <T> T getAtom(IndiaFilepathProvider indiaFile, IndiaElement node, Class<T> expectedClass, AccessOptions options) throws ControlFlowException, DataAccessException {
        // The unchecked cast inside IndiaAccessDirect.getAtom runs on the worker thread, but a
        // type mismatch only surfaces where the caller uses the returned value.
        return readOnWorkerThread(() -> IndiaAccessDirect.getAtom(indiaFile, node, expectedClass, options));
    }

    /**
     * @param indiaFile IndiaFilepathProvider representing the file to look for the node in
     * @param node The node to get
     * @param ao options to specify useDefault and requireEnabled flags
     * @return An India atom
     * @throws ControlFlowException Thrown by the worker thread call
     * @throws DataAccessException Failed to read from the node
     */
    public static Object getAtom(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions ao) throws ControlFlowException, DataAccessException {
        // Untyped variant: returns Object, and ao carries the useDefault and requireEnabled flags.
        return readOnWorkerThread(() -> IndiaAccessDirect.getAtom(indiaFile, node, ao));
    }

    public static String readEnumVariableIdentifier(IndiaFilepathProvider indiaFile, IndiaNode node, AccessOptions ao) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> IndiaAccessDirect.readEnumVariableIdentifier(indiaFile, node, ao));
    }

    public static void writeAtomValue(IndiaFilepathProvider indiaFile, IndiaElement node, String valueToWrite) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.writeAtomValue(indiaFile, node, valueToWrite);
            return null;
        });
    }

    /**
     * Clears a value from any kind of IndiaVariable that has a value.
     *
     * @param indiaFile IndiaFilepathProvider representing the file that contains the node to clear the value from
     * @param node The IndiaVariable node to clear
     * @param ao The AccessOptions to use when getting the node
     */
    public static void clearAtomValue(IndiaFilepathProvider indiaFile, IndiaElement node, AccessOptions ao) throws ControlFlowException, DataAccessException {
        // Clearing changes the atom, so it runs as a write.
        writeOnWorkerThread(() -> {
            IndiaAccessDirect.clearAtomValue(indiaFile, node, ao);
            return null;
        });
    }

    public static void addShortcutFor(IndiaFile indiaFile, IndiaFolder node, URL url) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            // Shortcut changes run as writes through ShortcutUtilDirect rather than
            // IndiaAccessDirect.
            ShortcutUtilDirect.addShortcutFor(indiaFile, node, url);
            return null;
        });
    }

    public static void removeShortcutsFor(IndiaFile indiaFile, IndiaFolder node) throws ControlFlowException, DataAccessException {
        writeOnWorkerThread(() -> {
            // Also a write, through ShortcutUtilDirect.
            ShortcutUtilDirect.removeShortcutsFor(indiaFile, node);
            return null;
        });
    }

    public static List<Ecu> getSymptomVpEcuList(IndiaFile indiaFile) throws ControlFlowException, DataAccessException {
        // Runs SymptomVpUtil on the worker thread as a read.
        return readOnWorkerThread(() -> SymptomVpUtil.getSymptomVpEcuList(indiaFile));
    }
}
