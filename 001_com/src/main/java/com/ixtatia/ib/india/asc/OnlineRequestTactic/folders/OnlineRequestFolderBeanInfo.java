/*
 * Bean info for OnlineRequestFolder, whose descriptor takes the Res.get value at index 5 under the
 * tactic CLSID and sits in the structure group.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.OnlineRequestTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class OnlineRequestFolderBeanInfo extends OnlineRequestAbstractFolderBeanInfo {

	
	protected Class<OnlineRequestFolder> getBeanClass() {
		return OnlineRequestFolder.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		return getBeanDescriptor(Res.get(OnlineRequestTacticBeanInfo.getCLSID(),5),GROUP_STRUCTURE);
	}

}
