package de.solnotia.genfw.ui.model;

import de.solnotia.genfw.meta.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tree node wrapping an element
 */
public class ElementNode extends Node {

    /**
     * The represented domain-element
     */
    protected Element element;

    /**
     * Constructor... initializes the node
     */
    public ElementNode(Node parent, Element element) {

        super(parent);
        this.element = element;
        this.isRecursive = null;
    }

    public Element getElement() {

        return element;
    }

    // non-null: indicates we already checked it (don't do it twice >:-))
    private Boolean isRecursive = null;

    /**
     * Returns whether the element represented by this node is also represented
     * by one of the ancestor nodes. This can be used to avoid endless
     * recursions, e.g. when building the tree.
     */
    public boolean isRecursive() {

        // Computed once and cached, so later changes to the ancestor chain are not seen.
        if (isRecursive == null) {

            Node check = this.parent;
            while (check != null) {

                if (check instanceof ElementNode) {

                    // Identity, not equals(): only the very same element object counts as a
                    // repeat.
                    if (((ElementNode) check).element == this.element) {

                        break;
                    }
                }

                check = check.parent;
            }

            // check is non-null only when the loop broke on a matching ancestor.
            this.isRecursive = (check != null) ? Boolean.TRUE : Boolean.FALSE;
        }

        return this.isRecursive.booleanValue();
    }

    /**
     * Builds the tree node children for our element. Depending on role
     * folding, children are either element nodes or role nodes containing
     * element nodes.
     * 
     * @return the list of child nodes
     */
    protected List getChildren() {

        // A new list of new nodes is built on every call. Roles with empty lists are skipped.
        List children = new ArrayList();

        if (this.element != null) {

            Iterator entries = this.element.getChildren()
                    .entrySet()
                    .iterator();
            while (entries.hasNext()) {

                Map.Entry entry = (Map.Entry) entries.next();
                String roleName = (String) entry.getKey();
                List roleChildList = (List) entry.getValue();

                // did we find at least one role child?
                if (roleChildList.size() > 0) {

                    // should we fold the role?
                    boolean foldRole = foldRole(this.element, roleName);

                    // single child?
                    if (roleChildList.size() == 1) {

                        Object roleChild = roleChildList.get(0);
                        if (roleChild instanceof Element) {

                            if (foldRole) {

                                children.add(new ElementNode(this, (Element) roleChild));
                            }
                            else {

                                RoleNode roleNode = new RoleNode(this, roleName);
                                roleNode.add(new ElementNode(roleNode, (Element) roleChild));
                                children.add(roleNode);
                            }
                        }
                        // handle "scalar" property values
                        else if (roleChild instanceof String) {

                            // A single non-element value becomes a label-only role node, e.g. role
                            // name with value Foo shows as name = "Foo".
                            children.add(new RoleNode(this, roleName + " = \"" + roleChild + "\""));
                        }
                        else {

                            children.add(new RoleNode(this, roleName + " = " + roleChild));
                        }
                    }
                    else {

                        // create role node
                        RoleNode roleNode = null;
                        // With more than one child, every entry must be an Element, or the casts
                        // below throw ClassCastException.
                        if (!foldRole) {

                            roleNode = new RoleNode(this, roleName);
                            children.add(roleNode);
                        }

                        // handle all child elements of the role
                        Iterator roleChildren = roleChildList.iterator();
                        while (roleChildren.hasNext()) {

                            if (foldRole) {

                                children.add(new ElementNode(this, (Element) roleChildren.next()));
                            }
                            else {

                                roleNode.add(new ElementNode(roleNode, (Element) roleChildren.next()));
                            }
                        }
                    }
                }
            }
        }

        return children;
    }
}
