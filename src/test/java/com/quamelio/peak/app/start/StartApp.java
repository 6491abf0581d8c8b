package com.quamelio.peak.app.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.animation.RenderNodeAnimator;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import example.backend.BackendStandIn;
import example.branch.BranchLinkStandIn;

import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric as the Android host would.
 * PeakApplication is created from the manifest; the launcher activity (or -Dstart.activity=CLASS
 * with -Dstart.extras=key=value,...) is started, each activity that it starts is followed, and
 * each screen is printed (visible texts with view ids, the windows on top of it, Compose texts)
 * and drawn to target/screens/NN-Name.png.
 * -Dstart.steps="click:ID_OR_TEXT;longclick:ID_OR_TEXT;type:ID=TEXT;back;allow;open:CLASS;touch:X,Y;game:TEXT" runs
 * steps on the last screen, printing it after each (allow: the user allows what the system's permission prompt asks
 * for; open: the user taps a notification whose intent opens that activity; touch: a finger at X,Y dp of the screen).
 * A game's scene, which no renderer draws here, is printed and outlined in the picture: its texts and the controls
 * that take touches, each at its place; game:TEXT touches a text of the scene if it shows, else goes on.
 * A step written ?STEP (?click:ID) is taken only when its view shows.
 * -Dstart.wait=SECONDS bounds the wait for background work (default 10), while the main looper's
 * clock moves on as time passes on a device. -Dstart.qualifiers=en-rCN sets the device's settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.RenderThreadAnimator.class)
public class StartApp {

    private int screenCount;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> intents = new HashMap<>();
    private final Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();
    private Toast lastToast;

