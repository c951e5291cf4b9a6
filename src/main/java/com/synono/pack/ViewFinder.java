package com.synono.pack;

import android.view.View;

/** 按TargetKey在根视图下查找视图 */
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
