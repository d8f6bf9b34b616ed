package com.ixtatia.ib.india.ecu;

import com.ixtatia.ib.common.util.ecu.SgInterfaceId;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.google.common.collect.LinkedListMultimap;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class can run a check on entire SgInterface folder for broken links.
 * For some folders the children are checked as well.
 */
public final class EcuSgInterfaceChecker {

    /**
     * Resolved once in create(). Every check of this instance walks the same folder atom.
     */
    private final ContainerAtom access;
    private LinkedListMultimap<String, String> okLinksMap;
    private LinkedListMultimap<String, String> brokenLinksMap;
    private final List<String> additionalFolderCheckIds;


    /**
     * Folders whose children are checked too, in addition to the folder atom itself.
     */
    private EcuSgInterfaceChecker(ContainerAtom access) {
        this.access = access;
        additionalFolderCheckIds = new ArrayList<>();
        additionalFolderCheckIds.add(SgInterfaceId.Namen.getId());
        additionalFolderCheckIds.add(SgInterfaceId.Fehlerbehandlung.getId());
        additionalFolderCheckIds.add(SgInterfaceId.Kommunikation.getId());
    }

    public static EcuSgInterfaceChecker create(IIbIndiaDataAccess ecuIndiaDataAccess) throws ControlFlowException, DataAccessException {
        ContainerAtom access = initSgInterfaceFolderAccess(ecuIndiaDataAccess);
        return new EcuSgInterfaceChecker(access);
    }

    private static ContainerAtom initSgInterfaceFolderAccess(IIbIndiaDataAccess ecuIndiaDataAccess) throws ControlFlowException, DataAccessException {
        // The lookup runs on the worker thread while the caller blocks. A DataAccessException from
        // it is passed through to the caller.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> ecuIndiaDataAccess.getSgInterfaceFolder(), DataAccessException.class);
    }

    /**
     * returns a map with broken links after checkSgInterfaceUseability() was executed the last time
     * if checkSgInterfaceUseability() was not executed returns null
     * @return get a map with broken link after checkSgInterfaceUseability() is executed,...<br>
     * key => GrAtom id or id in case of shortcuts<br>
     * value => url of shortcut or url of GrAtom
     */
    public LinkedListMultimap<String, String> getBrokenLinksMap() {
        // Null until the first check, then replaced by a new map on every run.
        return brokenLinksMap;
    }

    /**
     * <p>Runs through the SgInterface folder and collects every enabled atom or resolvable shortcut in okLinksMap.</p>
     * <p>broken links can be get via getBrokenLinksMap()</p>
     * @return true => if SgInterface is Ok no broken link found<br>
     *         false => if SgInterface is Broken
     * @throws ControlFlowException if the execution on the worker thread fails
     */
    public boolean checkSgInterfaceUseability() throws ControlFlowException {
        // Fresh maps on each run, so results describe only the latest run. The whole walk runs on
        // the worker thread.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(()->{
            okLinksMap = LinkedListMultimap.create();
            brokenLinksMap = LinkedListMultimap.create();

            Collection<?> allChildren = loadAllChildren(access);
            // Children that are not GrAtom are ignored and never counted as broken.
            for(Object ca : allChildren) {
              if(ca instanceof GrAtom) {
                    checkAtom((GrAtom) ca);
                }
            }

            // True only when no entry was recorded as broken, including for an empty folder.
            return brokenLinksMap.isEmpty();
        });
    }

    private void checkAtom(GrAtom rootAtom) {
        String rootAtomId = rootAtom.getIdentifier();
        GrAtom target = doCheckAndResolveAtom(rootAtom, rootAtom);

        // Children are loaded from the resolved target. For a broken shortcut they come from the
        // shortcut itself.
        if(additionalFolderCheckIds.contains(rootAtomId)) {
            Collection<?> allChildren = loadAllChildren(target);
            for(Object childAtom : allChildren) {
                doCheckAndResolveAtom((GrAtom)childAtom, rootAtom);
            }
        }
    }

    private Collection<?> loadAllChildren(GrAtom rootAtom) {
        if(rootAtom instanceof ContainerAtom) {
            ContainerAtom containerAtom = (ContainerAtom) rootAtom;
            containerAtom.getChildren(GrAtom.class);
            Collection<?> allChildren = containerAtom.getLoadedChildren();
            return allChildren;
        }
        // A non-container atom has no children to check.
        return new ArrayList<>(0);
    }

    private GrAtom doCheckAndResolveAtom(GrAtom checkAtom, GrAtom rootAtom) {
        if(checkAtom instanceof GrShortcut) {
            try {
                // Follows shortcut chains to any depth. A null result or an access failure both
                // mark the shortcut broken and return the shortcut itself.
                GrAtom foundAtom = IndiaEdgeCases.resolveShortcutRecursivelyUnlimitedDepth(checkAtom, GrAtom.class);
                if(foundAtom == null) {
                    putToBrokenLinksMap(checkAtom, rootAtom);
                    return checkAtom;
                } else {
                    addToOkMap(foundAtom, rootAtom);
                    return foundAtom;
                }
            } catch (IndiaAccessException e) {
                putToBrokenLinksMap(checkAtom, rootAtom);
                return checkAtom;
            }
        } else {
            // A plain atom counts as OK only when it is enabled.
            if(checkAtom.isEnabled()) {
                addToOkMap(checkAtom, rootAtom);
            }
            else {
                putToBrokenLinksMap(checkAtom, rootAtom);
            }
            return checkAtom;
        }
    }

    private void addToOkMap(GrAtom putAtom, GrAtom rootAtom) {
        putToMap(okLinksMap, putAtom, rootAtom);
    }

    private void putToBrokenLinksMap(GrAtom putAtom, GrAtom rootAtom) {
        putToMap(brokenLinksMap, putAtom, rootAtom);
    }

    /**
     * The root folder is recorded alongside every entry. For example, a broken child C under root
     * R puts R with R's URL and C with C's URL into the broken map.
     */
    private void putToMap(LinkedListMultimap<String,String> targetMap, GrAtom putAtom, GrAtom rootAtom) {
        String rootAtomId = rootAtom.getIdentifier();
        String rootUrl = rootAtom.getUrlString();
        doPut(targetMap, rootAtomId, rootUrl);

        String putUrl = putAtom.getUrlString();
        String putAtomId = putAtom.getIdentifier();
        doPut(targetMap, putAtomId, putUrl);
    }

    /**
     * Skips an identical key and value pair. Different URLs under the same key are kept in
     * insertion order.
     */
    private void doPut(LinkedListMultimap<String,String> targetMap, String key, String value) {
        List<String> list = targetMap.get(key);
        if(!list.contains(value)) {
            targetMap.put(key, value);
        }
    }
}
