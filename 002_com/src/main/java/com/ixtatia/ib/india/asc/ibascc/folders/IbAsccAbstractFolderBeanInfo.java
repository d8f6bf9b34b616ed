package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.atom.AbstractFolderBeanInfo;

/**
 * Reflection-based bean information driver for <code>IbAsccAbstractFolder</code>s.
 *
 */
public class IbAsccAbstractFolderBeanInfo extends AbstractFolderBeanInfo {
}
