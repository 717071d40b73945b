/*
 * Shows a MetaModelComparator subclass comparing two designs. compare is given each environment's
 * collection of all elements and gathers errors and warnings for getErrors and getWarnings.
 * DesignComparator checks a namespace's OwnedElement and a model element's Name against the
 * candidate findElement returns. The design helper builds a namespace "shop" that owns one model
 * element per given name, so two designs differ only in those names.
 */
package de.solnotia.genfw.meta;

import de.solnotia.genfw.meta.core.Identifier;
import de.solnotia.genfw.meta.core.ModelElement;
import de.solnotia.genfw.meta.core.Namespace;

import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MetaModelComparatorTest {

    /** Compares namespaces by name and owned elements, and every model element by name. */
    public static class DesignComparator extends MetaModelComparator {
        public boolean validate(final Namespace ref) throws ValidationException {
            // The candidate found for ref is passed to isValid_0ToN for the OwnedElement property.
            return isValid_0ToN(ref, findElement(ref), "OwnedElement");
        }

        public boolean validate(final ModelElement ref) throws ValidationException {
            final Element cand = findElement(ref);
            // Without a candidate there is nothing to compare Name against, so the missing element
            // is reported as an error instead.
            if (cand == null) {
                cvErrors.add("Missing " + ref);
                return false;
            }
            return isValid_Prop(ref, cand, "Name");
        }
    }

    private MetaEnvironment design(final String[] names) {
        final MetaEnvironment env = ElementTest.metaEnvironment(new String[0], new ArrayList());
        final Namespace namespace = new Namespace();
        namespace.Name = new Identifier("shop");
        env.addElement(namespace);
        for (int i = 0; i < names.length; i++) {
            final ModelElement element = new ModelElement();
            element.Name = new Identifier(names[i]);
            namespace.OwnedElement.add(element);
            env.addElement(element);
        }
        return env;
    }

    @Test
    public void testCompare() {
        final DesignComparator comparator = new DesignComparator();
        // The same names in a different order produce neither errors nor warnings.
        comparator.compare(design(new String[] { "Customer", "Order" }).getAllCollection(), design(new String[] { "Order", "Customer" }).getAllCollection());
        assertEquals("[]", comparator.getErrors().toString());
        assertEquals("[]", comparator.getWarnings().toString());

        comparator.compare(design(new String[] { "Customer", "Order" }).getAllCollection(), design(new String[] { "Customer" }).getAllCollection());
        assertEquals("[Missing <<ModelElement>> Order]", comparator.getErrors().toString());
        // The reference has three elements and the candidate two. This gives three warnings: the
        // size warning on the Element collection, the OwnedElement that was not found, and one
        // more.
        assertEquals(3, comparator.getWarnings().size());
        assertTrue(comparator.getWarnings().contains("Size mismatch comparing AllCollection 'de.solnotia.genfw.meta.Element': expected 3 elements but found '2'!"));
        assertTrue(comparator.getWarnings().contains("Couldn't find OwnedElement '<<ModelElement>> Order' for '<<Namespace>> shop'!"));
    }
}
