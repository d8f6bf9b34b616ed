/* Stand-in for the diagnosis host runtime (not available here): the bean info of the container atoms. */
package com.teradyne.ds.gradex.atom;

public class ContainerAtomBeanInfo extends GrAtomBeanInfo {
}
