/* Stand-in for the diagnosis host runtime (not available here): the bean info of the folder atoms. */
package com.teradyne.ds.gradex.atom;

public class AbstractFolderBeanInfo extends ContainerAtomBeanInfo {
}
