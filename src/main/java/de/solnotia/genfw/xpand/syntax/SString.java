package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * A string constant; the token keeps its quotes, the value is the text between them.
 */
public class SString extends Expression
{
	protected String value;

	public SString(String token)
	{
		// The first and last characters are dropped unchecked; anything between, backslashes
		// included, stays as written.
		value = token.substring(1, token.length() - 1);
	}

	public Object eval(Element element, GeneratorEnvironment env)
	{
		return value;
	}

	/**
	 * Replaces every occurrence of from in s by to.
	 */
	public static String replaceString(String s, String from, String to)
	{
		// Literal replacement; from is not a regular expression.
		return s.replace(from, to);
	}

	public String toString()
	{
		return (new StringBuffer()).append('"').append(value).append('"').toString();
	}
}
