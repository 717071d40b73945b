package de.solnotia.genfw.xpand;

import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.syntax.Definition;

/**
 * Finds the definitions that expansions name.
 */
public interface TemplateManagerInterface
{
	/**
	 * Get the definition of the given name for the meta class or its nearest superclass.
	 *
	 * @param scope     the calling definition, or null
	 * @param target    the element the definition is expanded for
	 * @param metaClass the meta class to start the search with
	 * @param name      the definition name, optionally scoped as "Namespace::Name"
	 * @return the definition
	 * @exception NoDefinitionException if no definition matches
	 */
	public Definition getDefinition(Definition scope, Element target, Class metaClass, String name) throws NoDefinitionException;
}
