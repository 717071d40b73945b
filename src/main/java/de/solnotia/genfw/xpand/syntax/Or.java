/*
 * The disjunction "left || right" of two conditions, each evaluated through the evaluator's isTrue
 * against the same element.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Or extends Condition
{
	protected Condition left;
	protected Condition right;

	public Or(Condition left, Condition right)
	{
		this.left = left;
		this.right = right;
	}

	/**
	 * Short-circuits: the right condition is evaluated only when the left one is false.
	 */
	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// If the left condition throws, the exception propagates and the right condition is never
		// evaluated.
		return (evaluator.isTrue(left, element, env) || evaluator.isTrue(right, element, env));
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" || ").append(right).append(")").toString();
	}
}
