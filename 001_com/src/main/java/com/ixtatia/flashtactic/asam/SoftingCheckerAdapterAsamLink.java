/*
 * Wraps an ICAsam3dLink so that anything needing a SoftingCheckerAdapter gets that link's
 * implementor, which is read from the link on each call.
 */
package com.ixtatia.flashtactic.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

// adapts an ICAsam3dLink to our SoftingCheckerAdapter interface
class SoftingCheckerAdapterAsamLink implements SoftingCheckerAdapter
{
	private ICAsam3dLink link;
	
	public SoftingCheckerAdapterAsamLink(final ICAsam3dLink link)
	{
		this.link = link;
	}
	
	@Override
	public ICAsam3d.Implementor getImplementor()
	{
		return this.link.getImplementor();
	}
}
