package de.solnotia.genfw.ui.model;

import de.solnotia.genfw.meta.Element;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract base class for elements in the tree representing a complete meta
 * model. Additionally to a general parent node, a node can contain children
 * defined in implementers. These children will be sorted if necessary.
 */
public abstract class Node {

    /**
     * Defines in which order the children of this node will be sorted. Note that
     * the automatic sorting is only used if the children are requested using
     * getChildren(int), not getChildren()!
     */
    public static final int SORT_NONE = 0;

    /**
     * Defines in which order the children of this node will be sorted. Note that
     * the automatic sorting is only used if the children are requested using
     * getChildren(int), not getChildren()!
     */
    public static final int SORT_NAME = 1;

    /**
     * Defines in which order the children of this node will be sorted. Note that
     * the automatic sorting is only used if the children are requested using
     * getChildren(int), not getChildren()!
     */
    public static final int SORT_STEREOTYPE = 2;

    /**
     * Defines how nodes will be sorted in the tree if SORT_NAME is activated.
     */
    private static final NodeComparator COMPARATOR_NAME = new NodeComparator(false);

    /**
     * Defines how nodes will be sorted in the tree if SORT_STEREOTYPE is
     * activated.
     */
    private static final NodeComparator COMPARATOR_STEREOTYPE = new NodeComparator(true);

    /**
     * Dummy name in case an instance itself doesn't provide a 'Name' (or this
     * property is null)
     */
    private static final String NONAME = "";

    /**
     * The parent node
     */
    protected Node parent;

    /**
     * These are the sorted children, sorted with the comparator matching
     * the sort type. If this property is null, the children haven't been
     * requested yet.
     * 
     * @see #getChildren(int)
     */
    private List sortedChildren;

    /**
     * This property defines the way the children are sorted. If
     * the children shouldn't be sorted at all, this property
     * has the value SORT_NONE
     * 
     * @see #SORT_NONE
     * @see #getChildren(int)
     */
    private int sortType;

    /**
     * Constructor initializing the parent property and actually doing nothing
     * more.
     * 
     * @param parent The node above this node
     */
    protected Node(Node parent) {

        this.parent = parent;
    }

    /**
     * Returns a "path"-like list of nodes, describing all the nodes in the
     * tree above that node, starting with tree root.
     * 
     * @return the list of nodes from the root down to this node
     */
    public List getTreePath() {

        List path = null;

        // Built recursively from the root down, e.g. root, role node, this node, with this node
        // last.
        if (getParent() == null) {

            path = new ArrayList();
        }
        else {

            path = getParent().getTreePath();
        }

        path.add(this);
        return path;
    }

    /**
     * Returns the node above this node in the tree.
     * 
     * @return the parent
     */
    public Node getParent() {

        return this.parent;
    }

    /**
     * Determines if the given role should be folded in the tree. By default
     * the decision is delegated to the parent node.
     * 
     * @param element
     * @param role
     * @return true if the role should be folded
     */
    protected boolean foldRole(Element element, String role) {

        // Walks up the parent chain. It requires an ancestor that overrides this method, such as
        // RootNode.
        return getParent().foldRole(element, role);
    }

    /**
     * Returns the children of this Node, sorted according to the given sort
     * method. This method stores the children of this Node, if the children
     * of this Node have not been sorted according to the given sort method yet!
     * 
     * @param sortType the SORT-constants as defined in Node class
     * @return the sorted list of children
     * @see #getChildren()
     */
    public List getChildren(int sortType) {

        // The cached list is rebuilt only when the sort type changes, so later model changes are
        // not seen until then. The first call always builds it, since sortedChildren starts null.
        if (sortedChildren == null || this.sortType != sortType) {

            this.sortType = sortType;
            // For RoleNode and RootNode this is their own children list, so sorting reorders it in
            // place. ElementNode returns a fresh list.
            sortedChildren = getChildren();
            // SORT_NONE and any other value keep the order returned by getChildren().
            switch (this.sortType) {
                case SORT_NAME:
                    Collections.sort(sortedChildren, COMPARATOR_NAME);
                    break;

                case SORT_STEREOTYPE:
                    Collections.sort(sortedChildren, COMPARATOR_STEREOTYPE);
                    break;
            }
        }

        return sortedChildren;
    }

