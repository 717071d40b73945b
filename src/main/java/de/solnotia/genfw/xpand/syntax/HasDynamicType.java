/*
 * Tests whether a value's meta class has a given simple name; the expression must evaluate to an
 * Element, otherwise an EvaluationException is thrown.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class HasDynamicType extends Condition
{
	private Expression object;
	private Identifier clazz;

	public HasDynamicType(Expression object, Identifier clazz)
	{
		this.object = object;
		this.clazz = clazz;
	}

	public boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		Object object = env.getEvaluator().eval(this.object, element, env);
		if(!(object instanceof Element)) throw new EvaluationException(this, element, "Invocation must return an Element");
		String className = ((Element) object).getMetaClass().getName();
		// Strips the package part, e.g. "a.b.Entity" becomes "Entity". A name without a dot is
		// kept whole because lastIndexOf returns -1. The comparison is case-sensitive.
		className = className.substring(className.lastIndexOf('.')+1);
		return className.equals(clazz.getValue());
	}

	public String toString()
	{
		return (new StringBuffer()).append("(").append(object).append(" HASDYNAMICTYPE ").append(clazz).append(")").toString();
	}
}
