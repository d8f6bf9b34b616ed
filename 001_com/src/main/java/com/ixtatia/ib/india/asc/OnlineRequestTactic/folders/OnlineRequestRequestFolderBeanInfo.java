/*
 * Second bean info for OnlineRequestFolder, identical to OnlineRequestFolderBeanInfo except that
 * its descriptor uses the Res.get value at index 6.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.OnlineRequestTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class OnlineRequestRequestFolderBeanInfo extends OnlineRequestAbstractFolderBeanInfo {

	protected Class<OnlineRequestFolder> getBeanClass() {
		return OnlineRequestFolder.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		return getBeanDescriptor(Res.get(OnlineRequestTacticBeanInfo.getCLSID(),6),GROUP_STRUCTURE);
	}

}
