package de.solnotia.genfw.xpand.syntax;

import java.util.ArrayList;
import java.util.List;

/**
 * The definitions of one template file, in the order written.
 */
public class Template extends Syntax
{
	protected List definitions = new ArrayList();

	public void addNode(Definition definition)
	{
		definitions.add(definition);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List getDefinitions()
	{
		return definitions;
	}
}
