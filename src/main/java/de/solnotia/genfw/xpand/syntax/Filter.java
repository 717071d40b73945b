/*
 * Selects the elements of a set that satisfy a condition. Each candidate is bound in turn to the
 * named variable, the condition is evaluated, and matching candidates are added to a new set in
 * source order.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.Iterator;

public class Filter extends Expression
{
	protected Identifier variable;
	protected Expression expression;
	protected Condition condition;

	public Filter(Expression expression, Identifier variable, Condition condition)
	{
		this.expression = expression;
		this.variable = variable;
		this.condition = condition;
	}

	public Identifier getVariable()
	{
		return variable;
	}

	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		ElementSet result = new ElementSet();
		Iterator i = evaluator.evalToElementSet(expression, element, env).iterator();
		while (i.hasNext())
		{
			Object candidate = i.next();
			// The condition is evaluated against the outer element and sees the candidate only
			// through this variable. The finally block removes the binding even if the condition
			// throws.
			env.pushVariable(variable.getValue(), candidate);
			try {
				if (evaluator.isTrue(condition, element, env))
					result.add(candidate);
			}
			finally {
				env.popVariable(variable.getValue());
			}
		}
		return result;
	}

	public String toString()
	{
		return (new StringBuffer()).append("{").append(expression).append(" AS ").append(variable).append(" | ").append(condition).append("}").toString();
	}
}
