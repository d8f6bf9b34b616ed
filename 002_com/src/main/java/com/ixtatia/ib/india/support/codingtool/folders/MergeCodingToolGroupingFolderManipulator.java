/*
 * Shared editing rules for the grouping folders: which child classes may be inserted, a check that
 * flags Asam3dVarCodingDomain children, and transformations that turn such domains or their
 * parameter entries into ExtendedFragment objects. The subclasses rely on these rules unchanged.
 * getDirectTransformations keeps the inherited paths and may append one path per matching source
 * type, building every fragment through getExtendedFragment. India access failures are logged
 * rather than thrown, so a check or a transformation list still completes with what was gathered
 * before the failure.
 */
package com.ixtatia.ib.india.support.codingtool.folders;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.support.codingtool.MCTUtilities;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.atom.AbstractFolderManipulator;
import com.teradyne.ds.gradex.atom.transformation.MultiTransformationPath;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Common folder manipulator for deprecated CodingTool folder structures.
 *
 */
abstract class MergeCodingToolGroupingFolderManipulator extends AbstractFolderManipulator
{
	private static final IBProtocol	logger = IBProtocol.getLogger(MergeCodingToolGroupingFolderManipulator.class);

	/**
	 * Resource class id for the transformation titles.
	 */
	private static final int			CLSID = 10218;

	/**
	 * The Constant FRAGMENT_TITLE_KEY.
	 */
	private static final int			FRAGMENT_TITLE_KEY = 3;

	/**
	 * Gets the insert classes. All Classes which can be inserted
	 * in this folder.
	 *
	 * @param c the context
	 *
	 * @return the insert classes
	 */
    public Set getInsertClasses(final EditContext c)
	{
		// The registry lookups below are added to the inherited standard set, and duplicates
		// collapse because the result is a Set.
		final Set s = super.getStandardInsertClasses(c);

		s.addAll(ClassRegistry.getClasses(Asam3dVarCodingDomain.class));
		s.addAll(ClassRegistry.getClasses(ExtendedFragment.class));

		return(s);
	}


	/*
	 *  (non-Javadoc)
	 *
	 * @see com.teradyne.ds.gradex.atom.AbstractFolderManipulator#check()
	 */
	@Override
    public void check()
	{
		super.check();

		// Only grouping folders get the domain scan; any other atom receives just the inherited
		// checks.
		if (this.atom instanceof MergeCodingToolGroupingFolder)
		{
			final MergeCodingToolGroupingFolder atom_i = (MergeCodingToolGroupingFolder)this.atom;

			try
			{
				// Check for deprecated Asam3dVarCodingDomain -> no use of ExtendedFragment
				final Collection deprecatedChilds = IndiaAccessWithRelativePath.getContents(atom_i, Asam3dVarCodingDomain.class);
				// Each domain child adds one error keyed by its identifier; an empty collection
				// adds none.
				for (final Iterator it = deprecatedChilds.iterator(); it.hasNext();)
				{
					final Asam3dVarCodingDomain vcd = (Asam3dVarCodingDomain)it.next();
					final String identifier = vcd.getIdentifier();
					this.addError(DefaultCheckError.createError(identifier, vcd, "Deprecated child - Use ExtendedFragments. ID: " + identifier, 1));
				}
			}
			catch (final IndiaAccessException e)
			{
				// A failed lookup is logged and the check simply ends; errors from super.check()
				// remain.
				MergeCodingToolGroupingFolderManipulator.logger.error(e.getMessage(), e);
			}
		}
	}


