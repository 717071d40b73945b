package de.solnotia.genfw.xpand;

import de.solnotia.genfw.GeneratorException;

/**
 * An exception raised when no definition matches an expansion.
 */
public class NoDefinitionException extends GeneratorException
{
	/**
	 * TemplateManager.getDefinition raises this with a message naming the namespace, name and meta
	 * class.
	 */
	public NoDefinitionException(String msg)
	{
		super(msg);
	}
}
