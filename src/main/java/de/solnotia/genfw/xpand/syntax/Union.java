package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * Set expression "left + right".
 */
public class Union extends Expression
{
	protected Expression left;
	protected Expression right;

	public Union(Expression left, Expression right)
	{
		this.left = left;
		this.right = right;
	}

	/**
	 * The elements of the left set followed by those of the right set that are not in it yet.
	 */
	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// Both sides are always evaluated, left first, even when one of them is empty.
		ElementSet result = new ElementSet();
		result.add(evaluator.evalToElementSet(this.left, element, env));
		result.add(evaluator.evalToElementSet(this.right, element, env));
		return result;
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" + ").append(right).append(")").toString();
	}
}
