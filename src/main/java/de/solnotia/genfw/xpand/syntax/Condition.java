/*
 * Abstract base for syntax nodes that yield a boolean for an element; subclasses implement isTrue.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public abstract class Condition extends Syntax
{
	public abstract boolean isTrue(Element element, GeneratorEnvironment env) throws GeneratorException;
}
