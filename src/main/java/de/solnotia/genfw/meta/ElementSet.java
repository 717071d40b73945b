/*
 * Ordered, duplicate-free container for model elements. It keeps a list for order and indexing and
 * a hash set for fast containment, and add, remove and replace update both so they hold the same
 * members. Entries must be instances of the base type, which is Element unless one is given.
 * Adding an ElementSet merges its members instead of nesting it. filter, sort and the copy
 * constructor build new sets and leave this one unchanged.
 */
package de.solnotia.genfw.meta;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A collection capable of containing various model elements. ElementSet lets
 * callees obtain objects of a specific element base type. It will not allow to store elements
 * of types not matching the base type.
 */
public class ElementSet {

	private List list; // elements in insertion order
	private Set set;   // consistent set for containment requests 
	private Class basetype;
    /**
     * Sentinel index telling add to append rather than insert.
     */
    private static final int AT_THE_END = -1;

    
    public ElementSet() {
    	this((Class)null);
    }

    /**
     * A null base type falls back to Element.
     */
    public ElementSet(Class basetype) {
    	if (basetype == null)
    		basetype = Element.class;
		this.list = new ArrayList();
		this.set  = new HashSet();
    	this.basetype = basetype;
    }

    public ElementSet(final ElementSet initialValues) {
		this.list = new ArrayList(initialValues.list);
		// The set is built from the source list, so the copy starts with exactly the same members.
		this.set  = new HashSet(initialValues.list);
    	this.basetype = initialValues.basetype;
    }
    
    /**
     * Only the list capacity is presized; the base type is always Element.
     */
    public ElementSet(final int initialSize) {
		this.list = new ArrayList(initialSize);
		this.set  = new HashSet();
    	this.basetype = Element.class;
    }
    
	public void add(final Object element) {
        add(AT_THE_END, element);
    }
    
	/**
	 * Null is rejected. A nested ElementSet is flattened by appending its members at the end, with
	 * index not applied. A wrong type is rejected. An element already present is ignored and keeps
	 * its first position.
	 */
	public void add(final int index,final Object element) {
    
	    if (element == null) {
	    	throw new IllegalArgumentException("ElementSet: null values not supported");
	    } else if (element instanceof ElementSet) {
	    	addAll(((ElementSet)element).list);
	    } else if (!basetype.isInstance(element)) {
	    	throw new IllegalArgumentException("ElementSet: element type " + element.getClass().getName() + " not assignment compatible to base type " + basetype.getName());
	    } else if (!set.contains(element)){ // don't add twice
            if (index != AT_THE_END) {
                this.list.add(index, element);
            } else {
                this.list.add(element);
            }
            this.set .add(element);
	    }
    }
	
    public void addAll(final Collection elements) {
        for (final Iterator i = elements.iterator(); i.hasNext();) {
            add(i.next());
        }
    }

	/**
	 * An ElementSet argument removes all of its members; the result is true when the list changed.
	 */
	public boolean remove(final Object element) {
		boolean result;
	    if (element instanceof ElementSet) {
	    	set.removeAll(((ElementSet)element).list);
	    	result = list.removeAll(((ElementSet)element).list);
	    } else {
	    	set.remove(element);
	    	result = list.remove(element);
	    }
		return result;
	}
	
	/**
	 * For an ElementSet argument, true only when every one of its members is present, so an empty
	 * argument gives true.
	 */
	public boolean contains(final Object element) {
		boolean result;
	    if (element instanceof ElementSet) {
	    	result  = set.containsAll(((ElementSet)element).list);
	    } else {
	    	result  = set.contains(element);
	    }
		return result;
	}
	
	/**
	 * Compares members only, ignoring order and base type, e.g. [a,b] equals [b,a].
	 */
	public boolean equals(final Object object) {
    	return (object instanceof ElementSet) && new HashSet(list).equals(new HashSet(((ElementSet)object).list));
    }

	/**
	 * Taken from the set, which holds the same members as the list, so it agrees with equals.
	 */
	public int hashCode() {
		return set.hashCode();
	}
	
	public Object get(final int index) {
		return list.get(index);
	}
	
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	public Iterator iterator() {
		return list.iterator();
	}
	
	public int size() {
		return list.size();
	}
	
	/**
	 * The new element takes the old one's position in the list. It is checked as add checks it; one
	 * that is already in the set stays where it is and the old one is only removed.
	 */
	public boolean replace(final Object oldElement, final Object newElement) {
		boolean result = set.contains(oldElement);
		// Example: in [a,b,c], replacing b by x inserts x at index 1, giving [a,x,b,c], and
		// removing b then leaves [a,x,c]. The result is true whenever oldElement was present, even
		// when the two are equal and nothing changes.
		if (result && !oldElement.equals(newElement)) { //  [oldElement Element] -> [newElement Element]
			add(list.indexOf(oldElement), newElement);
			remove(oldElement);
		}
		return result;
	}
	
	public Class getBasetype() {
	    return this.basetype;
	}
	
	/**
	 * The array's component type is the base type, e.g. ModelElement[] for a set of ModelElement,
	 * so callers can cast it.
	 */
	public Object[] toArray() {
		return list.toArray((Object[])Array.newInstance(basetype,size())); 
	}
	
	public Object[] toArray(final Object[] target) {
		return list.toArray(target);
	}
	
	public List toList() {
		return new ArrayList(list);
	}
	
	/**
	 * The result's base type is the filter type, so each matching element passes add's type check;
	 * the order is kept.
	 */
	public ElementSet filter(final Class type) {
		ElementSet result = new ElementSet(type);
		for (final Iterator i = iterator(); i.hasNext();) {
			final Object element = i.next();
			if (type.isInstance(element)) 
				result.add(element);
		}
		return result;
	}
	
	/**
	 * Sorts a copy, so this set keeps its original order.
	 */
	public ElementSet sort(final Comparator comparator) {
		ElementSet result = new ElementSet(this);
		Collections.sort(result.list, comparator);
		return result;
	}
	
	public String toString() {
		return list.toString();
	}
	

	/////////////////////////////////////////////////////////////////////////////
	// Vector-style methods
	/////////////////////////////////////////////////////////////////////////////

	public void addElement(final Object element) {
	    this.add(element);
	}

	public Object elementAt(final int i) {
	    return this.get(i);
	}

	/**
	 * No-op kept for the Vector-style interface.
	 */
	public void trimToSize() {
	    // nothing to trim
	}
}
