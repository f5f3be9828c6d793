/*
 * Robolectric tests that run the first launch from the splash screen into MainActivity and check
 * what a fresh install sets up. start is the shared path: it builds IntroScreen, advances the main
 * looper past its delayed hand-off, checks the intent that was fired, and builds MainActivity from
 * that intent. The guest test checks the seeded guest rows and the home fragment, then writeScreen
 * renders the decor view to a PNG and collectTexts writes the visible texts beside it. The
 * permission test checks the storage request on one launch and the explaining popup on the next.
 */
package us.veltador.drpadapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import us.veltador.drpadapp.fragment.FragmentHomepage;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;

/**
 * The app's start as a new user sees it. Running this class alone is the start command: it writes
 * what the home screen shows to target/app-start/ (home.png and texts.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** IntroScreen waits out its splash and hands on to MainActivity. */
    private MainActivity start() {
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
        // Runs work the splash posted within two seconds of main-looper time; the started intent
        // can be read only after that.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Building from the captured intent passes on whatever the splash put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work MainActivity posted during its start finish before fragments are looked up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void j01_startAsGuest() throws Exception {
        MainActivity main = start();
        RealmHelper realmHelper = new RealmHelper();
        // Both rows are found under id "0", the ids the seeded guest data uses.
        assertEquals("My Clinics", realmHelper.getClinicsById("0").getName());
        assertEquals("Guest", realmHelper.getUserById("0").getFirst_name());
        realmHelper.close();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_HOMEPAGE) instanceof FragmentHomepage);
        writeScreen(main.getWindow().getDecorView(), new File("target/app-start"));
    }

    @Test
    public void j02_storagePermissionAskedThenExplained() {
        MainActivity first = start();
        // Robolectric records the request without granting it, so the next launch still lacks the
        // permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);
        // A second launch without the permission must leave the popup's static dialog field
        // showing the deny message.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(AlertPopUP.dlg);
        assertTrue(AlertPopUP.dlg.isShowing());
        TextView message = AlertPopUP.dlg.findViewById(R.id.textSubMessage);
        assertEquals(second.getString(R.string.msg_deny_storage_permission_startup), message.getText().toString());
    }

    private static void writeScreen(View root, File dir) throws Exception {
        dir.mkdirs();
        // The bitmap takes the root's laid-out size; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // UTF-8 is named so the file does not depend on the platform's default charset.
        try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            collectTexts(root, texts);
        }
    }

    private static void collectTexts(View view, PrintWriter texts) {
        // Hidden views and views with no on-screen area are skipped together with their whole
        // subtree, so only texts that show are listed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        // Writes one entry per non-empty TextView in depth-first order; buttons count too, since
        // Button extends TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
