/*
 * A statement block that generates its statements in the order they were added, each through the
 * evaluator's generate with the same element and environment.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sequence extends Statement
{
	protected List statements = new ArrayList();

	public void addStatements(List statements)
	{
		// Appends, so repeated calls extend the block. Every element added must be a Statement, or
		// the cast in generate fails.
		this.statements.addAll(statements);
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		for (Iterator i = statements.iterator(); i.hasNext();)
			env.getEvaluator().generate((Statement) i.next(), element, env);
	}
}
