package com.synono.pack;

import java.util.ArrayList;

/** 相册中一个文件夹的图片及其选中状态 */
public class AlbumBucket {
    /* 文件夹中的图片 */
    public ArrayList<MediaItem> items = new ArrayList<MediaItem>();

    public void addItem(String path, long date, long id) {
        items.add(new MediaItem(path, false, date, id));
    }

    public ArrayList<MediaItem> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public String getPath(int position) {
        return items.get(position).path;
    }

    public boolean isPicked(int position) {
        return items.get(position).isPicked;
    }

    public void togglePicked(int position) {
        items.get(position).isPicked = !items.get(position).isPicked;
    }

    /* 切换路径对应图片的选中状态 */
    public void togglePicked(String path) {
        for (MediaItem item : items) {
            if (item.path.equalsIgnoreCase(path)) {
                item.isPicked = !item.isPicked;
            }
        }
    }

    public void addPicked(String path) {
        setPicked(path, true);
    }

    public void removePicked(String path) {
        setPicked(path, false);
    }

    private void setPicked(String path, boolean flag) {
        for (MediaItem item : items) {
            if (item.path.equalsIgnoreCase(path)) {
                item.isPicked = flag;
            }
        }
    }
}
