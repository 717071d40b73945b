/*
 * A condition made of a bare expression, so any expression can serve as a test.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * True when the expression yields Boolean.TRUE or the string "true".
 */
public class Predicate extends Condition
{
	protected Expression expression;

	public Predicate(Expression expression)
	{
		this.expression = expression;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object value = env.getEvaluator().eval(expression, element, env);
		// The string comparison is case-sensitive. "TRUE" or "True", a Boolean.FALSE, a number or
		// null all count as false.
		return Boolean.TRUE.equals(value) || "true".equals(value);
	}

	public String toString()
	{
		return String.valueOf(expression);
	}
}
