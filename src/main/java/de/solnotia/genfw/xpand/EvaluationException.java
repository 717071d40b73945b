package de.solnotia.genfw.xpand;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.syntax.Syntax;

/**
 * An exception raised while a template is evaluated for an element. The message names the element
 * and, where the syntax node has one, the node's location.
 */
public class EvaluationException extends GeneratorException
{
	public EvaluationException(Syntax syntax, Element element, String msg)
	{
		// No root cause.
		this(syntax, element, msg, null);
	}

	public EvaluationException(Syntax syntax, Element element, String msg, Throwable rootCause)
	{
		// Without a syntax node no location is passed. The element is appended as text, so a null
		// element reads "on null".
		super(syntax != null ? syntax.getLocation() : null, msg + " on " + element, rootCause);
	}
}
