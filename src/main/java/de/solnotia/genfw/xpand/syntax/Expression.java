/*
 * Abstract base for syntax nodes that compute a value for an element; subclasses implement eval.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public abstract class Expression extends Syntax
{
	public abstract Object eval(Element element, GeneratorEnvironment env) throws GeneratorException;
}
