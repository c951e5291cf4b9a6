/*
 * Shows a swipeable full-screen preview of the images in the static albumItems list and lets the
 * user pick or unpick the image on screen, up to a limit. onCreate builds the views and reads the
 * pick counts from the Intent. It then binds PreviewAdapter to the ViewPager at the starting
 * position. Each page loads its bitmap through the shared BitmapLoader and finds its view again by
 * a path tag when the load ends. Picking flips the item's isPicked flag in place and mirrors the
 * change in selectedPaths and remainingCount, and finish() returns the path list together with
 * whether confirm was pressed.
 */
package com.synono.fxsdk.framework.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synono.pack.MediaItem;
import com.synono.pack.ResourceUtils;
import com.synono.pack.StringDecoder;
import com.synono.pack.ToastUtils;

import java.util.ArrayList;

public class AlbumPreviewActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String EXTRA_SELECTED_PATHS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_CONFIRMED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_PICKED_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_MAX_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared with the caller through static fields instead of the Intent; albumItems must be
     * non-null before onCreate, since getTotalCount, getPath and isPicked read it directly.
     */
    public static ArrayList<MediaItem> albumItems;
    /**
     * Paths picked so far; initData creates it empty when null, and onDestroy resets both static
     * lists to null.
     */
    public static ArrayList<String> selectedPaths;
    public PreviewAdapter adapter;
    public int currentPosition;
    public Button confirmButton;
    public int maxCount;
    /**
     * Picks still allowed: it starts from EXTRA_PICKED_COUNT, drops by one per pick and rises by
     * one per unpick, so maxCount - remainingCount is the count shown on the confirm button.
     */
    public int remainingCount;
    public ImageView selectIcon;
    public TextView indicatorText;
    public ViewPager viewPager;
    /**
     * Only the confirm button sets this; leaving through the back button keeps it false, and
     * finish() reports it either way.
     */
    public boolean confirmed = false;

    class ConfirmClickListener implements View.OnClickListener {
        ConfirmClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Must be set before finish(), because finish() copies this flag into the result
            // Intent.
            AlbumPreviewActivity.this.confirmed = true;
            AlbumPreviewActivity.this.finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            AlbumPreviewActivity.this.finish();
        }
    }

    public class PreviewAdapter extends PagerAdapter {
        public PreviewAdapter() {
        }

        @Override
        public int getCount() {
            return AlbumPreviewActivity.this.getTotalCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own inflated view, since instantiateItem returns
            // contentView.
            if (view == object) {
                return true;
            }
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = LayoutInflater.from(AlbumPreviewActivity.this).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), AlbumPreviewActivity.this), null);
            ZoomImageView image = (ZoomImageView) contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), AlbumPreviewActivity.this));
            // Marks this path active while its page exists; destroyItem removes the same key.
            BitmapLoader.getInstance().addActiveKey(AlbumPreviewActivity.this.getPath(position));
            // The tag lets the load callback find this page again; if the page was destroyed
            // before the load ends, findViewWithTag returns null and the bitmap is not shown.
            image.setTag(AlbumPreviewActivity.this.getPath(position));
            Bitmap cachedBitmap = BitmapLoader.getInstance().getBitmap(AlbumPreviewActivity.this, AlbumPreviewActivity.this.getPath(position), 0, 0, new BitmapLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String path, Object... tags) {
                    ZoomImageView imageView = (ZoomImageView) AlbumPreviewActivity.this.viewPager.findViewWithTag(path);
                    if (imageView != null && bitmap != null) {
                        imageView.setImage(bitmap, AlbumPreviewActivity.this);
                    }
                }
            }, position);
            // A non-null result means the bitmap was ready at once, so it is shown without waiting
            // for the callback.
            if (cachedBitmap != null) {
                image.setImage(cachedBitmap, AlbumPreviewActivity.this);
            }
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            BitmapLoader.getInstance().removeActiveKey(AlbumPreviewActivity.this.getPath(position));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics makes the next launch start from lists the caller supplies again
        // instead of stale ones.
        selectedPaths = null;
        albumItems = null;
    }

    public void initViews() {
        this.viewPager = (ViewPager) findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        this.indicatorText = (TextView) findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        this.selectIcon = (ImageView) findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        this.indicatorText.setOnClickListener(this);
        this.selectIcon.setOnClickListener(this);
        findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)).setOnClickListener(new BackClickListener());
        this.confirmButton = (Button) findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        this.confirmButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.confirmButton.setOnClickListener(new ConfirmClickListener());
        this.remainingCount = getIntent().getIntExtra(EXTRA_PICKED_COUNT, 0);
        // With no extras, remainingCount is 0 and maxCount is 9.
        this.maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // With those defaults this branch runs and the button text is formatted with 9 - 0 = 9 and
        // 9; when remainingCount equals maxCount, the plain label set above stays.
        if (this.remainingCount < this.maxCount) {
            this.confirmButton.setTextColor(getResources().getColor(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
            this.confirmButton.setText(String.format(getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)), this.maxCount - this.remainingCount, this.maxCount));
        }
    }

    public void initData() {
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        this.currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Title shows the 1-based position followed by the total count.
        setTitle((this.currentPosition + 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalCount());
        if (isPicked(this.currentPosition)) {
            this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        } else {
            this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        }
        this.adapter = new PreviewAdapter();
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
        // The page is moved after the adapter and listener are attached, so the pager opens at the
        // page the caller asked for.
        this.viewPager.setCurrentItem(this.currentPosition);
    }

    public final boolean isPicked(int index) {
        return albumItems.get(index).isPicked;
    }

    public final int getTotalCount() {
        return albumItems.size();
    }

    public final String getPath(int index) {
        return albumItems.get(index).path;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (isPicked(index)) {
            this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        } else {
            this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        }
        // The position must be stored here because onClick toggles whichever item currentPosition
        // points to.
        this.currentPosition = index;
        ((TextView) findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this))).setText((this.currentPosition + 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalCount());
    }

    /**
     * Changes the shared MediaItem itself, so the caller sees the new isPicked flag through
     * albumItems.
     */
    public final void togglePicked(int index) {
        albumItems.get(index).isPicked = !albumItems.get(index).isPicked;
    }

    @Override
    public void onClick(View v) {
        // Serves clicks on both indicatorText and selectIcon alike, ignoring v; it toggles first
        // and then branches on the new state.
        togglePicked(this.currentPosition);
        if (isPicked(this.currentPosition)) {
            if (this.remainingCount <= 0) {
                // No picks left: undo the toggle and tell the user
                togglePicked(this.currentPosition);
                ToastUtils.show(this, String.format(getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)), this.maxCount));
                return;
            }
            selectedPaths.add(getPath(this.currentPosition));
            this.remainingCount--;
            this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
            // Example: maxCount 9 and remainingCount 9; a pick makes it 8, which equals 9 - 1, so
            // only the first pick recolors the button, and the text shows 1 and 9.
            if (this.remainingCount == this.maxCount - 1) {
                this.confirmButton.setTextColor(getResources().getColor(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
            }
            this.confirmButton.setText(String.format(getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)), this.maxCount - this.remainingCount, this.maxCount));
            return;
        }
        // Removes the first equal path from the list.
        selectedPaths.remove(getPath(this.currentPosition));
        this.remainingCount++;
        this.selectIcon.setBackgroundResource(ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{}, new byte[]{}), this));
        // Unpicking the last pick brings remainingCount back to maxCount, so the button gets back
        // its plain label and color instead of a count.
        if (this.remainingCount == this.maxCount) {
            this.confirmButton.setTextColor(getResources().getColor(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
            this.confirmButton.setText(getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)));
            return;
        }
        // Example: maxCount 9 and remainingCount 6 after three picks; an unpick makes it 7, and
        // the text shows 9 - 7 = 2 and 9.
        this.confirmButton.setText(String.format(getString(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), this)), this.maxCount - this.remainingCount, this.maxCount));
    }

    @Override
    public void finish() {
        // Every exit through finish(), including the back listener and the confirm button, returns
        // RESULT_OK with the current selectedPaths list and the confirmed flag.
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedPaths);
        data.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.confirmed);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
