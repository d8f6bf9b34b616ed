package com.ixtatia.ib.india.util;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.AtomHeritageCheck;
import com.ixtatia.ib.india.access.internal.AtomProvider;
import com.ixtatia.ib.india.access.internal.EnumerationVariableUtil;
import com.ixtatia.ib.india.access.internal.PreconCheck;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.util.edgecase.PartitionValidityExamination;
import com.ixtatia.ib.india.util.edgecase.PresentationPaneProvider;
import com.ixtatia.ib.india.util.edgecase.StopStartCommDelayReader;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationValue;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static entry points for special-case reads. Most methods only delegate to a helper in this
 * package.
 */
public final class IndiaEdgeCases {

    /**
     * Retrieves atom from repo using given url.
     *
     * @param url valid Diogenes url
     * @param expectedClass class the atom is expected to have
     * @return the atom or {@code null}
     */
    public static <T> T getAtomWithUrl(String url, Class<T> expectedClass) {
        // Passes false as the third argument to AtomProvider. The result may be null, so callers
        // have to check it.
        return AtomProvider.getWithUrl(url, expectedClass, false);
    }

    public static long getDelayStopStartCommMillis(IndiaFilepathProvider ecuFilepathProvider) throws IndiaAccessException {
        return StopStartCommDelayReader.get(ecuFilepathProvider);
    }

