/*
 * Wraps each IndiaEdgeCases read in a lambda and hands it to one of two helpers inherited from
 * AbstractIndiaThreadUtil, returning whatever the lambda yields. Methods that go through
 * readOnWorkerThread turn IndiaAccessException into DataAccessException, with a message naming the
 * property, URL, node or folder. Methods that go through
 * readOnWorkerThreadWithoutExceptionhandling either pass the delegate's result straight back or,
 * for the three folder-ID readers, log a warning and return an empty list. The class holds no
 * state besides its logger and has only a private constructor.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IndiaEdgeCasesSync extends AbstractIndiaThreadUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(IndiaEdgeCasesSync.class);

    /**
     * The atom must be a ContainerAtom at runtime, because the lambda casts it before reading; the
     * property string is also copied into the DataAccessException message.
     */
    public static String findBrokenAtomUrl(IbEcuToolIF atom, String property) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readBrokenAtomUrl((ContainerAtom) atom, property);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to find broken atom url: " + property, e);
            }
        });
    }

    public static <T> T getAtomWithUrl(String url, Class<T> expectedClass) throws ControlFlowException, IndiaAccessException {
        // The null check runs on the calling thread, so a null URL fails with IndiaAccessException
        // before any worker call is made.
        if (url == null) {
            throw new IndiaAccessException("(DATA REASON)=> Authoring Ecu Data available=False (xml||gmf available). Url to load is null.");
        }

        // Any IndiaAccessException from the delegate is not rewrapped here, which is why this
        // method declares IndiaAccessException rather than DataAccessException.
        return readOnWorkerThreadWithoutExceptionhandling(() -> IndiaEdgeCases.getAtomWithUrl(url, expectedClass));
    }

    /**
     * Returns the delay as a primitive long in milliseconds, read through the given filepath
     * provider; a failed read surfaces only as DataAccessException.
     */
    public static long getDelayStopStartCommMillis(IndiaFilepathProvider ecuFilepathProvider) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.getDelayStopStartCommMillis(ecuFilepathProvider);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to get DelayStopStartCommMillis", e);
            }
        });
    }

    /**
     * The URL is passed unchanged to the delegate and echoed in the error message so that a
     * missing translation can be traced.
     */
    public static String readLocalisedStringByUrl(String url) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readLocalisedStringByUrl(url);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("No localised string by URL found val=" + url, e);
            }
        });
    }

    /**
     * A read failure is not passed on: the warning names the blacklist folder and the caller gets
     * an empty list, so callers cannot tell "no entries" from "unreadable folder".
     */
    public static List<String> getVcdCodingBlackListDomains(IndiaFilepathProvider ecuFilepathProvider, boolean isSofting) throws ControlFlowException {
        return readOnWorkerThreadWithoutExceptionhandling(() -> {
            try {
                return IndiaEdgeCases.readCodingBlacklistIDs(ecuFilepathProvider, IndiaFolder.SCN_BLACKLIST_FOLDER, isSofting);
            } catch (IndiaAccessException e) {
                logger.warn("Failed to read contents of folder: " + IndiaFolder.SCN_BLACKLIST_FOLDER + ". Return empty list", e);
                return Collections.emptyList();
            }
        });
    }

    /**
     * Reads from the fixed DELTA_HIDEFRAGMENTS folder and falls back to an empty list on
     * IndiaAccessException, just as the blacklist reader does.
     */
    public static List<String> loadHiddenFragments(IndiaFilepathProvider ecuFilepathProvider, boolean isSofting) throws ControlFlowException {
        return readOnWorkerThreadWithoutExceptionhandling(() -> {
            try {
                return IndiaEdgeCases.readHiddenFragmentIDs(ecuFilepathProvider, IndiaFolder.DELTA_HIDEFRAGMENTS, isSofting);
            } catch (IndiaAccessException e) {
                logger.warn("Failed to read contents of folder: " + IndiaFolder.DELTA_HIDEFRAGMENTS + ". Return empty list", e);
                return Collections.emptyList();
            }
        });
    }

    /**
     * Unlike the two readers above, the caller chooses the folder, and that folder is the one
     * named in the warning when the read fails.
     */
    public static List<String> loadVcdDeepFolder(IndiaFilepathProvider ecuFilepathProvider, final IndiaFolder folder, final boolean isSofting) throws ControlFlowException {
        return readOnWorkerThreadWithoutExceptionhandling(() -> {
            try {
                return IndiaEdgeCases.readVcdDeepFolderIDs(ecuFilepathProvider, folder, isSofting);
            } catch (IndiaAccessException e) {
                logger.warn("Failed to read contents of folder: " + folder + ". Return empty list", e);
                return Collections.emptyList();
            }
        });
    }

    /**
     * Declares only ControlFlowException, so whatever the delegate yields, null included, reaches
     * the caller unchanged.
     */
    public static ExecuteReadFWInfo prepareExecuteReadFWInfoSync(ReadFWInfo ecuInfoTool, boolean usePingForEcuContext) throws ControlFlowException {
        return readOnWorkerThreadWithoutExceptionhandling(() -> IndiaEdgeCases.prepareExecuteReadFWInfo(ecuInfoTool, usePingForEcuContext));
    }

    /**
     * Returns a Set, so a tree identifier that appears more than once in the folder is reported
     * once.
     */
    public static Set<String> readOverriddenTreeIdsInFolder(final IndiaFilepathProvider indiaFile, final IndiaFolder folder) throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readOverriddenTreeIdsInFolder(indiaFile, folder);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read identifiers of enabled trees in folder: " + folder, e);
            }
        });
    }

    /**
     * The IndiaString node is used both to select the value and to label the error, which names
     * the node that could not be read.
     */
    public static DiogenesNameAdapter readDiogenesName(final IndiaFilepathProvider indiaFilepathProvider,
            final IndiaString node)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readDiogenesName(indiaFilepathProvider, node);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read diogenesname from: " + node, e);
            }
        });
    }

    /**
     * Each folder entry comes back keyed by name with a Long value; the whole map is lost on the
     * first IndiaAccessException.
     */
    public static Map<String, Long> readLongValues(final IndiaFilepathProvider indiaFilepathProvider,
            final IndiaFolder node)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readLongValues(indiaFilepathProvider, node);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read long values in folder : " + node, e);
            }
        });
    }

    /**
     * The AccessOptions are forwarded unchanged, so any option handling happens inside
     * IndiaEdgeCases.readStringValues.
     */
    public static Map<String, String> readStringValues(final IndiaFilepathProvider indiaFilepathProvider,
            final IndiaFolder node, final AccessOptions ao)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readStringValues(indiaFilepathProvider, node, ao);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read string values in folder : " + node, e);
            }
        });
    }

    /**
     * Takes an IndiaFile directly rather than a filepath provider, and reuses the string-values
     * error text with the folder name.
     */
    public static List<String> readStringOrMessageModelValues(final IndiaFile indiaFile, final IndiaFolder folder)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readStringOrMessageModelValues(indiaFile, folder);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read string values in folder : " + folder, e);
            }
        });
    }

    /**
     * The delegate decides whether the node holds bytes or text; this wrapper only converts the
     * failure into DataAccessException.
     */
    public static String readBytesOrString(final IndiaFilepathProvider ecuFilepathProvider, final IndiaNode node)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.readBytesOrString(ecuFilepathProvider, node);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read byte array or string values from: " + node, e);
            }
        });
    }

    /**
     * The returned array is the delegate's own; its length and meaning per index come from
     * IndiaEdgeCases.extractPartitionValidity.
     */
    public static boolean[] extractPartitionValidity(final IndiaFilepathProvider ecuFilepathProvider, final IndiaNode node)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.extractPartitionValidity(ecuFilepathProvider, node);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to extract partition validity.", e);
            }
        });
    }

    /**
     * The error message names the constant IndiaString.FLASHKEYS_FOR_DOWNLOAD, not the provider,
     * because that node is the source being read.
     */
    public static String getFlashkeysForDownload(final IndiaFilepathProvider ecuFilepathProvider)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaEdgeCases.getFlashkeysForDownload(ecuFilepathProvider);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read flash keys for download from: " + IndiaString.FLASHKEYS_FOR_DOWNLOAD, e);
            }
        });
    }

    private IndiaEdgeCasesSync() {

    }
}
