/*
 * Shared base of the generator front ends. It builds the element tree from an XML design file by
 * reflection, creates a template manager wired to the subclass's logger and error handler, gathers
 * enabled protected regions from files already under the output directory, and expands the
 * configured root definition over chosen elements. Subclasses supply getLogger and
 * getErrorHandler, and bootstrap must set the property provider first, because every loader reads
 * it. Failures are reported to the error handler rather than thrown, so a load or a run goes on
 * past them where it can.
 */
package de.solnotia.genfw.ui;

import de.solnotia.genfw.ConfigurationException;
import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.io.SourceWriter;
import de.solnotia.genfw.meta.DesignErrorDescription;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.xpand.GeneratorEnvironment;
import de.solnotia.genfw.xpand.TemplateManager;
import de.solnotia.genfw.xpand.TemplateManagerInterface;
import de.solnotia.genfw.xpand.TemplateReaderEnvironment;
import de.solnotia.genfw.xpand.syntax.Expand;
import de.solnotia.genfw.xpand.syntax.Protect;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The parts every generator user interface shares: reading the design and the templates, the
 * protected regions of earlier output, and running the generator.
 */
public abstract class AbstractGeneratorUI implements GeneratorUIInterface {

    /**
     * Receives log messages; levels as in MetaEnvironment.
     */
    public interface Logger {
        public boolean shouldLog(int logLevel);

        public void log(int logLevel, String message, Throwable t);
    }

    /**
     * Collects the errors of a load or generation run.
     */
    public interface ErrorHandler {
        public void addError(String message, Object detail, Throwable exceptions);

        public boolean isFailure();
    }

    /**
     * An enabled region: the id, then its content from the line after the start marker up to the
     * line of the end marker.
     */
    private static final Pattern ENABLED_REGION = Pattern.compile(Pattern.quote(Protect.REGION_START)
            + "([^\\r\\n]*?)\\) " + Protect.ENABLED + " START[^\\r\\n]*(?:\\r\\n|\\r|\\n)(.*?)^[^\\r\\n]*"
            + Pattern.quote(Protect.REGION_END), Pattern.DOTALL | Pattern.MULTILINE);

    /**
     * Null until bootstrap runs; loadDesign, loadProtectedRegions and runGenerator all dereference
     * it.
     */
    protected PropertyProviderInterface propertyProvider;

    public void bootstrap(final PropertyProviderInterface propertyProvider) {
        this.propertyProvider = propertyProvider;
    }

    public PropertyProviderInterface getPropertyProvider() {
        return this.propertyProvider;
    }

    protected abstract Logger getLogger();

    protected abstract ErrorHandler getErrorHandler();

    /**
     * Reads the design file into the meta environment. What cannot be read is reported and
     * skipped; the rest still loads.
     *
     * @return the design's root elements
     */
    protected ElementSet loadDesign(final MetaEnvironment metaEnv) {
        final ElementSet rootElements = new ElementSet();
        // Every element created at any depth, not just the roots, so that initializeModelElement
        // can run once per element after the whole tree exists.
        final List elements = new ArrayList();
        File designFile = null;
        try {
            designFile = getPropertyProvider().getFileProperty("de.solnotia.genfw.design");
            final NodeList roots = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(designFile)
                    .getDocumentElement().getChildNodes();
            // Only element children of the document root become root elements; text and comment
            // nodes are skipped.
            for (int i = 0; i < roots.getLength(); i++) {
                if (roots.item(i) instanceof org.w3c.dom.Element) {
                    final Element element = readElement((org.w3c.dom.Element) roots.item(i), metaEnv, elements);
                    if (element != null) {
                        rootElements.add(element);
                    }
                }
            }
        } catch (final Exception e) {
            // When the design property itself could not be read, designFile is still null, so the
            // exception's own message is reported instead.
            getErrorHandler().addError(designFile != null ? "Design " + designFile + " not readable" : e.getMessage(), designFile, e);
        }
        // This still runs after an exception, so elements read before a parse or reflection
        // failure are initialized too.
        for (final Iterator i = elements.iterator(); i.hasNext();) {
            ((Element) i.next()).initializeModelElement();
        }
        return rootElements;
    }

