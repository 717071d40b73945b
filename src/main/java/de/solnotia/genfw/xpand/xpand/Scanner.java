/*
 * A tokenizer for a CUP parser that switches between two modes at the tag brackets. In text mode
 * it gathers everything up to the open tag into one TEXT token, then returns LTAG and switches to
 * tag mode. In tag mode it skips whitespace and returns one token per call until the close tag,
 * which returns RTAG. The line counter, the pending slot and the inDefine and cutNL flags carry
 * state from call to call, so tokens must be pulled in order from one instance.
 */
package de.solnotia.genfw.xpand.xpand;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import java_cup.runtime.Symbol;

/**
 * Scanner of the template language. Outside tags everything is literal text; inside a tag it
 * reads keywords, identifiers (scoped with "::"), string constants, character references and
 * punctuation. A tag closed with '-' before its closing bracket asks to drop the first line break
 * of the text that follows it.
 */
public class Scanner implements java_cup.runtime.Scanner {
	private static final Map KEYWORDS = new HashMap();
	/**
	 * A character's position in PUNCTUATION indexes PUNCTUATION_SYMBOLS, so the two must keep the
	 * same length and order. For example, '*' at index 11 maps to sym.STAR.
	 */
	private static final String PUNCTUATION = "(),.{}|&=!+*\\";
	private static final int[] PUNCTUATION_SYMBOLS = { sym.LPAREN, sym.RPAREN, sym.COMMA, sym.DOT, sym.LBRACE, sym.RBRACE, sym.BAR, sym.AMP, sym.EQ, sym.NOT, sym.PLUS, sym.STAR, sym.BACKSLASH };

	static
	{
		// names[i] maps to symbols[i]. Keyword matching is case-sensitive, so "define" scans as an
		// ordinary identifier.
		String[] names = { "DEFINE", "ENDDEFINE", "FOR", "WHITESPACE", "INDENTATION", "NORMALIZE", "NONL", "VERBATIM", "FILE", "APPEND", "ENDFILE", "FOREACH", "AS", "USING", "SEPARATOR", "PREFIX", "POSTFIX", "TRAILER", "ENDFOREACH", "IF", "ELSEIF", "ELSE", "ENDIF", "LET", "ENDLET", "PROTECT", "CSTART", "CEND", "ID", "DISABLE", "ENABLE", "ENDPROTECT", "ERROR", "EXPAND", "NL", "INSTANCEOF", "HASDYNAMICTYPE", "ISEMPTY", "ISNULL", "IN" };
		int[] symbols = { sym.DEFINE, sym.ENDDEFINE, sym.FOR, sym.WHITESPACE, sym.INDENTATION, sym.NORMALIZE, sym.NONL, sym.VERBATIM, sym.FILE, sym.APPEND, sym.ENDFILE, sym.FOREACH, sym.AS, sym.USING, sym.SEPARATOR, sym.PREFIX, sym.POSTFIX, sym.TRAILER, sym.ENDFOREACH, sym.IF, sym.ELSEIF, sym.ELSE, sym.ENDIF, sym.LET, sym.ENDLET, sym.PROTECT, sym.CSTART, sym.CEND, sym.ID, sym.DISABLE, sym.ENABLE, sym.ENDPROTECT, sym.ERROR, sym.EXPAND, sym.NL, sym.INSTANCEOF, sym.HASDYNAMICTYPE, sym.ISEMPTY, sym.ISNULL, sym.IN };
		for (int i = 0; i < names.length; i++)
			KEYWORDS.put(names[i], new Integer(symbols[i]));
	}

	private PushbackReader in;
	/**
	 * These defaults can be replaced through setTAGChar, which must be called before scanning
	 * starts.
	 */
	private char openTag = '\u00ab';
	private char closeTag = '\u00bb';
	private int line = 1;
	private boolean inTag;
	private boolean inDefine;
	private boolean cutNL;
	private Symbol pending;

	public Scanner(Reader in)
	{
		// A pushback capacity of two is needed because a peeked character can still sit in the
		// buffer when a consumed one is pushed back in front of it. This happens with a single ':'
		// and with a backslash and 'u' not followed by a hex digit.
		this.in = new PushbackReader(in, 2);
	}

	public void setTAGChar(char open, char close)
	{
		openTag = open;
		closeTag = close;
	}

	public int getLine()
	{
		return line;
	}

	public Symbol next_token() throws IOException
	{
		// pending holds a TEXT token deferred behind its NLCUT marker. It is returned on the next
		// call, before any reading.
		if (pending != null)
		{
			Symbol s = pending;
			pending = null;
			return s;
		}
		return inTag ? nextTagToken() : nextTextToken();
	}

