package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.List;

/**
 * A name on its own: the variable of that name where one is bound, else that property of the
 * current element.
 */
public class TopInvocation extends Invocation
{
	public TopInvocation(Identifier name, List arguments)
	{
		super(name, arguments, null);
	}

	public Object eval(Element element, GeneratorEnvironment env) throws GeneratorException
	{
		// Only a plain name can be a variable, and a bound variable hides a property of that name;
		// with arguments it is always a method call on the current element.
		if (arguments.length == 0 && env.isVariable(name.getValue()))
			return env.getVariable(name.getValue());
		return invoke(element, element, env);
	}

	public String toString()
	{
		return name.toString();
	}
}