    private Element readElement(final org.w3c.dom.Element node, final MetaEnvironment metaEnv, final List elements)
            throws ReflectiveOperationException {
        // A tag names a meta class by simple name. For an unknown tag, a design error is recorded
        // and null is returned, so that node's attributes and children are never read.
        final Class metaClass = metaEnv.classForName(node.getTagName());
        if (metaClass == null) {
            metaEnv.addDesignError(new DesignErrorDescription("Unknown meta class " + node.getTagName(), new Element[0]));
            return null;
        }
        // Needs a public no-argument constructor. A ReflectiveOperationException here rises
        // through every recursive call to loadDesign's catch, which ends reading of all later
        // roots.
        final Element element = (Element) metaClass.getConstructor().newInstance();
        element.setMetaEnvironment(metaEnv);
        metaEnv.addElement(element);
        elements.add(element);
        // the Name first, so that a design error about another attribute names the element
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < node.getAttributes().getLength(); i++) {
                final Node attribute = node.getAttributes().item(i);
                // The comparison picks, per pass, either only the name attribute (pass 0) or every
                // other attribute (pass 1). For Name="Order" visibility="public", pass 0 sets Name
                // and pass 1 sets visibility. getField is called only in the matching pass, so an
                // unknown attribute gives one design error and is then ignored.
                final Field field = attribute.getNodeName().equals(Element.NAME_PROPERTY) == (pass == 0)
                        ? getField(metaClass, attribute.getNodeName(), element, metaEnv) : null;
                // A String field takes the raw text, and any other field takes an Identifier. A
                // field that cannot hold an Identifier makes field.set throw
                // IllegalArgumentException, which ends the load in loadDesign's catch.
                if (field != null && field.getType() == String.class) {
                    field.set(element, attribute.getNodeValue());
                } else if (field != null) {
                    final Identifier identifier = new Identifier(attribute.getNodeValue());
                    identifier.setMetaEnvironment(metaEnv);
                    field.set(element, identifier);
                }
            }
        }
        // Each child element names a role, meaning a public field, and its own element children
        // are the values. A role field holding an ElementSet collects each value. Any other role
        // field is set, so with several children the last one wins. For an unknown role, a design
        // error is recorded and its contents are skipped.
        for (Node role = node.getFirstChild(); role != null; role = role.getNextSibling()) {
            final Field field = role instanceof org.w3c.dom.Element ? getField(metaClass, role.getNodeName(), element, metaEnv) : null;
            for (Node child = field != null ? role.getFirstChild() : null; child != null; child = child.getNextSibling()) {
                final Element value = child instanceof org.w3c.dom.Element ? readElement((org.w3c.dom.Element) child, metaEnv, elements) : null;
                if (value != null && field.get(element) instanceof ElementSet) {
                    ((ElementSet) field.get(element)).add(value);
                } else if (value != null) {
                    field.set(element, value);
                }
            }
        }
        return element;
    }

    /**
     * Class.getField finds only public fields, including inherited ones. It returns null after
     * recording a design error, so callers skip the attribute or role.
     */
    private Field getField(final Class metaClass, final String name, final Element element, final MetaEnvironment metaEnv) {
        try {
            return metaClass.getField(name);
        } catch (final NoSuchFieldException e) {
            metaEnv.addDesignError(new DesignErrorDescription("Unknown field " + name + " of {0}", element));
            return null;
        }
    }

    /**
     * Reads the templates; their syntax errors go to the error handler with the line's URL as
     * detail.
     */
    protected TemplateManagerInterface loadTemplates() {
        // The anonymous environment calls this UI's getters on each use, so the logger, handler
        // and provider in force at that moment are the ones used.
        return new TemplateManager(new TemplateReaderEnvironment() {
            public PropertyProviderInterface getPropertyProvider() {
                return AbstractGeneratorUI.this.getPropertyProvider();
            }

            public boolean shouldLog(final int logLevel) {
                return getLogger().shouldLog(logLevel);
            }

            public void log(final int logLevel, final String message, final Throwable t) {
                getLogger().log(logLevel, message, t);
            }

            public void addSyntaxError(final URL location, final String message) {
                getErrorHandler().addError(message, location, null);
            }
        });
    }

    /**
     * Reads the enabled protected regions of the files below the output directory.
     *
     * @return the kept content of each region by id
     */
    protected Map loadProtectedRegions() {
        // Maps each region id (group 1) to its kept content (group 2). An id found in several
        // files keeps whichever match comes last in the walk.
        final Map regions = new HashMap();
        // With no output property, or a path that is not a directory, the map comes back empty and
        // no error is recorded.
        final File output = getPropertyProvider().getFileProperty("de.solnotia.genfw.output", null);
        try {
            if (output != null && output.isDirectory()) {
                // Files.walk descends into all subdirectories. The stream holds open directory
                // handles until closed, hence the finally.
                final Stream paths = Files.walk(output.toPath());
                try {
                    for (final Iterator files = paths.iterator(); files.hasNext();) {
                        final File file = ((Path) files.next()).toFile();
                        if (file.isFile()) {
                            // Every regular file is read whole as UTF-8. Group 1 is the text
                            // between the start marker and ") ENABLED START". The lazy group 2
                            // runs from the next line to the start of the first line holding an
                            // end marker, so each region stops at its nearest end.
                            final Matcher region = ENABLED_REGION.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                            while (region.find()) {
                                regions.put(region.group(1), region.group(2));
                            }
                        }
                    }
                } finally {
                    paths.close();
                }
            }
        } catch (final IOException e) {
            // An IOException on any file stops the walk; the regions found so far are still
            // returned.
            getErrorHandler().addError("Protected regions not readable", output, e);
        }
        return regions;
    }

    /**
     * Expands the root definition on each element, as an EXPAND would; an element whose
     * generation fails is reported and the others still generate.
     */
    protected void runGenerator(final ElementSet elements, final String path, final TemplateManagerInterface templateManager,
            final MetaEnvironment metaEnv, final Map protectedRegions) {
        final String root;
        try {
            root = getPropertyProvider().getStringProperty("de.solnotia.genfw.xpand.root");
        } catch (final ConfigurationException e) {
            // Without a root definition name, the error is reported and nothing is generated.
            getErrorHandler().addError(e.getMessage(), null, e);
            return;
        }
        // One environment, and so one SourceWriter rooted at path, serves every element of this
        // run.
        final GeneratorEnvironment env = new GeneratorEnvironment(templateManager, metaEnv, new SourceWriter(path), protectedRegions);
        final Expand expand = new Expand(new de.solnotia.genfw.xpand.syntax.Identifier(root), null, null);
        // A failure on one element is reported with that element as detail, and the loop moves on
        // to the next.
        for (final Iterator i = elements.iterator(); i.hasNext();) {
            final Element element = (Element) i.next();
            try {
                expand.generate(element, env);
            } catch (final Exception e) {
                getErrorHandler().addError("Generation failed for " + element, element, e);
            }
        }
    }

    /**
     * Ends the program.
     */
    protected void exit() {
        // Halts the whole JVM with status 0, whatever errors were recorded.
        System.exit(0);
    }
}
