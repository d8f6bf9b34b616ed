package com.ixtatia.ib.ui.icon;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class IbIcons. Provides access to the resource files.
 */
public final class IbIcons {

	/** The Constant logger. */
	private final static Logger logger = LogManager.getLogger(IbIcons.class);

	/** The Constant IMG_FAX. */
	private final static String IMG_FAX = "Faxform.gif";
	/** The Constant IMG_DOT. */
	private final static String IMG_DOT = "dot.gif";
	/** The Constant IMG_DOT_TEST. */
	private final static String IMG_DOT_TEST = "test str";

	/** The icons hash map. */
	private static HashMap<String, ImageIcon> iconsHashMap = new HashMap<String, ImageIcon>();

	/** The Constant IMG_NEXT. */
	private final static String IMG_NEXT = "next.gif";

	/** The Constant IMG_BACK. */
	private final static String IMG_BACK = "back.gif";

	/** The Constant IMG_YES. */
	private final static String IMG_YES = "yes.gif";

	/** The Constant IMG_NO. */
	private final static String IMG_NO = "no.gif";

	/** The Constant IMG_RESCAN. */
	private final static String IMG_RESCAN = "rescan.gif";

	/**
	 * Instantiates a new ib icons.
	 */
	private IbIcons() {
	}

	/**
	 * Gets the fax.
	 *
	 * @return the fax
	 */
	public static ImageIcon getFax() {
		// Callers share the cached instance, so changing its image affects every other user of
		// this icon.
		return getIcon(IMG_FAX);
	}

	/**
	 * Gets the icon.
	 *
	 * @param clazz
	 *            the clazz
	 * @param iconFileName
	 *            the icon file name
	 * @return the icon
	 */
	private static ImageIcon getIcon(Class<IbIcons> clazz, String iconFileName) {
		ImageIcon iconRet;
		// Only icons that loaded are cached, so every later call for the same name returns the
		// same shared ImageIcon instance.
		if (iconsHashMap.containsKey(iconFileName)) {
			iconRet = iconsHashMap.get(iconFileName);
		} else {
			// The name has no leading slash, so it is resolved relative to this class's package on
			// the classpath.
			URL imgURL = IbIcons.class.getResource(iconFileName);
			if (imgURL != null) {
				iconRet = new ImageIcon(imgURL);
				iconsHashMap.put(iconFileName, iconRet);
				logger.debug("Icon file:\"" + iconFileName + "\" is loaded");//$NON-NLS-1$ $NON-NLS-2$
			} else {
				// A missing file yields an empty icon rather than null. It is not cached, so each
				// call repeats the lookup and logs a new warning.
				iconRet = new ImageIcon();
				logger.warn("Icon file:\"" + iconFileName + "\" couldn't be loaded");//$NON-NLS-1$ $NON-NLS-2$
			}
		}
		return iconRet;
	}

	/**
	 * Gets the icon.
	 *
	 * @param iconFileName
	 *            the icon file name
	 * @return the icon
	 */
	private static ImageIcon getIcon(String iconFileName) {
		return getIcon(IbIcons.class, iconFileName);
	}

	/**
	 * Gets the dot.
	 *
	 * @return the dot
	 */
	public static ImageIcon getDot() {
		return getIcon(IMG_DOT);
	}

	/**
	 * Gets the dot for test.
	 *
	 * @return the dot for test
	 */
	public static ImageIcon getDotForTest() {
		return getIcon(IMG_DOT_TEST);
	}

	/**
	 * Gets the back.
	 *
	 * @return the back
	 */
	public static ImageIcon getBack() {
		return getIcon(IMG_BACK);
	}

	/**
	 * Gets the next.
	 *
	 * @return the next
	 */
	public static ImageIcon getNext() {
		return getIcon(IMG_NEXT);
	}

	/**
	 * Gets the yes.
	 *
	 * @return the yes
	 */
	public static ImageIcon getYes() {
		return getIcon(IMG_YES);
	}

	/**
	 * Gets the rescan.
	 *
	 * @return the rescan
	 */
	public static ImageIcon getRescan() {
		return getIcon(IMG_RESCAN);
	}

	/**
	 * Gets the no.
	 *
	 * @return the no
	 */
	public static ImageIcon getNo() {
		return getIcon(IMG_NO);
	}
}
