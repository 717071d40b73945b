package de.solnotia.genfw.xpand.xpand;

import de.solnotia.genfw.GeneratorError;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.xpand.SyntaxException;
import de.solnotia.genfw.xpand.TemplateReaderEnvironment;
import de.solnotia.genfw.xpand.syntax.Expression;
import de.solnotia.genfw.xpand.syntax.Filter;
import de.solnotia.genfw.xpand.syntax.ForEach;
import de.solnotia.genfw.xpand.syntax.Identifier;
import de.solnotia.genfw.xpand.syntax.SString;
import de.solnotia.genfw.xpand.syntax.Sequence;
import de.solnotia.genfw.xpand.syntax.Template;

import java.io.Reader;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser {
	public Parser() {
		super();
	}

	public Parser(java_cup.runtime.Scanner s) {
		super(s);
	}

	/**
	 * Packed definition of the production table.
	 */
	protected static final short[][] _production_table = ParserTables._production_table;

	/**
	 * Access to production table.
	 */
	public short[][] production_table() {
		return _production_table;
	}

	/**
	 * Packed definition of the action table.
	 */
	protected static final short[][] _action_table = ParserTables._action_table;

	/**
	 * Access to parse-action table.
	 */
	public short[][] action_table() {
		return _action_table;
	}

	/**
	 * Packed definition of the reduce-goto table.
	 */
	protected static final short[][] _reduce_table = ParserTables._reduce_table;

	/**
	 * Access to reduce goto table.
	 */
	public short[][] reduce_table() {
		return _reduce_table;
	}

	/**
	 * Instance of action encapsulation class.
	 */
	protected CUP$Parser$actions action_obj;

	/**
	 * Action encapsulation object initializer.
	 */
	protected void init_actions() {
		action_obj = new CUP$Parser$actions(this);
	}

	/**
	 * Invoke a user supplied parse action.
	 */
	public Symbol do_action(int act_num, lr_parser parser, Stack stack, int top) throws java.lang.Exception {
		/* call code in generated class */
		return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
	}

	/**
	 * Indicates start state.
	 */
	public int start_state() {
		return 0;
	}

	/**
	 * Indicates start production.
	 */
	public int start_production() {
		return 1;
	}

	/**
	 * Indicates end of file terminal.
	 */
	public int EOF_sym() {
		return 0;
	}

	/**
	 * Indicates error symbol.
	 */
	public int error_sym() {
		return 1;
	}

	// Some constants for newline characters and delimiters and stuff
	private static final String DOS_NL_DELIMITER = "\r\n";
	private static final String MAC_NL_DELIMITER = "\r";
	private static final String UNX_NL_DELIMITER = "\n";

	// Instance variables
	private URL url;
	private TemplateReaderEnvironment env;
	private int errorCount;
	private boolean debugMode;
	private int errorStartLine;
	private Symbol errorStartSymbol;
	private Map symbolMap;

	/**
	 * Parse the source URL from the given Reader returning a
	 * Template.
	 */
	public Template parse(Reader source, URL url, TemplateReaderEnvironment env) throws SyntaxException
	{
		this.url = url;
		this.env = env;
		debugMode = env.getPropertyProvider().getBooleanProperty("de.solnotia.genfw.xpand.parser.debug", false);

		// Create a scanner on the input
		Scanner scan = new Scanner(source);
		// Code to allow bracket override
		String brackets = env.getPropertyProvider().getStringProperty("de.solnotia.genfw.xpand.parser.brackets", null);
		if (brackets != null)
		{
			if (brackets.length() == 2)
			{
				scan.setTAGChar(brackets.charAt(0), brackets.charAt(1));
			}
			else
			{
				if (env.shouldLog(MetaEnvironment.WAR))
				{
					env.log(MetaEnvironment.WAR, "Ignoring invalid TAG bracket specification '"+brackets+"'", null);
				}
			}
		}
		setScanner(scan);
		
		Template result;
		
		// Set internal error counter
		errorCount = 0;

		// Parse
		try
		{
			result = (Template)(debugMode ? debug_parse() : parse()).value;
		}
		catch (SyntaxException se)
		{
			throw se; // rethrown syntax exceptions
		}
		catch (Exception e)
		{
			throw new SyntaxException(getLineURL(), "Parsing failed due to internal parser error", e);
		}

		if (errorCount > 0)
		{
			throw new SyntaxException(getURL(), "Parsing failed with "+errorCount+" error"+(errorCount > 1 ? "s" : ""));
		}

		return result;
	}

	// Action methods
	public ForEach createForEach(Expression target, Identifier var, Sequence body, Expression sep, Expression pre, Expression post)
	{
		ForEach foreach;
		
		if (var != null)
		{
			foreach = new ForEach(target, var, body, sep, pre, post);
		}
		else if (target instanceof Filter)
		{
			foreach = new ForEach(target, ((Filter)target).getVariable(), body, sep, pre, post);
		}
		else
		{
			addError("No 'AS identifier' on FOREACH");
			foreach = new ForEach(null, null, null, null, null, null);
		}
		return foreach;
	}

	public ForEach createForEach(Expression target, Identifier var, Sequence body, Expression t)
	{
		addWarning("'USING TRAILER' has been deprecated; use SEPARATOR, PREFIX, and POSTFIX");
		ForEach foreach;
		
		if (var != null)
		{
			foreach = new ForEach(target, var, body, t, null, t);
		}
		else if (target instanceof Filter)
		{
			foreach = new ForEach(target, ((Filter)target).getVariable(), body, t, null, t);
		}
		else
		{
			addError("No 'AS identifier' on FOREACH");
			foreach = new ForEach(null, null, null, null, null, null);
		}
		return foreach;
	}

	public void addWarning(String msg)
	{
		env.addSyntaxError(getLineURL(), msg);
	}

	public void addError(String msg)
	{
		errorCount++;
		env.addSyntaxError(getLineURL(), msg);
	}

	// Parser error handling methods, reporting with line numbers
	public void syntax_error(Symbol s)
	{
		errorStartLine = getLine();
		errorStartSymbol = s;
		if (env.shouldLog(MetaEnvironment.DEB))
		{
			if (debugMode)
			{
				dump_stack();
			}
			env.log(MetaEnvironment.DEB, "Trying to recover from syntax error at "+getLineURL()+" on Symbol "+getSymbolDescription(s), null);
		}
	}

	public void recoverError(String what)
	{
		errorCount++;
		env.addSyntaxError(getLineURL(), what+" detected in line "+errorStartLine+" on symbol "+getSymbolDescription(errorStartSymbol)+" recovered by skipping");
	}
	
	public void unrecovered_syntax_error(Symbol cur_token) throws SyntaxException
	{
		done_parsing();
		throw new SyntaxException(getLineURL(), "Parsing failed on symbol "+getSymbolDescription(cur_token)+" due to unrecoverable syntax error first detected in line "+errorStartLine+" on symbol "+getSymbolDescription(errorStartSymbol));
	}

	public void report_error(String message, Object info)
	{
		if (env.shouldLog(MetaEnvironment.ERR))
		{
			env.log(MetaEnvironment.ERR, "Parser error at "+getLineURL()+": "+message+(info != null ? "("+info+")" : ""), null);
		}
	}

	public void report_fatal_error(String message, Object info) throws SyntaxException
	{
		done_parsing();
		throw new SyntaxException(getLineURL(), "Parsing failed: "+message+(info != null ? "("+info+")" : ""));
	}
	
	public void debug_message(String mess)
	{
		if (env.shouldLog(MetaEnvironment.DEB))
		{
			env.log(MetaEnvironment.DEB, "line "+getLine()+": "+mess, null);
		}
	}

	public URL getURL()
	{
		return url;
	}

	public URL getLineURL()
	{
		try
		{
			return new URL(url, "#"+getLine());
		} catch (MalformedURLException mue)
		{
			throw new GeneratorError("Internal error", mue); 
		}
	}

	public int getLine()
	{
		return ((Scanner)getScanner()).getLine();
	}
	
	// Resolve a six character reference whose last four characters are a
	// hex character code and return a string representation of it.
	public String resolveCharacterReference(String charRef)
	{
		String c;
		if (charRef.startsWith("\\u") && charRef.length() == 6)
		{
			try
			{
				c = String.valueOf((char)Integer.parseInt(charRef.substring(2),16));
			}
			catch (NumberFormatException nfe)
			{
				addError("Illegal number format in character reference '"+charRef+"'");
				c = "";
			}
		}
		else
		{
			addError("Illegal character reference '"+charRef+"'");
			c = "";
		}
		return c;
	}
	// Normalize the given string's end of line sequences to \n.
	public String normalizeNL(String s)
	{
		s = SString.replaceString(s, DOS_NL_DELIMITER, UNX_NL_DELIMITER);
		s = SString.replaceString(s,MAC_NL_DELIMITER, UNX_NL_DELIMITER);
		return s;
	}
	// Remove any end of line sequences from the given string.
	public String removeNL(String s)
	{
		s = SString.replaceString(s, DOS_NL_DELIMITER, "");
		s = SString.replaceString(s,MAC_NL_DELIMITER, "");
		return SString.replaceString(s,UNX_NL_DELIMITER, "");
	}
	public String removeFirstNL(String s, URL url)
	{
		int i = 0;
		boolean mayRemove = true;
		loop: while (i < s.length() && mayRemove)
		{
			switch (s.charAt(i))
			{
			// just eat spaces and tabs
			case ' ':
			case '\t':
				i++;
				break;

				// if line break, we got it; a CR followed by LF goes on to eat the LF
			case '\r':
				i++;
				mayRemove = i < s.length() && s.charAt(i) == '\n';
				break;
			case '\n':
				i++;
				break loop;

				// no whitespace found
			default:
				if (env.shouldLog(MetaEnvironment.WAR))
				{
					env.log(MetaEnvironment.WAR, "Non whitespace characters after NONL at "+url, null);
				}
				i = 0;
				break loop;
			}
		}
		return s.substring(i);
	}

	public String getSymbolDescription(Symbol s)
	{
		int sym = s.sym;
		String symName = (String)getSymbolMap().get(new Integer(sym));
		return symName != null ? symName : "#"+sym;
	}

	public Map getSymbolMap()
	{
		if (symbolMap == null)
		{
			symbolMap = new HashMap();
			// Collect the upper case constants of the symbol class
			Field[] fields = sym.class.getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
			{
				try
				{
					if (fields[i].getName().toUpperCase().equals(fields[i].getName())
							&& ! fields[i].getName().startsWith("$"))
					{
						Integer value = new Integer(fields[i].getInt(sym.class));
						if (! symbolMap.containsKey(value))
						{
							symbolMap.put(value
									, fields[i].getName());
						}
						else
						{
							// remove values which will be ambiguous to avoid confusion
							symbolMap.remove(value);
						}
					}
				}
				catch (Exception e)
				{
					if (env.shouldLog(MetaEnvironment.DEB))
					{
						env.log(MetaEnvironment.DEB, "Error while accessing symbol Field "+fields[i], e);
					}
				}
			}
		}
		return symbolMap;
	}
}
