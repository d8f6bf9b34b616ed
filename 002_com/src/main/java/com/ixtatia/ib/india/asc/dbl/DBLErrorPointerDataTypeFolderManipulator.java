/*
 * Adds nothing, so these folders offer only the base manipulator's insert classes.
 */
package com.ixtatia.ib.india.asc.dbl;

public class DBLErrorPointerDataTypeFolderManipulator extends AbstractDBLFolderManipulator {

}
