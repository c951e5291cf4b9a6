package com.synono.fxsdk.framework.album;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.permission.PermissionUtils;
import com.synono.pack.AlbumBucket;
import com.synono.pack.AppContext;
import com.synono.pack.CommonUtils;
import com.synono.pack.ConfirmDialog;
import com.synono.pack.MediaItem;
import com.synono.pack.ResourceUtils;
import com.synono.pack.StringDecoder;
import com.synono.pack.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>相册图片选择器,支持单选和多选</p>
 * <p>Album image picker, supports single and multiple selection</p>
 */
public class AlbumPickActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnTouchListener {

    /* 点击缩略图进入预览页的请求码 */
    /* Request code for entering the preview page from a thumbnail */
    public static final int REQUEST_PREVIEW_SINGLE = 1;
    /* 预览已选图片的请求码 */
    /* Request code for previewing the selected images */
    public static final int REQUEST_PREVIEW = 2;
    /* 拍照请求码 */
    /* Take photo request code */
    public static final int REQUEST_CAMERA = 3;

    /* 确定选择后本页面返回的结果码 */
    /* Result code returned by this page after the selection is confirmed */
    public static final int RESULT_PICKED = 1845;

    /* 打开权限设置页时使用的requestCode */
    /* RequestCode used when opening the permission settings page */
    public static final int REQUEST_PERMISSION_SETTINGS = 100;
    /* 当申请读取存储权限时接收回调的requestCode */
    /* RequestCode to receive callback when applying for storage permission */
    public static final int REQUEST_PERMISSION_CALLBACK = 100;

    /* 选择的第一张图片参数 */
    /* First selected image parameter */
    public static final String EXTRA_PICKED_FIRST = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /* 选择的第二张图片参数 */
    /* Second selected image parameter */
    public static final String EXTRA_PICKED_SECOND = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /* 选择的第三张图片参数 */
    /* Third selected image parameter */
    public static final String EXTRA_PICKED_THIRD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /* 最大可选择参数 */
    /* Maximum selectable parameter */
    public static final String EXTRA_MAX_COUNT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /* 子线程中不允许进行UI更新，因此通过Handler回到主线程 */
    /* UI updates are not allowed in worker threads, so a Handler is used to return to the main thread */
    public PickHandler handler;
    /* 标题栏目录名称 */
    /* Title bar folder name */
    public TextView folderNameView;
    /* 分割线 */
    /* Divider line */
    public View divider;
    /* 标题栏 */
    /* Title bar */
    public RelativeLayout titleBar;
    /* 图片选取预览 */
    /* Image pick preview */
    public TextView previewLabel;
    /* 图片时间线 */
    /* Image timeline */
    public RelativeLayout dateBar;
    /* 图片时间 */
    /* Image time */
    public TextView dateText;
    /* 文件夹面板 */
    /* Folder panel */
    public RelativeLayout folderPanel;
    /* 相册文件夹名称列表视图 */
    /* Album folder name list view */
    public ListView folderList;
    /* 完成按钮 */
    /* Confirm button */
    public Button confirmButton;

    /* 存放相册中所有图片的集合 */
    /* Collection of all images in the album */
    public ArrayList<MediaItem> mediaItems;
    /* 存放相册中所有包含图片的文件夹信息 */
    /* Stores information about all folders containing images in the album */
    public ArrayList<FolderInfo> folders;
    /* 文件夹列表视图适配器 */
    /* Folder list view adapter */
    public FolderAdapter folderAdapter;
    /* 图片视图适配器 */
    /* Image view adapter */
    public GridAdapter gridAdapter;
    /* 用户选择的图片路径 */
    /* Image path selected by user */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /* 当前正在显示的文件夹索引 */
    /* Currently displayed folder index */
    public int currentFolderIndex;
    /* 拍照图片路径 */
    /* Camera picture path */
    public String cameraImagePath = null;

    /* 显示图片的视图 */
    /* View for displaying pictures */
    public GridView gridView = null;

    /* 文件夹面板打开动画 */
    /* Folder panel open animation */
    public ObjectAnimator folderOpenAnimator;
    /* 文件夹面板关闭动画 */
    /* Folder panel close animation */
    public ObjectAnimator folderCloseAnimator;
    /* 第一个可见的条目的索引 */
    /* Index of the first visible item */
    public int firstVisibleIndex = 0;
    /* 视图滚动状态 */
    /* View scroll status */
    public int scrollState = 0;
    /* 触摸滚动状态 */
    /* Touch scroll status */
    /* 0=触摸放下; 1=触摸抬起; 2=触摸移动 */
    /* 0=touch down; 1=touch up; 2=touch move */
    public int touchState = 1;
    /* item视图的宽高 */
    /* Item view width and height */
    public int itemSize;

    /* 布局填充器 */
    /* Layout inflater */
    public LayoutInflater inflater = null;

    /* 时间线淡出动画 */
    /* Timeline fade-out animation */
    public Animation fadeAnimation = new AlphaAnimation(1.0f, 0);
    /* 可以选择的最大图片数 */
    /* Maximum number of images that can be selected */
    public int maxCount = 2;
    /* 当前选中的图片数 */
    /* Currently selected number of images */
    public int selectedCount = 0;
    /* 当前显示的图片是哪一天的 */
    /* Which day the current image belongs to */
    public long currentDate = 0;

