/*
 * Generates a body once per element of a set, writing the prefix before the first pass, the
 * separator between passes and the postfix after the last. A single Index object is pushed under
 * the loop variable and advanced to each element in turn. The body is generated against the outer
 * element, so it reaches the current item only through that variable.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.io.SourceWriterInterface;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.Index;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class ForEach extends Statement
{
	private Expression target;
	private Identifier variable;
	private Sequence body;
	private Expression separator;
	private Expression prefix;
	private Expression postfix;

	public ForEach(Expression target, Identifier variable, Sequence body, Expression separator, Expression prefix, Expression postfix)
	{
		this.target = target;
		this.variable = variable;
		this.body = body;
		this.separator = separator;
		this.prefix = prefix;
		this.postfix = postfix;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		SourceWriterInterface sourceWriter = env.getSourceWriter();
		// These are evaluated once, up front, against the outer element; a missing expression
		// writes nothing.
		String separator = this.separator == null ? "" : evaluator.evalToString(this.separator, element, env);
		String prefix = this.prefix == null ? "" : evaluator.evalToString(this.prefix, element, env);
		String postfix = this.postfix == null ? "" : evaluator.evalToString(this.postfix, element, env);
		ElementSet targetSet = evaluator.evalToElementSet(target, element, env);
		int targetSetSize = targetSet.size();
		// An empty set writes nothing at all, not even the prefix or postfix, and pushes no
		// variable.
		if (targetSetSize > 0)
		{
			Index index = new Index(variable.getValue(), null, -1);
			env.pushVariable(variable.getValue(), index);
			try {
				sourceWriter.write(prefix);
				for (int i = 0; i < targetSetSize; i++)
				{
					if (i != 0)
						sourceWriter.write(separator);
					index.increment((Element) targetSet.get(i));
					evaluator.generate(body, element, env);
				}
				sourceWriter.write(postfix);
			}
			finally {
				env.popVariable(variable.getValue());
			}
		}
	}
}
