/*
 * Combines two conditions with logical AND; both are evaluated through the environment's evaluator
 * against the same element, and toString renders them as "(left && right)".
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class And extends Condition
{
	protected Condition left;
	protected Condition right;

	public And(Condition left, Condition right)
	{
		this.left = left;
		this.right = right;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		// Java's && short-circuits, so the right condition is never evaluated when the left is
		// false, and its side effects or errors do not occur.
		EvaluatorInterface evaluator = env.getEvaluator();
		return (evaluator.isTrue(left, element, env) && evaluator.isTrue(right, element, env));
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" && ").append(right).append(")").toString();
	}
}
