package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class Let extends Statement
{
	private Expression value;
	private Identifier variable;
	private Sequence body;

	public Let(Expression value, Identifier variable, Sequence body)
	{
		this.value = value;
		this.variable = variable;
		this.body = body;
	}

	/**
	 * The value is bound to the variable while the body is generated, and unbound even when the
	 * body throws.
	 */
	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// The value is evaluated before binding, so an expression naming the variable still sees
		// any outer binding.
		env.pushVariable(variable.getValue(), evaluator.eval(value, element, env));
		try {
			evaluator.generate(body, element, env);
		}
		finally {
			// Removes the innermost binding of the name, which is the one pushed above once nested
			// bindings are gone.
			env.popVariable(variable.getValue());
		}
	}
}
