/*
 * Clears the stored values of Variable atoms at one element. For a folder element each Variable
 * child is cleared; any other element is fetched as a single Variable and cleared. The file
 * provider and element are fixed at construction, so every reset call works on the same target.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.internal.AtomProvider;
import com.ixtatia.ib.india.access.internal.IndiaTypeProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.Variable;

import java.util.Collection;

class VariableResetUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(VariableResetUtil.class);

    private final IndiaFilepathProvider ecuFilepathProvider;
    private final IndiaElement element;

    public VariableResetUtil(IndiaFilepathProvider ecuFilepathProvider, IndiaElement element) {
        this.ecuFilepathProvider = ecuFilepathProvider;
        this.element = element;
    }

    public void reset() {
        if (element instanceof IndiaFolder) {
            IndiaFolder folder = (IndiaFolder) element;
            resetVariablesInFolderRecursively(folder);
        } else {
            resetVariable(element);
        }
    }

    private void resetVariable(IndiaElement element) {
        // A null result is treated as nothing to clear, and nothing is logged.
        Variable atom = AtomProvider.getWithAbsolutePath(ecuFilepathProvider, element, Variable.class, false);
        if (atom == null) {
            return;
        }
        atom.clearValue();
    }

    private void resetVariablesInFolderRecursively(IndiaFolder element) {
        try {
            // The container class comes from IndiaTypeProvider for this folder. Only the Variable
            // children returned by getContents are cleared, and nested folders are not descended
            // into here.
            Class<? extends ContainerAtom> containerClass = IndiaTypeProvider.getContainer(element);
            ContainerAtom container = AtomProvider.getWithAbsolutePath(ecuFilepathProvider, element, containerClass, false);
            Collection<Variable> children = IndiaAccessWithRelativePath.getContents(container, Variable.class);
            for (Variable child : children) {
                // The log line comes before clearValue so the old value is recorded.
                logger.debug("Clear value ('" + child.getValue() + "') of atom: " + child);
                child.clearValue();
            }
        } catch (IndiaAccessException e) {
            logger.warn("Failed to reset variable atoms value in folder: " + element, e);
        }
    }

}
