/*
 * Drives the app through Robolectric as a scripted user. It keeps a stack of ActivityControllers,
 * whose top is the screen on show, and a parallel stack of the request codes each one was started
 * with. open pushes a controller, sets it up and calls follow; follow settles the main looper,
 * pops activities that finish (handing back their result) and opens every activity of this package
 * that they start, recursing through open. step performs one scripted action and then calls
 * follow, so report always sees the screen that action led to.
 */
package com.lorvevex.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.media.StorageManager;
import app.network.BaseUrl;
import app.network.LocalCatalogueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

/**
 * The app's start command: runs the launcher activity in Robolectric, as a user would.
 * <pre>
 * mvn -q test -Dtest=AppStart [-Dstart.content=DIR] [-Dstart.server=DIR] [-Dstart.steps="STEP;STEP;..."] [-Dstart.out=DIR]
 * </pre>
 * start.content: a folder copied onto the device's external storage before start (DIR/DCIM/x.mp4
 * becomes /sdcard/DCIM/x.mp4); MediaStore then lists its images, videos and audio.
 * start.server: a folder the app's server stand-in (app.network.LocalCatalogueServer) serves on a
 * free port of this machine, with the music catalogue of DIR/music/*.mp3 (an empty folder when not
 * given); the app's base URL points at it.
 * Steps: tap:ID (a view by its id name), tap:ID/N (item N of the list with that id), text:LABEL
 * (the first view showing LABEL, dialogs included), type:ID=TEXT (type:=TEXT types into the view
 * that has focus), hold:ID[/N] (a long press), drag:ID[/N]=X1,Y1,X2,Y2[,X3,Y3...][,MS] (a finger
 * down at the first point, moving through the others over MS ms, up at the last; points are
 * fractions of the view's width and height), back, wait:MS,
 * result:CODE[:KEY=VALUE] (the answer to the activity result the screen waits for),
 * start:CLASS[:KEY=VALUE,...] (start an activity with string extras).
 * After the start and after each step it writes out/NN.png and prints the view tree; each activity
 * a step starts is followed, and each intent to another app is printed and left. At the end the
 * device's output and online music folders are copied to out/files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Pushed and popped only together with requestCodes, so the two stacks always have the same
     * depth; an empty stack means the app has closed.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * -1 marks an activity not started for a result, so finishing it delivers nothing to the one
     * beneath.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private File out;
    /**
     * Counts the screenshots written; formatted with %02d, so the files are 00.png, 01.png and so
     * on.
     */
    private int shot;
    /**
     * The toast already printed, so report prints each toast only once even while it stays the
     * latest.
     */
    private Toast lastToast;
    /**
     * The last intent to another app that was printed; follow checks it so an intent left waiting
     * on the queue is not printed again in every round.
     */
    private Intent told;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Falls back to target/start; mkdirs also creates the parents.
        out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        String content = System.getProperty("start.content");
        // The files are copied first and then registered, so MediaStore queries reach DeviceMedia,
        // which lists the copied files.
        if (content != null && !content.isEmpty()) {
            copyContent(new File(content), Environment.getExternalStorageDirectory());
            DeviceMedia.register(app, Environment.getExternalStorageDirectory());
        }
        // The app's server runs on this machine: over start.server, else over an empty folder.
        String server = System.getProperty("start.server", "");
        // With no start.server a fresh empty temporary folder is served, so the catalogue is empty
        // rather than missing.
        File served = server.isEmpty() ? Files.createTempDirectory("server").toFile() : new File(server);
        String baseUrl = new LocalCatalogueServer(served).baseUrl();
        // commit writes synchronously, so the URL is stored before the launcher activity is
        // created and reads it.
        app.getSharedPreferences(BaseUrl.PREFS, Context.MODE_PRIVATE).edit().putString(BaseUrl.KEY, baseUrl).commit();
        System.out.println("The server at " + baseUrl + " serves " + served);
        // The device's storage (Robolectric's folders under one temporary folder) has the free
        // space of this machine's disk.
        File storage = Environment.getExternalStorageDirectory().getParentFile();
        // Usable bytes divided into blocks and clamped to Integer.MAX_VALUE before the cast to
        // int, so a large disk cannot wrap to a negative count.
        int blocks = (int) Math.min(Integer.MAX_VALUE, storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(storage, blocks, blocks, blocks);
        // Robolectric's native runtime looks up its NIO buffer classes on first use; a background
        // thread doing that while the app cancels it aborts the whole run, so it is done here.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // The device has OpenGL ES 2 (GPUImage asks before it draws).
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // The user allows what the app asks for (storage, camera).
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launcher is the activity the manifest declares for the launch intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        // If the launcher class does not load, the test returns early and passes without running
        // any steps.
        try {
            Class.forName(launcher);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launcher + " is not built yet.");
            return;
        }
        // -1 because the launcher is not started for a result.
        open(launch, -1);
        report("start");
        String steps = System.getProperty("start.steps", "");
        // Steps are separated by ';' and trimmed, and blank steps are skipped. When a step closes
        // the app the loop stops before report, because report needs a current activity.
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                if (stack.isEmpty()) break;
                report(step.trim());
            }
        }
        // Clears files from an earlier run so the copy below shows only this run's output; run
        // throws if rm fails.
        DeviceMedia.run("rm", "-rf", new File(out, "files").getPath());
        // Each path is treated as a folder on this machine; if it was never created it is skipped.
        for (String folder : new String[]{StorageManager.OUTPUT_VIDEO_PATH, StorageManager.MUSIC_ONLINE_PATH}) {
            File from = new File(folder);
            if (!from.isDirectory()) continue;
            File to = new File(out, "files/" + from.getName());
            copyContent(from, to);
            // Files.walk yields the source folder itself first, so copyContent always creates the
            // target folder and list() is not null here.
            if (to.list().length == 0) System.out.println("Output: " + to + " is empty");
            for (File file : to.listFiles()) {
                System.out.println("Output: " + file + " (" + file.length() + " bytes)");
            }
        }
    }

    private void step(String step) throws Exception {
        // The verb is the text before the first ':' and the argument is everything after it.
        // "result:-1:k=v" gives verb "result" and arg "-1:k=v"; "back" has no ':' and gets an
        // empty arg.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        // Captured before the action runs, because the action may start or finish activities.
        Activity activity = current();
        switch (verb) {
            case "tap": {
                // "tap:gallery/3" finds the view named gallery and then its item 3.
                String[] parts = arg.split("/");
                View view = find(parts[0]);
                if (parts.length > 1) {
                    view = item(view, Integer.parseInt(parts[1]));
                }
                view.performClick();
                break;
            }
            case "text": {
                View view = null;
                List<View> roots = roots();
                // Searches from the topmost window down, so text in a dialog wins over the same
                // text in the activity beneath it.
                for (int i = roots.size() - 1; i >= 0 && view == null; i--) {
                    view = findText(roots.get(i), arg);
                }
                if (view == null) throw new AssertionError("no view shows " + arg);
                // A label is often not clickable itself, so the click goes to its nearest
                // clickable ancestor. If none is clickable, the loop stops at the window's root
                // view, whose parent is not a View.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            }
            case "type": {
                String id = arg.substring(0, arg.indexOf('='));
                // With an id, that view is used; with "type:=TEXT" the focused view is looked up
                // in the windows below.
                View view = id.isEmpty() ? null : find(id);
                for (View root : roots()) {
                    // the focus of the topmost window that has one
                    if (id.isEmpty() && root.findFocus() != null) view = root.findFocus();
                }
                ((TextView) view).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            }
            case "hold":
                // A hold is a touch at the view's center that stays still 200 ms past the
                // long-press timeout; with a 500 ms timeout that is 700 ms, sent as 35 steps of 20
                // ms.
                touch(arg + "=0.5,0.5,0.5,0.5," + (ViewConfiguration.getLongPressTimeout() + 200));
                break;
            case "drag":
                touch(arg);
                break;
            case "back":
                // Called on the activity captured before the switch; follow then notices if the
                // activity finished.
                activity.onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "result": {
                // The split is limited to 2 parts, so the value may itself contain ':'.
                // "result:-1:path=/a:b" puts -1 (Activity.RESULT_OK) as the code and "/a:b" under
                // key path.
                String[] parts = arg.split(":", 2);
                Intent data = new Intent();
                if (parts.length > 1) {
                    data.putExtra(parts[1].substring(0, parts[1].indexOf('=')), parts[1].substring(parts[1].indexOf('=') + 1));
                }
                // This consumes the request that follow left on the queue for an app outside this
                // package.
                ShadowActivity.IntentForResult wanted = shadowOf(activity).getNextStartedActivityForResult();
                if (wanted == null) throw new AssertionError("the screen waits for no result");
                // The result is handed back with the requesting intent, so the activity gets it
                // with the request code that was used.
                shadowOf(activity).receiveResult(wanted.intent, Integer.parseInt(parts[0]), data);
                break;
            }
            case "start": {
                // Extras are "KEY=VALUE" pairs split on ',', so a value cannot contain a comma;
                // each value is put as a string.
                String[] parts = arg.split(":", 2);
                Intent intent = new Intent(activity, Class.forName(parts[0]));
                if (parts.length > 1) {
                    for (String pair : parts[1].split(",")) {
                        intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                    }
                }
                // Started like the launcher, not for a result.
                open(intent, -1);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        // Runs after every verb, so activities started or finished by the action are handled
        // before report draws the screen.
        follow();
    }

    /** A finger on the view ID[/N]: down at the first point, through the others, up at the last. */
    private void touch(String arg) throws Exception {
        // The part before '=' is ID or ID/N; the part after it is the list of numbers.
        String[] parts = arg.substring(0, arg.indexOf('=')).split("/");
        View view = parts.length > 1 ? item(find(parts[0]), Integer.parseInt(parts[1])) : find(parts[0]);
        String[] numbers = arg.substring(arg.indexOf('=') + 1).split(",");
        // An odd count of numbers means the last one is the duration. "0.5,0.9,0.5,0.1" gives two
        // points over the default 300 ms; adding ",600" gives two points over 600 ms.
        int points = numbers.length / 2;
        long millis = numbers.length % 2 == 1 ? Long.parseLong(numbers[numbers.length - 1]) : 300;
        int[] at = new int[2];
        // Window coordinates, because the events go to this window's root view.
        view.getLocationInWindow(at);
        float[] xs = new float[points], ys = new float[points];
        for (int i = 0; i < points; i++) {
            xs[i] = at[0] + Float.parseFloat(numbers[2 * i]) * view.getWidth();
            ys[i] = at[1] + Float.parseFloat(numbers[2 * i + 1]) * view.getHeight();
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], ys[0], 0));
        // One event about every 20 ms and always at least one: 300 ms gives 15 steps, each
        // settling 20 ms before it sends its event.
        int steps = (int) Math.max(1, millis / 20);
        for (int step = 1; step <= steps; step++) {
            settle(millis / steps);
            // f is the position along the path, from 0 at the first point to points-1 at the last.
            // With 3 points and 15 steps, step 8 gives f ≈ 1.067, so i = 1 and the finger is 6.7%
            // of the way from point 1 to point 2.
            float f = (float) step / steps * (points - 1);
            // Clamped so the final step (f = points-1) interpolates fully onto the last point
            // instead of reading past the arrays.
            int i = Math.min((int) f, points - 2);
            // With a single point the finger stays put; i is then negative but not used.
            float x = points < 2 ? xs[0] : xs[i] + (xs[i + 1] - xs[i]) * (f - i);
            float y = points < 2 ? ys[0] : ys[i] + (ys[i + 1] - ys[i]) * (f - i);
            // Only the last event lifts the finger, so the view sees one DOWN, a series of MOVEs
            // and one UP.
            int action = step == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        }
    }

    /** Starts the activities the current one asked for, and closes the ones that finished. */
    private void follow() throws Exception {
        // At most 20 rounds of 300 ms, about six seconds in all; the method returns sooner once
        // nothing is pending.
        for (int round = 0; round < 20; round++) {
            settle(300);
            Activity activity = current();
            // A finishing activity's request code is popped with it, and its result is read before
            // destroy runs.
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                int resultCode = shadowOf(activity).getResultCode();
                Intent result = shadowOf(activity).getResultIntent();
                done.pause().stop().destroy();
                // If the last activity finishes, the stack is empty and start's step loop stops.
                if (stack.isEmpty()) {
                    System.out.println("The app closed.");
                    return;
                }
                // The result reaches the activity beneath only when it started this one for a
                // result (request code >= 0).
                if (requestCode >= 0) {
                    shadowOf(current()).receiveResult(done.getIntent(), resultCode, result);
                }
                // The activity beneath comes back to the front; the loop goes on in case it also
                // finishes or starts something.
                stack.peek().restart().resume();
                continue;
            }
            // Peeked rather than taken, so an intent to another app that owes a result can stay on
            // the queue for a result: step.
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next == null) return;
            // An intent with no component, or one for another package, is treated as going to
            // another app.
            if (next.intent.getComponent() == null
                    || !next.intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                // Another app: the line says what it is handed; an answer it owes comes with result:.
                Intent shown = next.intent.hasExtra(Intent.EXTRA_INTENT) ? next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : next.intent;
                Object stream = shown.getExtras() == null ? null : shown.getExtras().get(Intent.EXTRA_STREAM);
                if (next.intent != told) System.out.println("Intent: " + next.intent.getAction() + ", " + shown.getAction() + ", type " + shown.getType()
                        + ", package " + shown.getPackage() + ", stream " + (stream instanceof Uri ? ((Uri) stream).getPath() : stream)
                        + ", data " + shown.getData());
                told = next.intent;
                // Left on the queue because it waits for a result, which a later result: step
                // supplies.
                if (next.requestCode >= 0) return;
                // Otherwise it is dropped, and the next queued intent is examined.
                shadowOf(activity).getNextStartedActivityForResult();
                continue;
            }
            // Consumed before open, because open's own follow would otherwise find it again. When
            // that nested follow returns, this loop goes on.
            shadowOf(activity).getNextStartedActivityForResult();
            open(next.intent, next.requestCode);
        }
    }

    private void open(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) {
            // The screen being covered is paused and stopped, as it would be on a device.
            stack.peek().pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Built with the intent, so getIntent returns it; setup creates, starts, resumes and shows
        // the activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        requestCodes.push(requestCode);
        controller.setup();
        System.out.println("Started " + cls.getSimpleName());
        // Handles at once anything the new activity started or finished during setup.
        follow();
    }

    private Activity current() {
        // Callers reach this only while the stack holds an activity; peek returns null on an empty
        // stack.
        return stack.peek().get();
    }

    /** Runs the main looper while background work finishes. */
    private static void settle(long millis) throws InterruptedException {
        // This counts real time, so background threads get real time to work while the looper
        // runs.
        long end = System.currentTimeMillis() + millis;
        do {
            // the main looper's clock moves with real time, so delayed work runs too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // Runs whatever the last pass posted for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String idName) {
        Activity activity = current();
        // The id name is looked up among this package's resources.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = roots();
        // Searches from the topmost window down, so a view in a dialog is found before one under
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = shown(roots.get(i), id);
            if (view != null) return view;
        }
        throw new AssertionError("no view with id " + idName);
    }

    /** The first view with the id that is on the screen (a list may also hold hidden copies). */
    private static View shown(View view, int id) {
        // Subtrees that are hidden, or have never been laid out with a width, are skipped
        // entirely.
        if (!view.isShown() || view.getWidth() == 0) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View item(View list, int index) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // No holder means the item is not laid out; after scrolling, 100 ms of looper time
            // lets the layout run.
            if (recycler.findViewHolderForAdapterPosition(index) == null) {
                // The user scrolls to an item that is off the screen.
                recycler.scrollToPosition(index);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(index);
            if (holder == null) throw new AssertionError("no item " + index);
            return holder.itemView;
        }
        if (list instanceof AdapterView) {
            // For an AdapterView, N is a child index among the rows on screen, not an adapter
            // position.
            return ((AdapterView<?>) list).getChildAt(index);
        }
        // Any other view must be a ViewGroup, and N is its child index.
        return ((ViewGroup) list).getChildAt(index);
    }

    private static View findText(View view, String text) {
        // Only VISIBLE views and subtrees are searched; the first exact match, depth first, is
        // returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares text of any CharSequence, styled text included, with the label.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window roots (activity, dialogs, popups), bottom first. */
    private static List<View> roots() {
        // mViews of WindowManagerGlobal lists the root view of every window added through
        // WindowManager. It is copied so that filtering does not change the framework's own list.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(AppStart.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        views.removeIf(v -> !v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE);
        return views;
    }

    private void report(String step) throws Exception {
        List<View> roots = roots();
        // The top window, or the activity's decor view when no window is listed.
        View top = roots.isEmpty() ? current().getWindow().getDecorView() : roots.get(roots.size() - 1);
        View base = current().getWindow().getDecorView();
        // Sized to the activity's window and at least 1x1, because a view that is not laid out has
        // size 0 and createBitmap rejects that.
        int width = Math.max(1, base.getWidth()), height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawn bottom first, each at its screen position, so dialogs and popups cover the
        // activity as they would on screen.
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        if (roots.isEmpty()) base.draw(canvas);
        File png = new File(out, String.format("%02d.png", shot++));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + step + ": " + current().getClass().getSimpleName() + " -> " + png);
        Toast toast = ShadowToast.getLatestToast();
        // A toast is printed only if it differs from the one printed at an earlier report.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every window with a size, the screen first, then its dialogs and popups.
        for (View root : roots.subList(Math.max(0, roots.indexOf(base)), roots.size())) {
            if (root.getWidth() > 0 && root.getHeight() > 0) print(root, "");
        }
        if (roots.isEmpty()) print(top, "");
    }

    private void print(View view, String indent) {
        // A GONE view is left out together with its children; an INVISIBLE one is printed and
        // marked.
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void copyContent(File from, File to) throws Exception {
        Path source = from.toPath();
        // Files.walk yields the source folder first, so the target folder is created even when the
        // source is empty.
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Each path is rebuilt under the target from its path relative to the source
                // folder.
                Path target = to.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    // Existing files are overwritten, and attributes are kept, so the modification
                    // time that DeviceMedia reports as date_added stays the source file's.
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }
}
