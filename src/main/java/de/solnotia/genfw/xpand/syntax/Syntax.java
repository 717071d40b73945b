package de.solnotia.genfw.xpand.syntax;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of all syntax nodes; the parser gives each node the template URL and line it stems from.
 */
public abstract class Syntax
{
	protected URL url;
	protected int line;

	public void setLocation(URL url, int line)
	{
		this.url = url;
		this.line = line;
	}

	/**
	 * The template URL with the line as reference, e.g. "file:/t/Root.tpl#3"; null when unknown.
	 */
	public URL getLocation()
	{
		try {
			// The line becomes the URL's fragment, replacing any fragment the template URL had.
			return url != null ? new URL(url, "#" + line) : null;
		} catch (MalformedURLException e) {
			// Falls back to the bare template URL.
			return url;
		}
	}
}
