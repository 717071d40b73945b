/*
 * A condition that tests whether an expression's value is an Element whose meta class is the named
 * meta class or a subclass of it. The meta class is looked up by name through the meta environment
 * on every evaluation. A non-Element value or an unknown name raises an EvaluationException
 * instead of yielding false.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class InstanceOf extends Condition
{
	private Expression object;
	private Identifier clazz;

	public InstanceOf(Expression object, Identifier clazz)
	{
		this.object = object;
		this.clazz = clazz;
	}

	/**
	 * True when the value's meta class is the named meta class or one of its subclasses.
	 */
	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object object = env.getEvaluator().eval(this.object, element, env);
		// A null value fails this check too, so it raises an exception rather than counting as
		// false.
		if (!(object instanceof Element)) throw new EvaluationException(this, element, "Invocation must return an Element");
		Class metaClass = env.getMetaEnvironment().classForName(clazz.getValue());
		if (metaClass == null) throw new EvaluationException(this, element, "Unknown meta class " + clazz);
		return metaClass.isAssignableFrom(((Element) object).getMetaClass());
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(object).append(" INSTANCEOF ").append(clazz).append(")").toString();
	}
}
