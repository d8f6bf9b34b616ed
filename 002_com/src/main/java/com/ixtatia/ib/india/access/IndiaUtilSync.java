/*
 * Routes IndiaUtil calls through the helpers of AbstractIndiaThreadUtil and keeps no state of its
 * own. getComponentUrls and isAtomOverriddenNotIncludingTemplates rewrap IndiaAccessException as
 * DataAccessException naming the folder or node. The other three go through
 * readOnWorkerThreadWithoutExceptionhandling and declare only ControlFlowException.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.util.IndiaUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.List;

public final class IndiaUtilSync extends AbstractIndiaThreadUtil {

    public static List<URL> getComponentUrls(final IndiaFilepathProvider filepathProvider, final IndiaFolder folderNode)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaUtil.getComponentUrls(filepathProvider, folderNode);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to read URLs of Components in INDIA folder: " + folderNode, e);
            }
        });
    }

    /**
     * The name implies that template overrides are left out of the check; the answer comes
     * entirely from IndiaUtil.
     */
    public static boolean isAtomOverriddenNotIncludingTemplates(final IndiaFilepathProvider ecuFilepathProvider, final IndiaElement node)
            throws ControlFlowException, DataAccessException {
        return readOnWorkerThread(() -> {
            try {
                return IndiaUtil.isAtomOverriddenNotIncludingTemplates(ecuFilepathProvider, node);
            } catch (IndiaAccessException e) {
                throw new DataAccessException("Failed to check if atom is overridden: " + node, e);
            }
        });
    }

    public static String getUrlFor(final IbEcuToolIF ecuTool) throws ControlFlowException {
        // The tool must be a GrAtom at runtime, since it is cast before IndiaUtil resolves its
        // URL.
        return readOnWorkerThreadWithoutExceptionhandling(() -> IndiaUtil.getUrlFor((GrAtom) ecuTool));
    }

    public static List<String> getAllBaseUrls(final IbEcuToolIF ecuTool, final int maxDepth) throws ControlFlowException {
        // maxDepth is passed on unchanged to limit how far IndiaUtil walks the base chain; the
        // tool is cast to GrAtom here too.
        return readOnWorkerThreadWithoutExceptionhandling(() -> IndiaUtil.getAllBaseUrls((GrAtom) ecuTool, maxDepth));
    }

    public static void cleanupVariablesBelowElement(final IndiaFilepathProvider ecuFilepathProvider, final IndiaFolder folder) throws ControlFlowException {
        // The cleanup itself returns nothing, so the block returns null to fit the value-returning
        // lambda the helper takes; that result is discarded.
        readOnWorkerThreadWithoutExceptionhandling(() -> {
            IndiaUtil.cleanupVariablesBelowElement(ecuFilepathProvider, folder);
            return null;
        });
    }

    private IndiaUtilSync() {

    }
}
