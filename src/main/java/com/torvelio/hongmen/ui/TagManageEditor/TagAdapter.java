/*
 * Keeps two lists in step with one flat list of rows for a grid editor. myTags holds the user's
 * tags, groups holds the remaining tags of each group, and rebuild() recreates rows from both
 * after each change. View types come from row positions: position 0 is the header and the next
 * myTags.size() rows are the user's tags. Clicks move a tag between myTags and the groups and
 * report it through TagClickListener. Long presses hand user tags to the ItemTouchHelper, and
 * onMove reorders both lists with an offset of one for the header.
 */
package com.torvelio.hongmen.ui.TagManageEditor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import helpers.TouchCallback;
import model.TagGroup;
import model.TagItem;

/**
 * Tag editor: a header and the user's tags, then each group title and the group's other tags.
 * Tapping a group tag adds it to the user's tags; tapping one of the user's tags puts it back into
 * the group of its type; a long press starts dragging it to another place. Tags marked selected
 * are fixed (no removal, no drag).
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TouchCallback.Movable {
    /**
     * These values only tell rows apart and choose the layout and listeners in onCreateViewHolder.
     */
    private static final int TYPE_MY_TITLE = 1001, TYPE_MY_TAG = 1002, TYPE_GROUP_TITLE = 1003, TYPE_GROUP_TAG = 1004;

    private final Context context;
    private final ItemTouchHelper touchHelper;
    private final int spanCount, spacing, edgeMargin;
    private final List<TagItem> myTags = new ArrayList<>();
    /**
     * Held by reference from setData, not copied, so setData and tag clicks change the lists
     * inside the caller's groups in place.
     */
    private List<TagGroup> groups = new ArrayList<>();
    /** Header, user's tags, then per group its title and tags. */
    private final List<Object> rows = new ArrayList<>();
    private TagClickListener tagClickListener;

    public interface TagClickListener {
        void onTagAdded(String name);

        void onTagRemoved(String name);
    }

    public TagAdapter(Context context, ItemTouchHelper touchHelper, int spanCount, int spacing, int edgeMargin) {
        this.context = context;
        this.touchHelper = touchHelper;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeMargin = edgeMargin;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Group tags with the id of one of the user's tags are left out of their group.
     */
    public void setData(List<TagItem> selected, List<TagGroup> tagGroups) {
        myTags.clear();
        myTags.addAll(selected);
        groups = tagGroups;
        for (TagGroup group : groups) {
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // group's list is walked, and it shortens the caller's own list.
            for (Iterator<TagItem> it = group.items.iterator(); it.hasNext(); ) {
                if (indexOfId(it.next().id) >= 0) it.remove();
            }
        }
        rebuild();
    }

    private int indexOfId(long id) {
        for (int i = 0; i < myTags.size(); i++) {
            if (myTags.get(i).id == id) return i;
        }
        return -1;
    }

    private void rebuild() {
        // rows is rebuilt in full and notifyDataSetChanged redraws everything, so each click
        // refreshes every row.
        rows.clear();
        rows.add("我的标签");
        rows.addAll(myTags);
        for (TagGroup group : groups) {
            rows.add(group.title);
            rows.addAll(group.items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_MY_TITLE;
        // With three user tags, positions 1 to 3 are TYPE_MY_TAG, and position 4, the first
        // group's title, falls through to the instanceof test.
        if (position <= myTags.size()) return TYPE_MY_TAG;
        return rows.get(position) instanceof TagItem ? TYPE_GROUP_TAG : TYPE_GROUP_TITLE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // For a parent 1080 wide, spanCount 4 and spacing 20, each tag is (1080 - 80) / 4 = 250
        // wide. Before the parent is laid out its width is 0 and the cell falls back to
        // MATCH_PARENT, as all titles do.
        boolean tag = viewType == TYPE_MY_TAG || viewType == TYPE_GROUP_TAG;
        // Cells share the width left after the spacing between columns.
        int width = tag && parent.getWidth() > 0 ? (parent.getWidth() - spanCount * spacing) / spanCount
                : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (tag) {
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setPadding(0, edgeMargin, 0, edgeMargin);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(viewType == TYPE_MY_TAG ? 0xFFE8EEF8 : 0xFFF2F2F2);
        } else {
            view.setPadding(spacing / 2, spacing, spacing / 2, 0);
            view.setTextColor(Color.BLACK);
        }
        // An anonymous subclass is used because ViewHolder is abstract. It keeps no fields, since
        // binding only sets the text.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        if (tag) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a holder reused for another row acts
                    // on its current row. It is NO_POSITION while the adapter is mid-update, and
                    // onTagClick ignores that.
                    onTagClick(holder.getAdapterPosition());
                }
            });
        }
        // Only user-tag holders get the long-press listener, so group tags can never start a drag.
        if (viewType == TYPE_MY_TAG) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!canMove(holder.getAdapterPosition())) return false;
                    touchHelper.startDrag(holder);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and group titles are stored as Strings, and the cast assumes every row that
        // is not a TagItem is one.
        Object row = rows.get(position);
        ((TextView) holder.itemView).setText(row instanceof TagItem ? ((TagItem) row).name : (String) row);
    }

    private void onTagClick(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        TagItem tag = (TagItem) rows.get(position);
        if (getItemViewType(position) == TYPE_MY_TAG) {
            // Fixed tags ignore the tap and stay where they are.
            if (tag.selected) return;
            myTags.remove(tag);
            // The tag goes to the front of the first group whose type matches. If no group
            // matches, the tag leaves myTags and then appears in no row at all.
            for (TagGroup group : groups) {
                if (group.type == tag.type) {
                    group.items.add(0, tag);
                    break;
                }
            }
            rebuild();
            // The listener is told after rebuild, so the rows already reflect the change.
            if (tagClickListener != null) tagClickListener.onTagRemoved(tag.name);
        } else {
            // The tag is removed from every group by object, then appended to the end of the
            // user's tags.
            for (TagGroup group : groups) group.items.remove(tag);
            myTags.add(tag);
            rebuild();
            if (tagClickListener != null) tagClickListener.onTagAdded(tag.name);
        }
    }

    @Override
    public boolean canMove(int position) {
        // position - 1 maps a row to myTags; for example, row 2 is myTags.get(1). The type check
        // runs first, so this index is always in range.
        return position != RecyclerView.NO_POSITION && getItemViewType(position) == TYPE_MY_TAG
                && !myTags.get(position - 1).selected;
    }

    @Override
    public void onMove(int from, int to) {
        // Both positions must be user-tag rows. Moving from 3 to 1 takes myTags[2] to index 0 and
        // rows[3] to index 1, which keeps rows[i] equal to myTags[i - 1].
        myTags.add(to - 1, myTags.remove(from - 1));
        rows.add(to, rows.remove(from));
        notifyItemMoved(from, to);
    }
}
