package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * Syntax node that writes output for the current element and environment.
 */
public abstract class Statement extends Syntax
{
	/**
	 * Sequence, Let and Protect call this through the evaluator for their nested statements.
	 */
	public abstract void generate(Element element, GeneratorEnvironment env) throws GeneratorException;
}