    /**
     * 当拍照或预览等Activity返回时的响应
     * Responds when camera or preview activity returns
     *
     * @param requestCode 在Activity是要求设定的请求码 (In Activity request code to be set)
     * @param resultCode  Activity运行结果 (Activity running result)
     * @param data        用于携带信息的Intent (Intent for carrying information)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                /* 拍照返回 (Photo return) */
                if (resultCode == RESULT_OK) {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}) + cameraImagePath);
                    Intent scanIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    scanIntent.setData(Uri.fromFile(new File(cameraImagePath)));
                    sendBroadcast(scanIntent);

                    /* 刷新图片列表 (Refresh image list) */
                    requestStoragePermission();
                }
                break;
            case REQUEST_PREVIEW_SINGLE:
            case REQUEST_PREVIEW:
                /* 预览图片后返回 (Image preview after return) */
                BitmapLoader.getInstance().restoreCacheSize();
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> pickedPaths = (ArrayList<String>) data.getSerializableExtra(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                    /* 对比选择结果和之前的选择结果,修改界面显示 */
                    /* Compare selection results and previous selection results, modify interface display */
                    for (String path : pickedPaths) {
                        if (!selectedPaths.contains(path)) {
                            /* 通过tag值找到指定视图 (Find specified view by tag value) */
                            View picker = gridView.findViewWithTag(path);
                            if (picker != null) {
                                /* 显示图片选中边框 (Show image selected border) */
                                ((ViewGroup) picker.getParent()).findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this)).setVisibility(View.VISIBLE);
                                /* 将图片的选中图标改为选中状态 (Change image selection icon to selected state) */
                                ((ImageView) ((ViewGroup) picker.getParent()).findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this))).setImageResource(ResourceUtils.findViewId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this));
                            }
                            /* 将图片设定为选中状态 (set image to selected state) */
                            setPickedByPath(path, true);
                            /* 选中图片数量加1 (Add 1 to selected image quantity) */
                            selectedCount++;
                        }
                    }
                    /* 反向对比 (Reverse comparison) */
                    for (String path : selectedPaths) {
                        if (!pickedPaths.contains(path)) {
                            /* 通过tag值找到指定视图 (Find specified view by tag value) */
                            View picker = gridView.findViewWithTag(path);
                            if (picker != null) {
                                /* 隐藏图片选中边框 (Hide image selected border) */
                                ((ViewGroup) picker.getParent()).findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this)).setVisibility(View.GONE);
                                /* 将图片的选中图标改为未选中状态 (Change image selection icon to unselected state) */
                                ((ImageView) ((ViewGroup) picker.getParent()).findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this))).setImageResource(ResourceUtils.findViewId(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}), this));
                            }
                            /* 选中图片数量减1 (Subtract 1 from selected image quantity) */
                            selectedCount--;
                            /* 取消该图片的选中状态 (Cancel the selection status of the image) */
                            setPickedByPath(path, false);
                        }
                    }
                    /* 保存选中图片路径并更新显示 (Save selected image path and update display) */
                    selectedPaths = pickedPaths;
                    if (selectedCount == 0) {
                        previewLabel.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)));
                        confirmButton.setTextColor(getResources().getColor(ResourceUtils.findLayoutId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)));
                        /* 显示未选取时的按钮标志 (Display button flag when not selected) */
                        confirmButton.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)));
                    } else {
                        /* 显示图片选择数目 (Display image selection count) */
                        confirmButton.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)), selectedCount, maxCount));
                        confirmButton.setTextColor(getResources().getColor(ResourceUtils.findLayoutId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)));
                        /* 显示预览标签的文字 (Display preview label text) */
                        previewLabel.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(
                                new byte[]{}, new byte[]{}), this)), selectedCount));
                    }
                    /* 判断是否在预览界面，确定图片后直接退出相册 (Judge whether in preview interface, exit album directly after confirming image) */
                    boolean finishNow = data.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    if (finishNow) {
                        confirmSelection();
                    }
                }
                break;
            case REQUEST_PERMISSION_CALLBACK:
                /* 从权限设置页返回后重新申请权限 (Request the permission again after returning from the settings page) */
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * 点击后退键时的响应
     * Respond when clicking the back key
     */
    @Override
    public void onBackPressed() {
        if (folderPanel.getVisibility() == View.VISIBLE) {
            /* 关闭文件夹面板 (Close the folder panel) */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                folderPanel.setVisibility(View.GONE);
            } else {
                folderCloseAnimator.start();
            }
        } else {
            BitmapLoader.getInstance().release();
            super.onBackPressed();
        }
    }

    /**
     * 当标题栏按钮被点击时的响应
     * Responds when the title bar button is clicked
     *
     * @param view 被点击的视图 (clicked view)
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)) {
            /* 打开或关闭文件夹面板 (Open or close folder panel) */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                if (folderPanel.getVisibility() == View.VISIBLE) {
                    folderPanel.setVisibility(View.GONE);
                } else {
                    folderPanel.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) folderList.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    folderList.setLayoutParams(layoutParams);
                    ((ViewGroup) folderList.getParent()).invalidate();
                }
            } else {
                if (folderPanel.getVisibility() == View.VISIBLE) {
                    folderCloseAnimator.start();
                } else {
                    folderPanel.setVisibility(View.VISIBLE);
                    folderOpenAnimator.start();
                }
            }
        } else if (view.getId() == ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)) {
            /* 点击预览按钮进入图片预览页 (Click the preview button to enter the image preview page) */
            if (selectedCount > 0) {
                Intent intent = new Intent();
                intent.setClass(this, AlbumPreviewActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getSelectedItems());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedPaths);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), maxCount - selectedCount);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), maxCount);
                startActivityForResult(intent, REQUEST_PREVIEW);
                BitmapLoader.getInstance().shrinkCache();
            }
        } else if (view.getId() == ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)) {
            /* 打开或关闭文件夹面板 (Open or close folder panel) */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                if (folderPanel.getVisibility() == View.VISIBLE) {
                    folderPanel.setVisibility(View.GONE);
                } else {
                    folderPanel.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) folderList.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    folderList.setLayoutParams(layoutParams);
                    ((ViewGroup) folderList.getParent()).invalidate();
                }
            } else {
                if (folderPanel.getVisibility() == View.VISIBLE) {
                    folderCloseAnimator.start();
                } else {
                    folderPanel.setVisibility(View.VISIBLE);
                    folderOpenAnimator.start();
                }
            }
        }
    }

    /**
     * Activity创建时的初始化
     * Initialization when the activity is created
     *
     * @param savedInstanceState 保存的状态，第一次运行时为null (Saved state, null on first run)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        initViews();
        initData();
    }

    /**
     * 当选择文件夹时的响应
     * Responds when selecting a folder
     *
     * @param parent   点击发生时，被点击的列表 (The list clicked when the click occurs)
     * @param view     被点击的条目视图 (The clicked item view)
     * @param position 在列表中选择的项的位置 (The position of the selected item in the list)
     * @param id       要选择的项目行ID (The row ID of the item to be selected)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BitmapLoader.getInstance().cancelPending();
        /* 切换文件夹，第0项为所有图片 (Switch folder, item 0 is all images) */
        if (currentFolderIndex != (position - 1)) {
            currentFolderIndex = position - 1;
            switchFolder();
        }
    }

    /**
     * 当视图滚动时触发
     * Triggers when the view scrolls
     *
     * @param view             与滚动相关联的视图 (The view associated with scrolling)
     * @param firstVisibleItem 滚动时的第一个可见项 (The first visible item when scrolling)
     * @param visibleItemCount 可见的视图数量 (The number of visible views)
     * @param totalItemCount   列表中的总项数 (The total number of items in the list)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisibleIndex = firstVisibleItem;
        if (currentFolderIndex == -1 && firstVisibleItem > 0) {
            firstVisibleIndex = firstVisibleItem - 1;
        }
        if (currentDate != getDateAt(firstVisibleIndex)) {
            currentDate = getDateAt(firstVisibleIndex);
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            showDateBar(currentDate);
        }
        if (touchState == 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            showDateBar(currentDate);
        }
    }

    /**
     * 滚动状态改变时的响应
     * Respond when the scroll state changes
     *
     * @param view     与滚动相关联的视图 (The view associated with scrolling)
     * @param newState 当前滚动状态 (Current scrolling state)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        scrollState = newState;
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            dateBar.setAnimation(fadeAnimation);
            fadeAnimation.startNow();
        }
        if (touchState == 1 && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            dateBar.setAnimation(fadeAnimation);
            fadeAnimation.startNow();
        }
    }

    /**
     * 当图片网格收到触摸事件时执行
     * Executed when the image grid receives a touch event
     *
     * @param view  发生接触时的视图 (The view when contact occurs)
     * @param event 发生接触的事件 (The event that caused the contact)
     * @return 不消耗接触的事件 (does not consume the contact event)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchState = 0;
        } else if (action == MotionEvent.ACTION_UP) {
            touchState = 1;
        } else if (action == MotionEvent.ACTION_MOVE) {
            touchState = 2;
        }
        return false;
    }

    /**
     * <p>加载媒体库可显示的图片集合（Album）</p>
     * <p>Load the picture collection (Album) that can be displayed in the media library</p>
     */
    public final void loadMedia() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                /* 媒体库图片URI (Media Library Picture URI) */
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                /* 媒体库指向指定Uri的游标 (The media library points to the cursor of the specified URI) */
                Cursor cursor = getContentResolver().query(uri, null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cursor != null) {
                    final ArrayList<MediaItem> items = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        /* 图片文件信息类 (Picture file information class) */
                        MediaItem image = new MediaItem();
                        /* 获取图片路径 (Get image path) */
                        image.path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                        try {
                            image.date = Long.parseLong(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))));
                        } catch (NumberFormatException e) {
                            image.date = System.currentTimeMillis() / 1000;
                        }
                        try {
                            image.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))));
                        } catch (NumberFormatException e) {
                            image.id = 0;
                        }
                        items.add(image);
                    }
                    cursor.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /* 清除上次留存的图片集合和文件夹 (Clear the last retained image collection and folders) */
                            mediaItems.clear();
                            folders.clear();
                            for (MediaItem image : items) {
                                /* 保存图片文件信息类 (Save image file information class) */
                                mediaItems.add(image);
                                /* 在此处将所有图片按照其所在目录分类 (Categorize all pictures here according to their directory) */
                                String path = image.path;
                                String folderPath = new File(path).getParent();
                                addImageToFolder(folderPath, path, image.date, image.id);
                            }
                            /* 发送消息执行图片显示 (Send a message to execute image display) */
                            handler.sendEmptyMessage(0);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * <p>切换上方图片视图中显示的图片，并将文件夹名称显示在标题栏上</p>
     * <p>Switch the displayed picture in the upper picture view, and display the folder name on the title bar</p>
     */
    public final void switchFolder() {
        /* 改变显示的目录名称 (Change the displayed directory name) */
        if (currentFolderIndex == -1) {
            folderNameView.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        } else {
            folderNameView.setText(new File(folders.get(currentFolderIndex).path).getName());
        }
        BitmapLoader.getInstance().cancelPending();
        gridView.setAdapter(gridAdapter);
        gridView.smoothScrollToPosition(0);

        /* 隐藏之前选中文件夹的选中标记并清除其tag */
        /* Hide the selection mark of the previously selected folder and clear its tag */
        View oldView = folderList.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
            oldView.setTag(null);
        }

        /* 在新选中的文件夹条目上显示选中标记并设置tag */
        /* Show the selection mark on the newly selected folder item and set its tag */
        View selectedItem = (View) folderList.findViewWithTag(currentFolderIndex + 1).getParent().getParent();
        if (selectedItem != null) {
            selectedItem.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this))
                    .setVisibility(View.VISIBLE);
            selectedItem.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this))
                    .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /* 关闭文件夹选择面板 (Close folder selection panel) */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            folderPanel.setVisibility(View.GONE);
        } else {
            folderCloseAnimator.start();
        }
    }

    /* 初始化界面 */
    /* Initialize interface */
    public void initViews() {
        /* 获取图片网格视图 (Get the image grid view) */
        gridView = ((GridView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        gridView.setOnTouchListener(AlbumPickActivity.this);

        /* 获取标题栏上相关按钮的引用 (Get references to relevant buttons in the title bar) */
        folderNameView = ((TextView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this)));
        previewLabel = ((TextView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        divider = findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this));

        titleBar = ((RelativeLayout) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        titleBar.setOnClickListener(this);
        dateBar = ((RelativeLayout) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this)));
        dateText = ((TextView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this)));

        /* 初始化相册的选择列表 (Initialize album selection list) */
        folderPanel = ((RelativeLayout) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this)));
        folderList = ((ListView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        folderList.setOnItemClickListener(this);
        folderAdapter = new FolderAdapter();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            /* 文件夹面板打开动画 (Folder panel open animation) */
            folderOpenAnimator = ObjectAnimator.ofInt(folderList, StringDecoder.decode(new byte[]{},
                    new byte[]{}), -CommonUtils.dp2px(this, 400.0F), 0);
            folderOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) folderList.getLayoutParams();
                    folderPanel.setAlpha(1 - Math.abs((float) margin / (float) CommonUtils.dp2px(AlbumPickActivity.this, 400.0F)));
                    layoutParams.bottomMargin = margin;
                    folderList.setLayoutParams(layoutParams);
                    folderList.invalidate();
                    folderPanel.invalidate();
                }
            });
            folderOpenAnimator.setDuration(500);
            /* 文件夹面板关闭动画 (Folder panel close animation) */
            folderCloseAnimator = ObjectAnimator.ofInt(folderList, StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0, -CommonUtils.dp2px(this, 400.0F));
            folderCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) folderList.getLayoutParams();
                    layoutParams.bottomMargin = margin;
                    folderList.setLayoutParams(layoutParams);
                    folderPanel.setAlpha(1 - Math.abs((float) margin / (float) CommonUtils.dp2px(AlbumPickActivity.this, 400.0F)));
                    if (margin <= -CommonUtils.dp2px(AlbumPickActivity.this, 300.0F)) {
                        folderPanel.setVisibility(View.GONE);
                    }
                    folderList.invalidate();
                    folderPanel.invalidate();
                }
            });
            folderCloseAnimator.setDuration(500);
        }

        /* 初始化时间线动画 (Initialize timeline animation) */
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dateBar.setVisibility(View.GONE);
            }
        });

        /* 返回键的初始化 (Back key initialization) */
        findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlbumPickActivity.this.finish();
                    }
                });

        ((TextView) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this))).setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        /* 完成按钮初始化 (Confirm button initialization) */
        confirmButton = ((Button) findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
    }

    /* 确定选择 */
    /* Confirm the choice */
    public final void confirmSelection() {
        BitmapLoader.getInstance().release();
        Intent intent = new Intent();
        /* 将选定的图片路径放入Intent，最多三张 */
        /* Put the selected image paths into the Intent, at most three */
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (i == 0) {
                intent.putExtra(EXTRA_PICKED_FIRST, selectedPaths.get(i));
            } else if (i == 1) {
                intent.putExtra(EXTRA_PICKED_SECOND, selectedPaths.get(i));
            } else if (i == 2) {
                intent.putExtra(EXTRA_PICKED_THIRD, selectedPaths.get(i));
            }
        }
        /* 设定返回 (set to return) */
        setResult(RESULT_PICKED, intent);
        /* 结束(finish) */
        finish();
    }

    /**
     * <p>显示权限申请的弹窗</p>
     * <p>Show permission application pop-up window</p>
     */
    public void showPermissionDialog() {
        ToastUtils.showConfirmDialog(this, AppContext.getContext().getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppContext.getContext())), true,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        AlbumPickActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        PermissionUtils.openAppSettings(AlbumPickActivity.this, REQUEST_PERMISSION_SETTINGS);
                    }
                });
    }

    /* 拍照 */
    /* Take a photo */
    public final void takePhoto() {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!(new File(CommonUtils.getCacheDirPath(this)).exists())) {
            new File(CommonUtils.getCacheDirPath(this)).mkdirs();
        }
        /* 设置存放照片的路径 (Set the path to store photos) */
        cameraImagePath = CommonUtils.getCacheDirPath(this) + fileName
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        /* 创建目标文件 (Create target file) */
        File file = new File(cameraImagePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            /* 创建文件 (Create file) */
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /* 将照片的输出位置传给拍照页面 (Pass the photo output location to the camera page) */
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * <p>显示时间线并设置时间文字</p>
     * <p>Show the timeline and set its time text</p>
     *
     * @param time 时间 (Time)
     */
    public final void showDateBar(long time) {
        fadeAnimation.cancel();
        dateBar.setVisibility(View.VISIBLE);
        dateText.setText(formatRelativeDate(time * 1000l));
    }

    /**
     * <p>获取指定位置Item中的图片路径</p>
     * <p>Get the picture path in the specified position Item</p>
     *
     * @param position 图片的位置 (Image position)
     * @return 返回图片路径 (Return image path)
     */
    public final String getPathAt(int position) {
        if (currentFolderIndex == -1) {
            return mediaItems.get(position).path;
        } else {
            return folders.get(currentFolderIndex).bucket.getPath(position);
        }
    }

    /**
     * <p>对各个成员变量进行初始化</p>
     * <p>Initialize various member variables</p>
     */
    public void initData() {
        /* 获取布局填充器 (Get the layout inflater) */
        inflater = LayoutInflater.from(this);

        /* 初始化集合 (Initialize collection) */
        mediaItems = new ArrayList<>();
        folders = new ArrayList<>();

        /* 创建主线程的Handler (Create the main thread Handler) */
        handler = new PickHandler(this);
        currentFolderIndex = -1;
        /* 适配器初始化 (Adapter initialization) */
        gridAdapter = new GridAdapter();
        /* 加载媒体库中的图片 (Load pictures in media library) */
        requestStoragePermission();
        /* 显示文件夹标题栏 (Display folder title bar) */
        folderNameView.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
        /* 显示图片预览 (Display image preview) */
        previewLabel.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this)));
        /* 设置监听 (set listener) */
        folderPanel.setOnClickListener(this);
        folderNameView.setOnClickListener(this);
        previewLabel.setOnClickListener(this);

        /* 根据屏幕宽度计算每个图片视图的边长 (Compute the item size from the screen width) */
        itemSize = (((WindowManager) getApplication().getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}))).getDefaultDisplay().getWidth()
                - CommonUtils.dp2px(this, 4.0F)) / 3;

        /* 获得从Intent传过来的最大可选择数量 (Get the maximum number of selectable items from Intent) */
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, maxCount);
        /* 若只能选择一个图片，不显示预览按钮 (If only one image can be selected, the preview button is not displayed) */
        if (maxCount == 1) {
            previewLabel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        } else {/* 显示未选取时的按钮标志 (Display button flag when not selected) */
            confirmButton.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * <p>申请存储权限，如果已有则直接加载媒体库中的图片，结果将通过回调通知</p>
     * <p>Apply for storage permission, if there is, directly load the pictures in the media library,
     * the result will be notified by callback</p>
     */
    public final void requestStoragePermission() {
        PermissionUtils.permission(new String[]{}).
                rationale(new PermissionUtils.RationaleListener() {
                    @Override
                    public void onRationale(final PermissionUtils.RationaleListener.ShouldRequest shouldRequest) {
                        ToastUtils.showConfirmDialog(AlbumPickActivity.this, AppContext.getContext().getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AppContext.getContext())), false, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                shouldRequest.proceed(false);
                            }

                            @Override
                            public void onConfirm() {
                                shouldRequest.proceed(true);
                            }
                        });
                    }
                })
                .callback(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        /* 加载媒体库中的图片数据 (Load image data in media library) */
                        loadMedia();
                    }

                    @Override
                    public void onDenied(List<String> deniedForeverList, List<String> deniedList) {
                        if (deniedForeverList != null && !deniedForeverList.isEmpty()) {
                            /* 永久拒绝权限弹窗 (Permanently refuse permission pop-up window) */
                            showPermissionDialog();
                        } else {
                            requestStoragePermission();
                        }
                    }
                })
                .request();
    }

    /**
     * <p>判断指定位置的图片是否被选择了</p>
     * <p>Determine whether the picture in the specified position is selected</p>
     *
     * @param position 图片的位置 (Image position)
     * @return 被选择返回true, 否则返回false (return true if selected, otherwise return false)
     */
    public final boolean isPickedAt(int position) {
        if (currentFolderIndex == -1) {
            return mediaItems.get(position).isPicked;
        } else {
            return folders.get(currentFolderIndex).bucket.isPicked(position);
        }
    }

    /**
     * <p>得到所有被选中的图片的文件信息的集合</p>
     * <p>Get a collection of file information of all selected images</p>
     *
     * @return 选中的图片集合 (Selected image collection)
     */
    public final ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            list.add(new MediaItem(selectedPaths.get(i), true, 0, 0));
        }
        return list;
    }

    /**
     * <p>得到当前显示的文件夹中所有图片的文件信息集合</p>
     * <p>Get the file information collection of all images in the currently displayed folder</p>
     *
     * @return 当前显示的图片集合 (Current display image set)
     */
    public final ArrayList<MediaItem> getCurrentItems() {
        ArrayList<MediaItem> list = new ArrayList<>();
        if (currentFolderIndex == -1) {
            /* 所有图片 (All pictures) */
            for (MediaItem item : mediaItems) {
                list.add(item);
            }
        } else {
            /* 单个文件夹中的图片 (Pictures in a single folder) */
            for (MediaItem item : folders.get(currentFolderIndex).bucket.getItems()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * <p>改变指定位置图片的选择状态</p>
     * <p>Change the selection status of the picture at the specified position</p>
     *
     * @param position 图片的位置 (Image position)
     */
    public final void togglePickedAt(int position) {
        if (currentFolderIndex == -1) {
            mediaItems.get(position).isPicked = !mediaItems.get(position).isPicked;
            for (FolderInfo info : folders) {
                info.bucket.togglePicked(mediaItems.get(position).path);
            }
        } else {
            folders.get(currentFolderIndex).bucket.togglePicked(position);
            for (MediaItem item : mediaItems) {
                if (item.path.equalsIgnoreCase(folders.get(currentFolderIndex).bucket.getPath(position))) {
                    item.isPicked = !item.isPicked;
                }
            }
        }
    }

    /**
     * <p>将时间戳转换成相对的时间表示形式</p>
     * <p>Convert a timestamp to a relative time representation</p>
     *
     * @param timestamp 时间戳（毫秒） (Timestamp in milliseconds)
     * @return 转换后的时间表示 (Converted Time Representation)
     */
    public final String formatRelativeDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            /* 经过前面的计算，1为星期一，7为星期天 (After previous calculations, 1 is Monday and 7 is Sunday) */
            day = 7;
        }
        int week = calendar.get(Calendar.WEEK_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (System.currentTimeMillis() - timestamp < (hour * 60 + minute) * 60 * 1000) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (System.currentTimeMillis() - timestamp < day * 24 * 60 * 60 * 1000) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (System.currentTimeMillis() - timestamp < ((week - 1) * 7 + day) * 24L * 60L * 60L * 1000L) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Locale
                    .getDefault());
            return dateFormat.format(timestamp);
        }
    }

    /**
     * <p>获取指定位置图片的日期</p>
     * <p>Get the date of the picture in the specified position</p>
     *
     * @param position 图片在显示时的位置 (Image position when displayed)
     * @return 返回图片的日期 (return the image date)
     */
    public final long getDateAt(int position) {
        if (mediaItems.size() == 0) {
            return System.currentTimeMillis();
        }
        if (currentFolderIndex == -1) {
            return mediaItems.get(position).date;
        } else {
            return folders.get(currentFolderIndex).bucket.getItems().get(position).date;
        }
    }

    /**
     * <p>通过路径设置所有包含路径对应图片的文件夹中的该图片的选中状态</p>
     * <p>Set the selected status of all images in the folder containing the corresponding image by path</p>
     *
     * @param path 图片路径 (full path)
     * @param picked 图片选中状态 (Image selection status)
     */
    public final void setPickedByPath(String path, boolean picked) {
        for (FolderInfo folderInfo : folders) {
            if (picked) {
                folderInfo.bucket.addPicked(path);
            } else {
                folderInfo.bucket.removePicked(path);
            }
        }
        for (MediaItem item : mediaItems) {
            if (item.path.equalsIgnoreCase(path)) {
                item.isPicked = picked;
            }
        }
    }

    /**
     * <p>将图片按所在的目录分类</p>
     * <p>Categorize images according to their directories</p>
     *
     * @param folderPath 文件夹路径 (Folder Path)
     * @param imagePath  图片路径 (Image Path)
     * @param time       图片修改时间 (Image modification time)
     * @param id         在媒体库中的ID (ID in Media Library)
     */
    public final void addImageToFolder(String folderPath, String imagePath, long time, long id) {
        AlbumBucket bucket = findFolderByPath(folderPath);
        /* 如果文件夹列表中没有对应的文件夹选项，则先创建文件夹选项 (If there is no corresponding folder option in the folder list,
         * create the folder option first) */
        if (bucket == null) {
            bucket = new AlbumBucket();
            /* 创建一个新的文件夹信息储存位置 (Create a new folder information storage location) */
            FolderInfo folderInfo = new FolderInfo();
            folderInfo.bucket = bucket;
            /* 把当前文件夹（图片所在的目录）位置记录下来 (Record the current folder (directory where the picture is located)) */
            folderInfo.path = folderPath;
            /* 保存文件夹信息 (Store the folder information) */
            folders.add(folderInfo);
        }
        /* 把此图片添加到文件夹中 (Add this picture to folder) */
        bucket.addItem(imagePath, time, id);
    }

    /**
     * 通过目录路径获取文件夹列表中的对应信息(Get the corresponding information in the folder list by the directory path)
     *
     * @param folderPath 文件夹路径(Folder path)
     * @return 与给定路径相对应的文件夹(The folder corresponding to the given path)
     */
    public final AlbumBucket findFolderByPath(String folderPath) {
        for (FolderInfo info : folders) {
            if (info.path.equalsIgnoreCase(folderPath)) {
                return info.bucket;
            }
        }
        return null;
    }

    /**
     * <p>文件夹信息类</p>
     * <p>Folder information class</p>
     */
    public class FolderInfo {
        /* 文件夹路径 (folder path) */
        public String path;
        /* 文件夹内容 (folder contents) */
        public AlbumBucket bucket;
    }

    /**
     * <p>图片选择列表的项的点击监听器</p>
     * <p>Picture selection list item click listener</p>
     */
    public class GridItemClickListener implements View.OnClickListener {

        /* 网格项的视图定义 (Definition of grid item view) */
        public GridItemViewHolder holder;

        /**
         * 网格内一个项点击响应类的构造函数
         * Constructor of a clicked response class in the grid
         *
         * @param holder 图片视图辅助类 (Picture View Helper)
         */
        public GridItemClickListener(GridItemViewHolder holder) {
            this.holder = holder;
        }

        /**
         * 当点击条目时的响应
         * Respond when clicking on the entry
         *
         * @param v 被点击的条目 (clicked entry)
         */
        @Override
        public void onClick(View v) {
            int position = holder.position;
            if (v.getId() == holder.thumbnail.getId()) {
                /* 点击图片缩略图时的动作 (Action when clicking thumbnail of image) */
                if (maxCount > 1) {
                    /* 可选择多张图片时，点击图片进入预览页 (When multiple pictures can be selected, click the picture to enter the preview page) */
                    Intent intent = new Intent();
                    intent.setClass(AlbumPickActivity.this, AlbumPreviewActivity.class);
                    AlbumPreviewActivity.albumItems = null;
                    AlbumPreviewActivity.selectedPaths = null;
                    /* 向预览页传递图片数据 (Transfer image data to preview page) */
                    AlbumPreviewActivity.albumItems = getCurrentItems();
                    AlbumPreviewActivity.selectedPaths = selectedPaths;
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
                    /* 在预览中可以选择图片的数目 (Number of pictures can be selected in preview) */
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            maxCount - selectedCount);
                    /* 在预览中可以选择的最大图片数目 (Maximum number of images that can be selected in preview) */
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            maxCount);
                    /* 打开预览页 (Open the preview page) */
                    startActivityForResult(intent, REQUEST_PREVIEW_SINGLE);
                    /* 限制缓存 (Limited Cache) */
                    BitmapLoader.getInstance().shrinkCache();
                } else {
                    /* 当只能选择一张图片时，直接返回选择的图片 (When only one image can be selected, the selected image is returned directly) */
                    selectedPaths.add(getPathAt(holder.position));
                    selectedCount++;
                    confirmSelection();
                }
                /* 点击选中图标时的动作 (Action when clicking the icon) */
            } else if (v.getId() == holder.checkIcon.getId()) {
                /* 切换图片的选中状态 (Toggle the selection state of the image) */
                togglePickedAt(position);
                if (isPickedAt(position)) {
                    /* 变为选中状态 (Became selected) */
                    if (selectedCount == maxCount) {
                        /* 图片选中数目已达最大限制，撤销切换并提示 (The maximum is reached, undo the toggle and notify) */
                        togglePickedAt(position);
                        ToastUtils.showToast(AlbumPickActivity.this, String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this)), maxCount));
                    } else {
                        /* 没有达到最大图片选择数，将路径加入选中列表并更新视图 */
                        /* Maximum not reached, add the path to the selected list and update the view */
                        selectedPaths.add(getPathAt(holder.position));
                        holder.checkIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this));
                        holder.selectMask.setVisibility(View.VISIBLE);
                        selectedCount++;
                        if (selectedCount == 1) {
                            /* 修改完成按钮的文字颜色 (Modifying the text color of the completed button) */
                            confirmButton.setTextColor(getResources().
                                    getColor(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), AlbumPickActivity.this)));
                        }
                        /* 修改预览标签和完成按钮的文字 (Modify the text of the preview label and the completion button) */
                        previewLabel.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                AlbumPickActivity.this)), selectedCount));
                        confirmButton.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this)), selectedCount, maxCount));
                    }
                } else {
                    /* 从选中列表中删除该图片的路径，并更新视图 */
                    /* Delete the path of the picture from the selected list and update the view */
                    selectedPaths.remove(getPathAt(holder.position));
                    holder.checkIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), AlbumPickActivity.this));
                    holder.selectMask.setVisibility(View.GONE);
                    selectedCount--;
                    if (selectedCount == 0) {
                        confirmButton.setTextColor(getResources().
                                getColor(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), AlbumPickActivity.this)));
                        confirmButton.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                AlbumPickActivity.this)));
                        previewLabel.setText(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this)));
                    } else {
                        previewLabel.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this)), selectedCount));
                        confirmButton.setText(String.format(getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), AlbumPickActivity.this)), selectedCount, maxCount));
                    }
                }
            }
        }
    }

    /**
     * <p>图片文件夹列表视图辅助类</p>
     * <p>Picture folder list view helper class</p>
     */
    public class FolderViewHolder {
        /* 文件夹封面 (Folder Cover) */
        public ImageView cover;
        /* 文件夹名称 (Folder Name) */
        public TextView nameView;
        /* 文件夹被选中标志 (Folder Selection Flag)*/
        public ImageView checkIcon;
        /* 文件夹中图片的数量 (Number of pictures in folder) */
        public TextView countView;
        /* 文件夹展示位置 (Display position of the folder)*/
        public int position;
    }

    /**
     * <p>所有文件夹列表适配器类</p>
     * <p>All Folder List Adapter Class</p>
     */
    public class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (folders.size() == 0) {
                return 0;
            }
            return folders.size() + 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            /* 获取一个ItemLayout实例 (Get an instance of ItemLayout) */
            if (view == null || view.getTag() == null) {
                view = inflater.inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AlbumPickActivity.this), null);

                FolderViewHolder viewHolder = new FolderViewHolder();
                /* 文件夹封面图片 (Folder Cover Picture) */
                viewHolder.cover = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
                /* 文件夹名称 (Folder Name) */
                viewHolder.nameView = (TextView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
                /* 文件夹选择标志（是否该文件夹被选中）(Folder selection flag (whether the folder is selected)) */
                viewHolder.checkIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
                /* 文件夹图片数量 (Folder picture count) */
                viewHolder.countView = (TextView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
                view.setTag(viewHolder);
            }
            /* 取得视图辅助类 (Get the view holder) */
            FolderViewHolder viewHolder = (FolderViewHolder) view.getTag();
            viewHolder.position = position;
            viewHolder.nameView.setTag(position);
            String path = null;
            /* 第一项为所有图片 (The first item is all pictures) */
            if (getItemViewType(position) == 0) {
                /* 设定名称 (Set name) */
                viewHolder.nameView.setText(AlbumPickActivity.this.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this)) + "   ");
                int count = 0;
                for (FolderInfo info : folders) {
                    count += info.bucket.getCount();
                }
                /* 设定数量 (Setting Quantity) */
                viewHolder.countView.setText(count + StringDecoder.decode(new byte[]{}, new byte[]{}));
                /* 设定封面图片的路径 (Set the path of the cover image) */
                path = folders.get(0).bucket.getPath(0);
                if (currentFolderIndex == -1) {
                    viewHolder.checkIcon.setTag(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setTag(null);
                    viewHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                /* 设定数量 (Setting Quantity) */
                viewHolder.countView.setText(folders.get(position - 1).bucket.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (currentFolderIndex == position - 1) {
                    viewHolder.checkIcon.setTag(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setTag(null);
                    viewHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.nameView.setText(new File(folders.
                        get(position - 1).path).getName() + "   ");
                /* 文件夹中第一张图片作为封面 (The first picture in the folder is the cover) */
                path = folders.get(position - 1).bucket.getPath(0);
            }
            if (path == null) {
                return null;
            }

            /* 异步的从图片获取缩略图 (Asynchronous thumbnail from picture) */
            if (viewHolder.cover.getTag() != null) {
                BitmapLoader.getInstance().removeActiveKey((String) viewHolder.cover.getTag());
            }
            BitmapLoader.getInstance().addActiveKey(path);
            if (getItemViewType(position) == 0) {
                viewHolder.cover.setTag(path + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                viewHolder.cover.setTag(path);
            }
            Bitmap bitmap = BitmapLoader.getInstance().getBitmap(AlbumPickActivity.this, path, 75 * 3, 75 * 3, new BitmapLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String path, Object... tag) {
                    if (bitmap == null) {
                        return;
                    }
                    BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
                    View view;
                    if (tag[0].toString().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        view = folderList.findViewWithTag(path + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        view = folderList.findViewWithTag(path);
                    }
                    if (view != null) {
                        view.setBackgroundDrawable(bmpDraw);
                    }
                }
            }, getItemViewType(position));
            if (bitmap != null) {
                BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
                viewHolder.cover.setBackgroundDrawable(bmpDraw);
            } else {
                /* 未加载时显示默认背景 (Show the default background when not loaded)*/
                viewHolder.cover.setBackgroundResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
            }
            return view;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

    }

    /**
     * <p>图片视图辅助类</p>
     * <p>Image View Helper</p>
     */
    public class GridItemViewHolder {
        /* 图片的缩略图 (thumbnail of image) */
        public ImageView thumbnail;
        /* 用于选中时的遮罩层 (Masking layer when selected) */
        public View selectMask;
        /* 显示选中状态的图标 (Icons showing selected state) */
        public ImageView checkIcon;
        /* 这个项目的位置 (Location of the item) */
        public int position;
    }

    /**
     * <p>相册中所有图片缩略图适配器类</p>
     * <p>Thumbnail adapter class for all images in the album</p>
     */
    public class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentFolderIndex == -1 ? mediaItems.size() :
                    folders.get(currentFolderIndex).bucket.getCount();
        }

        @Override
        public View getView(final int index, View view, ViewGroup parent) {
            /* 获得当前所显示的图片路径及日期 (Get the currently displayed image path and date) */
            final String path = getPathAt(index);
            currentDate = getDateAt(index);
            if (view == null || view.getTag() == null) {
                /* 利用布局填充器导入UI布局 (Import UI layout using layout inflater) */
                view = inflater.inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this), null);

                /* 创建图片视图辅助类 (Create the image view holder) */
                GridItemViewHolder holder = new GridItemViewHolder();
                /* 获取单个图片的缩略图视图 (Get thumbnail view of single image) */
                holder.thumbnail = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), AlbumPickActivity.this));
                holder.selectMask = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AlbumPickActivity.this));
                /* 获取单个图片的选中标记图标视图 (Get single image selected mark icon view) */
                holder.checkIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AlbumPickActivity.this));
                /* 若最多只能选择一个图片 (If you can only select one image at most) */
                if (maxCount == 1) {
                    /* 界面上不显示选中标记图标视图 (Do not display selected mark icon view on interface) */
                    holder.checkIcon.setVisibility(View.GONE);
                }

                /* 创建图片点击监听器，用于图片和选中标记的点击响应 */
                /* Create an image click listener, which is used for click response of images and selection tags */
                GridItemClickListener listener = new GridItemClickListener(holder);
                holder.thumbnail.setOnClickListener(listener);
                holder.checkIcon.setOnClickListener(listener);
                view.setTag(holder);
                /* 设定正方形的条目尺寸 (Set a square item size) */
                view.setLayoutParams(new AbsListView.LayoutParams(itemSize,
                        itemSize));
            }
            /* 取得视图辅助类 (Get the view holder) */
            GridItemViewHolder holder = (GridItemViewHolder) view.getTag();
            holder.position = index;

            /* 根据选中状态更改显示 (Change the display according to the selected state) */
            if (isPickedAt(index)) {
                /* 被选中展示的图片 |__|√ (Image to be selected and displayed |__|√) */
                holder.selectMask.setVisibility(View.VISIBLE);
                holder.checkIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
            } else {
                /* 没有被选中的图片 |__| (Unselected picture |__|) */
                holder.selectMask.setVisibility(View.GONE);
                holder.checkIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
            }
            /* 释放之前的缩略图路径 (Release the previous thumbnail path) */
            if (holder.thumbnail.getTag() != null) {
                String oldTag = (String) holder.thumbnail.getTag();
                BitmapLoader.getInstance().removeActiveKey(oldTag);
            }
            BitmapLoader.getInstance().addActiveKey(path);
            /* 在视图中设定对应图片路径的标签的内容 */
            /* Set the contents of the tags corresponding to the image path in the view */
            holder.thumbnail.setTag(path);
            /* 加载图片的缩略图 (Load the thumbnail of the picture) */
            Bitmap bitmap = BitmapLoader.getInstance().getBitmap(AlbumPickActivity.this, path, itemSize,
                    itemSize, new BitmapLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String path, Object... tag) {
                    if (bitmap == null) {
                        return;
                    }
                    BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
                    View view = gridView.findViewWithTag(path);
                    if (view != null) {
                        view.setBackgroundDrawable(bmpDraw);
                    }
                }
            }, index);
            /* 判断获取的图片是否为空 (Judge whether the acquired image is empty) */
            if (bitmap != null) {
                BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
                holder.thumbnail.setBackgroundDrawable(bmpDraw);
            } else {
                holder.thumbnail.setBackgroundResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AlbumPickActivity.this));
            }
            return view;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * <p>图片加载完成后在主线程中刷新图片网格和文件夹列表</p>
     * <p>Refreshes the image grid and folder list on the main thread after images are loaded</p>
     */
    public static class PickHandler extends Handler {
        /* Activity的弱引用 (Weak reference to the activity) */
        public WeakReference<AlbumPickActivity> activityRef = null;

        /**
         * 使用弱引用持有Activity，避免Handler导致Activity无法回收
         * Hold the activity weakly so the Handler does not keep it from being collected
         *
         * @param activity 相册页面 (album page)
         */
        public PickHandler(AlbumPickActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            /* 设置网格适配器，若已设置则更新所有图片的显示 (Set the grid adapter, if it is set, update the display of all images) */
            if (activityRef.get().gridView.getAdapter() == null) {
                activityRef.get().gridView.setAdapter(activityRef.get().gridAdapter);
            } else {
                activityRef.get().gridAdapter.notifyDataSetChanged();
            }
            /* 将文件夹数据交由适配器处理 (Deliver folder data to the adapter) */
            activityRef.get().folderList.setAdapter(activityRef.get().folderAdapter);

            /* 设置gridView的滚动监听器 */
            /* Set the scroll listener of gridView */
            activityRef.get().gridView.setOnScrollListener(activityRef.get());
            super.handleMessage(msg);
        }
    }

}
