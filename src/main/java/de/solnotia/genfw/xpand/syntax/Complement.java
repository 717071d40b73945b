/*
 * Computes a set difference: both operands are evaluated to element sets, and the result holds the
 * left set's elements without those of the right. toString renders it as "(left \ right)".
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Complement extends Expression
{
	protected Expression left;
	protected Expression right;

	public Complement(Expression left, Expression right)
	{
		this.left = left;
		this.right = right;
	}

	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		ElementSet left = evaluator.evalToElementSet(this.left, element, env);
		ElementSet right = evaluator.evalToElementSet(this.right, element, env);
		// The result is built in a fresh set, which is filled from the left operand and then
		// stripped of the right operand's elements.
		ElementSet result = new ElementSet();
		result.add(left);
		result.remove(right);
		return result;
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(left).append(" \\ ").append(right).append(")").toString();
	}
}
