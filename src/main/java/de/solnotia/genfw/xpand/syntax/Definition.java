/*
 * Holds one parsed template definition: its name and optional namespace, its parameter names, the
 * meta class it applies to, its body, and optional whitespace and indentation expressions.
 * generate first evaluates those two expressions for the element and caches the strings, then
 * generates the body through the evaluator. Code that reads getIndentation or getWhiteSpace during
 * body generation therefore sees values for the current element. Expand binds argument values to
 * the parameter names by position.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

import java.util.ArrayList;
import java.util.List;

public class Definition extends Syntax
{
	public static final String SCOPE_RESOLUTION_TAG = "::";
	public static final String NORMALIZE_STYLE = "NORMALIZE";
	public static final String NONL_STYLE = "NONL";
	public static final String VERBATIM_STYLE = "VERBATIM";
	/**
	 * Parameter names in declaration order; never null, because a null list passed to the
	 * constructor becomes an empty array.
	 */
	protected Identifier ivParameterList[];
	protected Identifier ivClassName;
	protected Identifier ivDefinitionName;
	protected String ivFileName;
	protected String ivNamespace;
	protected Sequence ivBody;
	private Expression ivIndentation;
	private Expression ivWhiteSpace;
	private String lineDelimiterStyle;
	/**
	 * These hold the results of the last generate call and are excluded from serialization; they
	 * are null before generate runs or when the matching expression is null.
	 */
	private transient String ivEvaluatedIndentation;
	private transient String ivEvaluatedWhiteSpace;

	public Definition(Identifier aTemplateName, List aParameterList, Identifier aClassName, Sequence aBody, Expression aWS, Expression aIndentation, String lineDelimiterStyle)
	{
		ivDefinitionName = aTemplateName;
		if (aParameterList == null)
			ivParameterList = new Identifier[0];
		else
			ivParameterList = (Identifier[]) aParameterList.toArray(new Identifier[aParameterList.size()]);
		ivClassName = aClassName;
		ivBody = aBody;
		ivWhiteSpace = aWS;
		ivIndentation = aIndentation;
		this.lineDelimiterStyle = lineDelimiterStyle;
	}

	public void setNamespace(String namespace)
	{
		ivNamespace = namespace;
	}

	/**
	 * Adds the namespace and "::" in front of the name when a namespace is set, e.g. namespace
	 * "util" and name "header" give "util::header"; otherwise it returns the bare name.
	 */
	public String getScopedName()
	{
		if (ivNamespace != null)
			return (new StringBuffer()).append(ivNamespace).append(SCOPE_RESOLUTION_TAG).append(ivDefinitionName.getValue()).toString();
		else
			return ivDefinitionName.getValue();
	}

	public String getName()
	{
		return ivDefinitionName.getValue();
	}

	public String getNamespace()
	{
		return ivNamespace;
	}

	public String getClassName()
	{
		return ivClassName.getValue();
	}

	public List getParameterList()
	{
		// Returns a new list on each call, so changes to the list do not alter the stored
		// parameter array.
		ArrayList l = new ArrayList();
		for (int i = 0; i < ivParameterList.length; i++)
		{
			l.add(ivParameterList[i]);
		}

		return l;
	}

	public int getParameterCount()
	{
		return ivParameterList.length;
	}

	public String[] getParameterNames()
	{
		int length = ivParameterList.length;
		String returnValue[] = new String[length];
		for (int i = 0; i < length; i++)
			returnValue[i] = ivParameterList[i].getValue();

		return returnValue;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		// These are evaluated before the body so the body can read the cached strings; each later
		// generate call overwrites them.
		ivEvaluatedIndentation = ivIndentation == null ? null : evaluator.evalToString(ivIndentation, element, env);
		ivEvaluatedWhiteSpace = ivWhiteSpace == null ? null : evaluator.evalToString(ivWhiteSpace, element, env);
		evaluator.generate(ivBody, element, env);
	}

	public Sequence getBody()
	{
		return ivBody;
	}

	public String getIndentation()
	{
		return ivEvaluatedIndentation;
	}

	public String getWhiteSpace()
	{
		return ivEvaluatedWhiteSpace;
	}

	/**
	 * Returns the unevaluated expression, unlike getWhiteSpace and getIndentation, which return
	 * the cached strings.
	 */
	public Expression getWhiteSpaceDirect()
	{
		return ivWhiteSpace;
	}

	public Expression getIndentationDirect()
	{
		return ivIndentation;
	}

	public String getLineDelimiterStyle()
	{
		return lineDelimiterStyle;
	}

	public Identifier getIdentifier()
	{
		return ivDefinitionName;
	}

	public Identifier getClassIdentifier()
	{
		return ivClassName;
	}

	public String toString()
	{
		// For example, "util::header FOR Entity".
		return (new StringBuffer()).append(getScopedName()).append(" FOR ").append(ivClassName.getValue()).toString();
	}
}
