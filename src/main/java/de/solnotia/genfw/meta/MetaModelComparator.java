package de.solnotia.genfw.meta;

import de.solnotia.genfw.xpand.EvaluationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Compares a candidate model against a reference model. <br/>
 * Uses the Visitor pattern to easily extend the validation algorithm!
 */
public abstract class MetaModelComparator extends ReflectiveVisitor {

    /**
     * Errors detected during comparison
     */
    protected List cvErrors = new ArrayList();

    /**
     * Warnings detected during comparison
     */
    protected List cvWarnings = new ArrayList();

    /**
     * All elements of the candidate model, set by compare()
     */
    protected Map ivAllCollections = null;

    /**
     * Returns the errors detected during design validation
     */
    public List getErrors() {

        // Returns the live list. The next compare() replaces it with a new list instead of
        // clearing it, so a list obtained earlier keeps the old results.
        return cvErrors;
    }

    /**
     * Returns the warnings detected during design validation
     */
    public List getWarnings() {

        return cvWarnings;
    }

    /**
     * Compares the candidate design against the reference design, collecting
     * errors and warnings.
     */
    public void compare(Map refDesign, Map testDesign) {

        // init validation
        cvErrors = new ArrayList();
        cvWarnings = new ArrayList();
        // Kept so that findElement can look up candidate elements while the visit runs.
        ivAllCollections = testDesign;

        // compare the sizes of all collections
        Iterator iter = refDesign.entrySet().iterator();
        // Only keys of the reference design are checked, so collections present only in the
        // candidate produce no warning. A collection missing on either side counts as size 0.
        while (iter.hasNext()) {

            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            ElementSet refCollection = (ElementSet) entry.getValue();
            ElementSet testCollection = (ElementSet) testDesign.get(key);

            int refSize = 0;
            int testSize = 0;

            if (refCollection != null) {

                refSize = refCollection.size();
            }
            if (testCollection != null) {

                testSize = testCollection.size();
            }

            if (testSize != refSize) {

                cvWarnings.add("Size mismatch comparing AllCollection '" + key + "': expected " + refSize
                        + " elements but found '" + testSize + "'!");
            }
        }

        // Visits every reference element with each public validate method whose parameter is the
        // element's class or one of its superclasses. Subclasses supply those methods.
        iter = ((ElementSet) refDesign.get(Element.class.getName())).iterator();
        try {

            while (iter.hasNext()) {

                // The returned success flag is not used; results are reported only through
                // cvErrors and cvWarnings.
                visit(iter.next(), "validate");
            }
        }
        catch (Exception e) {

            // The first exception stops the visit of all remaining elements, and only its message
            // is recorded.
            cvErrors.add("MetaModelComparator - an Exception was thrown: " + e.getMessage());
        }
    }

    /**
     * Returns the 'corresponding' element of the CANDIDATE design to the element
     * of the REFERENCE design!
     */
    protected Element findElement(Element ref) {

        // Candidates are looked up by the exact runtime class name of the reference element, then
        // matched on the name property. The first match wins.
        ElementSet coll = (ElementSet) ivAllCollections.get(ref.getClass()
                .getName());
        if (coll != null) {
            Iterator iter = coll.iterator();
            Element cand = null;
            while (iter.hasNext()) {

                cand = (Element) iter.next();

                try {

                    if (cand.getNameProperty()
                            .equals(ref.getNameProperty())) {

                        return cand;
                    }
                }
                catch (EvaluationException e) {

                    // (as we compare nested structures here, ignore this type
                    // of exception)
                }
            }
        }

        // couldn't find matching element
        return null;
    }

