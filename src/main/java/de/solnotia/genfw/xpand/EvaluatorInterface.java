package de.solnotia.genfw.xpand;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.xpand.syntax.Condition;
import de.solnotia.genfw.xpand.syntax.Definition;
import de.solnotia.genfw.xpand.syntax.Expression;
import de.solnotia.genfw.xpand.syntax.Statement;

/**
 * Evaluates syntax nodes for an element.
 */
public interface EvaluatorInterface
{
	/**
	 * The value as the expression returns it. Unlike evalToString and evalToElementSet, no This()
	 * is applied and null stays null.
	 */
	public Object eval(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException;

	/**
	 * A variable stands for its value; null gives an empty string.
	 */
	public String evalToString(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException;

	/**
	 * An element set as it is, one element as a set of one, null as an empty set.
	 *
	 * @exception EvaluationException for any other value
	 */
	public ElementSet evalToElementSet(Expression expression, Element element, GeneratorEnvironment env) throws GeneratorException;

	public boolean isTrue(Condition condition, Element element, GeneratorEnvironment env) throws GeneratorException;

	public void generate(Statement statement, Element element, GeneratorEnvironment env) throws GeneratorException;

	public void generate(Definition definition, Element element, GeneratorEnvironment env) throws GeneratorException;
}