	/*
	 *  (non-Javadoc)
	 *
	 * @see com.teradyne.ds.gradex.atom.AbstractFolderManipulator#getDirectTransformations(com.teradyne.ds.gradex.atom.transformation.Transformation)
	 */
	@Override
    protected Collection getDirectTransformations(final Transformation trans) throws Exception
	{
		// The inherited paths are kept, and both branches below append to this same collection.
		final Collection paths = super.getDirectTransformations(trans);

		// generate fragments from Asam3dVarCodingDomain
		if (trans.isLinkTo(Asam3dVarCodingDomain.class))
		{
			// The cast is guarded by the isLinkTo test above.
			final Asam3dVarCodingDomain vcd = (Asam3dVarCodingDomain)trans.getSource();

			try
			{
				final Collection colFragments = IndiaAccessWithRelativePath.getContents(vcd, Asam3dParameterSupport.class);
				// Each parameter entry yields exactly one fragment, so a domain without entries
				// still produces a path over an empty array.
				final List exFrags = new ArrayList(colFragments.size());

				for (final Iterator it = colFragments.iterator(); it.hasNext();)
				{
					final Asam3dParameterSupport vcdFragment = (Asam3dParameterSupport)it.next();

					final ExtendedFragment ef = getExtendedFragment(trans, vcdFragment, vcd);
					exFrags.add(ef);
				}

				final MultiTransformationPath path = new MultiTransformationPath(exFrags.toArray());
				// The multi-fragment path uses title key 2, while the single-fragment path uses
				// FRAGMENT_TITLE_KEY.
				path.setTitle(Res.get(MergeCodingToolGroupingFolderManipulator.CLSID, 2));


				paths.add(path);
			}
			catch (final IndiaAccessException e)
			{
				// On failure the domain path is skipped, but the inherited paths and any
				// single-fragment path are still returned.
				MergeCodingToolGroupingFolderManipulator.logger.error(e.getMessage(), e);
			}
		}


		// generate fragment from Asam3dParameterSupport
		if (trans.isLinkTo(Asam3dParameterSupport.class))
		{
			final Asam3dParameterSupport vcdFragment = (Asam3dParameterSupport)trans.getSource();

			// An entry with no enclosing domain produces no path, since getExtendedFragment needs
			// the domain's identifier.
			final Asam3dVarCodingDomain vcd = (Asam3dVarCodingDomain)vcdFragment.getAncestor(Asam3dVarCodingDomain.class);
			if (vcd != null)
			{
				final ExtendedFragment ef = getExtendedFragment(trans, vcdFragment, vcd);
				final TransformationPath path = new TransformationPath(ef);
				path.setTitle(Res.get(MergeCodingToolGroupingFolderManipulator.CLSID, MergeCodingToolGroupingFolderManipulator.FRAGMENT_TITLE_KEY));

				paths.add(path);
			}
		}

		return(paths);
	}


	/**
	 * Builds one ExtendedFragment wrapping a new copy of the parameter entry with the same runtime
	 * class and identifier. Instantiation exceptions propagate to getDirectTransformations, which
	 * declares throws Exception.
	 */
	private static ExtendedFragment getExtendedFragment(final Transformation trans,
	                                                                 final Asam3dParameterSupport vcdFragment,
	                                                                 final Asam3dVarCodingDomain vcd)
	throws InstantiationException, IllegalAccessException
	{
		final String fragName = vcdFragment.getIdentifier();
		final String vcdName = vcd.getIdentifier();

		final Class type = vcdFragment.getClass();
		final Asam3dParameterSupport fragment = (Asam3dParameterSupport)trans.instantiate(type);

		// The wrapper is created before the copy is filled in, because getUrl below takes it as
		// its argument.
		final ExtendedFragment ef = (ExtendedFragment)trans.instantiate(ExtendedFragment.class);
		// The wrapper's ID is derived from both the domain and the parameter names, while the
		// inner copy keeps the bare parameter name.
		ef.setIdentifier(MCTUtilities.getUniqueFragmentID(vcdName, fragName));

		fragment.setBaseValue(vcdFragment.getUrl(ef));
		fragment.setIdentifier(fragName);
		// The copy is marked persistent before it is added to the wrapper.
		fragment.setPersistent(true);

		ef.add(fragment);
		return(ef);
	}
}