    /**
     * Validates the given property of the candidate element, the corresponding
     * reference element
     * 
     * @param ref
     * @param cand
     * @param propName
     * @return true if valid
     * @throws ValidationException in case of exceptions
     */
    protected boolean isValid_Prop(Element ref, Element cand, String propName) throws ValidationException {

        boolean isValid = true;
        Object rProp = null;
        Object cProp = null;
        try {

            // getField finds only public fields, including inherited ones. Any lookup or access
            // failure becomes a ValidationException.
            rProp = ref.getClass()
                    .getField(propName)
                    .get(ref);
            cProp = cand.getClass()
                    .getField(propName)
                    .get(cand);
        }
        catch (Exception e) {

            throw new ValidationException("Error validating Property '" + propName + "' for '" + ref + "'!");
        }

        // A null reference value accepts any candidate value. Otherwise the candidate value must
        // be non-null and equal by equals().
        if (rProp != null) {

            if (cProp != null) {

                if (!cProp.equals(rProp)) {

                    cvErrors.add("Value mismatch for '" + ref + "', Property '" + propName + "': expected '" + rProp + "' but found '" + cProp + "'!");
                    isValid = false;
                }
            }
            else {

                cvErrors.add("Value mismatch for '" + ref + "', Property '" + propName + "': expected '" + rProp + "' but found '" + cProp + "'!");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Validates the given 0..n Association of the candidate element, the
     * corresponding reference element
     * 
     * @param ref
     * @param cand
     * @param propName
     * @return true if valid
     * @throws ValidationException in case of exceptions
     */
    protected boolean isValid_0ToN(Element ref, Element cand, String propName) throws ValidationException {

        boolean isValid = true;
        ElementSet rProp = null;
        ElementSet cProp = null;
        try {

            rProp = (ElementSet) ref.getClass()
                    .getField(propName)
                    .get(ref);
            cProp = (ElementSet) cand.getClass()
                    .getField(propName)
                    .get(cand);
        }
        catch (Exception e) {

            throw new ValidationException("Error validating Property '" + propName + "' for '" + ref + "'!");
        }

        // A null or empty reference set is valid whatever the candidate holds.
        if (rProp != null && !rProp.isEmpty()) {

            Element r = null;
            Element f = null;
            Iterator rPropIter = rProp.iterator();
            Iterator cPropIter = null;
            
            while (rPropIter.hasNext()) {

                r = (Element) rPropIter.next();
                f = findElement(r);
                // This is reset for each reference element, so the returned flag reflects only the
                // last one. A warning is still added for each miss.
                isValid = false;

                if (cProp != null && !cProp.isEmpty()) {

                    cPropIter = cProp.iterator();
                    while (!isValid && cPropIter.hasNext()) { // isValid contains "found"

                        // Identity comparison: the candidate set must hold the very object that
                        // findElement returned for this reference element.
                        if (cPropIter.next() == f) {

                            isValid = true;
                        }
                    }
                }

                if (!isValid) {

                    cvWarnings.add("Couldn't find " + propName + " '" + r + "' for '" + ref + "'!");
                }
            }
        }

        return isValid;
    }

    /**
     * Validates the given 0..1 Association of the candidate element, the
     * corresponding reference element
     * 
     * @param ref
     * @param cand
     * @param propName
     * @return true if valid
     * @throws ValidationException in case of exceptions
     */
    protected boolean isValid_0To1(Element ref, Element cand, String propName) throws ValidationException {

        boolean isValid = true;
        Element rProp = null;
        Element cProp = null;
        try {

            rProp = (Element) ref.getClass()
                    .getField(propName)
                    .get(ref);
            cProp = (Element) cand.getClass()
                    .getField(propName)
                    .get(cand);
        }
        catch (Exception e) {

            throw new ValidationException("Error validating Property '" + propName + "' for '" + ref + "': " + e.getMessage());
        }

        // A null reference value is accepted. Otherwise the candidate field must hold the same
        // object findElement returns, so an unmatched reference with a null candidate field also
        // passes.
        if (rProp != null && cProp != findElement(rProp)) {

            isValid = false;
            cvWarnings.add("Couldn't find " + propName + " '" + rProp + "' for '" + ref + "'!");
        }

        return isValid;
    }

    /**
     * Validates the given 1..1 Association of the candidate element, the
     * corresponding reference element
     * 
     * @param ref
     * @param cand
     * @param propName
     * @return true if valid
     * @throws ValidationException in case of exceptions
     */
    protected boolean isValid_1To1(Element ref, Element cand, String propName) throws ValidationException {

        boolean isValid = true;
        Element rProp = null;
        Element cProp = null;
        try {

            rProp = (Element) ref.getClass()
                    .getField(propName)
                    .get(ref);
            cProp = (Element) cand.getClass()
                    .getField(propName)
                    .get(cand);
        }
        catch (Exception e) {

            throw new ValidationException("Error validating Property '" + propName + "' for '" + ref + "': " + e.getMessage());
        }

        if (cProp != findElement(rProp)) {

            isValid = false;
            cvWarnings.add("Couldn't find " + propName + " '" + rProp + "' for '" + ref + "'!");
        }

        return isValid;
    }
}
