/*
 * Text helpers: readable file sizes, eight-character truncation with an ellipsis, and keyword
 * highlighting that colors each match with the theme color through SpanBuilder.
 */
package app.common;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ncnews.gfjy.R;

import java.text.DecimalFormat;

import util.StringUtils;

/**
 * @description 字符串操作
 */
public final class TextHelper {

	/**
	 * 返回格式化后的文件大小
	 *
	 * @param size  单位为B的文件大小
	 */
	public static String formatSize(long size) {
		// The #.0 pattern always keeps one decimal: 512 gives 512.0B and 1,572,864 gives 1.5MB;
		// zero is special-cased to 0B.
		DecimalFormat df = new DecimalFormat("#.0");

		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		} else {
			return df.format(size / (1024d * 1024 * 1024)) + "GB";
		}
	}

	/**
	 * 截取String
	 *
	 * @param text  原字符串
	 * @return 截取后的字符串
	 */
	public static String shorten(String text) {
		return truncate(text, 8);
	}

	/**
	 * 返回高亮关键词
	 *
	 * @param context 上下文
	 * @param text 原字符串
	 * @param keywords 关键词
	 * @return 高亮后的字符串
	 */
	public static SpannableStringBuilder highlight(Context context, String text, String keywords) {
		SpanBuilder spanBuilder = new SpanBuilder();

		if (!StringUtils.isNotEmpty(text)) {
			return spanBuilder.build();
		} else if (!StringUtils.isNotEmpty(keywords)) {
			return spanBuilder.append(text).build();
		}

		int start;
		int end;
		String front;
		String keyword;

		// Each pass appends the text before the first match plainly and the match colored, then
		// continues after it: abcab with ab yields colored ab, plain c, colored ab. Matching is
		// case-sensitive.
		while (text.contains(keywords)) {
			start = text.indexOf(keywords);
			end = start + keywords.length();

			front = text.substring(0, start);
			keyword = text.substring(start, end);

			// setColorRes styles the pending keyword, because appending it already flushed front.
			spanBuilder.append(front).append(keyword).setColorRes(context, R.color.theme_color);

			text = text.substring(end);
		}
		spanBuilder.append(text);
		return spanBuilder.build();
	}

	/**
	 * 截取String
	 */
	private static String truncate(String text, int maxLength) {
		if (text == null) {
			return "";
		} else if (text.length() <= maxLength) {
			return text;
		} else {
			// Keeps the first maxLength characters, e.g. a 10-character text with limit 8 becomes
			// 8 characters plus ...
			return text.substring(0, maxLength) + "...";
		}
	}
}
