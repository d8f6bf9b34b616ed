/*
 * Builds an absolute atom URL as file path, runtime file ending, "#", then the ids of the parent
 * folders from root down, each followed by "/", then the node id. The file is taken from the
 * constructor argument when one is given, otherwise from the root folder of the node's parent
 * chain. If neither exists, the file part is empty. For example, with file path "a/b", ending
 * ".ext", folders "R" then "C" and node "N", the result is "a/b.ext#R/C/N".
 */
package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaFolder;

public final class AbsoluteUrlBuilder {
    /**
     * Read once when the class loads, so later changes to the ending stored in IndiaFileEnding do
     * not reach this builder.
     */
    private static final String INDIA_RUNTIME_FILE_ENDING = IndiaFileEnding.getRuntimeFileEnding();

    private final IndiaFilepathProvider file;
    private final IndiaElement node;

    public AbsoluteUrlBuilder(IndiaFilepathProvider file, IndiaElement node) {
        this.file = file;
        this.node = node;
    }

    public String build() {
        String url = createPrefixForFilepath() + createPrefixForParentFolders() + node.getId();
        return url;
    }

    private String createPrefixForParentFolders() {
        String prefix = "";
        IndiaFolder parentFolder = node.getParentFolder();
        while (parentFolder != null) {
            // Each folder is prepended, so the walk from nearest parent upward yields root-first
            // order; a node without a parent folder gets an empty prefix.
            prefix = parentFolder.getId() + "/" + prefix;
            if (parentFolder.getParentFolder() == null) {
                // root folder reached
                break;
            }
            parentFolder = parentFolder.getParentFolder();
        }
        return prefix;
    }

    private String createPrefixForFilepath() {
        IndiaFilepathProvider file = getFileToUse();
        if (file != null) {
            return file.getFilepath() + INDIA_RUNTIME_FILE_ENDING + "#";
        } else {
            return "";
        }
    }

    private IndiaFilepathProvider getFileToUse() {
        // A non-null file argument takes precedence over the file of the root folder.
        if (file != null) {
            // an override to use different file
            return file;
        }
        IndiaFolder rootParent = getRootParentFolder();
        if (rootParent != null) {
            return rootParent.getParentFile();
        } else {
            return null;
        }
    }

    private IndiaFolder getRootParentFolder() {
        IndiaFolder parent = node.getParentFolder();
        // Climbs until a folder with no parent; returns null only when the node itself has no
        // parent folder.
        while (parent != null && parent.getParentFolder() != null) {
            parent = parent.getParentFolder();
        }
        return parent;
    }

}
