/*
 * Bean information for error-pointer type folders, using only inherited behaviour.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

public class IbAsccErrorPointerDataTypeFolderBeanInfo extends IbAsccAbstractFolderBeanInfo{

}
