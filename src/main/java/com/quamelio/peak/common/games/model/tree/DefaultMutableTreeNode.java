package com.quamelio.peak.common.games.model.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree: a user object, its parent (null at the root) and its children in the order
 * added. Adding a node that has a parent moves it under this one.
 */
public class DefaultMutableTreeNode {

    private final Object userObject;
    private DefaultMutableTreeNode parent;
    private final List<DefaultMutableTreeNode> children = new ArrayList<>();

    public DefaultMutableTreeNode(Object userObject) {
        this.userObject = userObject;
    }

    public Object getUserObject() {
        return userObject;
    }

    public DefaultMutableTreeNode getParent() {
        return parent;
    }

    public void add(DefaultMutableTreeNode child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }
}
