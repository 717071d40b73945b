/*
 * Evaluator that hands each call to the syntax node's own method. It adds only the conversions
 * that turn a value into text or into an element set.
 */
package de.solnotia.genfw.xpand;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.syntax.Condition;
import de.solnotia.genfw.xpand.syntax.Definition;
import de.solnotia.genfw.xpand.syntax.Expression;
import de.solnotia.genfw.xpand.syntax.Statement;

/**
 * The evaluator that the generator environment hands out.
 */
public class Evaluator implements EvaluatorInterface
{
	public Object eval(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		return expression.eval(element, env);
	}

	public String evalToString(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object value = eval(expression, element, env);
		// What gets printed is whatever This() returns for an element, not the element itself.
		if (value instanceof Element)
			value = ((Element) value).This();
		return value != null ? value.toString() : "";
	}

	public ElementSet evalToElementSet(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object value = eval(expression, element, env);
		// The value is unwrapped first, so a variable holding a set is returned as that set.
		if (value instanceof Element)
			value = ((Element) value).This();
		// The set is returned as is, not copied, so a caller changing it changes the source.
		if (value instanceof ElementSet)
			return (ElementSet) value;
		ElementSet result = new ElementSet();
		// Any other non-null value, such as the String "x", raises an EvaluationException naming
		// the expression and the element.
		if (value instanceof Element)
			result.add(value);
		else if (value != null)
			throw new EvaluationException(expression, element, (new StringBuffer()).append("Expression ").append(expression).append(" must return an ElementSet or an Element").toString());
		return result;
	}

	public boolean isTrue(Condition condition, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		return condition.isTrue(element, env);
	}

	public void generate(Statement statement, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		statement.generate(element, env);
	}

	public void generate(Definition definition, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		definition.generate(element, env);
	}
}
