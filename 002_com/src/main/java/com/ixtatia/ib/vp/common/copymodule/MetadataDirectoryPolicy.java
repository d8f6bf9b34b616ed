/*
 * Functional interface that decides whether a listing of files and directories is accepted.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.io.File;
import java.util.List;

@FunctionalInterface
public interface MetadataDirectoryPolicy {
	boolean accept(final List<File> filesAndDirectories);
}
