package com.quamelio.peak.app.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import example.backend.BackendStandIn;
import example.branch.BranchLinkStandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric as the Android host would.
 * PeakApplication is created from the manifest; the launcher activity (or -Dstart.activity=CLASS
 * with -Dstart.extras=key=value,...) is started, each activity that it starts is followed, and
 * each screen is printed (visible texts with view ids) and drawn to target/screens/NN-Name.png.
 * -Dstart.steps="click:ID_OR_TEXT;type:ID=TEXT;back" runs steps on the last screen, printing it
 * after each. -Dstart.wait=SECONDS bounds the wait for background work (default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int screenCount;
    private Activity current;
    private final List<Activity> stack = new ArrayList<>();

    /** The app's graph forbids a second root scope, so a later test in this JVM starts from none. */
    @After
    public void resetScopes() {
        toothpick.Toothpick.reset();
    }

    /** Before the application starts: its Branch set-up reads the link stand-in's settings (the referral link). */
    @BeforeClass
    public static void startLinkService() {
        System.out.println("[start] link stand-in: " + new BranchLinkStandIn().start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        System.out.println("[start] backend stand-in: " + startBackend());
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
        }
        follow(intent);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("[start] step: " + step.trim());
                runStep(step.trim());
                settle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (current.isFinishing() && stack.size() > 1) {
                    stack.remove(current);
                    current = stack.get(stack.size() - 1);
                }
                if (next != null) {
                    follow(next);
                } else {
                    show(current);
                }
            }
        }
    }

    /** Starts the backend stand-in on 127.0.0.1; it points the app's base URLs at itself. */
    public static String startBackend() {
        return new BackendStandIn().start();
    }

    /** Starts the activity of the intent and each one that it starts in turn, printing each. */
    private void follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] starting " + type.getName());
            current = Robolectric.buildActivity(type, intent).setup().get();
            stack.add(current);
            settle();
            show(current);
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("[start] started (not an activity of the app): " + intent);
        }
    }

    /** Runs the main looper until background work has handed something back, or time is up. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.wait", 10L);
        Application app = RuntimeEnvironment.getApplication();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(app).peekNextStartedActivity() != null) {
                return;
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
    }

    private void runStep(String step) {
        View root = current.getWindow().getDecorView();
        if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.startsWith("click:")) {
            View view = find(root, step.substring(6));
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            check(view, step).performClick();
        } else if (step.startsWith("type:")) {
            String[] target = step.substring(5).split("=", 2);
            View view = check(find(root, target[0]), step);
            ((EditText) view).setText(target.length > 1 ? target[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static View check(View view, String step) {
        if (view == null) {
            throw new IllegalStateException("no view for step " + step);
        }
        return view;
    }

    /** The visible view whose id name or text is the given one. */
    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view))
                || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        collect(decor, lines);
        String name = String.format("%02d-%s", ++screenCount, activity.getClass().getSimpleName());
        System.out.println("[screen] " + name + " (" + activity.getClass().getName() + ")");
        for (String line : lines) {
            System.out.println("    " + line);
        }
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] picture: " + file.getAbsolutePath());
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                lines.add((id.isEmpty() ? "-" : "@id/" + id) + " " + view.getClass().getSimpleName()
                        + ": \"" + text.toString().replace('\n', ' ') + "\"");
            }
        } else if (!id.isEmpty() && view.isClickable()) {
            lines.add("@id/" + id + " " + view.getClass().getSimpleName() + " (clickable)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
