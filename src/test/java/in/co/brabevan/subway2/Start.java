/*
 * Runs under AppTest's paused executor, so settle() is what lets the app-data fetch and the icon
 * loads finish before the window is drawn. Native graphics mode makes the drawn window hold real
 * pixels.
 */
package in.co.brabevan.subway2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import appdata.AppDataServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README), not a test: starts the app-data stand-in, launches MainActivity as the
 * launcher does, lets its work finish and writes its window to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void launch() throws Exception {
		AppDataServer server = new AppDataServer(new File("stubs/data/apps.json"), new File("stubs/data"));
		System.setProperty("app_data_url", server.url("/mysite/app_data/get_latest_ad"));
		// The intent carries MAIN with LAUNCHER and an explicit class, as the home screen sends
		// it.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("in.co.brabevan.subway2", MainActivity.class.getName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		settle();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size from the layout that setup and settle produced.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
		System.out.println("MainActivity started; its window is in target/start.png");
	}
}
