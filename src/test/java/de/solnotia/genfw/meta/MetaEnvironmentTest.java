/*
 * Checks DefaultMetaEnvironment's class lookup and element registry. Short class names resolve
 * against the comma-separated package list in the packages property, and classForName returns null
 * when no package has the class. Each added element is indexed under its own class and its
 * superclasses, so one element counts in several collections, and removeElement takes it out of
 * them again. Design errors are passed on to the error handler as message and detail.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.meta.core.ModelElement;
import de.solnotia.genfw.meta.core.Namespace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MetaEnvironmentTest {

    @Test
    public void testDefaultMetaEnvironment() {
        final List errors = new ArrayList();
        final MetaEnvironment env = ElementTest.metaEnvironment(new String[] { "de.solnotia.genfw.meta.packages=java.util, de.solnotia.genfw.meta.core" }, errors);
        assertEquals(Namespace.class, env.classForName("Namespace"));
        assertEquals(ArrayList.class, env.classForName("ArrayList"));
        assertNull(env.classForName("Unknown"));
        assertEquals("Namespace", env.getClassName(Namespace.class));

        final Namespace namespace = new Namespace();
        final ModelElement element = new ModelElement();
        element.Name = new Identifier("e");
        env.addElement(namespace);
        env.addElement(element);
        final Map all = env.getAllCollection();
        // Both elements appear in the Element and ModelElement sets, so the Namespace is indexed
        // under ModelElement too.
        assertEquals(2, ((ElementSet) all.get(Element.class.getName())).size());
        assertEquals(2, ((ElementSet) all.get(ModelElement.class.getName())).size());
        assertEquals(1, env.getElements("Namespace").size());
        env.removeElement(namespace);
        assertEquals(0, env.getElements("Namespace").size());
        assertEquals(1, env.getElements("ModelElement").size());

        env.addDesignError(new DesignErrorDescription("Bad {0}", element));
        // The {0} placeholder is filled with the element, and the detail the handler records
        // prints as a bracketed list holding it.
        assertEquals("[Bad <<ModelElement>> e [<<ModelElement>> e]]", errors.toString());
    }
}
