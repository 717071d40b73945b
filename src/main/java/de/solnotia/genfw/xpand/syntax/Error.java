/*
 * A statement that always aborts generation: generate evaluates its message for the current
 * element and throws an EvaluationException carrying that text, writing no output.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Error extends Statement
{
	protected Expression message;

	public Error(Expression message)
	{
		this.message = message;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		throw new EvaluationException(this, element, env.getEvaluator().evalToString(message, element, env));
	}
}
