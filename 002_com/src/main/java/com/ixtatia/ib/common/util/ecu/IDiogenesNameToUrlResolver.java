package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;

public interface IDiogenesNameToUrlResolver {

	/**
	 * Resolve the URL for a given diogenes name
	 * 
	 * @param diogenesName
	 *            The name to resolve the URL for
	 * @return The resolved URL
	 * @throws DiogenesResolverException
	 *             if the name could not be resolved
	 */
	URI resolve(String diogenesName) throws DiogenesResolverException, ControlFlowException;

	public final class Factory {

		private Factory() {
		}

		/**
		 * Only ProductGroup.VAN gets the Van resolver. Every other group, including null, gets the
		 * Pkw resolver, so the group decides which URL prefix fallback URLs receive.
		 */
		static IDiogenesNameToUrlResolver getInstance(ProductGroup pg, DiogenesNameToUrlResolverContext context) {
			IDiogenesNameToUrlResolver resolver;

			if (pg == ProductGroup.VAN)
				resolver = new DiogenesNameToUrlResolverVan(context);
			else
				resolver = new DiogenesNameToUrlResolverPkw(context);

			return resolver;
		}

	}

}
