/*
 * Starts the app's launcher activity under Robolectric and builds whichever activity it starts
 * during setup. It then draws that second activity's window at 1080 by 1920 pixels and saves it as
 * a PNG.
 */
package com.evnelio.thundersecurevpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, from its launcher intent, and writes the screen it opens to
 * target/home.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start and resume, so any activity the launcher opens in those
		// callbacks is recorded by its shadow.
		Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Robolectric does not start this activity itself; the shadow only queues the intent,
		// which is built by hand below.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// Passing the recorded intent hands its extras and action to the opened screen.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Started " + launcher.getClass().getSimpleName() + ", which opened " + screen.getClass().getName());

		View decor = screen.getWindow().getDecorView();
		// Exact measure specs force the window to the same size as the bitmap, whatever its layout
		// parameters ask for.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		// Without layout the views keep zero size and draw nothing.
		decor.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/home.png");
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote target/home.png");
	}
}
