/*
 * Checks the command-line configuration path. DefaultPropertyProvider turns "key=value" arguments
 * into typed lookups and falls back to system properties or caller defaults. It reports missing
 * values as ConfigurationException and malformed values as GeneratorError, and Generator.bootstrap
 * rejects a configuration that names no UI class. tearDown clears the one system property the
 * tests set, so that fallback cannot reach another test.
 */
package de.solnotia.genfw;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GeneratorTest {

	@After
	public void tearDown() {
		// Clearing this after every test stops the system-property fallback from handing a later
		// test a value it never set.
		System.clearProperty("genfw.test.fallback");
	}

	@Test
	public void testStartWithoutUIClassFails() throws Exception {
		try
			{
				// Only the design property is given, so bootstrap has to stop at the UI class
				// lookup.
				new Generator().bootstrap(new DefaultPropertyProvider(new String[] { "de.solnotia.genfw.design=design.xml" }));
				fail("bootstrap without a UI class");
			}
		catch (ConfigurationException e)
			{
				assertEquals("Property de.solnotia.genfw.ui.class not defined", e.getMessage());
			}
	}

	@Test
	public void testPropertiesFromArguments() throws Exception {
		System.setProperty("genfw.test.fallback", "from system");
		// The arguments cover several cases. Surrounding spaces are tolerated (" TRUE " reads as
		// true), and only the first '=' splits ("text=a=b" gives "a=b"). An entry without '=' is
		// passed in, and an argument overrides the system property of the same name. Lists split
		// at File.pathSeparator, where the empty entry between two separators is dropped.
		PropertyProviderInterface properties	= new DefaultPropertyProvider(new String[] { "flag= TRUE ", "count=42", "class=java.lang.String", "file=a/b", "text=a=b", "ignored", "genfw.test.fallback=given",
																					"files=a" + File.pathSeparator + File.pathSeparator + "b", "classes=java.lang.String" + File.pathSeparator + "java.util.List" });

		assertTrue(properties.getBooleanProperty("flag"));
		assertEquals(42, properties.getIntegerProperty("count"));
		assertEquals(String.class, properties.getClassProperty("class"));
		assertEquals(new File("a/b"), properties.getFileProperty("file"));
		assertEquals("a=b", properties.getStringProperty("text"));
		assertEquals("given", properties.getStringProperty("genfw.test.fallback"));
		assertArrayEquals(new File[] { new File("a"), new File("b") }, properties.getFileListProperty("files"));
		assertArrayEquals(new Class[] { String.class, java.util.List.class }, properties.getClassListProperty("classes"));

		// defaults for what is not defined, the system property when no argument gives one
		assertEquals(7, properties.getIntegerProperty("missing", 7));
		assertFalse(properties.getBooleanProperty("missing", false));
		assertNull(properties.getFileListProperty("missing", null));
		Map map	= new HashMap();
		// An empty map supplies no arguments, so this lookup has to reach the system property set
		// at the start of the test.
		assertEquals("from system", new DefaultPropertyProvider(map).getStringProperty("genfw.test.fallback"));
	}

	@Test
	public void testMalformedPropertiesFail() throws Exception {
		PropertyProviderInterface properties	= new DefaultPropertyProvider(new String[] { "count=4x", "class=no.such.Type" });

		try
			{
				// Even with a default given, a value that is present but cannot be parsed is an
				// error rather than a fallback to the default.
				properties.getIntegerProperty("count", 1);
				fail("malformed integer");
			}
		catch (GeneratorError e)
			{
				assertTrue(e.getMessage().startsWith("Integer value 4x for property count malformed"));
			}
		try
			{
				properties.getClassProperty("class");
				fail("unknown class");
			}
		catch (GeneratorError e)
			{
				assertTrue(e.getMessage().startsWith("Class no.such.Type for property class not found"));
			}
		try
			{
				// Without a default, a missing property raises ConfigurationException, not the
				// GeneratorError used for malformed values.
				properties.getStringProperty("missing");
				fail("missing property");
			}
		catch (ConfigurationException e)
			{
				assertEquals("Property missing not defined", e.getMessage());
			}
	}

}
