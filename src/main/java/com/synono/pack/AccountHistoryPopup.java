package com.synono.pack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.LinkedList;

public class AccountHistoryPopup {

    public Context context;
    public PopupWindow popupWindow;
    public int popupWidth;
    public ListView listView;
    public ItemAdapter adapter;
    public ItemActionListener listener;
    public LinkedList<AccountRecord> items;

    public interface ItemActionListener {

        public void onItemSelected(AccountRecord item);

        public void onDismiss();
    }

    public AccountHistoryPopup(Context context, int popupWidth, LinkedList<AccountRecord> items,
           ItemActionListener listener) {
        this.context = context;
        this.items = items;
        init(popupWidth, listener);
    }

    public final void init(int popupWidth, ItemActionListener listener) {
        this.popupWidth = popupWidth;
        this.listener = listener;

        listView = new ListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.WHITE);
        listView.setFocusable(false);
        int color = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ColorDrawable divider = new ColorDrawable(color);
        listView.setDivider(divider);
        listView.setDividerHeight(1);
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        listView.setSelector(transparent);
        int background = ResourceUtils.findDrawableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context);
        listView.setBackgroundResource(background);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });

        popupWindow = new PopupWindow(listView, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void show(View anchor) {
        if (popupWindow == null
                || this.items == null
                || this.items.size() == 0
                || popupWindow.isShowing()) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        popupWindow.showAsDropDown(anchor);
    }

    public void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow = null;
        context = null;
        listView = null;
        adapter = null;
        listener = null;
        items = null;
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(ResourceUtils.
                        findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
                viewHolder = new ViewHolder();
                viewHolder.title = convertView.findViewById(ResourceUtils.
                        findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                viewHolder.icon = convertView.findViewById(ResourceUtils.
                        findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.title.setText(items.get(position).getName());
            viewHolder.icon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordStore.remove(items.get(position));

                    // Clear the stored current record when the removed record is the current one
                    AccountRecord currentRecord = RecordStore.loadCurrent();
                    if (null != currentRecord && !items.isEmpty()) {
                        String currentId = currentRecord.getId();
                        String removedId = items.get(position).getId();
                        if (currentId.equals(removedId)) {
                            SdkState.setCurrentRecord("");
                        }
                    }

                    items.remove(position);
                    ItemAdapter.this.notifyDataSetChanged();
                    if (items.isEmpty()) {
                        release();
                    }
                }
            });

            return convertView;
        }

        public class ViewHolder {

            public TextView title;
            public ImageView icon;
        }
    }
}
