/*
 * Checks that each application class starts under Robolectric and sets the static state its
 * onCreate provides. The first test uses the manifest's SinoAppaction; the others swap in
 * FlyApplication or SinoApplication with @Config.
 */
package com.pridenix.meilixiaoyuan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.util.CrashHandler;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SinoAppactionTest {

	/**
	 * Besides the singleton, the test checks the expression map (same size as
	 * ExpressionUtil.parseXML), the CrashHandler as the default uncaught-exception handler, a
	 * unique code, and the version and metadata values.
	 */
	@Test
	public void startsFromTheManifestAndLoadsWhatItsOnCreateLoads() {
		SinoAppaction app = (SinoAppaction) RuntimeEnvironment.getApplication();
		assertSame(app, SinoAppaction.getInstance());
		assertEquals("expression_1", SinoAppaction.loadMap.get("[微笑]"));
		assertEquals(SinoAppaction.loadMap.size(), ExpressionUtil.parseXML.size());
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertNotNull(SinoApplication.sUniquelyCode);
		assertEquals("1.0", SinoAppaction.getCurrentVersion());
		assertEquals("pridenix", SinoAppaction.getMeteDate());
	}

	@Test
	@Config(application = FlyApplication.class)
	public void flyApplicationStarts() {
		FlyApplication app = (FlyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, FlyApplication.context);
		assertNotNull(FlyApplication.DEFAULT_PIC);
		assertEquals("pridenix", FlyApplication.UMENT_CHANNEL);
	}

	@Test
	@Config(application = SinoApplication.class)
	public void frameApplicationStarts() {
		SinoApplication app = (SinoApplication) RuntimeEnvironment.getApplication();
		assertSame(app, SinoApplication.getInstance());
		assertNotNull(SinoApplication.DEFAULT_PIC);
		assertTrue(SinoApplication.sLogSwitch);
	}
}
