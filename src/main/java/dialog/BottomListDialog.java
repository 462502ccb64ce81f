/*
 * Shows each string passed to the constructor as one row above a cancel row that dismisses the
 * dialog. Tapping a row dismisses and reports its index to the OnItemSelectListener. The
 * BaseDialog constructor has already inflated dialog_common, so initView can look up its views.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.adapter.ItemLayoutAdapter;

import com.yang.base.R;
import com.yang.base.widget.ListViewScroll;

import java.util.Arrays;
import java.util.List;

import delegate.ViewHolder;

/**
 * 底部列表弹窗
 */
public class BottomListDialog extends BaseDialog {

	private TextView cancelView;
	private ListViewScroll listView;
	private ItemLayoutAdapter<String> adapter;
	private OnItemSelectListener itemListener;
	private List<String> items;

	/**
	 * 构造方法
	 */
	public BottomListDialog(Context context, String[] strs) {
		super(context);
		// Replaces BaseDialog's centered gravity and centre animation with bottom placement.
		setGravity(Gravity.BOTTOM);
		setWindowAnimations(R.style.DialogBottomAnim);
		initView(strs);
	}

	/**
	 * 实例化控件
	 */
	private void initView(String[] strs) {
		cancelView = findViewById(R.id.dialog_common_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		listView = findViewById(R.id.dialog_common_lv);
		// Backed directly by the array, so the rows are exactly the strings passed in, in order.
		items = Arrays.asList(strs);
		adapter = new ItemLayoutAdapter<String>(getContext(), items,
				R.layout.dialog_common_item) {
			@Override
			public void bindViewHolder(ViewHolder holder, String s, int position) {
				holder.setText(R.id.dialog_common_item_title, s);
				// The last row hides its divider line; with three items only position 2 does.
				if (position == items.size() - 1) {
					holder.setVisible(R.id.dialog_common_item_line, false);
				} else {
					holder.setVisible(R.id.dialog_common_item_line, true);
				}
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a listener a tap neither dismisses nor reports, leaving only the cancel
				// row or outside touch to close the dialog.
				if (itemListener != null) {
					dismiss();
					itemListener.onItemSelected(position);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_common;
	}

	/**
	 * 设置监听
	 */
	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.itemListener = listener;
	}

	/**
	 * 列表项选择监听器
	 */
	public interface OnItemSelectListener {

		void onItemSelected(int position);

	}

}
