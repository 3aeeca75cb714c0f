/*
 * Opens MainActivity against the shared test server and waits, through until, for two signs of a
 * loaded home screen: the product list has items and the banner's first page holds a bitmap. It
 * then idles the looper clock half a second more and renders the decor view into an ARGB bitmap.
 * Next it walks the view tree depth-first to print visible texts. Only until's timeout asserts can
 * fail it.
 */
package com.melredor.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the API server stand-in, then MainActivity under Robolectric (the
 * host) until the home data and the banner's first image have arrived; writes target/screenshots/main.png and prints the texts on
 * screen. The host's part only: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = main.findViewById(R.id.mRecyclerView);
        until(() -> products.getAdapter().getItemCount() > 0);
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's children are the page ImageViews it creates; a BitmapDrawable is taken as
        // the sign the image loader has set the downloaded picture.
        until(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // Moves the looper clock 500 ms ahead so posts due by then run before drawing; the
        // banner's 3 s page advance is still ahead of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = main.getWindow().getDecorView();
        try {
            // A decor view with zero width or height makes createBitmap throw
            // IllegalArgumentException, which the catch below turns into a printed note.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/main.png");
            // The path is relative to the working directory; mkdirs creates target/screenshots
            // when it is missing.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            // LinkageError covers native graphics code that fails to load, so the texts are still
            // printed without a screenshot.
            System.out.println("no screenshot in this graphics mode: " + e);
        }
        printTexts(decor);
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so INVISIBLE and GONE
        // parts of the screen print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
