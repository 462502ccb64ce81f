/*
 * Shows a grid with one cell for each image path, followed by a single add cell, so the grid holds
 * the list size plus one cells. The list passed in is kept by reference: the owning view changes
 * it and then calls notifyDataSetChanged to redraw. Each image cell has a delete button that
 * reports its path and position to the OnDeleteListener. The first image can show a hint caption.
 */
package com.torvelio.hongmen.widget.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ncnews.gfjy.R;

import java.util.List;

import app.imageload.ImageLoader;

import util.StringUtils;

public class PictureGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> imgList;
    private String hintText;

    private OnDeleteListener listener;

    public PictureGridAdapter(Context context, List<String> imgList, String hintText, OnDeleteListener listener) {
        this.context = context;
        this.imgList = imgList;
        this.hintText = hintText;
        this.listener = listener;
    }

    @Override
    public String getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add" button
        int count = 1;
        // With a null list the count stays 1, so only the add cell shows. With three paths the
        // count is 4, and position 3 is the add cell.
        if (imgList != null){
            count += imgList.size();
        }

        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell keeps its child views in a ViewHolder stored as the view tag, so
        // findViewById runs only when a cell is first inflated.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_picture_selector_gv, null);
            holder.imageView = convertView.findViewById(R.id.adapter_picture_selector_gv_img);
            holder.deleteView = convertView.findViewById(R.id.adapter_picture_selector_gv_delete);
            holder.mainView = convertView.findViewById(R.id.adapter_picture_selector_gv_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position one past the last path is the add cell. It loads the upload placeholder and
        // hides the delete button and caption, so the delete listener can't be clicked there and
        // call getItem out of range.
        if (position == imgList.size()) {
            ImageLoader.loadWithPlaceholder(context, R.mipmap.upload_photos_updata, holder.imageView, R.mipmap.upload_photos_updata);
            holder.deleteView.setVisibility(View.GONE);
            holder.mainView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(context, getItem(position), holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
            // Only the first image gets the caption, and only when hintText is non-empty. The GONE
            // branch is needed because a recycled cell may still show an old caption.
            if (position == 0 && StringUtils.isNotEmpty(hintText)) {
                holder.mainView.setVisibility(View.VISIBLE);
                holder.mainView.setText(hintText);
            } else {
                holder.mainView.setVisibility(View.GONE);
            }
        }

        // The listener is set again on every bind because a recycled cell may now stand for a
        // different position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) listener.onDelete(getItem(position), position);
            }

        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView, deleteView;
        private TextView mainView;
    }

    public interface OnDeleteListener {
        void onDelete(String path, int position);
    }

}
