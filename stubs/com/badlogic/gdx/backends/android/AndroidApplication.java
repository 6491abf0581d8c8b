package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for libGDX's AndroidApplication (gdx-backend-android: the Android GL surface and its
 * natives can't run under Robolectric). An Activity that hands the game on to libGDX's headless
 * pieces: files (internal ones read from the app's assets), net, preferences, audio. Frames run on
 * the main looper, so the game's own create, render, input and dispose run as the activity lives.
 * The GPU is not rebuilt: GL calls go to a no-op GL20 that reports success.
 */
public class AndroidApplication extends Activity implements Application {

    /**
     * Frames come every 16 ms on the main thread, where libGDX on Android renders on its own GL
     * thread at the display's pace.
     */
    private static final long FRAME_MS = 16;

    protected ApplicationListener listener;
    private final Array<Runnable> runnables = new Array<Runnable>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private Graphics graphics;
    private Files files;
    private Net net;
    private Audio audio;
    private Input input;
    private ApplicationLogger logger;
    private int logLevel = LOG_INFO;
    private boolean running;
    private boolean created;
    private float deltaTime;
    private long frameId;
    private long lastFrameTime = -1;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            renderFrame();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    /**
     * The config is ignored here, while libGDX's Android backend reads its surface, sensor and
     * wakelock settings.
     */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final float density = metrics.density;
        graphics = new MockGraphics() {
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public int getBackBufferWidth() { return width; }
            @Override public int getBackBufferHeight() { return height; }
            @Override public float getDensity() { return density; }
            // Pixels per inch come from density times 160, where libGDX's Android graphics report
            // the display's xdpi and ydpi.
            @Override public float getPpiX() { return 160f * density; }
            @Override public float getPpiY() { return 160f * density; }
            @Override public GL20 getGL20() { return Gdx.gl20; }
            @Override public float getDeltaTime() { return deltaTime; }
            @Override public float getRawDeltaTime() { return deltaTime; }
            @Override public long getFrameId() { return frameId; }
        };
        final HeadlessFiles headlessFiles = new HeadlessFiles();
        files = new Files() {
            @Override public FileHandle getFileHandle(String path, FileType type) {
                return type == FileType.Internal ? internal(path) : headlessFiles.getFileHandle(path, type);
            }
            @Override public FileHandle classpath(String path) { return headlessFiles.classpath(path); }
            @Override public FileHandle internal(String path) { return new AssetFileHandle(path); }
            @Override public FileHandle external(String path) { return headlessFiles.external(path); }
            @Override public FileHandle absolute(String path) { return headlessFiles.absolute(path); }
            @Override public FileHandle local(String path) { return headlessFiles.local(path); }
            @Override public String getExternalStoragePath() { return headlessFiles.getExternalStoragePath(); }
            @Override public boolean isExternalStorageAvailable() { return headlessFiles.isExternalStorageAvailable(); }
            @Override public String getLocalStoragePath() { return headlessFiles.getLocalStoragePath(); }
            @Override public boolean isLocalStorageAvailable() { return headlessFiles.isLocalStorageAvailable(); }
        };
        net = new HeadlessNet(new HeadlessApplicationConfiguration());
        audio = new MockAudio();
        input = new MockInput() {
            private com.badlogic.gdx.InputProcessor processor;
            @Override public void setInputProcessor(com.badlogic.gdx.InputProcessor processor) { this.processor = processor; }
            @Override public com.badlogic.gdx.InputProcessor getInputProcessor() { return processor; }
        };
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.files = files;
        Gdx.net = net;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.gl = Gdx.gl20 = noOpGL();
        // The backend's GL view fills the activity; its touches reach the game's input processor at the next frame.
        View view = new View(this);
        view.setOnTouchListener((v, event) -> {
            touch(event);
            return true;
        });
        setContentView(view);
        // As on a device, where the GL surface creates the game once the window is attached.
        getWindow().getDecorView().post(() -> {
            if (isFinishing()) return;
            listener.create();
            listener.resize(width, height);
            created = true;
            running = true;
            handler.postDelayed(frame, FRAME_MS);
        });
    }

    /** A touch on the game's view, as screen pixels and pointers, handed to the game's input processor in a frame. */
    private void touch(MotionEvent event) {
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) && i != event.getActionIndex()) continue;
            final int x = (int) event.getX(i);
            final int y = (int) event.getY(i);
            final int pointer = event.getPointerId(i);
            postRunnable(() -> {
                com.badlogic.gdx.InputProcessor processor = input.getInputProcessor();
                if (processor == null) return;
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                else if (action == MotionEvent.ACTION_MOVE) processor.touchDragged(x, y, pointer);
                else if (action == MotionEvent.ACTION_CANCEL) processor.touchCancelled(x, y, pointer, Input.Buttons.LEFT);
                else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
            });
        }
    }

    /** One frame: the runnables posted since the last one, then the listener's render. */
    protected void renderFrame() {
        Runnable[] pending;
        synchronized (runnables) {
            pending = runnables.toArray(Runnable.class);
            runnables.clear();
        }
        for (Runnable runnable : pending) runnable.run();
        // Time runs by the main looper's clock, so a test that idles the looper moves the game on.
        long now = android.os.SystemClock.uptimeMillis();
        deltaTime = lastFrameTime < 0 ? 0f : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        frameId++;
        if (running && listener != null) listener.render();
    }

    @Override
    protected void onPause() {
        if (created && running) {
            running = false;
            handler.removeCallbacks(frame);
            for (LifecycleListener l : lifecycleListeners) l.pause();
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created && !running && !isFinishing()) {
            running = true;
            lastFrameTime = -1;
            for (LifecycleListener l : lifecycleListeners) l.resume();
            listener.resume();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDestroy() {
        if (created) {
            running = false;
            handler.removeCallbacks(frame);
            for (LifecycleListener l : lifecycleListeners) l.dispose();
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    /** A file of the app's assets, as the Android backend serves Gdx.files.internal. */
    private class AssetFileHandle extends FileHandle {
        AssetFileHandle(String path) {
            super(new java.io.File(path), Files.FileType.Internal);
        }

        @Override public InputStream read() {
            try {
                return getAssets().open(path());
            } catch (IOException e) {
                throw new com.badlogic.gdx.utils.GdxRuntimeException("Asset not found: " + path(), e);
            }
        }

        @Override public boolean exists() {
            try {
                getAssets().open(path()).close();
                return true;
            } catch (IOException e) {
                String[] list = list0();
                return list != null && list.length > 0;
            }
        }

        private String[] list0() {
            try {
                return getAssets().list(path());
            } catch (IOException e) {
                return null;
            }
        }

        @Override public FileHandle child(String name) {
            return new AssetFileHandle(path().isEmpty() ? name : path() + "/" + name);
        }

        @Override public FileHandle sibling(String name) {
            return parent().child(name);
        }

        @Override public FileHandle parent() {
            java.io.File parent = file().getParentFile();
            return new AssetFileHandle(parent == null ? "" : parent.getPath());
        }

        /**
         * Counts the asset's bytes by reading it whole, where libGDX's Android handle asks the
         * asset's file descriptor for its length.
         */
        @Override public long length() {
            try (InputStream in = read()) {
                long n = 0;
                while (in.read() != -1) n++;
                return n;
            } catch (IOException e) {
                return 0;
            }
        }
    }

    /** A GL20 that draws nothing: ids count up, status queries answer success, the rest return zero. */
    private static GL20 noOpGL() {
        final AtomicInteger ids = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                if (args != null && args.length > 1 && args[1] instanceof IntBuffer) {
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.getAndIncrement());
                    return null;
                }
                return method.getReturnType() == int.class ? ids.getAndIncrement() : null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                IntBuffer buffer = (IntBuffer) args[2];
                int pname = (Integer) args[1];
                buffer.put(buffer.position(), pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_INFO_LOG_LENGTH ? 0 : 1);
                return null;
            }
            if (name.equals("glGetIntegerv")) {
                IntBuffer buffer = (IntBuffer) args[1];
                buffer.put(buffer.position(), 4096);
                return null;
            }
            if (name.equals("glGetFloatv") && args[1] instanceof FloatBuffer) {
                ((FloatBuffer) args[1]).put(((Buffer) args[1]).position(), 1f);
                return null;
            }
            if (name.equals("glGetString")) return "2.0 stand-in";
            if (name.endsWith("InfoLog")) return "";
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            Class<?> type = method.getReturnType();
            if (type == int.class) return 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            return null;
        });
    }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return graphics; }
    @Override public Audio getAudio() { return audio; }
    @Override public Input getInput() { return input; }
    @Override public Files getFiles() { return files; }
    @Override public Net getNet() { return net; }

    /**
     * Messages go straight to the Android log, and the logger set through setApplicationLogger is
     * never used, unlike libGDX, which sends them through that logger.
     */
    @Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
    @Override public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) Log.i(tag, message, exception); }
    @Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
    @Override public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) Log.e(tag, message, exception); }
    @Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
    @Override public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception); }
    @Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    @Override public int getLogLevel() { return logLevel; }
    @Override public void setApplicationLogger(ApplicationLogger applicationLogger) { this.logger = applicationLogger; }
    @Override public ApplicationLogger getApplicationLogger() { return logger; }
    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return android.os.Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    /**
     * Always 0 here, while libGDX's Android backend reports the allocated native heap.
     */
    @Override public long getNativeHeap() { return 0; }

    /**
     * Preferences are files under the app's files directory, where libGDX on Android keeps them in
     * SharedPreferences.
     */
    @Override public Preferences getPreferences(String name) {
        return new HeadlessPreferences(name, getFilesDir().getAbsolutePath() + "/gdx-prefs/");
    }

    /**
     * There is no clipboard in this stub, while libGDX on Android returns one backed by the system
     * clipboard.
     */
    @Override public Clipboard getClipboard() { return null; }

    @Override public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override public void exit() { handler.post(this::finish); }

    @Override public void addLifecycleListener(LifecycleListener listener) { lifecycleListeners.add(listener); }

    @Override public void removeLifecycleListener(LifecycleListener listener) { lifecycleListeners.removeValue(listener, true); }
}
