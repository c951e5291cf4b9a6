package com.synono.pack;

import java.io.Serializable;

/**
 * <p>相册中一张图片的信息</p>
 * <p>One image of the album</p>
 */
public class MediaItem implements Serializable {
    /* 图片路径 (Image path) */
    public String path;
    /* 图片修改时间 (Image modification time) */
    public long date;
    /* 在媒体库中的ID (ID in the media library) */
    public long id;
    /* 是否被选中 (Whether it is picked) */
    public boolean isPicked;

    public MediaItem() {
    }

    public MediaItem(String path, boolean isPicked, long date, long id) {
        this.path = path;
        this.isPicked = isPicked;
        this.date = date;
        this.id = id;
    }
}
