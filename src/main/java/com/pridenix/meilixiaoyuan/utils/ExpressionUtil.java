/*
 * Emoticon support: loadMap reads expression elements from an asset XML into a name-to-drawable
 * map and replaces the static parseXML list, and getExpressionString turns each regex match found
 * in that map into an ImageSpan. loadMap must run first to supply the map. parseXML is reassigned
 * rather than cleared, so a list obtained earlier keeps its old entries.
 */
package com.pridenix.meilixiaoyuan.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类：表情定义在assets/expression.xml中，名称如"[微笑]"对应一个drawable
 */
public class ExpressionUtil {
	/** 表情名称的正则 */
	public static String zhengze = "\\[[^\\[\\]]+\\]";
	/** 表情列表，供表情面板使用 */
	public static ArrayList<Expression> parseXML = new ArrayList<Expression>();

	/**
	 * 读取表情定义，返回表情名称到drawable名称的映射，同时填充parseXML
	 */
	public static HashMap<String, String> loadMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<Expression> list = new ArrayList<Expression>();
		try {
			InputStream in = context.getAssets().open("expression.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Pull-parser loop: it walks events until END_DOCUMENT and reacts only to start tags
			// named expression, ignoring other elements and text.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && "expression".equals(parser.getName())) {
					Expression expression = new Expression(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "drawable"));
					list.add(expression);
					// When a name appears twice, the map keeps the later drawable while the list
					// keeps both entries.
					map.put(expression.getName(), expression.getDrawable());
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception, so parseXML becomes the partial or empty list.
		parseXML = list;
		return map;
	}

	/**
	 * 把内容中符合regex的表情名称换成对应的表情图片
	 */
	public static SpannableString getExpressionString(Context context, String content, String regex, HashMap<String, String> map) {
		SpannableString spannable = new SpannableString(content);
		Matcher matcher = Pattern.compile(regex).matcher(content);
		// With the default pattern, "hi[smile]" matches characters 2 to 9; nested brackets such as
		// "[[a]]" match only the inner "[a]".
		while (matcher.find()) {
			// Bracketed text that is not in the map is left as plain text.
			String drawable = map.get(matcher.group());
			if (drawable != null) {
				int id = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
				// The span covers exactly the matched name, which stays in the string underneath
				// the image.
				spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public static class Expression {
		private final String name;
		private final String drawable;

		public Expression(String name, String drawable) {
			this.name = name;
			this.drawable = drawable;
		}

		public String getName() {
			return name;
		}

		public String getDrawable() {
			return drawable;
		}
	}
}
