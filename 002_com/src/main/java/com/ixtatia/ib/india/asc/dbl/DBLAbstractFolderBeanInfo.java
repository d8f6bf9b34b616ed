/*
 * Package-private base that the folder bean info classes here extend.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.AbstractFolderBeanInfo;

class DBLAbstractFolderBeanInfo extends AbstractFolderBeanInfo {

}
