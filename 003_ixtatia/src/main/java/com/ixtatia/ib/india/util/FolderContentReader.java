/*
 * Reads the enabled children of one folder node and returns their identifiers as a list or set, or
 * as maps from identifier to value. The three list readers differ only in the Identified subtype
 * they demand, chosen by the isSofting flag. All three go through
 * readIdentifiersOfComponentsInFolder, which locates the folder, resolves each child through any
 * shortcut chain and collects its identifier. The other readers fetch a typed container and take
 * identifiers of overridden trees, or identifier-to-value pairs from LongValue and StringValue
 * children.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.IndiaTypeProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Identified;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.value.LongValue;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FolderContentReader {


    private static final IBProtocol logger = IBProtocol.getLogger(FolderContentReader.class);

    /**
     * Follows shortcuts with no depth limit until a non-shortcut is reached. It throws
     * IndiaAccessException if the chain ends in null or in an object that is not requiredClass,
     * which the caller handles as a failure of that one child.
     */
    private static <T extends Identified> String getIdentifier(GrAtom atom, Class<T> requiredClass) throws IndiaAccessException {
        T notAShortcut = IndiaEdgeCases.resolveShortcutRecursivelyUnlimitedDepth(atom, requiredClass);
        String identifier = notAShortcut.getIdentifier();
        return identifier;
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readCodingBlacklistIDs(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder node, boolean isSofting) throws IndiaAccessException {
        // With isSofting true the children must be Asam3dDcxVarCodingDomain, otherwise
        // Asam3dVarCodingDomain; a child of any other type is logged and skipped rather than
        // failing the call.
        @SuppressWarnings("unchecked")
        Class<? extends Identified> expectedClass = isSofting ? Asam3dDcxVarCodingDomain.class : Asam3dVarCodingDomain.class;
        List<String> identifiers = readIdentifiersOfComponentsInFolder(ecuFilepathProvider, node, expectedClass);

        return identifiers;
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readHiddenFragmentIDs(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder node, boolean isSofting) throws IndiaAccessException {
        // The same flag selects ICAsam3dVCFragment for true and Asam3dParameterSupport for false.
        @SuppressWarnings("unchecked")
        Class<? extends Identified> expectedClass = isSofting ? ICAsam3dVCFragment.class : Asam3dParameterSupport.class;
        List<String> identifiers = readIdentifiersOfComponentsInFolder(ecuFilepathProvider, node, expectedClass);

        return identifiers;
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readVcdDeepFolderIDs(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder node, boolean isSofting) throws IndiaAccessException {
        // Picks the same pair of classes as readCodingBlacklistIDs, so the two differ only in the
        // folder the caller passes.
        @SuppressWarnings("unchecked")
        Class<? extends Identified> expectedClass = isSofting ? Asam3dDcxVarCodingDomain.class : Asam3dVarCodingDomain.class;
        List<String> identifiers = readIdentifiersOfComponentsInFolder(ecuFilepathProvider, node, expectedClass);

        return identifiers;
    }

    private static <T extends Identified> List<String> readIdentifiersOfComponentsInFolder(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder node, Class<T> expectedClass)
            throws IndiaAccessException {
        // ENABLED_REQUIRED is passed for the folder itself. Any IndiaAccessException raised while
        // locating it is not caught here and reaches the caller, unlike the per-child failures
        // below.
        AbstractFolder folder = IndiaAccessWithAbsolutePath.getAtom(ecuFilepathProvider, node, AbstractFolder.class, AccessOptions.ENABLED_REQUIRED);

        Collection<GrAtom> enabledContents = IndiaAccessWithRelativePath.getEnabledContents(folder, GrAtom.class);

        List<String> identifiers = Collections.emptyList();
        for (GrAtom object : enabledContents) {
            try {
                // A child that cannot be resolved or has the wrong type is logged at warn level
                // and skipped. For example, three children where the second is of another class
                // yield the first and third identifiers, in iteration order.
                String identifier = getIdentifier(object, expectedClass);
                identifiers.add(identifier);
            } catch (IndiaAccessException e) {
                logger.warn("Failed to read identifier of: " + object, e);
            }
        }
        return identifiers;
    }

    /**
     * Iterates over the elements within the specified folder path and filters all {@link Tree}s that are
     * overridden.
     */
    public static Set<String> readOverriddenTreeIdsInFolder(IndiaFilepathProvider indiaFile, IndiaFolder node) throws IndiaAccessException {
        // Uses DEFAULT access options, unlike the ENABLED_REQUIRED used by the other folder
        // readers here.
        SimpleInternalFolder container = IndiaAccessWithAbsolutePath.getAtom(indiaFile, node, SimpleInternalFolder.class, AccessOptions.DEFAULT);

        Set<String> overriddenTreeIds = new HashSet<String>();
        List<Tree> enabledTrees = container.getEnabledContents(Tree.class);
        for (Tree tree : enabledTrees) {
            // Templates nested in or referenced by a tree do not count, so only an override of the
            // tree itself adds its identifier; the set collapses duplicate identifiers.
            boolean isOverridden = IndiaUtil.isAtomOverriddenNotIncludingTemplates(tree);
            if (isOverridden) {
                String identifier = tree.getIdentifier();
                overriddenTreeIds.add(identifier);
            }
        }
        return overriddenTreeIds;
    }

    public static Map<String, Long> readLongValues(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder node) throws IndiaAccessException {
        // The node must hold a ReadFWInfo atom, and only its enabled LongValue children are read.
        ReadFWInfo container = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, node, ReadFWInfo.class, AccessOptions.ENABLED_REQUIRED);
        List<LongValue> enabledContents = container.getEnabledContents(LongValue.class);
        Map<String, Long> map = new HashMap<>();
        for (LongValue longValue : enabledContents) {
            if (longValue != null) {
                // If two children share an identifier, the later one in iteration order overwrites
                // the earlier. For example, values 1 then 2 for id "a" leave a mapped to 2.
                map.put(((Identified) longValue).getIdentifier(), longValue.getLongValue());
            }
        }
        return map;
    }

    public static Map<String, String> readStringValues(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder node, AccessOptions ao) throws IndiaAccessException {
        // The container type is looked up per node from IndiaTypeProvider instead of being fixed.
        // The caller's AccessOptions decide how strictly the atom is required.
        Class<? extends ContainerAtom> expectedClass = IndiaTypeProvider.getContainer(node);
        ContainerAtom container = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, node, expectedClass, ao);
        List<StringValue> enabledContents = container.getEnabledContents(StringValue.class);
        Map<String, String> map = new HashMap<>();
        for (StringValue stringValue : enabledContents) {
            if (stringValue != null) {
                // Null children are skipped, and duplicate identifiers resolve as in
                // readLongValues, with the last one kept.
                map.put(((Identified) stringValue).getIdentifier(), stringValue.getStringValue());
            }
        }
        return map;
    }

    private FolderContentReader() {
    }

}
