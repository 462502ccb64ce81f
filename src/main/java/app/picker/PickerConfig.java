/*
 * Holds the options for a wheel picker as public mutable fields that other code reads and writes
 * directly. The constructor fills display defaults such as colors, text sizes, divider style,
 * typeface and loop behaviour, and picks the layout resource from the picker type. Nothing here
 * checks values, so callers set what they need after construction.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerConfig {

	public Context context;
	public OnTimeSelectListener selectListener;
	public OnTimeSelectChangeListener changeListener;
	public CustomListener customListener;
	public View.OnClickListener clickListener;
	public ViewGroup decorView;

	public String labelYear, labelMonth, labelDay,
			labelHour, labelMinute, labelSecond;
	public Calendar selectedDate, startDate, endDate;
	public int startYear, endYear;
	public boolean isCenterLabel = false;
	public int xOffset;
	public int yOffset, ySpace, zOffset;
	public boolean cyclic;
	public boolean isDialog = false, isCancelable = false, isOutsideCancelable = false;
	/**
	 * Six flags, the first three true; the constructor assigns a fresh array again, so no two
	 * instances share one.
	 */
	public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
	public boolean isAlphaGradient = false;
	public boolean isDrawBackground = false;
	public String submitText, cancelText, titleText;
	public int gravity;
	public int textColorOut;
	public int textColorCenter;
	public int dividerColor;
	public int backgroundColor;
	public int titleBgColor;
	public int titleColor, submitColor, subCalColor;
	public int submitTextSizeSubmit;
	public int titleGravity;
	public int submitTextSizeContent;
	/**
	 * The constructor gives this a default of 1.6, so it is never left at the float default 0.
	 */
	public float lineSpacingMultiplier;
	public WheelView.DividerType dividerStyle;
	public Typeface typeface;

	public boolean isLoop;

	/**
	 * The constructor chooses this from pickType, and this class never changes it afterwards.
	 */
	public int layoutRes;
	public boolean isFocusable;

	public int firstValue, secondValue;

	/**
	 * Re-sets several values the field declarations already give and adds the rest. The color ints
	 * are ARGB with 0xFF in the top byte, so each default color is fully opaque. Text sizes
	 * default to 18, and both gravities default to Gravity.CENTER.
	 */
	public PickerConfig(int pickType) {
		this.lineSpacingMultiplier = 1.6f;
		this.isLoop = true;
		this.isFocusable = false;
		this.typeface = Typeface.MONOSPACE;
		this.dividerStyle = WheelView.DividerType.FILL;
		this.gravity = Gravity.CENTER;
		this.isCenterLabel = false;
		this.isDialog = false;
		this.isCancelable = false;
		this.isOutsideCancelable = false;
		this.typeFlags = new boolean[]{true, true, true, false, false, false};
		this.isAlphaGradient = false;
		this.isDrawBackground = false;
		this.textColorOut = 0xFFA8A8A8;
		this.textColorCenter = 0xFF2A2A2A;
		this.dividerColor = 0xFFD5D5D5;
		this.backgroundColor = 0xFFFFFFFF;
		this.titleBgColor = 0xFFF5F5F5;
		this.titleGravity = Gravity.CENTER;
		this.submitTextSizeContent = 18;
		this.submitTextSizeSubmit = 18;
		this.maskColor = 0xFFFFFFFF;
		this.titleColor = 0xFF000000;
		this.subCalColor = 0xFF057DFF;
		this.submitColor = 0xFF057DFF;

		// type 1 uses the options layout, any other type the time layout
		switch (pickType) {
			case 1:
				this.layoutRes = R.layout.pickerview_options;
				break;
			default:
				this.layoutRes = R.layout.pickerview_time;
				break;
		}
	}

	/**
	 * Declared after the constructor but still an instance field, so the constructor's
	 * opaque-white assignment applies to it.
	 */
	public int maskColor;

}
