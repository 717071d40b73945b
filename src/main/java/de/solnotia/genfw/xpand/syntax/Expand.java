/*
 * With no template, generate simply writes the target expression as a string. Otherwise it finds a
 * definition through the template manager and generates it for the current element, for a single
 * target element, for each element of a target set, or as the SUPER version of the active
 * definition. For each expansion, the arguments are evaluated in the caller's context, the
 * definition is pushed as the current scope and its parameters are pushed as variables. The scope
 * is popped again even if generation fails.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.io.SourceWriterInterface;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.EvaluationException;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;
import de.solnotia.genfw.xpand.NoDefinitionException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Expand extends Statement
{
	private static final String SUPERID = "SUPER";
	private Expression target;
	private Identifier template;
	private Expression parameterList[];
	private boolean isFOREACH;
	private Expression separator;
	private Expression prefix;
	private Expression postfix;

	public Expand(Expression target)
	{
		this(null, null, target, false, null, null, null);
	}

	public Expand(Identifier template, List parameterList, Expression target)
	{
		this(template, parameterList, target, false, null, null, null);
	}

	public Expand(Identifier template, List parameterList, Expression target, Expression separator, Expression prefix, Expression postfix)
	{
		this(template, parameterList, target, true, separator, prefix, postfix);
	}

	public Expand(Identifier template, List parameterList, Expression target, boolean isFOREACH, Expression separator, Expression prefix, Expression postfix)
	{
		this.target = target;
		this.template = template;
		if (parameterList == null)
			this.parameterList = new Expression[0];
		else
			this.parameterList = (Expression[]) parameterList.toArray(new Expression[parameterList.size()]);
		this.isFOREACH = isFOREACH;
		this.separator = separator;
		this.prefix = prefix;
		this.postfix = postfix;
	}

	/**
	 * Binds argument values to the definition's parameter names by position, e.g. parameters (a,
	 * b) with arguments (x, y) give {a=x, b=y}. A count mismatch, such as 2 expected and 3 given,
	 * raises an EvaluationException. Arguments are evaluated against the calling element, not the
	 * target.
	 */
	private Map evalBindings(Definition definition, Element element, EvaluatorInterface evaluator, GeneratorEnvironment env)
			throws GeneratorException
	{
		String definitionParameterList[] = definition.getParameterNames();
		int length = parameterList.length;
		if (length != definitionParameterList.length)
			throw new EvaluationException(this, element, (new StringBuffer()).append("Expected ").append(definitionParameterList.length).append(" parameters for ").append(definition).append(" but got ").append(length).toString());
		Map bindings = new HashMap();
		for (int i = 0; i < length; i++)
			bindings.put(definitionParameterList[i], evaluator.eval(parameterList[i], element, env));

		return bindings;
	}

	private void pushBindings(Map bindings, GeneratorEnvironment env)
			throws GeneratorException
	{
		for (Iterator bindingIterator = bindings.entrySet().iterator(); bindingIterator.hasNext();)
		{
			Map.Entry binding = (Map.Entry) bindingIterator.next();
			env.pushVariable((String) binding.getKey(), binding.getValue());
		}
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		SourceWriterInterface sourceWriter = env.getSourceWriter();
		if (template == null)
			sourceWriter.write(evaluator.evalToString(target, element, env));
		else
		{
			Iterator targets = null;
			Element targetElement;
			Class targetClass;
			String targetDefinitionName;
			// These are evaluated once, before any target, against the calling element; a missing
			// expression yields an empty string.
			String separator = this.separator != null ? evaluator.evalToString(this.separator, element, env) : "";
			String prefix = this.prefix != null ? evaluator.evalToString(this.prefix, element, env) : "";
			String postfix = this.postfix != null ? evaluator.evalToString(this.postfix, element, env) : "";
			if (target == null)
			{
				Class currentClass;
				// SUPER re-expands the active definition under the same scoped name, on the same
				// element, but for the superclass of the meta class that definition was declared
				// for. Reaching Object means there is no parent meta class.
				if (SUPERID.equals(template.getValue()))
				{
					Definition activeDefinition = env.getCurrentScope();
					currentClass = env.getMetaEnvironment().classForName(activeDefinition.getClassName());
					targetClass = currentClass.getSuperclass();
					if (targetClass.equals(Object.class))
						throw new EvaluationException(this, element, "No super meta class");
					targetDefinitionName = activeDefinition.getScopedName();
				} else
				{
					// Without a target, the named template is expanded for the current element and
					// chosen by that element's own meta class.
					targetClass = element.getMetaClass();
					targetDefinitionName = template.getValue();
				}
				targetElement = element;
			} else
			{
				Object target = evaluator.eval(this.target, element, env);
				if (isFOREACH)
				{
					try {
						targets = ((ElementSet) target).iterator();
					} catch (ClassCastException ce) {
						throw new EvaluationException(this, element, (new StringBuffer()).append("FOREACH expression ").append(this.target).append(" must return an ElementSet").toString());
					}
					// The prefix is written only once a first element exists, so an empty set
					// writes neither prefix nor postfix and the loop never runs.
					if (targets.hasNext())
					{
						targetElement = (Element) targets.next();
						sourceWriter.write(prefix);
					} else
						targetElement = null;
				} else
				{
					try {
						// A null target value passes the cast and leaves targetElement null, so
						// nothing is generated.
						targetElement = (Element) target;
					} catch (ClassCastException ce) {
						throw new EvaluationException(this, element, (new StringBuffer()).append("FOR expression ").append(this.target).append(" must return a single Element").toString());
					}
				}
				targetClass = targetElement != null ? targetElement.getMetaClass() : null;
				targetDefinitionName = template.getValue();
			}
			while (targetElement != null) 
			{
				Definition targetDefinition;
				try
				{
					// The lookup happens once per element because the elements of one set may have
					// different meta classes.
					targetDefinition = env.getTemplateManager().getDefinition(env.getCurrentScope(), targetElement, targetClass, targetDefinitionName);
				}
				catch (NoDefinitionException e)
				{
					throw new EvaluationException(this, element, "Target definition not found", e);
				}
				Map bindings = evalBindings(targetDefinition, element, evaluator, env);
				// popScope sits in finally so the scope stack stays balanced when generation
				// throws.
				env.pushScope(targetDefinition);
				try
				{
					pushBindings(bindings, env);
					evaluator.generate(targetDefinition, targetElement, env);
				}
				finally
				{
					env.popScope();
				}
				// targets is null in every mode except FOREACH, so those modes stop after one
				// pass. For a set of three elements the output is prefix, first, separator,
				// second, separator, third, postfix.
				if (targets == null)
					targetElement = null;
				else
				if (targets.hasNext())
				{
					sourceWriter.write(separator);
					targetElement = (Element) targets.next();
					targetClass = targetElement.getMetaClass();
				} else
				{
					sourceWriter.write(postfix);
					targetElement = null;
				}
			}
		}
	}
}
