// Stand-in for Android-PickerView (com.bigkoo.pickerview): not served by any registry.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/** A dialog with a title bar (cancel, title, confirm) over a DatePicker; confirm hands the date to the listener. */
public class TimePickerView {

    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        final Dialog dialog = new Dialog(options.context);
        View root = LayoutInflater.from(options.context).inflate(R.layout.pickerview_time, null);
        final DatePicker picker = root.findViewById(R.id.pickerview_date);
        TextView title = root.findViewById(R.id.pickerview_title);
        TextView cancel = root.findViewById(R.id.pickerview_cancel);
        final TextView submit = root.findViewById(R.id.pickerview_submit);
        if (options.titleText != null) title.setText(options.titleText);
        if (options.titleSize > 0) title.setTextSize(options.titleSize);
        if (options.cancelColor != 0) cancel.setTextColor(options.cancelColor);
        if (options.submitColor != 0) submit.setTextColor(options.submitColor);
        if (options.buttonTextSize > 0) {
            cancel.setTextSize(options.buttonTextSize);
            submit.setTextSize(options.buttonTextSize);
        }
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        final Calendar date = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the year, month and day come from the picker, so the time of day stays as
                // in the starting calendar; in PictureSelector's sibling library
                // Android-PickerView, the wheels can also set hours, minutes and seconds when
                // setType enables them.
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dialog.dismiss();
                if (options.listener != null) options.listener.onTimeSelect(date.getTime(), submit);
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
    }
}
