/*
 * Short-lived service: it empties DumplingCache when the stored cache_date is not today's date,
 * then stops itself. START_NOT_STICKY means the system does not restart it.
 */
package com.pridenix.dumpling.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pridenix.dumping.util.DumplingCache;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 回收过期数据：抢饺子的缓存只记当天，日期变了就清空
 */
public class Dumpling_DataRecycleServer extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DumplingCache cache = new DumplingCache(this);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (!today.equals(cache.get("cache_date", ""))) {
			// clear also removes cache_date, so the date is written afterwards; swapping the two
			// steps would wipe the date and clear again on the next start.
			cache.clear();
			cache.put("cache_date", today);
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
