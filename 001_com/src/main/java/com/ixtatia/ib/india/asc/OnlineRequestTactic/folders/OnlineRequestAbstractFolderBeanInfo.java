/*
 * Empty shared base for the bean info classes of this tactic's folders.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.atom.AbstractFolderBeanInfo;

public class OnlineRequestAbstractFolderBeanInfo extends AbstractFolderBeanInfo
{

}
