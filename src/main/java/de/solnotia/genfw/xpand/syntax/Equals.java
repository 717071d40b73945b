package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Equals extends Condition
{
	private Expression left;
	private Expression right;

	public Equals(Expression left, Expression right)
	{
		this.left = left;
		this.right = right;
	}

	/**
	 * True if the values are equal, or if either side is a String that equals the other side
	 * evaluated as a string, so a non-string value can match a string; null reads as "".
	 */
	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		Object left = evaluator.eval(this.left, element, env);
		Object right = evaluator.eval(this.right, element, env);
		return (left == null ? right == null : left.equals(right)) || ((left instanceof String) && left.equals(evaluator.evalToString(this.right, element, env))) || ((right instanceof String) && right.equals(evaluator.evalToString(this.left, element, env)));
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" == ").append(right).append(")").toString();
	}
}
