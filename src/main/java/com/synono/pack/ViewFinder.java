package com.synono.pack;

import android.view.View;

/**
 * Finds the views named by a {@link TargetKey} under one root view.
 */
public class ViewFinder {
    public final View root;

    public ViewFinder(View root) {
        this.root = root;
    }

    public View findView(TargetKey key) {
        View parent = key.parentId == 0 ? root : root.findViewById(key.parentId);
        return parent == null ? null : parent.findViewById(key.id);
    }
}
