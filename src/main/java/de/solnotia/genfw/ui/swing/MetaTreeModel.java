/*
 * Presents a meta model as a Swing tree of ui model Node objects, taking each node's children from
 * Node.getChildren with a sort mode chosen by the stereotype flag. An ElementNode that reports
 * itself recursive has its path recorded whenever its children are asked for, and while the
 * recursion filter is on it gets no children. Toggling the filter fires structure changes for each
 * recorded path, and changing the sort mode refires from the root. init swaps in a new RootNode
 * and forgets the recorded paths. NodeConfigurator turns a fold property into a role map and is
 * handed to each new RootNode.
 */
package de.solnotia.genfw.ui.swing;

import de.solnotia.genfw.PropertyProviderInterface;
import de.solnotia.genfw.meta.Element;
import de.solnotia.genfw.meta.ElementSet;
import de.solnotia.genfw.meta.MetaEnvironment;
import de.solnotia.genfw.ui.model.ElementNode;
import de.solnotia.genfw.ui.model.Node;
import de.solnotia.genfw.ui.model.RootNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.tree.TreePath;

public class MetaTreeModel extends AbstractTreeModel
{
  public MetaTreeModel(PropertyProviderInterface propertyProvider)
  {
    super();
    
    this.propertyProvider = propertyProvider;
    sortStereotype = true;
    recursionFilter = true;
    // Holds the List values returned by getTreePath for recursive nodes; List equality compares
    // elements, so visiting the same path twice keeps one entry.
    recursiveNodePathSet = new HashSet();
    
    // Starts with a placeholder view over an empty element list, so a tree can attach before any
    // model is loaded.
    init("No meta model loaded", new ArrayList());
  }

  public void init(String viewName, List rootElements)
  {
    // Recorded paths belong to the old root, so they are dropped before it is replaced.
    recursiveNodePathSet.clear();

    rootNode = new RootNode(new NodeConfigurator(this.propertyProvider), viewName, rootElements);
    fireTreeStructureChanged(getRootPath());
  }
  
  public void setRecursionFilter(boolean b)
  {
    // Events fire only on an actual change. Only paths already visited through getChildren were
    // recorded, so recursive nodes that were never expanded get no event.
    if (recursionFilter!=b)
    {
      recursionFilter = b;
      for (Iterator iter = recursiveNodePathSet.iterator() ; iter.hasNext() ; )
      {
        fireTreeStructureChanged(new TreePath(((List)iter.next()).toArray())); 
      }
    }
  }
  
  public boolean isRecursionFilter()
  {
    return recursionFilter;
  }

  public void setSortStereotype(boolean b)
  {
    sortStereotype = b;
    fireTreeStructureChanged(getRootPath());
  }
  
  public boolean isSortStereotype()
  {
    return sortStereotype;
  }
  
  /**
   * Maps selected paths to model elements: a selected ElementNode gives its own element, and any
   * other node gives the elements of its direct ElementNode children, one level down only. A null
   * array gives an empty set.
   */
  public ElementSet getElements(TreePath paths[])
  {
    ElementSet elementSet = new ElementSet();
    
    if (paths!=null)
      for (int i=0; i<paths.length; i++)
      {
        Object lastPathComponent = paths[i].getLastPathComponent();
        if (lastPathComponent instanceof ElementNode)
        {
          elementSet.add(((ElementNode)lastPathComponent).getElement());
        }
        else
        {
          for (Iterator iter=getChildren(lastPathComponent).iterator() ; iter.hasNext(); )
          {
            Object child = iter.next();
            if (child instanceof ElementNode)
            {
              elementSet.add(((ElementNode)child).getElement());
            }
          }
        }
      }
    
    return elementSet;
  }
  
  public Object getRoot()
  {
    return rootNode;
  }

  protected List getChildren(Object nodeObject)
  {
    List children;
    
    // sort mode passed to Node.getChildren
    int sort = sortStereotype ? Node.SORT_STEREOTYPE : Node.SORT_NAME;

    if ((nodeObject!=null) && (nodeObject instanceof Node))
    {
      Node node = (Node)nodeObject;
      if ((node instanceof ElementNode) && ((ElementNode)node).isRecursive())
      {
        recursiveNodePathSet.add(node.getTreePath());
        children = recursionFilter ? new ArrayList() : node.getChildren(sort);
      }
      else
      {
        children = node.getChildren(sort);
      }
    }
    else
    {
      children = new ArrayList();
    }
    
    return children;
  }

  private PropertyProviderInterface propertyProvider;
  private RootNode rootNode;
  private boolean sortStereotype;
  private boolean recursionFilter;
  private Set recursiveNodePathSet;

  /**
   * Parses a comma list in which each role may carry a parenthesised list of classifier names. A
   * role with no list maps to null, which means fold whatever the element type. With the default
   * value, "Type(Attribute,Parameter)" maps Type to [Attribute, Parameter] and "OwnedElement" maps
   * to null. If a role appears twice, the later entry replaces the earlier one.
   */
  public static class NodeConfigurator implements RootNode.NodeConfiguratorInterface
  {
    public NodeConfigurator(PropertyProviderInterface propertyProvider)
    {
      super();
  
      roleMap = new HashMap();
  
      String configuration = propertyProvider.getStringProperty("de.solnotia.genfw.swingui.metabrowser.fold",
                                                                "OwnedElement,Attribute,Operation,"
                                                                + "AssociationEnd(Association),"
                                                                + "Type(Attribute,Parameter),"
                                                                + "ReturnType(Operation),"
                                                                + "Class(Component,AssociationEnd)");
      
      String configToken;
      // Delimiters come back as tokens, so every name is followed by a ",", "(" , ")" or the end
      // of input.
      StringTokenizer tokenizer = new StringTokenizer(configuration, ",()", true);
      configToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
      while (configToken!=null)
      {
        if (!configToken.equals(",") && !configToken.equals("(") && !configToken.equals(")"))
        {
          String role = configToken;
          List classifiers = null;
  
          configToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
          // If the token after a role is a comma, a ")" or the end of input, the role keeps a null
          // classifier list.
          if (configToken!=null && !configToken.equals(",") && !configToken.equals(")"))
          {
            if (configToken.equals("("))
            {
              classifiers = new ArrayList();
              configToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
              while ((configToken!=null) && !configToken.equals(")"))
              {
                if (!configToken.equals(",") && !configToken.equals("("))
                  classifiers.add(configToken);

                configToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
              }
            }
          }
          roleMap.put(role, classifiers);
        }
        else
          configToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
      }
    }

    /**
     * A role not in the map never folds, and a role mapped to null always folds. A role with a
     * list folds only if the element is an instance of one of the named metaclasses as resolved by
     * its MetaEnvironment. Names that do not resolve, or a null environment, count as no match;
     * Type with an Attribute element folds.
     */
    public boolean foldRole(Element element, String role)
    {
      boolean fold = roleMap.containsKey(role);
      
      if (fold)
      {
        List classifierList = (List)roleMap.get(role);
        if (classifierList!=null)
        {
          fold = false;
          MetaEnvironment metaEnv = element.getMetaEnvironment();
          if (metaEnv!=null)
          {
            for (Iterator iter=classifierList.iterator() ; !fold && iter.hasNext() ; )
            {
              Class metaClass = metaEnv.classForName((String)iter.next());
              fold = (metaClass!=null) && metaClass.isInstance(element);
            }
          }
        }
      }

      return fold;
    }

    private Map roleMap;
  }
}
