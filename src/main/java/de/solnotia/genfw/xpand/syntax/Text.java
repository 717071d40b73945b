package de.solnotia.genfw.xpand.syntax;

import de.solnotia.genfw.GeneratorException;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.xpand.GeneratorEnvironment;

/**
 * Literal text. Normalized text has "\n" line breaks, which are written as the platform's line
 * separator; other text is written as it is.
 */
public class Text extends Statement
{
	/**
	 * Read once when the class loads; normalized output follows the platform running the
	 * generator, e.g. "\r\n" on Windows.
	 */
	static final String LINE_SEPARATOR = System.getProperty("line.separator");
	protected String text;
	protected boolean normalized;

	public Text(String text, boolean normalized)
	{
		this.text = text;
		this.normalized = normalized;
	}

	public void generate(Element element, GeneratorEnvironment env)
			throws GeneratorException
	{
		// Unnormalized text keeps whatever line breaks the template file had.
		env.getSourceWriter().write(normalized ? SString.replaceString(text, "\n", LINE_SEPARATOR) : text);
	}
}
