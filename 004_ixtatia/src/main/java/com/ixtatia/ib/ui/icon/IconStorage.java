package com.ixtatia.ib.ui.icon;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Gets loaded Icons by IconDefinition.
 */
public final class IconStorage
{
	// It is not supposed to instantiate this class
	private IconStorage()
	{}
	
	private static final IBProtocol logger = IBProtocol.getLogger(IconStorage.class);

	/**
	 *
	 * @param iconDefinition the IconDefinition, which should be used
	 * @return the icon as an ImageIcon
	 */
	public static ImageIcon getImageIcon(IconDefinition iconDefinition)
	{
		// A null definition returns null, unlike a missing file, which returns an empty ImageIcon.
		if (iconDefinition == null){
			return null;
		}
		else {
			return getIcon(iconDefinition.getFilename());
		}
	}

	/**
	 * A plain HashMap without synchronization. Only icons that loaded successfully are stored
	 * here.
	 */
	private static final HashMap<String, ImageIcon> iconsHashMap = new HashMap<>();

	// load and get the icon with the specific filename
	private static ImageIcon getIcon(String iconFileName)
	{
		ImageIcon icon;

		if (iconsHashMap.containsKey(iconFileName)) {
			icon = iconsHashMap.get(iconFileName);
		}
		else {
			URL imgURL = IconStorage.class.getResource(iconFileName);

			if (imgURL != null)
			{
				icon = new ImageIcon(imgURL);
				iconsHashMap.put(iconFileName, icon);

				logger.debug("Icon file:\"" + iconFileName + "\" is loaded");
			}
			else
			{
				// A failed load is not cached, so every later request repeats the lookup and logs
				// again.
				icon = new ImageIcon();

				logger.warn("Icon file:\"" + iconFileName + "\" couldn't be loaded");
			}
		}
		return icon;
	}
}
