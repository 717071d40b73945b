/*
 * Builds a string by evaluating each added expression to a string, in the order add was called,
 * and joining the pieces with no separator; with no expressions the result is an empty string.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Concatenation extends Expression
{
	List expressions = new ArrayList();

	public void add(Expression expression)
	{
		expressions.add(expression);
	}

	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		StringBuffer result = new StringBuffer();
		for (Iterator i = expressions.iterator(); i.hasNext();)
			result.append(evaluator.evalToString((Expression) i.next(), element, env));

		return result.toString();
	}

	public String toString()
	{
		// The debug form lists the parts in parentheses with a space only between them, e.g. parts
		// a and b give "(a b)".
		StringBuffer result = new StringBuffer();
		result.append('(');
		Iterator i = expressions.iterator();
		while (i.hasNext())
		{
			result.append(i.next());
			if (i.hasNext())
				result.append(' ');
		}
		result.append(')');
		return result.toString();
	}
}
