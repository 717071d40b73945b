package de.solnotia.genfw.ui.model;

import de.solnotia.genfw.meta.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Root node of the tree, holding the root elements
 */
public class RootNode extends Node {

    /**
     * Interface to propagate settings for role folding to client code
     */
    public interface NodeConfiguratorInterface {

        /**
         * Determines whether the given role should be folded or not.
         * 
         * @param element
         * @param role
         * @return true if the role should be folded
         */
        boolean foldRole(Element element, String role);
    }

    /**
     * Decides about role folding
     */
    protected NodeConfiguratorInterface configurator;

    /**
     * Root tree description
     */
    protected String description;

    /**
     * Our children
     */
    protected List children;

    /**
     * Constructor... initializes the node
     */
    public RootNode(NodeConfiguratorInterface configurator, String description, List rootElements) {

        // No parent: this node ends the parent chain for getTreePath and foldRole.
        super(null);

        // Every node's foldRole ends here, so this must be non-null whenever the tree is expanded.
        this.configurator = configurator;
        this.description = description;

        this.children = new ArrayList();
        // Every entry must be an Element. Each becomes a direct ElementNode child of the root.
        Iterator elements = rootElements.iterator();
        while (elements.hasNext()) {

            this.children.add(new ElementNode(this, (Element) elements.next()));
        }
    }

    public String getDescription() {

        return this.description;
    }

    /**
     * Returns the children of this RootNode.
     * 
     * @see de.solnotia.genfw.ui.model.Node#getChildren()
     */
    protected List getChildren() {

        return this.children;
    }

    /**
     * Overridden for the root node to delegate folding to the configurator.
     */
    protected boolean foldRole(Element element, String role) {

        return this.configurator.foldRole(element, role);
    }
}
