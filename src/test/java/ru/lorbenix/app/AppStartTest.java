/*
 * Starts LorbenixServer, finds the launcher activity through the manifest, and drives it with
 * Robolectric through create, start and resume. It then walks the visible view tree to print its
 * texts, renders the decor view into a PNG, and asserts that the first screen is StartActivity
 * with its enter and register buttons shown. Native graphics mode makes drawing into a Bitmap give
 * real pixels, so the screenshot shows the screen as laid out.
 */
package ru.lorbenix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.server.LorbenixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server stand-in first, then the app as Android starts it (the manifest's
 * application and its launcher activity). Prints what the first screen shows and writes a PNG of
 * it to target/start-screen.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appStartsOnTheLoginForm() throws Exception {
        // The server must be running before the activity is built, because the first screen may
        // send a request while it starts.
        LorbenixServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Fixes the device's Android id before the app reads it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving the launcher intent picks the activity as Android would, so the name check
        // below also checks the manifest's launcher entry.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs what the start posted to the main looper, so the screen has settled before its
        // views are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen (" + type.getSimpleName() + "): " + texts);

        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must exist, or opening
        // the stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertEquals("StartActivity", type.getSimpleName());
        assertTrue(root.findViewById(R.id.b_enter).isShown());
        assertTrue(root.findViewById(R.id.b_register).isShown());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown checks the view and every ancestor, so a hidden branch is skipped whole without
        // visiting its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text is preferred over the hint. An empty field is listed by its hint in brackets,
            // so placeholders stand apart from entered text.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
