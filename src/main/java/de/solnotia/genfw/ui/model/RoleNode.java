package de.solnotia.genfw.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node representing a role
 */
public class RoleNode extends Node {

    /**
     * The role name owning all our children
     */
    protected String roleName;

    /**
     * Our children
     */
    protected List children;

    /**
     * Creates a node with the given parent node, assigning this node the given
     * role name. The children list is created automatically as a new empty
     * List.
     * 
     * @param parent
     * @param roleName
     */
    public RoleNode(Node parent, String roleName) {

        this(parent, roleName, new ArrayList());
    }

    /**
     * Creates a node with the given parent node, assigning this node the given
     * role name, and the given children.
     * 
     * @param parent
     * @param roleName
     * @param children
     */
    public RoleNode(Node parent, String roleName, List children) {

        super(parent);
        this.roleName = roleName;
        // The given list is used as is and receives added children. Sorting through
        // getChildren(int) reorders it in place.
        this.children = children;
    }

    public String getRoleName() {

        return this.roleName;
    }

    /**
     * Returns the children of this RoleNode.
     * 
     * @see de.solnotia.genfw.ui.model.Node#getChildren()
     */
    protected List getChildren() {

        return this.children;
    }

    /**
     * Add a child node to this nodes children
     * 
     * @param node the new child node
     * @return the current role node
     */
    public Node add(Node node) {

        this.children.add(node);
        // Returns this node so calls can be chained.
        return this;
    }
}
