/*
 * Drives the template language through a UI with no window. Each test writes a design and a
 * template T.tpl into a temporary folder. GeneratingUI bootstraps from the properties map, loads
 * the design, templates and protected regions, and runs the generator; the test then reads the
 * files written to the output folder. Errors from any stage land in the shared errors list as
 * message, detail and exception, and assertError searches that list by substring. setUp fills the
 * properties map, and a test may change it before generating, as the extra template file and the
 * bracket setting show.
 */
package de.solnotia.genfw.xpand;

import de.solnotia.genfw.DefaultPropertyProvider;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.AbstractGeneratorUI;
import de.solnotia.genfw.ui.swing.DefaultLogger;
import de.solnotia.genfw.ui.swing.DefaultMetaEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The template language through the parser, the template manager and the engine, joined as the
 * program joins them: T::Root is expanded for the root element, the namespace "shop" owning
 * Customer, Order and the namespace "sub".
 */
public class TemplateTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The error handler of every GeneratingUI created in a test fills this list, so errors
	 * accumulate across calls within that test.
	 */
	private final List errors = new ArrayList();
	private final Map properties = new HashMap();
	private File dir;
	private File output;

	@Before
	public void setUp() throws Exception
	{
		dir = folder.newFolder();
		output = new File(dir, "out");
		// shop owns Customer, Order and the nested namespace sub, in the order several expected
		// strings rely on.
		write("design.xml", "<design><Namespace Name=\"shop\"><OwnedElement><ModelElement Name=\"Customer\"/>"
				+ "<ModelElement Name=\"Order\"/><Namespace Name=\"sub\"/></OwnedElement></Namespace></design>");
		properties.put("de.solnotia.genfw.design", new File(dir, "design.xml").getPath());
		properties.put("de.solnotia.genfw.xpand.templates", new File(dir, "T.tpl").getPath());
		properties.put("de.solnotia.genfw.xpand.root", "T::Root");
		properties.put("de.solnotia.genfw.output", output.getPath());
	}

	private File write(String name, String text) throws Exception
	{
		File file = new File(dir, name);
		// Parent folders are created so that nested names such as out/out.txt can be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private String read(String name) throws Exception
	{
		File file = new File(output, name);
		// Returns null rather than throwing when the generator wrote no such file, so tests can
		// assert that nothing was written.
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
	}

	/**
	 * Writes T.tpl, generates, and returns what was written to out.txt, or null.
	 */
	private String generate(String template) throws Exception
	{
		write("T.tpl", template);
		new GeneratingUI().generate();
		return read("out.txt");
	}

	/**
	 * Generates a root definition FOR Namespace whose body writes out.txt.
	 */
	private String body(String body) throws Exception
	{
		return generate("«DEFINE Root FOR Namespace»«FILE \"out.txt\"»" + body + "«ENDFILE»«ENDDEFINE»");
	}

	private class GeneratingUI extends AbstractGeneratorUI
	{
		/**
		 * There is no window; tests call generate directly.
		 */
		public void run()
		{
		}

		void generate()
		{
			// bootstrap reads the map as it is at this moment, so changes a test makes before
			// generating take effect.
			bootstrap(new DefaultPropertyProvider(properties));
			MetaEnvironment metaEnv = new DefaultMetaEnvironment(getPropertyProvider(), getLogger(), getErrorHandler());
			// The design, templates and protected regions are loaded again on every call, so files
			// rewritten between calls are picked up.
			runGenerator(loadDesign(metaEnv), output.getPath(), loadTemplates(), metaEnv, loadProtectedRegions());
		}

		protected Logger getLogger()
		{
			// A fresh logger for each call, writing into a list that nothing reads.
			return new DefaultLogger(getPropertyProvider(), new ArrayList());
		}

		protected ErrorHandler getErrorHandler()
		{
			return new ErrorHandler()
			{
				public void addError(String message, Object detail, Throwable exceptions)
				{
					// Errors are stored as text so tests can match them by substring.
					errors.add(message + " | " + detail + " | " + exceptions);
				}

				public boolean isFailure()
				{
					return !errors.isEmpty();
				}
			};
		}
	}

	private void assertError(String part)
	{
		assertTrue(part + " not in " + errors, errors.toString().contains(part));
	}

	@Test
	public void testDefineAndExpand() throws Exception
	{
		write("U.tpl", "«DEFINE Greet FOR Namespace»hello «EXPAND Inner»«ENDDEFINE»«DEFINE Inner FOR ModelElement»«Name»«ENDDEFINE»");
		properties.put("de.solnotia.genfw.xpand.templates", new File(dir, "T.tpl") + File.pathSeparator + new File(dir, "U.tpl"));
		// Text before the first DEFINE is dropped. Item runs for each owned element with
		// separator, prefix and postfix. The filter keeps only sub, whose Namespace Describe
		// prints its name and then, through SUPER, the ModelElement version with the "+" argument.
		// U::Greet, from the second template file, expands Inner for the namespace itself.
		assertEquals("shop: [Customer;Order;sub] sub+ModelElement hello shop", generate("ignored «DEFINE Root FOR Namespace»«FILE \"out.txt\"»«Name»: "
				+ "«EXPAND Item FOREACH OwnedElement SEPARATOR \";\" PREFIX \"[\" POSTFIX \"]\"» "
				+ "«EXPAND Describe(\"+\") FOREACH {OwnedElement AS e | e INSTANCEOF Namespace}» «EXPAND U::Greet FOR This»«ENDFILE»«ENDDEFINE»"
				+ "«DEFINE Item FOR ModelElement»«Name»«ENDDEFINE»"
				+ "«DEFINE Describe(sep) FOR Namespace»«Name»«EXPAND SUPER(sep)»«ENDDEFINE»"
				+ "«DEFINE Describe(sep) FOR ModelElement»«sep»ModelElement«ENDDEFINE»"));
		assertEquals("[]", errors.toString());
		// Passing an argument to a definition declared without parameters is reported as an error.
		generate("«DEFINE Root FOR Namespace»«EXPAND Item(\"x\")»«ENDDEFINE»«DEFINE Item FOR ModelElement»«ENDDEFINE»");
		assertError("Expected 0 parameters for T::Item FOR ModelElement but got 1");
	}

	@Test
	public void testExpandForIdentifier() throws Exception
	{
		// Name is an Identifier, so EXPAND FOR Name selects the definition for Identifier, and
		// This inside it prints the identifier.
		assertEquals("id:shop", generate("«DEFINE Root FOR Namespace»«FILE \"out.txt\"»«EXPAND Show FOR Name»«ENDFILE»«ENDDEFINE»"
				+ "«DEFINE Show FOR Identifier»id:«This»«ENDDEFINE»"));
		assertEquals("[]", errors.toString());
	}

	@Test
	public void testFileAppendedAndNested() throws Exception
	{
		// The nested FILE writes its own file, and the later APPEND adds to out.txt instead of
		// replacing it.
		assertEquals("outer rest+", generate("«DEFINE Root FOR Namespace»«FILE \"out.txt\"»outer «FILE \"sub/inner.txt\"»inner«ENDFILE»rest«ENDFILE»"
				+ "«FILE \"out.txt\" APPEND»+«ENDFILE»«ENDDEFINE»"));
		assertEquals("inner", read("sub/inner.txt"));
	}

	@Test
	public void testForEach() throws Exception
	{
		// Index0 counts from zero and Index1 from one, and the filtered set keeps only Order. The
		// deprecated TRAILER still puts ";" after every element, the last included, but it also
		// reports an error.
		assertEquals("(0/1 Customer, 1/2 Order, 2/3 sub) Order Customer;Order;sub;", body("«FOREACH OwnedElement AS e USING SEPARATOR \", \" PREFIX \"(\" POSTFIX \")\"»«e.Index0»/«e.Index1» «e.Name»«ENDFOREACH» "
				+ "«FOREACH {OwnedElement AS x | x.Name == \"Order\"} USING»«x.Name»«ENDFOREACH» "
				+ "«FOREACH OwnedElement AS e USING TRAILER \";\"»«e.Name»«ENDFOREACH»"));
		assertError("'USING TRAILER' has been deprecated");
	}

	@Test
	public void testIfElseIfElseAndLet() throws Exception
	{
		// Customer gives c, Order falls through to o, and sub matches ELSEIF as n. The inner LET
		// hides the outer n only until its ENDLET, after which "shop-" is visible again.
		assertEquals("con shop-inner-shop-", body("«FOREACH OwnedElement AS e USING»«IF e.Name == \"Customer\"»c«ELSEIF e INSTANCEOF Namespace»n«ELSE»o«ENDIF»«ENDFOREACH»"
				+ "«IF Name == \"x\"»x«ENDIF» «LET Name \"-\" AS n»«n»«LET \"inner\" AS n»«n»«ENDLET»-«n»«ENDLET»"));
	}

	@Test
	public void testProtect() throws Exception
	{
		String template = "«PROTECT CSTART \"/*\" CEND \"*/\" ID Name»\ndefault\n«ENDPROTECT»\n«PROTECT CSTART \"#\" CEND \"\" ID \"b\" ENABLE»\nb\n«ENDPROTECT»";
		// The first region takes its ID from Name and wraps each marker line in the given comment
		// strings. It comes out DISABLED because ENABLE is given only for the second.
		assertEquals("/*PROTECTED REGION ID(shop) DISABLED START*/\ndefault\n/*PROTECTED REGION END*/\n#PROTECTED REGION ID(b) ENABLED START\nb\n#PROTECTED REGION END", body(template));
		// Both regions are edited in the existing output, but on regeneration only the enabled
		// region keeps its edit.
		write("out/out.txt", read("out.txt").replace("default", "edited").replace("\nb\n", "\nkept\n"));
		assertEquals("/*PROTECTED REGION ID(shop) DISABLED START*/\ndefault\n/*PROTECTED REGION END*/\n#PROTECTED REGION ID(b) ENABLED START\nkept\n#PROTECTED REGION END", body(template));
	}

	@Test
	public void testError() throws Exception
	{
		// ERROR ends the body there, so "never" is not written and out.txt is left empty.
		assertEquals("", body("«ERROR \"bad \" Name»never"));
		assertError("bad shop on <<Namespace>> shop @ " + new File(dir, "T.tpl").toURI() + "#1");
	}

	@Test
	public void testConditionsAndSetOperators() throws Exception
	{
		// Each letter marks one condition that holds. X must not appear, because the namespace is
		// not among its own owned elements. The first FOREACH takes the owned elements minus the
		// namespaces, plus the namespace itself. The second intersects them with the set holding
		// only sub.
		assertEquals("abcdef Customer,Order,shop sub", body("«IF !(Name == \"x\") && (Name != \"y\" || ISNULL Name)»a«ENDIF»"
				+ "«IF ISEMPTY {OwnedElement AS e | e.Name == \"none\"}»b«ENDIF»«IF Name HASDYNAMICTYPE Identifier»c«ENDIF»"
				+ "«IF This IN OwnedElement»X«ELSE»d«ENDIF»«IF \"true\"»e«ENDIF»«IF Name == \"x\" && Name == \"y\" || Name == \"shop\"»f«ENDIF» "
				+ "«FOREACH OwnedElement \\ {OwnedElement AS e | e INSTANCEOF Namespace} + This AS x USING SEPARATOR \",\"»«x.Name»«ENDFOREACH» "
				+ "«FOREACH OwnedElement * {OwnedElement AS e | e.Name == \"sub\"} AS x USING»«x.Name»«ENDFOREACH»"));
		// A namespace without a Name does not equal "x", so the ELSE branch is taken.
		write("design.xml", "<design><Namespace/></design>");
		assertEquals("unnamed", body("«IF Name == \"x\"»x«ELSE»unnamed«ENDIF»"));
	}

	@Test
	public void testStringsInvocationsAndCharacters() throws Exception
	{
		// Several values after LET are joined, a Java method can be called on a value, NL emits a
		// line break, and a Unicode escape emits its character.
		assertEquals("shop-shop true a\nbA", body("«LET Name \"-\" Name AS s»«s»«ENDLET» «Name.equals(Name)» a«NL»b«\\u0041»"));
		// The parser reports an unterminated string constant.
		body("«ERROR \"open»");
		assertError("Malformed String constant: \"open");
	}

	@Test
	public void testLineStyles() throws Exception
	{
		// The \r\n after n becomes \n in out.txt, NONL drops line breaks, and VERBATIM keeps \r\n.
		// USING- removes the newline right after its tag, which leaves one line per element.
		assertEquals("n\nCustomer\nOrder\nsub\n", generate("«DEFINE Root FOR Namespace»«FILE \"out.txt\"»n\r\n«FILE \"nonl.txt\" NONL»a\nb«ENDFILE»"
				+ "«FILE \"verbatim.txt\" VERBATIM»x\r\ny«ENDFILE»«FOREACH OwnedElement AS e USING-»\n«e.Name»\n«ENDFOREACH»«ENDFILE»«ENDDEFINE»"));
		assertEquals("ab", read("nonl.txt"));
		assertEquals("x\r\ny", read("verbatim.txt"));
	}

	@Test
	public void testBracketsProperty() throws Exception
	{
		// With the brackets set to < and >, the « and » characters become ordinary text.
		properties.put("de.solnotia.genfw.xpand.parser.brackets", "<>");
		assertEquals("«shop»", generate("<DEFINE Root FOR Namespace><FILE \"out.txt\">«<Name>»<ENDFILE><ENDDEFINE>"));
	}

	@Test
	public void testSyntaxErrorRecovered() throws Exception
	{
		// The broken FILE is skipped, so no out.txt is written, and parsing still reports exactly
		// one error.
		assertNull(generate("«DEFINE Root FOR Namespace»\n«FILE»\n«ENDFILE»\n«ENDDEFINE»"));
		assertError("Malformed FILE detected in line 2 on symbol RTAG recovered by skipping");
		assertError("Parsing failed with 1 error");
	}
}
