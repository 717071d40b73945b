/*
 * Implements a Swing TreeModel on a single abstract hook, getChildren, which subclasses answer
 * with a list of a node's children. Child lookup, child count, index and the leaf test all call
 * that hook afresh for each query. Listeners are kept in a list whose own monitor guards adding,
 * removing and every notification. refreshTree walks the nodes a JTree has expanded under the root
 * and fires a nodes-changed event for each one, not a structure change.
 */
package de.solnotia.genfw.ui.swing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeModel implements TreeModel
{
  public AbstractTreeModel()
  {
    treeModelListenerList = new ArrayList();
  }

  public Object getChild(Object parent, int index)
  {
    return getChildren(parent).get(index);
  }

  public int getChildCount(Object parent)
  {
    return getChildren(parent).size();
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    return getChildren(parent).indexOf(child);
  }

  /**
   * A node whose children list is empty counts as a leaf, so an empty branch shows as a leaf too.
   */
  public boolean isLeaf(Object node)
  {
    return getChildCount(node) == 0;
  }

  /**
   * Edits coming from the tree are ignored, so changing a label in the view never reaches the
   * model.
   */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
  }

  public void addTreeModelListener(TreeModelListener l)
  {
    synchronized(treeModelListenerList)
    {
      treeModelListenerList.add(l);
    }
  }

  public void removeTreeModelListener(TreeModelListener l)
  {
    synchronized(treeModelListenerList)
    {
      treeModelListenerList.remove(l);
    }
  }
  
  public TreePath getRootPath()
  {
    return new TreePath(getRoot());
  }
  
  public void refreshTree(JTree tree)
  {
    TreePath rootPath = getRootPath();
    // getExpandedDescendants returns null when the root path is not expanded, which the null check
    // covers.
    Enumeration expandedNodes = tree.getExpandedDescendants(rootPath);
    if (expandedNodes != null)
    {
      while (expandedNodes.hasMoreElements())
      {
        fireTreeNodeChanged((TreePath)expandedNodes.nextElement());
      }
    }
  }
  
  protected void fireTreeStructureChanged(TreePath path)
  {
    synchronized (treeModelListenerList)
    {
      TreeModelEvent e = new TreeModelEvent(this, path);
      for( Iterator iter = treeModelListenerList.iterator() ; iter.hasNext() ; )
      {
        ((TreeModelListener)iter.next()).treeStructureChanged(e);
      }
    }  
  }

  /**
   * Reports every current child of the path's last node as changed, with indices 0 to n-1 in list
   * order; three children give indices {0,1,2}. The children are read while the listener lock is
   * held.
   */
  protected void fireTreeNodeChanged(TreePath path)
  {
    synchronized (treeModelListenerList)
    {
      Object[] children = getChildren(path.getLastPathComponent()).toArray();
      int[] childIndices = new int[children.length];
      for (int i=0; i<children.length; i++)
        childIndices[i] = i;
      
      TreeModelEvent e = new TreeModelEvent(this, path, childIndices, children);

      for( Iterator iter = treeModelListenerList.iterator() ; iter.hasNext() ; )
      {
        ((TreeModelListener)iter.next()).treeNodesChanged(e);
      }
    }  
  }

  public abstract Object getRoot();

  protected abstract List getChildren(Object parent);

  private List treeModelListenerList;
}
