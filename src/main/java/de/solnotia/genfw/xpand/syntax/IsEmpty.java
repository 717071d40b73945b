/*
 * The condition "ISEMPTY expr", true when the expression, converted to an ElementSet by the
 * evaluator's evalToElementSet, has no members.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class IsEmpty extends Condition
{
	protected Expression expression;

	public IsEmpty(Expression expression)
	{
		this.expression = expression;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		return env.getEvaluator().evalToElementSet(expression, element, env).isEmpty();
	}

	public String toString()
	{
		return (new StringBuffer()).append("ISEMPTY ").append(expression).toString();
	}
}