    /**
     * Returns the children of this Node.
     * 
     * @return the <code>List</code> of children
     * @see #getChildren(int)
     */
    abstract protected List getChildren();

    /**
     * Compares two tree nodes to help sort the elements in the tree. Element
     * nodes are placed before role nodes. Additionally sorting can take place
     * either by name or by type, which is why this is solved in different
     * properties.
     */
    public static class NodeComparator implements Comparator {

        /**
         * Determines if we should compare by stereotype or not. In addition,
         * 'ElementNodes's are shown before 'RoleNode's.
         * 
         * @param sortStereotype
         */
        public NodeComparator(boolean sortStereotype) {

            this.sortStereotype = sortStereotype;
        }

        boolean sortStereotype;

        public int compare(Object o1, Object o2) {

            int i;

            // sort element nodes before role nodes...
            if ((o1 instanceof ElementNode) && (o2 instanceof RoleNode)) {

                // Element nodes always come before role nodes, whatever the sort type.
                i = -1;
            }
            // ... and role nodes after element nodes
            else if ((o1 instanceof RoleNode) && (o2 instanceof ElementNode)) {

                i = 1;
            }
            // compare by element name/type
            else if (o1 instanceof ElementNode) {

                // Reached only with o1 an ElementNode and o2 not a RoleNode; any other type of o2
                // fails this cast.
                final Element e1 = ((ElementNode) o1).getElement();
                Element e2 = ((ElementNode) o2).getElement();
                int diff = 0;

                // sort the nodes by type first ...
                if (this.sortStereotype) {

                    // Stereotype sorting orders first by the class name from each element's meta
                    // environment, then by element name.
                    diff = compare(e1.getMetaEnvironment()
                            .getClassName(e1.getClass()), e2.getMetaEnvironment()
                            .getClassName(e2.getClass()));
                }

                // if the same type, then sort by name
                if (diff == 0) {

                    diff = compare(getElementName(e1), getElementName(e2));
                }

                i = diff;
            }
            // compare by role name
            else if (o1 instanceof RoleNode) {

                i = compare(((RoleNode) o1).getRoleName(), ((RoleNode) o2).getRoleName());
            }
            else {

                // Neither node kind: Collections.sort passes this exception on to its caller.
                throw new ClassCastException(o1.getClass()
                        .getName());
            }

            return i;
        }

        /**
         * Returns the 'name' of the given Element. Catches all errors.
         * Sometimes, Elements will not provide a 'name' property.
         * 
         * @param element the element
         * @return the element's name, or null if there is no name found
         */
        private String getElementName(Element element) {

            String name;

            try {

                name = element.getNameProperty();
            }
            catch (Exception e) {

                // Any failure yields null, which sorts before every name.
                name = null;
            }

            return name;
        }

        /**
         * Returns the sorting order of the two given strings, according to the
         * default collator for this JVM. Null sorts first.
         * 
         * @param string1
         * @param string2
         * @return the sorting order
         * @see java.text.Collator
         */
        private int compare(String string1, String string2) {

            int diff;

            // Reference equality also covers both strings being null.
            if (string1 == string2) {

                diff = 0;
            }
            else if (string1 == null) {

                diff = -1;
            }
            // string2 null?
            else if (string2 == null) {

                diff = 1;
            }
            else {

                // Locale-sensitive order for the JVM's default locale, not plain String.compareTo.
                diff = COLLATOR.compare(string1, string2);
            }

            return diff;
        }

        // Shared collator instance, created once instead of on each comparison
        private final static Collator COLLATOR = Collator.getInstance();
    }
}
