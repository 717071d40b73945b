package de.solnotia.genfw.xpand;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.io.SourceWriterInterface;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.xpand.syntax.Definition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * What a generation run shares: evaluator, source writer, templates, meta environment, the stack
 * of active definitions with their variables, and the protected regions read before generating.
 * Each definition scope has variables of its own; a new scope starts with none.
 */
public class GeneratorEnvironment
{
	protected EvaluatorInterface evaluator = new Evaluator();
	protected TemplateManagerInterface templateManager;
	protected MetaEnvironment metaEnvironment;
	protected SourceWriterInterface sourceWriter;
	protected Map protectedRegions;
	/**
	 * Each entry is a Scope; variables are looked up only in the top one, so a pushed definition
	 * never sees its caller's variables.
	 */
	protected Stack scopes = new Stack();

	/**
	 * @param protectedRegions the enabled protected regions, id to kept content; may be null
	 */
	public GeneratorEnvironment(TemplateManagerInterface templateManager, MetaEnvironment metaEnvironment, SourceWriterInterface sourceWriter, Map protectedRegions)
	{
		this.templateManager = templateManager;
		this.metaEnvironment = metaEnvironment;
		this.sourceWriter = sourceWriter;
		// A null map becomes an empty one, so region lookups need no null check.
		this.protectedRegions = protectedRegions != null ? protectedRegions : new HashMap();
		// The bottom scope has no definition, so getCurrentScope yields null outside any
		// definition, and variables can be bound before the first one starts.
		pushScope(null);
	}

	public EvaluatorInterface getEvaluator()
	{
		return evaluator;
	}

	public SourceWriterInterface getSourceWriter()
	{
		return sourceWriter;
	}

	public TemplateManagerInterface getTemplateManager()
	{
		return templateManager;
	}

	public MetaEnvironment getMetaEnvironment()
	{
		return metaEnvironment;
	}

	public PropertyProviderInterface getPropertyProvider()
	{
		return metaEnvironment.getPropertyProvider();
	}

	public Map getProtectedRegions()
	{
		return protectedRegions;
	}

	/**
	 * The active definition, or null outside any.
	 */
	public Definition getCurrentScope()
	{
		return ((Scope) scopes.peek()).definition;
	}

	public void pushScope(Definition definition)
	{
		scopes.push(new Scope(definition));
	}

	public void popScope()
	{
		// Popping the bottom scope empties the stack, after which every scope or variable lookup
		// throws EmptyStackException.
		scopes.pop();
	}

	/**
	 * New bindings go to the front, so a second binding of the same name hides the first until it
	 * is popped.
	 */
	public void pushVariable(String name, Object value)
	{
		((Scope) scopes.peek()).variables.addFirst(new Object[] { name, value });
	}

	/**
	 * Unbinds the innermost variable of that name.
	 */
	public void popVariable(String name)
	{
		Object binding[] = findVariable(name);
		// Arrays compare by identity, so this removes exactly the binding found, not an older one
		// of the same name.
		if (binding != null)
			((Scope) scopes.peek()).variables.remove(binding);
	}

	public boolean isVariable(String name)
	{
		return findVariable(name) != null;
	}

	/**
	 * The value of the innermost variable of that name, or null when none is bound.
	 */
	public Object getVariable(String name)
	{
		Object binding[] = findVariable(name);
		return binding != null ? binding[1] : null;
	}

	private Object[] findVariable(String name)
	{
		for (Iterator i = ((Scope) scopes.peek()).variables.iterator(); i.hasNext();)
		{
			Object binding[] = (Object[]) i.next();
			// The first match is the innermost, since bindings are added at the front.
			if (binding[0].equals(name))
				return binding;
		}
		return null;
	}

	public boolean shouldLog(int logLevel)
	{
		return metaEnvironment.shouldLog(logLevel);
	}

	public void log(int logLevel, String message, Throwable t)
	{
		metaEnvironment.log(logLevel, message, t);
	}

	private static class Scope
	{
		Definition definition;
		LinkedList variables = new LinkedList();

		Scope(Definition definition)
		{
			this.definition = definition;
		}
	}
}
