package cn.ixletro.dig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.ui.activity.HomeV3Activity;
import cn.ixletro.dig.ui.activity.IntroduceActivity;
import cn.ixletro.dig.ui.activity.SplashActivity;
import cn.ixletro.dig.ui.wrap_lay.AdvertLay;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the replacement server runs, Robolectric creates JoyApp and launches
 * the manifest's launcher intent, and the main looper runs until the home screen shows (through
 * the introduction and past the guide, which a first run shows). Prints the home screen's text
 * and saves its picture to target/start/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram extends AppTestCase {

    @Test
    public void launcherReachesHome() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        assertTrue(launch.getComponent().getClassName().equals(SplashActivity.class.getName()));
        launch(SplashActivity.class, launch);

        if (IntroduceActivity.class.getName().equals(awaitStarted().getComponent().getClassName())) {
            click(next(IntroduceActivity.class).findViewById(R.id.skip));
            awaitStarted();
        }
        HomeV3Activity home = next(HomeV3Activity.class);
        await(() -> !textOf(home).isEmpty());
        // A first run lays the home guide over the screen, on top of the page; the user taps it away.
        ViewGroup page = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        View guide = page.getChildAt(page.getChildCount() - 1);
        if (guide instanceof RelativeLayout) {
            click(guide);
        }
        // Pictures arrive after the text; the picture is taken once the ad banner has its image.
        await(() -> bannerLoaded(home.getWindow().getDecorView(), false));

        System.out.println("---- home screen ----");
        System.out.print(textOf(home));
        System.out.println("saved " + shoot(home, "home"));
    }

    /** True when a page of the home's ad banner (the pager of AdvertLay) holds a picture. */
    private static boolean bannerLoaded(View view, boolean inBanner) {
        inBanner |= view instanceof ViewPager && view.getParent() instanceof AdvertLay;
        if (inBanner && view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (bannerLoaded(((ViewGroup) view).getChildAt(i), inBanner)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static File shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/" + name + ".png");
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
