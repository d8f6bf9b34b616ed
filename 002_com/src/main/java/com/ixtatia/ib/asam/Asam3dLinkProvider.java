package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

/**
 * Provides the currently active ASAM link.
 * 
 * A query will always return the currently active ASAM link.<br>
 * 
 * Internally, it knows the last requested ASAM link and will log, if a new
 * ASAM link instance was returned, compared to its previously saved instance.
 *
 * @param <TargetAsam3dLinkType> The target type
 */
@SuppressWarnings("WeakerAccess")
public final class Asam3dLinkProvider<TargetAsam3dLinkType extends ICAsam3dLink> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(Asam3dLinkProvider.class);

	private final Class<TargetAsam3dLinkType> targetAsam3dLinkClass;
	private final IAsam3dLinkAccess asam3dLinkAccess;

	/**
	 * Instance returned by the previous call. It is used only to log link changes.
	 */
	private ICAsam3dLink lastAsam3dLink;

	private Asam3dLinkProvider(IAsam3dLinkAccess asam3dLinkAccess,
			Class<TargetAsam3dLinkType> targetAsam3dLinkClass) {

		this.asam3dLinkAccess = asam3dLinkAccess;
		this.targetAsam3dLinkClass = targetAsam3dLinkClass;
	}

	/**
	 * Creates an AsamLink provider for the given {@link IAsam3dLinkAccess IAsam3dLinkAccess}.
	 *
	 * Subsequent calls to {@link #getActiveAsam3dLink()} will return the ASAM3d link
	 * of type {@link TargetAsam3dLinkType TargetAsam3dLinkType} as provided by the
	 * given {@link IAsam3dLinkAccess IAsam3dLinkAccess} (active ASAM). <br>
	 * <br> If the {@link TargetAsam3dLinkType TargetAsam3dLinkType} is not supported there will be thrown a
	 * {@link AsamAccessException AsamAccessException}.
	 *
	 * @param asam3dLinkAccess pointer to 3d link access
	 * @param targetAsam3dLinkClass target link class
	 * @param <TargetAsam3dLinkType> type of returned links
	 * @return asam3dLink provider
	 */
	public static <TargetAsam3dLinkType extends ICAsam3dLink> Asam3dLinkProvider<TargetAsam3dLinkType> createAsam3dLinkProvider(
			IAsam3dLinkAccess asam3dLinkAccess, Class<TargetAsam3dLinkType> targetAsam3dLinkClass) {
		return new Asam3dLinkProvider<>(asam3dLinkAccess, targetAsam3dLinkClass);
	}

	/**
	 * Gets the active ASAM 3D link.
	 *
	 * @return the active ASAM Link.
	 * @throws AsamAccessException if something is wrong with asam link
	 */
	public TargetAsam3dLinkType getActiveAsam3dLink() throws AsamAccessException {
		
		ICAsam3dLink activeAsam3dLink = getActiveICAsam3dLink();
		// Change logging runs before the type cast, so a link of the wrong type is still recorded
		// as the last link.
		calculateAndLogIfActiveAsamLinkChanged(activeAsam3dLink);

		try {
			return targetAsam3dLinkClass.cast(activeAsam3dLink);
		} catch (ClassCastException e) {
			// Class.cast never throws for null, so activeAsam3dLink is non-null in this branch.
			String classInfo = activeAsam3dLink.getClass().getName() + " but expected type was " + targetAsam3dLinkClass.getName();
			String message =
					"IAsam3dLinkProvider " + asam3dLinkAccess.toString() + " returned an ASAM Link of type " + classInfo;
			logger.error(message, e);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			throw new AsamAccessException(message, ibError, e);
		}
	}

	private ICAsam3dLink getActiveICAsam3dLink() throws AsamAccessException {
		ICAsam3dLink activeAsam3dLink;
		try {
			activeAsam3dLink = asam3dLinkAccess.getActiveAsam3dLink();
		} catch (DataAccessException e) {
			// A DataAccessException from the access becomes an AsamAccessException with
			// INTERNAL_ERROR, and the original cause is kept.
			String errorMessage =
					"IAsam3dLinkProvider " + asam3dLinkAccess.toString() + " returned Asam3d Link not found";
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			throw new AsamAccessException(errorMessage, ibError, e);
		}
		return activeAsam3dLink;
	}

	private ICAsam3dLink calculateAndLogIfActiveAsamLinkChanged(ICAsam3dLink AsamLink) {
		boolean isLinkInitialised = (lastAsam3dLink != null);
		if (isLinkInitialised) {
			// Compares references, so an equal but distinct instance is logged as a change.
			boolean hasAsamLinkChanged = lastAsam3dLink != AsamLink;
			if (hasAsamLinkChanged) {
				String oldInfo = "[Old: " + getLogInfo(lastAsam3dLink) + "]";
				String newInfo = "[New: " + getLogInfo(AsamLink) + "]";
				logger.info("ASAM 3d Link Has changed: " + oldInfo + " --> " + newInfo);
			}
		} else {
			String initInfo = "[INIT: " + getLogInfo(AsamLink) + "]";
			logger.info("ASAM 3d Link was initialized: " + initInfo);
		}
		lastAsam3dLink = AsamLink;
		return AsamLink;
	}
	
	private static String getLogInfo(ICAsam3dLink asam3dLink) {
		StringBuilder sb = new StringBuilder();
		sb.append("ID: '").append(mayBeNull(asam3dLink.getIdentifier())).append("'");
		return sb.toString();
	}
	
	private static String mayBeNull(String identifier) {
		// Stands in for a missing identifier in the log text.
		return identifier == null ? "(null)" : identifier;
	}


}