	private Symbol nextTextToken() throws IOException
	{
		StringBuffer text = new StringBuffer();
		while (peek() != -1 && peek() != openTag)
			text.append((char) read());
		if (text.length() > 0)
		{
			Symbol s = symbol(sym.TEXT, text.toString());
			if (!cutNL)
				return s;
			// the text of a tag closed with '-' is announced by a marker
			cutNL = false;
			pending = s;
			return symbol(sym.NLCUT, null);
		}
		// When no text follows the '-' tag, the flag is dropped anyway, so it only ever affects
		// text directly after that tag.
		cutNL = false;
		// This read consumes the open tag character itself.
		if (read() == -1)
			return symbol(sym.EOF, null);
		inTag = true;
		return symbol(sym.LTAG, null);
	}

	private Symbol nextTagToken() throws IOException
	{
		while (peek() != -1 && Character.isWhitespace((char) peek()))
			read();
		int c = read();
		if (c == -1)
			return symbol(sym.EOF, null);
		// A '-' closes the tag only when the close bracket follows it. Otherwise it falls through
		// to the punctuation lookup, where it is not listed, and scans as ILLEGAL.
		if (c == closeTag || (c == '-' && peek() == closeTag))
		{
			if (c == '-')
			{
				read();
				// outside a definition the text is ignored anyway
				cutNL = inDefine;
			}
			inTag = false;
			return symbol(sym.RTAG, null);
		}
		if (Character.isJavaIdentifierStart((char) c))
			return identifier((char) c);
		if (c == '"')
			return string();
		if (c == '\\' && peek() == 'u')
		{
			read();
			StringBuffer ref = new StringBuffer("\\u");
			// The reference takes at most four hex digits, since the buffer is capped at six
			// characters including its two-character prefix. For example, a backslash, 'u', then
			// "00412" gives a CHARREF ending in "0041", and '2' begins the next token.
			while (ref.length() < 6 && peek() != -1 && Character.digit((char) peek(), 16) >= 0)
				ref.append((char) read());
			if (ref.length() > 2)
				return symbol(sym.CHARREF, ref.toString());
			// With no hex digit, the 'u' is pushed back and the backslash goes on to the
			// punctuation lookup as BACKSLASH.
			in.unread('u');
		}
		int punctuation = PUNCTUATION.indexOf(c);
		return punctuation >= 0 ? symbol(PUNCTUATION_SYMBOLS[punctuation], null) : symbol(sym.ILLEGAL, String.valueOf((char) c));
	}

	private Symbol identifier(char first) throws IOException
	{
		StringBuffer name = new StringBuffer().append(first);
		while (true)
		{
			int c = peek();
			if (c != -1 && Character.isJavaIdentifierPart((char) c))
				name.append((char) read());
			else if (c == ':')
			{
				read();
				// A single ':' ends the identifier and is pushed back. A "::" is kept inside the
				// name, so "Util::header" is one IDENT token.
				if (peek() != ':')
				{
					in.unread(':');
					break;
				}
				read();
				name.append("::");
			}
			else
				break;
		}
		String word = name.toString();
		Integer keyword = (Integer) KEYWORDS.get(word);
		if (keyword == null)
			return symbol(sym.IDENT, word);
		// Only DEFINE and ENDDEFINE change inDefine, and inDefine decides whether a '-' close tag
		// sets cutNL.
		if (keyword.intValue() == sym.DEFINE || keyword.intValue() == sym.ENDDEFINE)
			inDefine = keyword.intValue() == sym.DEFINE;
		return symbol(keyword.intValue(), word);
	}

	private Symbol string() throws IOException
	{
		// The token value keeps both quotes, which matches what the SString constructor strips
		// off.
		StringBuffer s = new StringBuffer("\"");
		while (true)
		{
			int c = peek();
			// a line break, the closing bracket or the end of input ends an unterminated string
			if (c == -1 || c == '\n' || c == '\r' || c == closeTag)
				return symbol(sym.BADSTRING, s.toString());
			// Characters are taken literally with no escape handling, so the first '"' after the
			// opening one ends the string.
			s.append((char) read());
			if (c == '"')
				return symbol(sym.STRING, s.toString());
		}
	}

	private int peek() throws IOException
	{
		int c = in.read();
		if (c != -1)
			in.unread(c);
		return c;
	}

	private int read() throws IOException
	{
		int c = in.read();
		// A line is counted at '\n' or at a lone '\r'. For "\r\n" only the '\n' counts, so each
		// line break is counted once.
		if (c == '\n' || (c == '\r' && peek() != '\n'))
			line++;
		return c;
	}

	private Symbol symbol(int id, Object value)
	{
		// Both positions carry the line reached when the token is finished, so a TEXT token
		// spanning several lines reports its last line.
		return new Symbol(id, line, line, value);
	}
}
