/*
 * Wraps a name token's string. equals(String) overloads Object.equals rather than overriding it,
 * so it applies only to String-typed arguments.
 */
package de.solnotia.genfw.xpand.syntax;

public class Identifier extends Syntax
{
	private String ivValue;

	public Identifier(String aString)
	{
		ivValue = aString;
	}

	public String getValue()
	{
		return ivValue;
	}

	public boolean equals(String aString)
	{
		return ivValue.equals(aString);
	}

	public String toString()
	{
		return ivValue;
	}
}
