package com.bratadex.Home;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StubServer;

/**
 * Starts the app as its launcher would: the server stand-in, then the splash screen, whose picture
 * lands in target/screen.png and whose texts are printed.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		// setup() takes the activity through create, start and resume, so the splash screen is
		// laid out before it is drawn.
		Activity splash = Robolectric.buildActivity(SplashScreen_FragmentActivity.class).setup().get();
		Screens.settle(500);
		Screens.draw(splash, new File("target/screen.png"));
		for (String text : Screens.texts(splash)) {
			System.out.println(text);
		}
	}
}
