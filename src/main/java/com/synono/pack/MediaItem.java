package com.synono.pack;

import java.io.Serializable;

/** 相册中一张图片的信息 */
public class MediaItem implements Serializable {
    /* 图片路径 */
    public String path;
    /* 图片修改时间 */
    public long date;
    /* 在媒体库中的ID */
    public long id;
    /* 是否被选中 */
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
