/*
 * Joins the first candidate word of every ws segment in order, with no separators between them.
 */
package com.pridenix.meilixiaoyuan.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * 解析语音听写的结果：{"ws":[{"cw":[{"w":"词"}]}]}，取每段的第一个候选词
 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		// A missing ws or cw array, or an empty cw, throws instead of yielding an empty string.
		JSONArray words = JSON.parseObject(json).getJSONArray("ws");
		for (int i = 0; i < words.size(); i++) {
			text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
		}
		return text.toString();
	}
}
