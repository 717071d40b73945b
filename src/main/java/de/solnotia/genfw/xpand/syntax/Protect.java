package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.io.SourceWriterInterface;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * A protected region: a start marker holding the id and its state, the body, and an end marker,
 * each marker between the two comment strings, e.g.
 * "// PROTECTED REGION ID(Customer) ENABLED START". A region that was enabled in the
 * generated file keeps its content, which is written instead of the body.
 */
public class Protect extends Statement
{
	public static final String REGION_START = "PROTECTED REGION ID(";
	public static final String REGION_END = "PROTECTED REGION END";
	public static final String ENABLED = "ENABLED";
	public static final String DISABLED = "DISABLED";
	private Expression commentStart;
	private Expression commentEnd;
	private Expression id;
	private Sequence body;
	private String flag;

	public Protect(Expression commentStart, Expression commentEnd, Expression id, Sequence body, String flag)
	{
		this.commentStart = commentStart;
		this.commentEnd = commentEnd;
		this.id = id;
		this.body = body;
		this.flag = flag;
	}

	/**
	 * Kept content starts on the line after the start marker and ends with the line break before
	 * the end marker.
	 */
	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		SourceWriterInterface sourceWriter = env.getSourceWriter();
		String start = evaluator.evalToString(commentStart, element, env);
		String end = evaluator.evalToString(commentEnd, element, env);
		String regionId = evaluator.evalToString(id, element, env);
		// Ids match exactly as evaluated; an id without kept content makes the region regenerate
		// from the body.
		String kept = (String) env.getProtectedRegions().get(regionId);
		// A kept region is always written as ENABLED; otherwise the template's flag is used, with
		// an empty flag meaning DISABLED.
		String state = kept != null ? ENABLED : (flag.length() == 0 ? DISABLED : flag);
		sourceWriter.write((new StringBuffer()).append(start).append(REGION_START).append(regionId).append(") ").append(state).append(" START").append(end).toString());
		// For a kept region the body is not generated at all, so nothing it would write or
		// evaluate happens.
		if (kept != null)
			sourceWriter.write(Text.LINE_SEPARATOR + kept);
		else
			evaluator.generate(body, element, env);
		sourceWriter.write(start + REGION_END + end);
	}
}
