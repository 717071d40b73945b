/*
 * Runs the Swing UI end to end on a copy of the example design and template in a temporary folder.
 * start passes the design, template, root definition and output folder as arguments, adds any
 * extra arguments, then bootstraps and runs the UI. The tests read the metadata tree, call
 * generate on selected tree paths, and read the error tree and the generated Shop.java. Because
 * setUp copies the files, a test can edit them with replace before start or before a reload. The
 * window is disposed after each test that opened one.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.DefaultPropertyProvider;
import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.ui.model.ElementNode;
import de.solnotia.genfw.ui.model.RootNode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program on a copy of the example, started as Generator starts its UI: bootstrapped with the
 * properties, run, then driven through the calls the window's buttons make.
 */
public class SwingUITest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private File design;
  private File template;
  private File output;
  private SwingUI ui;

  @Before
  public void setUp() throws Exception
  {
    // Fresh copies for each test keep one test's edits out of the next.
    design = copy("design.xml");
    template = copy("Example.tpl");
    output = new File(folder.getRoot(), "out");
  }

  @After
  public void tearDown()
  {
    // ui stays null when a test never called start.
    if (ui!=null)
      ui.view.dispose();
  }

  private File copy(String name) throws Exception
  {
    File file = new File(folder.getRoot(), name);
    // The example folder is a relative path, so it is resolved against the working directory.
    Files.copy(new File("example", name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return file;
  }

  private void start(String... more)
  {
    // Every start gets these four settings, and any extra arguments follow them.
    List arguments = new ArrayList(Arrays.asList(new String[] { "de.solnotia.genfw.design=" + design, "de.solnotia.genfw.xpand.templates=" + template,
                                                                "de.solnotia.genfw.xpand.root=Example::Root", "de.solnotia.genfw.output=" + output }));
    arguments.addAll(Arrays.asList(more));
    ui = new SwingUI();
    ui.bootstrap(new DefaultPropertyProvider((String[])arguments.toArray(new String[0])));
    ui.run();
  }

  private void replace(File file, String from, String to) throws Exception
  {
    String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    // Asserting that the old text exists catches a replace that would otherwise change nothing.
    assertTrue(text.contains(from));
    Files.write(file.toPath(), text.replace(from, to).getBytes("UTF-8"));
  }

  private String generateAll() throws Exception
  {
    MetaTreeModel model = ui.view.metaTreeModel;
    // Selecting the root path generates for the whole design, into the folder shown in the output
    // field.
    ui.generate(model.getElements(new TreePath[] { model.getRootPath() }), ui.view.outputField.getText());
    return new String(Files.readAllBytes(new File(output, "Shop.java").toPath()), "UTF-8");
  }

  private String errors()
  {
    ErrorTreeModel errorModel = ui.view.errorTreeModel;
    StringBuffer errors = new StringBuffer();
    // Each top-level error goes on one line, followed by its children separated by " | ", so a
    // test can match an error together with its detail.
    for (int i=0; i<errorModel.getChildCount(errorModel.getRoot()); i++)
    {
      Object error = errorModel.getChild(errorModel.getRoot(), i);
      errors.append(error);
      for (int j=0; j<errorModel.getChildCount(error); j++)
        errors.append(" | ").append(errorModel.getChild(error, j));
      errors.append('\n');
    }
    return errors.toString();
  }

  @Test
  public void testDesignReachesBrowser()
  {
    start();
    MetaTreeModel model = ui.view.metaTreeModel;
    assertEquals("design.xml", ((RootNode)model.getRoot()).getDescription());
    assertEquals(1, model.getChildCount(model.getRoot()));
    assertEquals("<<Namespace>> Shop", ((de.solnotia.genfw.ui.model.ElementNode)model.getChild(model.getRoot(), 0)).getElement().toString());
    assertEquals("", errors());
  }

  @Test
  public void testFoldedNameSortedAndGenerated()
  {
    // With this fold setting, the shop node has four children, and the loop below picks out the
    // one holding its Name identifier.
    start("de.solnotia.genfw.swingui.metabrowser.fold=OwnedElement,Name");
    MetaTreeModel model = ui.view.metaTreeModel;
    assertTrue(model.isSortStereotype());
    Object shop = model.getChild(model.getRoot(), 0);
    assertEquals(4, model.getChildCount(shop));
    assertEquals("", errors());
    TreePath name = null;
    for (int i=0; i<model.getChildCount(shop); i++)
      if (((ElementNode)model.getChild(shop, i)).getElement() instanceof Identifier)
        name = model.getRootPath().pathByAddingChild(shop).pathByAddingChild(model.getChild(shop, i));
    // Generating for the Identifier alone fails because Example::Root has no definition for that
    // type, and the error shows up in the error tree.
    ui.generate(model.getElements(new TreePath[] { name }), output.getPath());
    assertTrue(errors(), errors().contains("No definition Example::Root FOR Identifier"));
  }

  @Test
  public void testGenerateKeepsEnabledProtectedRegion() throws Exception
  {
    start();
    // The example template writes the protected region as DISABLED, with its default text.
    String expected = "package example;\n\n/** Owns Customer, Order, Product. */\npublic class Shop {\n\tpublic Object Customer;\n\tpublic Object Order;\n\tpublic Object Product;\n"
      + "\t// PROTECTED REGION ID(Shop) DISABLED START\n\t// hand-written code goes here\n// PROTECTED REGION END\n}\n";
    assertEquals(expected, generateAll());
    // Switching the region to ENABLED with own code makes the next generation keep that code
    // instead of the default.
    replace(new File(output, "Shop.java"), "DISABLED START\n\t// hand-written code goes here", "ENABLED START\n\tint mine;");
    assertEquals(expected.replace("DISABLED START\n\t// hand-written code goes here", "ENABLED START\n\tint mine;"), generateAll());
    assertFalse(ui.view.isFailure());
  }

  @Test
  public void testErrorsAppearInErrorTree() throws Exception
  {
    // Three separate faults: an unknown meta class, an unknown attribute, and a FILE statement
    // without its file name.
    replace(design, "<ModelElement Name=\"Order\"/>", "<Entity Name=\"Order\"/>");
    replace(design, "<ModelElement Name=\"Customer\"/>", "<ModelElement Name=\"Customer\" Colour=\"red\"/>");
    replace(template, "«FILE Name \".java\"-»", "«FILE -»");
    start();
    assertTrue(errors(), errors().contains("Unknown meta class Entity | []\n"));
    assertTrue(errors(), errors().contains("Unknown field Colour of <<ModelElement>> Customer | [<<ModelElement>> Customer]\n"));
    // The template error's detail is the template's URI followed by '#'.
    assertTrue(errors(), errors().contains("Malformed FILE detected in line 3 on symbol RTAG recovered by skipping | " + template.toURI() + "#"));
    // the rest still loads: Customer and Product, and the role Name
    assertEquals(3, ui.view.metaTreeModel.getChildCount(ui.view.metaTreeModel.getChild(ui.view.metaTreeModel.getRoot(), 0)));
  }

  @Test
  public void testReloadDesignAndTemplates() throws Exception
  {
    start();
    replace(design, "</design>", "<Namespace Name=\"Billing\"/></design>");
    // reloadDesign reads the edited file again, so the added Billing namespace becomes a second
    // root child.
    ui.reloadDesign();
    assertEquals(2, ui.view.metaTreeModel.getChildCount(ui.view.metaTreeModel.getRoot()));
    replace(template, "package example;", "package changed;");
    // Templates are read again too, so the next generation uses the changed package line.
    ui.reloadTemplateMgr();
    assertTrue(generateAll().startsWith("package changed;"));
  }
}
