/*
 * Bean info for OnlineRequestResponseFolder; its descriptor uses the Res.get value at index 7
 * under the tactic CLSID and is grouped with the structure entries.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.OnlineRequestTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class OnlineRequestResponseFolderBeanInfo  extends OnlineRequestAbstractFolderBeanInfo {
	protected Class getBeanClass(){
		return OnlineRequestResponseFolder.class;
	}

	public BeanDescriptor getBeanDescriptor(){
		return getBeanDescriptor(Res.get(OnlineRequestTacticBeanInfo.getCLSID(),7),GROUP_STRUCTURE);
	}

}
