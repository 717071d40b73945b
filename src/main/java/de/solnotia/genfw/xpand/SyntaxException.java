package de.solnotia.genfw.xpand;

import de.solnotia.genfw.GeneratorException;

import java.net.URL;

/**
 * An exception raised when a template cannot be parsed.
 */
public class SyntaxException extends GeneratorException
{
	/**
	 * TemplateManager reports the location and message of this exception as a syntax error.
	 */
	public SyntaxException(URL location, String msg)
	{
		super(location, msg);
	}

	public SyntaxException(URL location, String msg, Throwable rootCause)
	{
		super(location, msg, rootCause);
	}
}
