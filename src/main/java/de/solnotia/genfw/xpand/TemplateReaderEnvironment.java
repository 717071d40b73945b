package de.solnotia.genfw.xpand;

import de.solnotia.genfw.PropertyProviderInterface;

import java.net.URL;

/**
 * What the parser needs while it reads a template: the properties, logging and the place its
 * syntax errors and warnings go.
 */
public interface TemplateReaderEnvironment
{
	public PropertyProviderInterface getPropertyProvider();

	public boolean shouldLog(int logLevel);

	public void log(int logLevel, String message, Throwable t);

	/**
	 * location may be null, as TemplateManager passes for configuration errors; the reader carries
	 * on after reporting.
	 */
	public void addSyntaxError(URL location, String message);
}
