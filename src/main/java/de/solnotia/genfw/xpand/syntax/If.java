/*
 * Generates the then-part when the condition holds; otherwise it hands over to the next If in the
 * chain, which checks its own condition.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class If extends Statement
{
	private Condition ivCondition;
	private Sequence ivThenPart;
	private If ivElseIf;

	public If(Sequence aThenPart, If aIf)
	{
		ivThenPart = aThenPart;
		ivElseIf = aIf;
	}

	public If(Sequence aThenPart)
	{
		ivThenPart = aThenPart;
	}

	public void setCondition(Condition aCondition)
	{
		ivCondition = aCondition;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// An If with no condition set acts as a final else branch, and its then-part always runs.
		if (ivCondition == null || evaluator.isTrue(ivCondition, element, env))
			evaluator.generate(ivThenPart, element, env);
		else
		if (ivElseIf != null)
			evaluator.generate(ivElseIf, element, env);
	}
}
