/*
 * Keeps the Context given to its constructor and exposes nothing else.
 */
package com.pridenix.meilixiaoyuan.widget.floorview;

import android.content.Context;

public class CommentData {
	private Context context;
	
	public CommentData(Context context){
		this.context = context;
		
	}

}
