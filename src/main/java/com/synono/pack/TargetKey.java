package com.synono.pack;

/** 视图标识：id及父视图id（0为任意） */
public final class TargetKey {
    public final int id;
    public final int parentId;

    public TargetKey(int id, int parentId) {
        this.id = id;
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TargetKey)) {
            return false;
        }
        TargetKey other = (TargetKey) o;
        return id == other.id && parentId == other.parentId;
    }

    @Override
    public int hashCode() {
        return 31 * id + parentId;
    }
}
