package com.ixtatia.ib.india.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.IndiaFileEnding;
import com.ixtatia.ib.india.access.internal.IndiaTypeProvider;
import com.ixtatia.ib.india.access.internal.PreconCheck;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.Component;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class IndiaUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(IndiaUtil.class);

    /**
     * Retrieves all {@link Component}s contained directly in specified {@link IndiaFolder} and
     * returns their {@link URL}s.
     *
     * @return List of {@link URL}s or empty list
     */
    public static List<URL> getComponentUrls(IndiaFilepathProvider filepathProvider, IndiaFolder folderToSearchIn) throws IndiaAccessException {
        PreconCheck.nullcheckInput(filepathProvider, folderToSearchIn);
    
        SimpleInternalFolder node = IndiaAccessWithAbsolutePath.getAtom(filepathProvider, folderToSearchIn, SimpleInternalFolder.class, AccessOptions.ENABLED_REQUIRED);
        Collection<Component> components = node.getEnabledContents(Component.class);
        // The check runs on the contents list before it is streamed.
        PreconCheck.nullcheckAtom(filepathProvider, folderToSearchIn, components);
    
        // mapping the Components to the URL from the Components
        List<URL> collect = components.stream().map(x -> x.getUrl()).filter(Objects::nonNull).collect(Collectors.toList());
        // Components whose URL is null are dropped, so the list can be shorter than the number of
        // enabled components.
        return collect;
    }

    public static String getFileEnding() {
        return IndiaFileEnding.getRuntimeFileEnding();
    }

    /**
     * Checks if the passed atom is overridden where nested or referenced templates don't count.
     *
     * @param atom atom to check
     * @return true if the atom (except nested or referenced templates) is overridden
     */
    public static boolean isAtomOverriddenNotIncludingTemplates(GrAtom atom) {
        return new AtomOverrideStateChecker().isAtomOverriddenNotIncludingTemplates(atom);
    }

    /**
     * Returns true if the atom the given element is pointing at is overridden, where nested or
     * referenced templates don't count.
     *
     * @return false if there is no atom at the element, otherwise whether it is overridden
     * @throws IndiaAccessException if the atom cannot be read
     */
    public static boolean isAtomOverriddenNotIncludingTemplates(IndiaFilepathProvider ecuFilepathProvider, IndiaElement element) throws IndiaAccessException {
        // The expected class comes from the element's type, so one method serves every element
        // kind.
        Class<?> expectedClass = IndiaTypeProvider.get(element);
        Object atom = IndiaAccessWithAbsolutePath.getAtom(ecuFilepathProvider, element, expectedClass, AccessOptions.ENABLED_REQUIRED);
        // An element without an atom counts as not overridden rather than as an error.
        if (atom == null) {
            return false;
        }
        // A result that is not a GrAtom throws an unchecked IllegalStateException, not
        // IndiaAccessException.
        if (!GrAtom.class.isInstance(atom)) {
            throw new IllegalStateException("India element not instance of GrAtom: " + atom);
        }
        return new AtomOverrideStateChecker().isAtomOverriddenNotIncludingTemplates((GrAtom) atom);
    }

    public static String getUrlFor(GrAtom ecuTool) {
        return EcuBaseComponentReader.getUrlFor(ecuTool);
    }

    public static List<String> getAllBaseUrls(GrAtom ecuTool, int layersUp) {
        return EcuBaseComponentReader.getAllBaseUrls(ecuTool, layersUp);
    }

    /**
     * Clears the values of the variable atoms contained in the specified folder. Failures are
     * logged and not thrown.
     */
    public static void cleanupVariablesBelowElement(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder element) {
        // Read failures in folders are caught inside VariableResetUtil, so no checked exception
        // escapes here.
        new VariableResetUtil(ecuFilepathProvider, element).reset();
    }

    /**
     * Null is ignored. A GrAtom is logged by its URL string, and anything else by toString.
     */
    static void logUrl(Object component) {
        if (component == null) {
            return;
        }
        if (component instanceof GrAtom) {
            GrAtom atom = (GrAtom) component;
            logger.debug("Atom url string: " + atom.getUrlString());
        } else {
            logger.debug("Object to string: " + component.toString());
        }
    }

    private IndiaUtil() {
    }

}
