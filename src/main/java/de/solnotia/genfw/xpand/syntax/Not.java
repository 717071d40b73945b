/*
 * The negation condition "!cond". The inner condition is evaluated through the evaluator's isTrue
 * rather than called directly, matching how the other conditions evaluate their operands.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Not extends Condition
{
	protected Condition condition;

	public Not(Condition condition)
	{
		this.condition = condition;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		return !env.getEvaluator().isTrue(condition, element, env);
	}

	public String toString()
	{
		return (new StringBuffer()).append("!").append(condition).toString();
	}
}
