/*
 * Editing support for error-pointer type folders, inheriting the base insert set unchanged.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

public class IbAsccErrorPointerDataTypeFolderManipulator extends IbAsccAbstractFolderManipulator{
}
