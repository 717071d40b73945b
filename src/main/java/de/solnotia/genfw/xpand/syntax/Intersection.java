/*
 * The set intersection expression: both operands are turned into ElementSets by the evaluator, and
 * the left set is filtered by membership in the right set. The result is a new set, and neither
 * operand set is modified.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.Iterator;

public class Intersection extends Expression
{
	protected Expression left;
	protected Expression right;

	public Intersection(Expression left, Expression right)
	{
		this.left = left;
		this.right = right;
	}

	/**
	 * The elements of the left set that are also in the right set, in the left set's order.
	 */
	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// Both sides are evaluated, left first, before any filtering, even when the left set turns
		// out empty.
		ElementSet left = evaluator.evalToElementSet(this.left, element, env);
		ElementSet right = evaluator.evalToElementSet(this.right, element, env);
		ElementSet result = new ElementSet();
		for (Iterator i = left.iterator(); i.hasNext();)
		{
			Object candidate = i.next();
			// For example, a left set {a, b, c} and a right set {c, a} give {a, c}. Membership is
			// decided by the right set's contains.
			if (right.contains(candidate))
				result.add(candidate);
		}
		return result;
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" * ").append(right).append(")").toString();
	}
}