    public static String getEnumVariableValueIdentifier(EnumerationValue enumVariable) throws IndiaAccessException {
        return EnumerationVariableUtil.getIdentifier(enumVariable);
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readCodingBlacklistIDs(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder folder, boolean isSofting)
            throws IndiaAccessException {
        return FolderContentReader.readCodingBlacklistIDs(indiaFilepathProvider, folder, isSofting);
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readHiddenFragmentIDs(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder folder, boolean isSofting)
            throws IndiaAccessException {
        return FolderContentReader.readHiddenFragmentIDs(indiaFilepathProvider, folder, isSofting);
    }

    /**
     * Reads specified folder and returns all {@link GrAtom}s contained within the foldr that extend
     * {@link Identified}. For each component a call to {@link Identified#getIdentifier()} is made
     * to retrieve the unique id.
     */
    public static List<String> readVcdDeepFolderIDs(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder folder, boolean isSofting)
            throws IndiaAccessException {
        return FolderContentReader.readVcdDeepFolderIDs(indiaFilepathProvider, folder, isSofting);
    }

    /**
     * Finds the url of the first atom referenced within the provided property of the
     * {@link ContainerAtom} which is broken (i. e. the referenced atom doesn't exist anymore).
     *
     * @param atom atom whose property is searched
     * @param property name of the property of which the reference to the atom is searched
     * @return url of the broken atom
     */
    public static String readBrokenAtomUrl(ContainerAtom atom, String property) throws IndiaAccessException {
        PreconCheck.nullcheckInput(atom, property);

        BrokenAtomProvider brokenAtomProvider = new BrokenAtomProvider();

        return brokenAtomProvider.findBrokenAtomUrl(atom, property);
    }

    /**
     * Reads {@link TextBlockAtom} referenced by given Diogenes URL and returns its localised
     * String.
     *
     * @param refUrl valid Diogenes url
     */
    public static String readLocalisedStringByUrl(String refUrl) throws IndiaAccessException {
        // A null lookup result becomes an IndiaAccessException, so this method never returns null.
        TextBlockAtom textBlockAtom = getAtomWithUrl(refUrl, TextBlockAtom.class);
        if (textBlockAtom != null) {
            return textBlockAtom.getLocalisedString();
        } else {
            throw new IndiaAccessException("No TextBlockAtom found with URL: " + refUrl);
        }
    }

    /**
     * Resolves all shortcuts inside the given {@link Object} recursively till no more shortcuts are
     * encountered, without limiting the recursion depth.
     *
     * @param <T> type of the element after resolving all shortcuts
     * @return element the shorcuts point to
     * @throws IndiaAccessException if the shortcut cannot be resolved to the target class
     */
    public static <T> T resolveShortcutRecursivelyUnlimitedDepth(Object shortcutOrTarget, Class<T> targetClass) throws IndiaAccessException {
        // UNLIMITED_DEPTH is negative and only decreases on each hop, so it never reaches the zero
        // that stops resolution. A circular shortcut then recurses until StackOverflowError.
        return resolveShortcutRecursivelyWithDepth(shortcutOrTarget, targetClass, ShortCutResolver.UNLIMITED_DEPTH);
    }

    /**
     * Resolves all shortcuts inside the given {@link Object} recursively till no more shortcuts are
     * encountered.
     * <p>
     * This takes care of possibly circular {@link GrShortcut}s by limiting recursion depth.
     * </p>
     *
     * @param <T> type of the element after resolving all shortcuts
     * @return element the shorcuts point to
     * @throws IndiaAccessException if the shortcut cannot be resolved or the depth is reached
     */
    public static <T> T resolveShortcutRecursivelyWithDepth(Object shortcutOrTarget, Class<T> targetClass, int depth) throws IndiaAccessException {
        // Each call uses a new resolver. The depth counts the object itself as well as each hop.
        // For example, depth 3 follows at most two shortcuts, and depth 1 accepts only a
        // non-shortcut.
        return new ShortCutResolver().resolveRecursively(shortcutOrTarget, targetClass, depth);
    }

    public static Set<String> readOverriddenTreeIdsInFolder(IndiaFilepathProvider indiaFile, IndiaFolder node) throws IndiaAccessException {
        return FolderContentReader.readOverriddenTreeIdsInFolder(indiaFile, node);
    }

    public static DiogenesNameAdapter readDiogenesName(IndiaFilepathProvider indiaFilepathProvider, IndiaString diogenesName) throws IndiaAccessException {
        return DiogenesnameReader.read(indiaFilepathProvider, diogenesName);
    }

    public static Map<String, Long> readLongValues(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder node) throws IndiaAccessException {
        return FolderContentReader.readLongValues(indiaFilepathProvider, node);
    }

    public static Map<String, String> readStringValues(IndiaFilepathProvider indiaFilepathProvider, IndiaFolder node, AccessOptions ao)
            throws IndiaAccessException {
        return FolderContentReader.readStringValues(indiaFilepathProvider, node, ao);
    }

    public static Component getPresentationPane(PresenterTactic presenter, SwingPresentation subPresentation) {
        return new PresentationPaneProvider().getPresentationPane(presenter, subPresentation);
    }

    /**
     * Adds a shortcut to the {@link ReadFWInfo} atom inside an {@link ExecuteReadFWInfo}.
     */
    public static ExecuteReadFWInfo prepareExecuteReadFWInfo(ReadFWInfo readFWInfo, boolean usePingResult) {
        ExecuteReadFWInfo exeReadEcuInfo = new ExecuteReadFWInfo();
        // When usePingResult is false, the setter is not called. The property keeps the default of
        // ExecuteReadFWInfo rather than being set to FALSE.
        if (usePingResult) {
            exeReadEcuInfo.setUsePingResult(Boolean.TRUE);
        }
        // The ReadFWInfo is referenced through a shortcut rather than added to the container
        // itself.
        GrShortcut sc = new GrShortcut();
        sc.setTargetValue(readFWInfo);
        exeReadEcuInfo.add(sc);
        return exeReadEcuInfo;
    }

    /**
     * Reads element at specified location and returns values extracted from enabled
     * {@link StringValue}s that are direct children of the element. In case of child objects
     * inheriting from {@link MessageModel} the text is extracted from there.
     *
     * @param indiaFile file to read from
     * @param folder folder whose children are read
     * @return the values or an empty list if the folder does not exist
     */
    public static List<String> readStringOrMessageModelValues(IndiaFile indiaFile, IndiaFolder folder) throws IndiaAccessException {
        SimpleInternalFolder container =
                IndiaAccessWithAbsolutePath.getAtom(indiaFile, folder, SimpleInternalFolder.class, AccessOptions.DEFAULT);
        // A missing folder gives an empty list instead of an exception, unlike the readers that
        // pass ENABLED_REQUIRED.
        if (container == null) {
            return Collections.emptyList();
        }
        List<? extends StringValue> stringValues = Collections.asArrayList(container.getEnabledContents(StringValue.class));
        List<String> messages = Collections.emptyList();
        for (StringValue value : stringValues) {
            // A MessageModel also arrives here as a StringValue, so this test must come first. For
            // such entries the localised text is used instead of getStringValue.
            if (value instanceof MessageModel) {
                MessageModel msgModel = (MessageModel) value;
                messages.add(msgModel.getLocalisedString());
            } else {
                messages.add(value.getStringValue());
            }
        }
        return messages;
    }

    /**
     * Retrieves node from model and returns its content assuming it is of type {@link StringValue}
     * or {@link ByteArrayValue}.
     * <p>
     * In case the content was a {@link ByteArrayValue} it returns a {@link String} containing the
     * value represented as a hex String.
     *
     * @return the content or {@code null} if the node has no atom
     * @throws IndiaAccessException if the node cannot be read
     */
    public static String readBytesOrString(IndiaFilepathProvider indiaFilepathProvider, IndiaNode node) throws IndiaAccessException {
        // allowNullAtom lets a node without an atom reach the null check below instead of failing.
        AccessOptions accessOptions = new AccessOptionsBuilder().allowNullAtom().expectPlaceholder();
        Value value = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, node, Value.class, accessOptions);

        if (value == null) {
            return null;
        }

        // Byte arrays come back as hex characters. A Value of any other type throws
        // IllegalStateException, which is unchecked and not covered by the declared
        // IndiaAccessException.
        if (value instanceof ByteArrayValue) {
            ByteArrayValue byteArrVal = (ByteArrayValue) value;
            return FuSoKoCommon.toHexChars(byteArrVal.getByteArrayValue(), true);
        } else if (value instanceof StringValue) {
            StringValue strVal = (StringValue) value;
            return strVal.getStringValue();
        } else {
            throw new IllegalStateException("Node neither of type StringValue nor ByteArrayValue: " + node);
        }
    }

    /**
     * Retrieves node from model and extracts the partition validity values from it.
     *
     * @throws IndiaAccessException if the node cannot be read
     */
    public static boolean[] extractPartitionValidity(IndiaFilepathProvider indiaFilepathProvider, IndiaNode node) throws IndiaAccessException {
        return PartitionValidityExamination.get(indiaFilepathProvider, node);
    }

    /**
     * Retrieves and returns value located at {@link IndiaString#FLASHKEYS_FOR_DOWNLOAD}.
     *
     * @throws IndiaAccessException in case the node was not overridden
     */
    public static String getFlashkeysForDownload(IndiaFilepathProvider indiaFilepathProvider) throws IndiaAccessException {
        StringValue stringValue = IndiaAccessWithAbsolutePath.getAtom(indiaFilepathProvider, IndiaString.FLASHKEYS_FOR_DOWNLOAD, StringValue.class,
                AccessOptions.ENABLED_REQUIRED);
        // The value must be enabled and also overridden. A value that is present but not
        // overridden makes this throw.
        AtomHeritageCheck.throwIndiaExceptionIfAtomIsNotOverriden((GrAtom) stringValue);
        return stringValue.getStringValue();
    }

    private IndiaEdgeCases() {
    }

}
