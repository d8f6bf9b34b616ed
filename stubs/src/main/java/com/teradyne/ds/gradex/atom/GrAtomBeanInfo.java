/* Stand-in for the diagnosis host runtime (not available here): the bean info of the atoms. */
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.beans.BeanInfoSupport;

public class GrAtomBeanInfo extends BeanInfoSupport {
}
