package com.quateno.customview.tree;

/**
 * A node of a tree list, handed to OnTreeNodeClickListener when it is clicked.
 */
public class Node {
}
