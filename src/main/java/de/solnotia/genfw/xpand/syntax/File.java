/*
 * Writes the output of a body into a named file. The filename expression is evaluated for the
 * current element, and the source writer starts the file, appending when the flag is set. The meta
 * environment is told the file was opened, and the body is generated into it. Ending the file and
 * reporting the close sit in a finally block, so both happen even when body generation throws.
 */
package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.io.SourceWriterInterface;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.xpand.EvaluatorInterface;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

public class File extends Statement
{
	private Expression ivFilename;
	private Sequence ivBody;
	private boolean ivAppendFlag;

	public File(Expression aFilename, Sequence aBody, boolean anAppendFlag)
	{
		ivFilename = aFilename;
		ivBody = aBody;
		ivAppendFlag = anAppendFlag;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		EvaluatorInterface evaluator = env.getEvaluator();
		SourceWriterInterface sourceWriter = env.getSourceWriter();
		String filename = evaluator.evalToString(ivFilename, element, env);
		// Logging needs log level INF and the file logger property, which defaults to true.
		boolean log = env.shouldLog(MetaEnvironment.INF) && env.getPropertyProvider().getBooleanProperty("de.solnotia.genfw.xpand.logger.file", true);
		// The logging decision is made once, before opening, so the open and close messages are
		// either both logged or both skipped.
		sourceWriter.startFile(filename, ivAppendFlag, null);
		env.getMetaEnvironment().fileOpened(sourceWriter.getBasePath(), filename);
		if (log)
			env.log(MetaEnvironment.INF, (new StringBuffer()).append("opened file '").append(filename).append("'").toString(), null);
		try {
			evaluator.generate(ivBody, element, env);
		}
		finally {
			sourceWriter.endFile();
			env.getMetaEnvironment().fileClosed(sourceWriter.getBasePath(), filename);
			if (log)
				env.log(MetaEnvironment.INF, (new StringBuffer()).append("closed file '").append(filename).append("'").toString(), null);
		}
	}
}