    /** An animation that a device's render thread runs (a circular reveal) ends there when its time is up. */
    @Implements(value = RenderNodeAnimator.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class RenderThreadAnimator extends ShadowNativeRenderNodeAnimator {
        @RealObject private RenderNodeAnimator animator;

        @Implementation
        protected void moveToRunningState() {
            Shadow.directlyOn(animator, RenderNodeAnimator.class, "moveToRunningState");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (animator.isRunning()) {
                    ReflectionHelpers.callInstanceMethod(RenderNodeAnimator.class, animator, "onFinished");
                }
            }, animator.getDuration());
        }
    }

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
        // As on Android: Retrofit hands its callbacks to the main thread only on a VM named Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        // Frames come as the clock reaches them, as on a device (an unpaused Choreographer runs each at once).
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // A device grants the manifest's INTERNET at install (Branch's referral link checks it).
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        // A device has a mail app, which takes a text sent with ACTION_SEND (the support mail).
        ComponentName mail = new ComponentName("com.android.email", "com.android.email.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, send);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        System.out.println("[start] application: " + app.getClass().getName());
        System.out.println("[start] backend stand-in: " + startBackend());
        // The device's settings, as Android qualifiers (-Dstart.qualifiers=en-rCN: a device in region CN).
        if (!System.getProperty("start.qualifiers", "").isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + System.getProperty("start.qualifiers"));
        }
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
                if (step.trim().startsWith("?")) {
                    // A step that a user takes only when its view shows (a screen that some runs skip).
                    try {
                        runStep(step.trim().substring(1));
                    } catch (IllegalStateException notShown) {
                        System.out.println("[start] " + notShown.getMessage() + ": not shown, so the user goes on");
                    }
                } else {
                    runStep(step.trim());
                }
                settle();
                follow(null);
            }
        }
    }

    /** Starts the backend stand-in on 127.0.0.1; it points the app's base URLs at itself. */
    public static String startBackend() {
        return new BackendStandIn().start();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Starts the activity of the intent and each one that it starts in turn, and goes back from each
     * one that finishes to the one below it, with its result, as Android does; prints the screen.
     */
    private void follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        for (boolean moved = false; ; moved = true) {
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("[start] starting " + type.getName());
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                if (below != null) {
                    below.pause();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                // The system shows the app's window on a device (its drawables, Lottie's among them, then play).
                if (controller.get().getWindow().getDecorView().getViewRootImpl() != null) {
                    controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
                }
                focus(controller.get());
                intents.put(controller.get(), intent);
                stack.add(controller);
                if (below != null) {
                    below.stop();
                    if (below.get().isFinishing()) {
                        below.destroy();
                        stack.remove(below);
                    }
                }
            } else if (intent != null) {
                System.out.println("[start] started (not an activity of the app): " + intent);
                // The system's share sheet shows the text that it shares.
                Intent shared = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
                if (shared != null) {
                    System.out.println("    shares: \"" + shared.getStringExtra(Intent.EXTRA_TEXT) + "\"");
                }
                // The mail app shows the mail that it sends.
                if (Intent.ACTION_SEND.equals(intent.getAction()) && intent.hasExtra(Intent.EXTRA_EMAIL)) {
                    System.out.println("    mails to: " + Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                            + "\n    subject: \"" + intent.getStringExtra(Intent.EXTRA_SUBJECT)
                            + "\"\n    body: \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"");
                }
            } else if (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                System.out.println("[start] back to " + back.get().getClass().getName());
                done.pause();
                back.restart();
                try {
                    shadowOf(back.get()).receiveResult(intents.get(done.get()),
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // it was started without asking for a result
                }
                back.resume();
                focus(back.get());
                done.stop().destroy();
            } else {
                if (!moved) {
                    show(top());
                }
                return;
            }
            settle();
            show(top());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The system gives the top window the focus on a device (a game plays only while its window has it). */
    private static void focus(Activity activity) {
        if (activity.getWindow().getDecorView().getParent() instanceof ViewRootImpl) {
            ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).windowFocusChanged(true);
        }
    }

    /** Lets time pass on the main looper until background work has handed something back, or time is up. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.wait", 10L);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        do {
            // The device's network is up: each network callback that the app registers hears of it.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                if (told.add(callback)) {
                    Network network = connectivity.getActiveNetwork();
                    callback.onAvailable(network != null ? network : ShadowNetwork.newInstance(1));
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(app).peekNextStartedActivity() != null || (top().isFinishing() && stack.size() > 1)) {
                return;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The windows of the top activity: its own, then those on top of it (dialogs, bottom sheets, popups),
     * among them its own dialogs that it showed while it was created, before its window was added.
     */
    private List<View> windows() {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View decor = top().getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        for (View view : all) {
            Context owner = view.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (view != decor && view.getVisibility() == View.VISIBLE
                    && (owner == top() || (!(owner instanceof Activity) && all.indexOf(view) > all.indexOf(decor)))
                    && !(view.getContext() instanceof Activity
                    && ((Activity) view.getContext()).getWindow().getDecorView() == view)) {
                windows.add(view);
            }
        }
        return windows;
    }

    private void runStep(String step) throws Exception {
        List<View> windows = windows();
        View topWindow = windows.get(windows.size() - 1);
        if (step.equals("back")) {
            if (topWindow == top().getWindow().getDecorView()) {
                top().onBackPressed();
            } else {
                topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.equals("allow")) {
            // The system's permission prompt: the user allows what the app last asked for.
            ShadowActivity.PermissionsRequest request = check(shadowOf(top()).getLastRequestedPermission(), step);
            shadowOf(top()).grantPermissions(request.requestedPermissions);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        } else if (step.startsWith("click:") || step.startsWith("longclick:")) {
            boolean longClick = step.startsWith("long");
            String key = step.substring(step.indexOf(':') + 1);
            Object target = check(locate(windows, key), step);
            if (target instanceof SemanticsNode) {
                SemanticsNode node = (SemanticsNode) target;
                // A finger on the node, on the Compose view that holds it, as on a device: a node's click action may
                // be another modifier's than the one that a touch reaches (PeakButton's outer combinedClickable does
                // nothing), and detectTapGestures gives none.
                List<Object> roots = new ArrayList<>();
                for (View window : windows) {
                    composeRoots(window, roots);
                }
                for (Object root : roots) {
                    Object again = find((View) root, key);
                    if (again instanceof SemanticsNode && ((SemanticsNode) again).getId() == node.getId()) {
                        touch((ViewRootForTest) root, key, longClick ? 1000 : 100);
                        return;
                    }
                }
            }
            View view = (View) target;
            while (!(longClick ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View
                    && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (!longClick && !view.isClickable() && view.getParent() instanceof AdapterView) {
                // A tap on a row of a list (a spinner's drop-down) picks its item.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!view.isEnabled()) {
                System.out.println("[start] not enabled: a tap does nothing");
            } else if (longClick) {
                view.performLongClick();
            } else {
                view.performClick();
            }
        } else if (step.startsWith("open:")) {
            // A tap on a notification: the system starts the activity of its intent, in a new task.
            Application app = RuntimeEnvironment.getApplication();
            app.startActivity(new Intent().setClassName(app, step.substring(5)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (step.startsWith("game:")) {
            // A player who sees that text in the game's scene touches it; one who doesn't (another game, or the
            // game is over) goes on.
            float[] at = sceneText(step.substring(5));
            if (at != null) {
                touchAt(top().getWindow().getDecorView(), at[0], at[1], 100);
            } else {
                System.out.println("[start] the game's scene doesn't show it: nothing to touch");
            }
        } else if (step.startsWith("touch:")) {
            String[] at = step.substring(6).split(",");
            float density = top().getResources().getDisplayMetrics().density;
            touchAt(top().getWindow().getDecorView(), Float.parseFloat(at[0].trim()) * density,
                    Float.parseFloat(at[1].trim()) * density, 100);
        } else if (step.startsWith("type:")) {
            String[] target = step.substring(5).split("=", 2);
            Object view = check(locate(windows, target[0]), step);
            ((EditText) view).setText(target.length > 1 ? target[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A finger down at a point of a view (a window, a Compose view), held while time passes, then up. */
    private static void touchAt(View view, float x, float y, long holdMillis) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (long held = 0; held < holdMillis; held += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The stages of the game's scene that takes the input, while the top activity is the game's. */
    private List<Stage> stages() {
        List<Stage> stages = new ArrayList<>();
        if (Gdx.app != top() || Gdx.input == null) {
            return stages;
        }
        InputProcessor processor = Gdx.input.getInputProcessor();
        List<InputProcessor> processors = new ArrayList<>();
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor each : ((InputMultiplexer) processor).getProcessors()) {
                processors.add(each);
            }
        } else if (processor != null) {
            processors.add(processor);
        }
        for (InputProcessor each : processors) {
            if (each instanceof Stage) {
                stages.add((Stage) each);
            }
        }
        return stages;
    }

    /**
     * The scene's shown texts and the controls that take touches (an actor that listens), each with the middle
     * of its place in the window's pixels: {text, x, y}.
     */
    private List<Object[]> sceneItems() {
        List<Object[]> items = new ArrayList<>();
        List<Stage> stages = stages();
        int[] origin = new int[2];
        if (!stages.isEmpty()) {
            // The game's view: the backend's first in the content frame.
            ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0).getLocationInWindow(origin);
        }
        for (Stage stage : stages) {
            items.add(new Object[]{null, 0f, 0f, stage.getClass().getSimpleName() + ", a stage of the scene:"});
            List<Actor> actors = new ArrayList<>();
            shownActors(stage.getRoot(), actors);
            for (Actor actor : actors) {
                String text = actor instanceof Label ? ((Label) actor).getText().toString().replace('\n', ' ').trim() : "";
                boolean control = actor.getListeners().size > 0 && actor.getTouchable() == Touchable.enabled;
                if (text.isEmpty() && !control) {
                    continue;
                }
                Vector2 at = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                        new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
                Vector2 corner = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(0, 0)));
                items.add(new Object[]{text.isEmpty() ? null : text, origin[0] + at.x, origin[1] + at.y,
                        actor.getClass().getSimpleName(), 2 * Math.abs(at.x - corner.x), 2 * Math.abs(at.y - corner.y)});
            }
        }
        return items;
    }

    private static void shownActors(Actor actor, List<Actor> out) {
        if (!actor.isVisible()) {
            return;
        }
        out.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                shownActors(child, out);
            }
        }
    }

    /** Where a text of the game's scene shows, in the window's pixels, or null. */
    private float[] sceneText(String key) {
        for (Object[] item : sceneItems()) {
            if (key.equalsIgnoreCase((String) item[0])) {
                return new float[]{(Float) item[1], (Float) item[2]};
            }
        }
        return null;
    }

    private static <T> T check(T target, String step) {
        if (target == null) {
            throw new IllegalStateException("no view for step " + step);
        }
        return target;
    }

    /**
     * The view (or Compose node) whose id name or text is the given one, in the topmost window first;
     * a list or scroll view that holds more further down is scrolled to it, as a user does.
     */
    private static Object locate(List<View> windows, String key) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            Object found = find(root, key);
            List<Object> scrollables = new ArrayList<>();
            scrollables(root, scrollables);
            for (Object scrollable : scrollables) {
                for (int n = 0; found == null && n < 40 && scroll(scrollable); n++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    found = find(root, key);
                }
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Object find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view))
                || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewRootForTest) {
            SemanticsNode root = ((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode();
            SemanticsNode node = findNode(root, key, true);
            return node != null ? node : findNode(root, key, false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Compose node (a clickable one, if so asked) whose text (or test tag) is the given one. */
    private static SemanticsNode findNode(SemanticsNode node, String key, boolean clickable) {
        SemanticsConfiguration config = node.getConfig();
        if ((!clickable || config.contains(SemanticsActions.INSTANCE.getOnClick()))
                && (key.equalsIgnoreCase(text(config).replace('\n', ' ')) || key.equals(SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getTestTag())))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, key, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger down on the middle of a Compose node, held while time passes, then up (a tap, or a long press);
     * each list that holds the node is first scrolled to bring it to the list's middle, as a user does
     * (the node is looked up again after each scroll: a list may have changed meanwhile).
     */
    private static void touch(ViewRootForTest root, String key, long holdMillis) throws InterruptedException {
        View view = root.getView();
        for (SemanticsNode list = ((SemanticsNode) find(view, key)).getParent(); list != null; list = list.getParent()) {
            if (list.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                // Where the node lies in the list's content, though the list clips it out of sight.
                LayoutCoordinates place = ((SemanticsNode) find(view, key)).getLayoutInfo().getCoordinates();
                androidx.compose.ui.geometry.Rect at = LayoutCoordinatesKt.findRootCoordinates(place).localBoundingBoxOf(place, false);
                androidx.compose.ui.geometry.Rect middle = list.getBoundsInRoot();
                list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(
                        (at.getLeft() + at.getRight() - middle.getLeft() - middle.getRight()) / 2,
                        (at.getTop() + at.getBottom() - middle.getTop() - middle.getBottom()) / 2);
                for (int frame = 0; frame < 10; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // each runs one frame of the scroll
                }
                root.measureAndLayoutForTest();
            }
        }
        androidx.compose.ui.geometry.Rect bounds = ((SemanticsNode) find(view, key)).getBoundsInRoot();
        float x = (bounds.getLeft() + bounds.getRight()) / 2;
        float y = (bounds.getTop() + bounds.getBottom()) / 2;
        touchAt(view, x, y, holdMillis);
    }

    private static void composeRoots(View view, List<Object> out) {
        if (view instanceof ViewRootForTest) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void scrollables(View view, List<Object> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewRootForTest) {
            scrollableNodes(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        } else if (view.canScrollVertically(1) && view.getHeight() > 0) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollables(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void scrollableNodes(SemanticsNode node, List<Object> out) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
            out.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            scrollableNodes(child, out);
        }
    }

    /** Scrolls a list, a scroll view or a Compose scrollable on by half its height; false at its end. */
    private static boolean scroll(Object scrollable) {
        if (scrollable instanceof SemanticsNode) {
            SemanticsNode node = (SemanticsNode) scrollable;
            AccessibilityAction<Function2<Float, Float, Boolean>> scrollBy =
                    node.getConfig().get(SemanticsActions.INSTANCE.getScrollBy());
            return scrollBy.getAction().invoke(0f, node.getBoundsInRoot().getHeight() / 2);
        }
        View view = (View) scrollable;
        if (!view.canScrollVertically(1)) {
            return false;
        }
        if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(view.getHeight() / 2);
        } else {
            view.scrollBy(0, view.getHeight() / 2);
        }
        return true;
    }

    private static String text(SemanticsConfiguration config) {
        StringBuilder text = new StringBuilder();
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString part : texts) {
                text.append(text.length() > 0 ? " " : "").append(part.getText());
            }
        }
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
        if (text.length() == 0 && descriptions != null) {
            text.append(String.join(" ", descriptions));
        }
        return text.toString().trim();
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
        List<View> windows = windows();
        List<String> lines = new ArrayList<>();
        for (View window : windows) {
            if (window != windows.get(0)) {
                lines.add("[window on top] " + window.getClass().getSimpleName());
            }
            collect(window, lines);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        for (Object[] item : sceneItems()) {
            lines.add("game: " + (((String) item[3]).endsWith(":") ? item[3] : (item[0] != null ? "\"" + item[0] + "\""
                    : item[3] + " (takes touches)") + String.format(" at %.0f,%.0f", (Float) item[1] / density, (Float) item[2] / density)));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            lines.add("[toast] \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        String name = String.format("%02d-%s", ++screenCount, activity.getClass().getSimpleName());
        System.out.println("[screen] " + name + " (" + activity.getClass().getName() + ")");
        for (String line : lines) {
            System.out.println("    " + line);
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != windows.get(0) && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            window.measure(spec(params.width, width), spec(params.height, height));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            Rect place = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                    window.getMeasuredWidth(), window.getMeasuredHeight(), new Rect(0, 0, width, height),
                    params.x, params.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
        }
        // The game's scene, which no renderer draws here: its controls as outlines, its texts at their places.
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12 * density);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        for (Object[] item : sceneItems()) {
            if (item.length < 5) {
                continue;
            }
            float x = (Float) item[1];
            float y = (Float) item[2];
            float halfWidth = (Float) item[4] / 2;
            float halfHeight = (Float) item[5] / 2;
            paint.setColor(item[0] != null ? Color.BLACK : Color.BLUE);
            paint.setStyle(item[0] != null ? android.graphics.Paint.Style.FILL : android.graphics.Paint.Style.STROKE);
            if (item[0] != null) {
                canvas.drawText((String) item[0], x, y + paint.getTextSize() / 3, paint);
            } else {
                canvas.drawRect(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight, paint);
            }
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] picture: " + file.getAbsolutePath());
    }

    private static int spec(int size, int screen) {
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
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
        if (view instanceof ViewRootForTest) {
            collectNodes(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), lines);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    /** A Compose screen's texts and clickable nodes, from its semantics. */
    private static void collectNodes(SemanticsNode node, List<String> lines) {
        String text = text(node.getConfig());
        boolean clickable = node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick());
        if (!text.isEmpty() || clickable) {
            lines.add("compose: \"" + text.replace('\n', ' ') + "\"" + (clickable ? " (clickable)" : ""));
        }
        for (SemanticsNode child : node.getChildren()) {
            collectNodes(child, lines);
        }
    }
}
