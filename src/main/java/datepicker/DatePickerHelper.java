/*
 * Builds one year-month-day picker on the first show and reuses it afterwards, so the context and
 * colors from that first call stay in effect. A confirmed date is formatted as yyyy-MM-dd and
 * passed to the listener held in the field, which setDateSelectListener may replace at any time
 * since it is read only when a date is chosen.
 */
package datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ncnews.gfjy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择辅助类
 */
public class DatePickerHelper {

	private TimePickerView picker;
	private SimpleDateFormat fmt;
	private DateSelectListener listener;

	/**
	 * 展示
	 */
	public void show(Context context) {
		if (picker == null) {
			Calendar startDate = Calendar.getInstance();
			// Calendar months are zero-based, so this is 1 January 1900, the earliest selectable
			// date.
			startDate.set(1900, 0, 1);
			// The current moment serves as both the initial selection and the upper bound, so
			// future dates cannot be picked.
			Calendar selectedDate = Calendar.getInstance();
			picker = new TimePickerBuilder(context, new OnTimeSelectListener() {
				@Override
				@SuppressLint("SimpleDateFormat")
				public void onTimeSelect(Date date, View v) {
					// The formatter is created on the first selection and kept for later ones.
					if (fmt == null) {
						fmt = new SimpleDateFormat("yyyy-MM-dd");
					}
					String dateStr = fmt.format(date);
					// Without a listener the selection is dropped.
					if (listener != null) {
						listener.onDateSelected(dateStr);
					}
				}
			}).setType(new boolean[] { true, true, true, false, false, false })// 年月日时分秒 的显示与否
					.setCancelColor(ContextCompat.getColor(context, R.color.theme_color))
					.setSubmitColor(ContextCompat.getColor(context, R.color.theme_color)).setSubCalSize(14)
					.setTitleText("请选择").setTitleSize(16)
					.setOutSideCancelable(false).setDate(selectedDate)// 默认选中当前时间
					.setRangDate(startDate, selectedDate)// 起始终止年月日设定
					.isCyclic(false)
					.setLabel("年", "月", "日", "时", "分", "秒")
					.setDividerColor(ContextCompat.getColor(context, R.color.gray1))
					.build();
		}
		picker.show();
	}

	/**
	 * 设置日期选择监听
	 */
	public void setDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 日期选择监听器
	 */
	public interface DateSelectListener {

		void onDateSelected(String date);

	}

}
