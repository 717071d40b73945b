package de.solnotia.genfw.ui.swing;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Adds support for handling icons.
 * <p>
 * All icons must be placed in the location specified by ICON_BASE. Furthermore,
 * all icons must be GIF files.
 * </p>
 */
public class IconManager {

	protected static final String ICON_BASE = "/de/solnotia/genfw/ui/pics/";

	private IconManager() {
		// prevent instantiation
	}

	/**
	 * Loads filename plus ".gif" from ICON_BASE on the classpath, e.g. "error" becomes
	 * /de/solnotia/genfw/ui/pics/error.gif. A missing resource gives null rather than an exception.
	 */
	public static ImageIcon getIcon(String filename) {
		ImageIcon icon = null;
		URL iconURL = IconManager.class.getResource(ICON_BASE + filename + ".gif");
		if (iconURL != null) {
			icon = new ImageIcon(iconURL);
		}
		return icon;
	}
}
