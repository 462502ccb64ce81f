package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ncnews.gfjy.R;

import java.util.List;

import app.adapter2.BaseListAdapter;

/** Reading what a screen shows. */
public final class Views {
    private Views() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The rows a list holds (its BaseListAdapter's items). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return ((BaseListAdapter<T>) list.getAdapter()).getItems();
    }

    /** The screen's list (mPullRefreshView), laid out. */
    public static RecyclerView list(View root) {
        return laidOut(root.findViewById(R.id.mPullRefreshView));
    }

    /** How many rows the screen's list has. */
    public static int rows(View root) {
        return list(root).getAdapter().getItemCount();
    }

    /** The list, measured and laid out on a 1080 px wide screen, so its rows exist as views. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
