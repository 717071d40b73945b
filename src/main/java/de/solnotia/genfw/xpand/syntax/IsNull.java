/*
 * The condition "ISNULL expr", true exactly when the evaluator returns null for the expression. An
 * empty ElementSet is not null, so it yields false here.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class IsNull extends Condition
{
	protected Expression expression;

	public IsNull(Expression expression)
	{
		this.expression = expression;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		return env.getEvaluator().eval(expression, element, env) == null;
	}

	public String toString()
	{
		return (new StringBuffer()).append("ISNULL ").append(expression).toString();
	}
}
