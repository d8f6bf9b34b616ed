package com.ixtatia.ib.india.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessWithAbsolutePath;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.PreconCheck;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Identified;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.value.list.EnumerationValue;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Utilty function which do not fit into other specialized utilty classes.
 * 
 */
public final class IndiaUtils {

    private static final IBProtocol logger = IBProtocol.getLogger(IndiaUtils.class);

    /**
     * Determine the identified of the given enum value.
     * 
     * @param enumVariable
     * @return the identifier of the enum value; only the internal identifier, not the string-identifier!
     * @throws IndiaAccessException
     */
    public static String getEnumVariableValueIdentifier(EnumerationValue enumVariable) throws IndiaAccessException {

        // enumVariable must be non-null. A null value is reported as "no value", which keeps it
        // apart from a value that lacks an identifier.
        if (enumVariable.getValue() == null) {
            throw new IndiaAccessException("The enum variable has no value.");
        } else if (enumVariable.getValue() instanceof Identified) {
            // This returns the internal identifier of the value, not its display string.
            return ((Identified) enumVariable.getValue()).getIdentifier();
        } else {
            throw new IndiaAccessException("The enum variable has a value which has no identifier!");
        }
    }

    /**
     * Get the URLs of all components in the node.
     * 
     * @param filepathProvider
     * @param node
     * @return
     * @throws IndiaAccessException
     */
    public static List<URL> getComponentUrls(final IndiaFilepathProvider filepathProvider, final IndiaElement node) throws IndiaAccessException {
        final SimpleInternalFolder folderToSearchIn = IndiaAccessWithAbsolutePath.getAtom(filepathProvider, node, SimpleInternalFolder.class,
                AccessOptions.ENABLED_REQUIRED);

        // Only enabled Component children of the folder are collected. Disabled ones never reach
        // the result.
        final Collection<Component> components = folderToSearchIn.getEnabledContents(Component.class);

        PreconCheck.nullcheckAtom(filepathProvider, node, components);

        // Components whose URL is null are dropped, so the list can be shorter than the component
        // collection. An empty folder gives an empty list. The order follows the collection's
        // iteration order.
        List<URL> collect = components.stream().map(x -> x.getUrl()).filter(Objects::nonNull).collect(Collectors.toList());
        return collect;
    }

    /**
     * Log the URL of the given atom at debug level, or the string form of any other object.
     * 
     * @param object
     */
    public static void logUrl(Object object) {

        // A null argument is ignored silently and nothing is logged.
        if (object == null) {
            return;
        }

        // Atoms are logged by their URL string; any other object is logged through toString.
        if (object instanceof GrAtom) {
            GrAtom grAtom = (GrAtom) object;
            logger.debug("Atom url string: " + grAtom.getUrlString());
        } else {
            logger.debug("Atom to string: " + object.toString());
        }
    }

    /**
     * Create a new instance and execute the "reset" method to remove all not default-set variables from the corresponding folder.
     * 
     * @param ecuFilepathProvider the file path provider of the ECU
     * @param folder to remove the variables from
     */
    public static void cleanupVariablesBelowElement(IndiaFilepathProvider ecuFilepathProvider, IndiaFolder folder) {
        // A new helper is created for each call and not kept afterwards.
        new VariableResetUtil(ecuFilepathProvider, folder).reset();
    }

    private IndiaUtils() {
    }
}
