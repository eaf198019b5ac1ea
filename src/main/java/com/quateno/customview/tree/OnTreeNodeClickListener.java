/*
 * Callback that receives a clicked tree Node and its position.
 */
package com.quateno.customview.tree;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
