/*
 * An expression for "target.name" or "target.name(args)". eval evaluates the target, requires it
 * to be an Element, and hands it to invoke. Without arguments, invoke asks the element for the
 * named property. With arguments, it finds a public method of that name and argument count by
 * reflection on the element's This() object and calls it. TopInvocation reuses invoke with the
 * current element as the target.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * A property of the target's value, or with arguments a call of the element's public method of
 * that name and arity.
 */
public class Invocation extends Expression
{
	protected Identifier name;
	protected Expression arguments[];
	protected Expression target;

	public Invocation(Identifier name, List arguments, Expression target)
	{
		this.name = name;
		// A null argument list is stored as an empty array, so the arity checks can rely on length
		// alone.
		this.arguments = arguments == null ? new Expression[0] : (Expression[]) arguments.toArray(new Expression[arguments.size()]);
		this.target = target;
	}

	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object value = env.getEvaluator().eval(target, element, env);
		if (!(value instanceof Element))
			throw new EvaluationException(this, element, (new StringBuffer()).append(target).append(" must return an Element to access ").append(name).toString());
		return invoke((Element) value, element, env);
	}

	/**
	 * Arguments are evaluated against the current element, not the target.
	 */
	protected Object invoke(Element target, Element element, GeneratorEnvironment env) throws GeneratorException
	{
		// With no arguments the property path is always taken, so a zero-argument method is never
		// called through reflection here.
		if (arguments.length == 0)
			return target.getProperty(this, name.getValue());
		Object values[] = new Object[arguments.length];
		for (int i = 0; i < values.length; i++)
			values[i] = env.getEvaluator().eval(arguments[i], element, env);
		Object receiver = target.This();
		// getMethods includes inherited public methods. The first method with a matching name and
		// parameter count is used, without checking parameter types, so among overloads of equal
		// arity the choice follows the order getMethods returns.
		Method methods[] = receiver.getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			if (methods[i].getName().equals(name.getValue()) && methods[i].getParameterTypes().length == values.length)
			{
				try {
					return methods[i].invoke(receiver, values);
				} catch (InvocationTargetException e) {
					// The exception thrown inside the called method is unwrapped, so the error
					// carries the real cause. Other reflection failures, such as an argument type
					// mismatch, are wrapped as they are.
					throw new EvaluationException(this, element, "Invocation of " + name + " failed", e.getTargetException());
				} catch (Exception e) {
					throw new EvaluationException(this, element, "Invocation of " + name + " failed", e);
				}
			}
		}
		throw new EvaluationException(this, element, (new StringBuffer()).append("No method ").append(name).append(" with ").append(values.length).append(" arguments").toString());
	}

	public String toString()
	{
		return (new StringBuffer()).append(target).append('.').append(name).toString();
	}
}
