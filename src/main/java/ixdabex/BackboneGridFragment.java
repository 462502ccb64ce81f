/*
 * Shows a news column as a three-column grid of rounded images with titles, and sends each tap to
 * a web page view, the login screen or the native detail screen. Both factory methods store the
 * type id, tag and long-detail flag as fragment arguments. initAdapter then builds an adapter over
 * the inherited newsList, attaches it to the inherited recyclerView with column spacing and a grid
 * manager, and installs the click handler. showColumns does nothing here.
 */
package ixdabex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.ncnews.gfjy.R;

import ui.decoration.GridSpacingItemDecoration;
import util.DensityUtils;
import util.ScreenUtils;
import util.StringUtils;

import java.util.List;

public class BackboneGridFragment extends NewsListFragment {


    public static BackboneGridFragment newInstance(String typeId, String idPrefix) {
        return newInstance(typeId, idPrefix, false);
    }

    /**
     * Packs the three values under TYPE_ID, TAG and SHOW_LONG. The two-argument overload delegates
     * here with the flag set to false.
     */
    public static BackboneGridFragment newInstance(String typeId, String idPrefix, boolean showLongDetail) {
        Bundle bundle = new Bundle();
        BackboneGridFragment fragment = new BackboneGridFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", idPrefix);
        bundle.putBoolean("SHOW_LONG", showLongDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        // Splits the horizontal space left over after three 106dp images between the two outer
        // margins and the column gaps. For example, on a 1080px screen where dp2px returns 318 for
        // 106 and 48 for 16: spaceAll is 1080 - 954 = 126, spaceCorner is 96, and spaceMiddle is
        // (126 - 96) / 2 = 15 pixels.
        int imgWidthPx = DensityUtils.dp2px(115f - 9f);
        int screenWidthPx = ScreenUtils.getScreenWidth();
        int spaceAll = screenWidthPx - imgWidthPx * 3;
        int spaceCorner = DensityUtils.dp2px(16f) * 2;
        int spaceMiddle = (spaceAll - spaceCorner) / 2;
        adapter = new ItemAdapter<NewsListNewBean>(context, newsList, R.layout.item_defence_backbone) {

            @Override
            public void bindItem(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                ImageView imageView = (ImageView) holder.getView(R.id.item_news_img);
                ImageLoader.loadRounded(context, item.getPic(), 41.0f, imageView);
            }
        };


        recyclerView.setAdapter(adapter);
        // The decoration uses the same span count, 3, as the grid layout manager set on the next
        // line.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spaceMiddle, false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // An empty style does nothing. Style h5 opens the web page view with share_url and
                // title, but only for a logged-in user; anyone else is sent to the login screen.
                // Any other style needs a non-empty id, and then clears resumeVideo before opening
                // the native detail screen with the built arguments.
                NewsListNewBean item = newsList.get(position);
                String id = item.getId();
                String style = item.getStyle();
                if (StringUtils.isNotEmpty(style)) {
                    if (style.equals("h5")) {
                        if (UserSession.isLoggedIn()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("share_url", item.getH5url());
                            bundle.putString("title", item.getTitle());
                            startActivityWithBundle(WebNewsDetailActivity.class, bundle);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    } else if (StringUtils.isNotEmpty(id)) {
                        resumeVideo = false;
                        startActivityWithBundle(NewsDetailActivity.class,
                                NewsDetailActivity.buildArguments(id, style, true));
                    }
                }
            }
        });

    }


    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }

}
