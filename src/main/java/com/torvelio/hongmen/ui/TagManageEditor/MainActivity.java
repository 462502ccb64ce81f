/*
 * Builds a demo tag editor from hard-coded data: a list of already selected tags and three groups
 * of candidate tags. It sets up a four-column grid RecyclerView with spacing, an ItemTouchHelper
 * and a span lookup, then hands both lists to TagAdapter. The adapter reports added and removed
 * tags through a listener that shows the tag name as a toast. onCreate must find the RecyclerView
 * and compute both pixel sizes before calling init, because init uses them.
 */
package com.torvelio.hongmen.ui.TagManageEditor;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.hongmen.ui.TagManageEditor.helper.TagGridLayoutManager;
import com.ncnews.gfjy.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import model.TagGroup;
import model.TagItem;
import helpers.SpacingItemDecoration;
import helpers.TouchCallback;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TagAdapter adapter;
    /**
     * Gap between cells in pixels, set in onCreate from 10dp and passed to both the decoration and
     * the adapter.
     */
    private int itemSpacing;
    /**
     * Left and right margin in pixels, set in onCreate from 6dp and applied both to the
     * RecyclerView and inside the adapter.
     */
    private int edgeMargin;

    private void init() {
        // 初始化用户已选标签
        List<TagItem> selectedTags = new ArrayList<>();
        TagItem tag = new TagItem();
        tag.id = 0L;
        tag.name = "推荐";
        tag.selected = true;
        selectedTags.add(tag);
        tag = new TagItem();
        tag.id = 1L;
        tag.name = "精品";
        tag.selected = true;
        selectedTags.add(tag);

        // These three selected tags get ids 1000 to 1002 and type 1, the same ids, names and type
        // as the first three items built for the first group below.
        for (int i = 0; i < 3; i++) {
            tag = new TagItem();
            tag.name = "语种" + i;
            tag.id = 1000 + i;
            tag.type = 1;
            selectedTags.add(tag);
        }

        // 初始化其他标签组
        List<TagGroup> tagGroups = new ArrayList<>();

        TagGroup group = new TagGroup();
        List<TagItem> tagItems = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            tag = new TagItem();
            tag.name = "语种" + i;
            tag.id = 1000 + i;
            tag.type = 1;
            tagItems.add(tag);
        }
        group.items = tagItems;
        group.title = "语种";
        group.type = 1;
        tagGroups.add(group);

        group = new TagGroup();
        tagItems = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            tag = new TagItem();
            tag.name = "风格风格" + i;
            tag.id = 2000 + i;
            tag.type = 2;
            tagItems.add(tag);
        }
        group.items = tagItems;
        group.title = "风格";
        group.type = 2;
        tagGroups.add(group);

        group = new TagGroup();
        tagItems = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            tag = new TagItem();
            tag.name = "场景场景场景" + i;
            tag.id = 3000 + i;
            tag.type = 3;
            tagItems.add(tag);
        }
        group.items = tagItems;
        group.title = "场景";
        group.type = 3;
        tagGroups.add(group);

        // The span count 4 is repeated in the adapter constructor and in getSpanSize, so all three
        // must change together.
        final GridLayoutManager layoutManager = new TagGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(itemSpacing));
        TouchCallback callback = new TouchCallback();
        // The same helper instance is attached here and also given to the adapter.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter = new TagAdapter(this, helper, 4, itemSpacing, edgeMargin);
        // The lookup reads the adapter field at layout time; the adapter is assigned on the line
        // above, before the lookup and setAdapter, so it is not null when this runs.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // tag cells take one column, everything else spans the whole row
                return (type == 1002 || type == 1004)
                        ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setTagClickListener(new TagAdapter.TagClickListener() {
            @Override
            public void onTagAdded(String name) {
                Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTagRemoved(String name) {
                Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
            }
        });
        // Data is set last, after the layout manager, lookup and listener are all in place.
        adapter.setData(selectedTags, tagGroups);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tag);

        itemSpacing = DensityUtils.dip2px(this, 10f);
        edgeMargin = DensityUtils.dip2px(this, 6f);

        recyclerView = findViewById(R.id.recy);
        // The cast requires the parent layout to supply MarginLayoutParams; only left and right
        // margins are set, and requestLayout applies them.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        lp.setMargins(edgeMargin, 0, edgeMargin, 0);
        recyclerView.requestLayout();

        init();
    }
}
