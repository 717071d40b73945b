/*
 * The condition "x IN set". It evaluates the candidate and then the set expression, both against
 * the current element, and tests membership with the set's contains.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class IsElement extends Condition
{
	protected Expression element;
	protected Expression set;

	public IsElement(Expression element, Expression set)
	{
		this.element = element;
		this.set = set;
	}

	/**
	 * A variable stands for its value.
	 */
	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		Object candidate = evaluator.eval(this.element, element, env);
		// An Element is replaced by the object its This() returns before the lookup, so membership
		// is tested on that object rather than on the element as given. Other values are looked up
		// unchanged.
		if (candidate instanceof Element)
			candidate = ((Element) candidate).This();
		return evaluator.evalToElementSet(set, element, env).contains(candidate);
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(element).append(" IN ").append(set).append(")").toString();
	}
}
