/*
 * Adds one temporary shortcut, pointing at a URL, to an enabled folder atom, or removes every
 * shortcut child from that folder. Both operations look up the folder with
 * IndiaAccessDirect.getEnabledAtom, change its children, then call notifyUpdate through update.
 * They also log every shortcut of the folder at debug level before and after the change.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.net.URL;
import java.util.Collection;

final class ShortcutUtilDirect {

    private static final IBProtocol logger = IBProtocol.getLogger(ShortcutUtilDirect.class);

    private static final String SHORT_CUT_ID = "tmpShortcut_";

    private ShortcutUtilDirect() {

    }

    static void addShortcutFor(final IndiaFile indiaFile, final IndiaFolder node, final URL url) throws DataAccessException {
        SimpleInternalFolder folder = IndiaAccessDirect.getEnabledAtom(indiaFile, node, SimpleInternalFolder.class);
        logAllShortcuts("before add shortcut", folder);
        GrShortcut grShortcut = new GrShortcut();
        // The id is built before the new shortcut is added, so the count it uses leaves the new
        // shortcut out.
        String id = buildIdentifier(folder);
        grShortcut.setIdentifier(id);
        grShortcut.setTargetValue(url);
        folder.add(grShortcut);
        // notifyUpdate runs only after the child list has changed, so listeners see the final
        // state.
        update(folder);
        logAllShortcuts("after added shortcut", folder);
    }

    static void removeShortcutsFor(IndiaFile indiaFile, final IndiaFolder node) throws DataAccessException {
        SimpleInternalFolder folder = IndiaAccessDirect.getEnabledAtom(indiaFile, node, SimpleInternalFolder.class);
        logAllShortcuts("before remove shortcuts", folder);
        // Only GrShortcut children are collected, so other children of the folder survive the
        // removal.
        Collection<GrShortcut> children = folder.<GrShortcut> getChildren(GrShortcut.class);
        folder.removeAll(children);
        update(folder);
        logAllShortcuts("after remove shortcut", folder);
    }

    private static void update(SimpleInternalFolder folder) {
        folder.notifyUpdate();
    }

    private static String buildIdentifier(SimpleInternalFolder folder) {
        Collection<GrShortcut> shortcuts = folder.<GrShortcut> getChildren(GrShortcut.class);
        // Numbering follows the current count: a folder holding two shortcuts gets "tmpShortcut_3"
        // next, and after removeShortcutsFor the count drops to zero and numbering starts again at
        // "tmpShortcut_1".
        int index = shortcuts.size() + 1;
        String id = SHORT_CUT_ID + index;
        return id;
    }

    private static void logAllShortcuts(String label, SimpleInternalFolder folder) {
        Collection<GrShortcut> shortcuts = folder.<GrShortcut> getChildren(GrShortcut.class);
        logger.debug(label + " shortcut size=" + shortcuts.size() + " folder=" + folder.getIdentifier());
        // The size check only spares an empty loop; the count has already been logged above.
        if (shortcuts.size() > 0) {
            for (GrShortcut shortcut : shortcuts) {
                String targetUrl = shortcut.getTargetValue().toString();
                logger.debug(label + " shortcut id= " + shortcut.getIdentifier() + " url=" + targetUrl);
            }
        }
    }
}
