/*
 * Tests how model elements answer property lookups by name, and how ElementSet,
 * ElementBasedNamespace and LocationBuilder render and manage elements. getProperty needs an
 * element that has its MetaEnvironment set. It prefers a no-argument method over a field of the
 * same name. An element whose Name is itself an Element forwards properties it lacks to that Name.
 * The metaEnvironment helper, also used by the other meta tests, builds a DefaultMetaEnvironment
 * whose error handler records each error as message plus detail in a caller-supplied list, so
 * tests can assert on errors by their text.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.DefaultPropertyProvider;
import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.meta.core.ModelElement;
import de.solnotia.genfw.meta.core.Namespace;
import de.solnotia.genfw.ui.AbstractGeneratorUI;
import de.solnotia.genfw.ui.swing.DefaultLogger;
import de.solnotia.genfw.ui.swing.DefaultMetaEnvironment;
import de.solnotia.genfw.xpand.EvaluationException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ElementTest {
    /**
     * Collects the errors reported through the environment this test builds.
     */
    private final List errors = new ArrayList();

    static MetaEnvironment metaEnvironment(final String[] properties, final List errors) {
        // The logger gets an empty property provider and its own list, so only the given
        // properties reach the environment itself.
        return new DefaultMetaEnvironment(new DefaultPropertyProvider(properties), new DefaultLogger(new DefaultPropertyProvider(), new ArrayList()),
                new AbstractGeneratorUI.ErrorHandler() {
                    public void addError(final String message, final Object detail, final Throwable exceptions) {
                        errors.add(message + " " + detail);
                    }

                    public boolean isFailure() {
                        // Any recorded error counts as failure.
                        return !errors.isEmpty();
                    }
                });
    }

    /** Kind is both a method and a field. */
    public static class Named extends ModelElement {
        public String Kind = "field";

        public String Kind() {
            return "method";
        }
    }

    /** Its Name is an element, so the properties it lacks are looked up there. */
    public static class Alias extends Element {
        public Element Name;
    }

    private Element add(final MetaEnvironment env, final Element element) {
        // Both steps matter: setting the environment is what lets getProperty run at all, and
        // adding registers the element with that environment.
        element.setMetaEnvironment(env);
        env.addElement(element);
        return element;
    }

    @Test
    public void testGetProperty() throws Exception {
        final MetaEnvironment env = metaEnvironment(new String[0], errors);
        final Named named = (Named) add(env, new Named());
        named.Name = new Identifier("a");
        // The method Kind() wins over the field Kind, which would have given "field".
        assertEquals("method", named.getProperty(null, "Kind"));
        assertEquals(new Identifier("a"), named.getProperty(null, "Name"));

        final Alias alias = (Alias) add(env, new Alias());
        alias.Name = named;
        // Alias has no Kind of its own, so the lookup goes through its Name, the Named element,
        // and again returns the method result. A Variable wrapping the alias answers the same way.
        assertEquals("method", alias.getProperty(null, "Kind"));
        assertEquals("method", new Variable("v", alias).getProperty(null, "Kind"));

        try {
            named.getProperty(null, "Missing");
            fail("unknown property");
        } catch (final EvaluationException e) {
            // The message ends with the element's string form: its stereotype in double angle
            // brackets, then its name.
            assertEquals("Property 'Missing' not found. on <<ElementTest$Named>> a", e.getMessage());
        }
        try {
            // This element never had setMetaEnvironment called, so the lookup fails.
            new Named().getProperty(null, "Kind");
            fail("no environment");
        } catch (final EvaluationException e) {
            assertTrue(e.getMessage().startsWith("MetaEnvironment is null. Maybe you forgot to initialize the model element?"));
        }
        // An Identifier also answers a no-argument method such as toString when asked for it as a
        // property.
        assertEquals("x", new Identifier("x").getProperty(null, "toString"));
    }

    @Test
    public void testElementSetNamespacesAndLocation() {
        final ModelElement a = new ModelElement();
        a.Name = new Identifier("a");
        final Namespace b = new Namespace();
        b.Name = new Identifier("b");
        // The set is typed to ModelElement, so adding a value of an incompatible type is refused
        // with IllegalArgumentException.
        final ElementSet set = new ElementSet(ModelElement.class);
        set.add(a);
        final ElementSet nested = new ElementSet();
        nested.add(b);
        nested.add(a);
        // a is in both sets, yet the printed set shows it once, followed by b.
        set.add(0, nested);
        assertEquals("[<<ModelElement>> a, <<Namespace>> b]", set.toString());
        try {
            set.add(new Identifier("c"));
            fail("element of another type");
        } catch (final IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("not assignment compatible"));
        }
        assertEquals(new ElementSet(set), set.sort(java.util.Collections.reverseOrder()));
        // Removing the nested set removes its members as well, which leaves the set empty.
        assertTrue(set.remove(nested) && set.isEmpty());

        final ElementBasedNamespace namespace = new ElementBasedNamespace(a);
        namespace.setParentNamespace(b);
        // The namespace takes its Name from the wrapped element.
        assertEquals(new Identifier("a"), namespace.Name());
        final LocationBuilder location = new LocationBuilder(namespace.Namespace);
        location.addLocElement(a);
        // The parent namespace comes first, joined to the element by "::".
        assertEquals("<<Namespace>> b::<<ModelElement>> a", location.toString());
        assertEquals("<<unkown>>", new LocationBuilder().toString());
    }
}
