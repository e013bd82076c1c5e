package com.midavel.otappbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midavel.otappbus.service.repository.OtappBusApiInstance;
import com.midavel.otappbus.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The device's part of a start, on Robolectric: it starts the stub server and points the app at it,
 * launches the manifest's LAUNCHER activity, answers permission prompts with Allow, shows each
 * screen the app starts, and lets a user act on the screen. Commands (stdin, or -Dapp.commands
 * split by ';'): click <id> | tap <text> | date <yyyy-MM-dd> (on the showing date picker) | menu | type <id> <text> (on a list, spinner or a field with suggestions: picks that item; on a date picker: yyyy-MM-dd) | pick <file> (the picker the app opened returns that file) | back | text | shot <file.png> | quit.
 * -Dapp.device=SUNMI|alps|mobiwire[/model]|bluetooth picks the printer the device has.
 * Not named *Test, so `mvn test` skips it; AppMain runs it, and the tests drive the app with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    static HttpServer server;
    static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    static Object lastPrompt;
    static Intent lastAsked;
    static String lastToast;

    @Test
    public void launch() throws Exception {
        String sDevice = System.getProperty("app.device");
        if (sDevice != null && !sDevice.isEmpty()) {
            String[] d = sDevice.split("/", 2);
            PrinterDevices.install(d[0], d.length > 1 ? d[1] : "");
        }
        start();
        System.out.println(text());
        String sScript = System.getProperty("app.commands");
        BufferedReader in = new BufferedReader(sScript != null && !sScript.isEmpty()
                ? new StringReader(sScript.replace(';', '\n')) : new InputStreamReader(System.in));
        for (String sLine; (sLine = in.readLine()) != null; ) {
            String[] w = sLine.trim().split("\\s+", 3);
            switch (w[0]) {
                case "click": System.out.println(click(w[1]) ? text() : "no view " + w[1]); break;
                case "tap": System.out.println(clickText(sLine.trim().substring(4)) ? text() : "no text " + sLine.trim().substring(4)); break;
                case "date": pickDate(w[1]); System.out.println(text()); break;
                case "type": System.out.println(type(w[1], w.length > 2 ? w[2] : "") ? text() : "no view " + w[1]); break;
                case "menu": System.out.println(menu() ? text() : "no menu"); break;
                case "pick": System.out.println(pickFile(sLine.trim().substring(5)) ? text() : "no picker"); break;
                case "back": back(); System.out.println(text()); break;
                case "text": System.out.println(text()); break;
                case "shot": shot(w.length > 1 ? w[1] : "target/screen.png"); break;
                case "quit": server.stop(0); return;
                case "": break;
                default: System.out.println("commands: click <id> | tap <text> | date <yyyy-MM-dd> | menu | type <id> <text> | pick <file> | back | text | shot <file> | quit");
            }
        }
        server.stop(0);
    }

    /** Starts a fresh stub server, points the app at it and launches the LAUNCHER activity. */
    public static Activity start() throws Exception {
        serve();
        return tapIcon();
    }

    /** A fresh stub server, with the app pointed at it. */
    public static void serve() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        server = StubServer.start(0);
        useUrl(url());
    }

    /** Points the app at sUrl; the app keeps one Retrofit client and service, so new ones are built for it. */
    public static void useUrl(String sUrl) throws Exception {
        System.setProperty("otapp.url", sUrl);
        for (String sField : new String[]{"retrofit", "otappBusApiInstance"}) {
            Field field = OtappBusApiInstance.class.getDeclaredField(sField);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Has the next start's server seeded with nCopies more copies of the seed's first booking, each with sKey set to sValue. */
    public static void seedCopiesOfTheFirstBooking(int nCopies, String sKey, String sValue) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")))).getAsJsonObject();
        JsonArray bookings = seed.getAsJsonArray("bookings");
        for (int i = 0; i < nCopies; i++) {
            JsonObject b = bookings.get(0).getAsJsonObject().deepCopy();
            b.addProperty("booking_id", "OT0000900" + i);
            b.addProperty(sKey, sValue);
            bookings.add(b);
        }
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes());
        System.setProperty("stubserver.seed", file.getPath());
    }

    /** How many broadcast receivers of the screen's class the app still has registered. */
    public static long receivers(Class<? extends Activity> screen) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver.getClass().getName().startsWith(screen.getName() + "$")).count();
    }

    /** How many service connections of the screen's class the app has unbound. */
    public static long unbound(Class<? extends Activity> screen) {
        return shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().stream()
                .filter(c -> c.getClass().getName().startsWith(screen.getName() + "$")).count();
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/Agents-V6/";
    }

    /** Launches the LAUNCHER activity, as a user's tap on the app's icon does. */
    public static Activity tapIcon() throws Exception {
        screens.clear();
        lastPrompt = null;
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return current();
    }

    public static Activity current() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    static void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets the app run until it waits for the user: main-looper tasks, network replies, new screens. */
    public static void settle() throws Exception {
        int nQuiet = 0;
        while (nQuiet < 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            boolean bMoved = follow();
            Thread.sleep(60);
            nQuiet = bMoved || calling() ? 0 : nQuiet + 1;
        }
    }

    /** Whether the app waits for a server's reply (a slow machine must not end a wait before it). */
    private static boolean calling() throws Exception {
        Field field = OtappBusApiInstance.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        return retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0;
    }

    private static boolean follow() throws Exception {
        Activity activity = current();
        if (activity == null) {
            return false;
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest prompt = shadow.getLastRequestedPermission();
        if (prompt != null && prompt != lastPrompt) {
            lastPrompt = prompt;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
            int[] grants = new int[prompt.requestedPermissions.length];
            Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, grants);
            return true;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                open(next);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                lastAsked = next;
                System.out.println("(the app asks another app for " + next + ")");
            }
            return true;
        }
        if (activity.isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause().stop().destroy();
            Activity previous = current();
            if (previous != null) {
                shadowOf(previous).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                screens.peek().resume();
            }
            return true;
        }
        String sToast = ShadowToast.getTextOfLatestToast();
        if (sToast != null && !sToast.equals(lastToast)) {
            lastToast = sToast;
            System.out.println("toast: " + sToast);
        }
        return false;
    }

    /** The showing dialog of the current screen (a finished screen's dialog went with it), or null. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == current()) ? dialog : null;
    }

    /** The view with this id name (the app's, else Android's, as button1 of an alert) on the showing dialog, else on the current screen's shown page; without an id, by class name. */
    public static View find(String sId) {
        Application app = RuntimeEnvironment.getApplication();
        int nId = app.getResources().getIdentifier(sId, "id", app.getPackageName());
        nId = nId != 0 ? nId : app.getResources().getIdentifier(sId, "id", "android");
        Dialog dialog = dialog();
        if (nId == 0) {
            // a view without an id, by its class name (EditText)
            View view = dialog != null ? byClass(dialog.getWindow().getDecorView(), sId) : null;
            return view != null || current() == null ? view : byClass(current().getWindow().getDecorView(), sId);
        }
        View view = dialog != null ? shown(dialog.getWindow().getDecorView(), nId) : null;
        if (view != null || current() == null) {
            return view;
        }
        draw(current().getWindow().getDecorView());
        view = shown(current().getWindow().getDecorView(), nId);
        return view != null ? view : current().findViewById(nId);
    }

    private static View byClass(View v, String sClass) {
        if (v.getClass().getSimpleName().equals(sClass)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byClass(((ViewGroup) v).getChildAt(i), sClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The view with this id a user sees: it lies across the screen's width, as a pager's shown page
     * does, and in a FrameLayout (a stack of fragments) the last child lies on top.
     */
    private static View shown(View v, int nId) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        if (v.getId() == nId && xy[0] >= 0 && xy[0] < v.getRootView().getWidth()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup g = (ViewGroup) v;
            View found = shown(g.getChildAt(g instanceof FrameLayout ? g.getChildCount() - 1 - i : i), nId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean click(String sId) throws Exception {
        return tap(find(sId));
    }

    /** Taps the shown view that reads sText (on the showing dialog first), as on a seat of a seat map. */
    public static boolean clickText(String sText) throws Exception {
        Dialog dialog = dialog();
        View view = dialog != null ? topmost(dialog.getWindow().getDecorView(), 0, sText) : null;
        return tap(view != null ? view : topmost(current().getWindow().getDecorView(), 0, sText));
    }

    /** Taps the topmost shown view with this id, where screens lie over each other. */
    public static boolean clickTop(String sId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return tap(topmost(current().getWindow().getDecorView(), app.getResources().getIdentifier(sId, "id", app.getPackageName()), null));
    }

    private static View topmost(View v, int nId, String sText) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (nId != 0 ? v.getId() == nId : v instanceof TextView && ((TextView) v).getText().toString().equals(sText)) {
            return v;
        }
        // the last drawn first, as a touch finds it
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = topmost(((ViewGroup) v).getChildAt(i), nId, sText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sets the showing date picker to sDate (yyyy-MM-dd) and taps its OK. */
    public static void pickDate(String sDate) throws Exception {
        LocalDate date = LocalDate.parse(sDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static boolean tap(View view) throws Exception {
        if (view == null) {
            return false;
        }
        // a tap lands on the nearest view that listens, on a radio button or check box, or on the list row it is in
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton) && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                settle();
                return true;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        return true;
    }

    public static boolean type(String sId, String sText) throws Exception {
        View view = find(sId);
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equalsIgnoreCase(sText) && list instanceof AbsListView) {
                    // a row of a list is tapped, an item of a spinner chosen
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                } else if (String.valueOf(list.getItemAtPosition(i)).equalsIgnoreCase(sText)) {
                    list.setSelection(i);
                }
            }
        } else if (view instanceof DatePicker) {
            LocalDate date = LocalDate.parse(sText);
            ((DatePicker) view).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        } else if (view instanceof TextView) {
            ((TextView) view).setText(sText);
            if (view instanceof AutoCompleteTextView) {
                pick((AutoCompleteTextView) view, sText);
            }
        } else {
            return false;
        }
        settle();
        return true;
    }

    /** Taps the suggestion that reads sText, as a user does after typing into a field that suggests. */
    private static void pick(AutoCompleteTextView field, String sText) throws Exception {
        settle();
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equalsIgnoreCase(sText)) {
                field.showDropDown();
                // the list is laid out before a row can be chosen
                settle();
                // a tap on the laid-out row: a list selection is lost in touch mode, as on a dialog
                field.onCommitCompletion(new CompletionInfo(i, i, null));
                return;
            }
        }
    }

    /** Returns data from the app the screen last asked (a file picker, the camera), as that app does. */
    public static void answer(Intent data) throws Exception {
        shadowOf(current()).receiveResult(lastAsked, Activity.RESULT_OK, data);
        lastAsked = null;
        settle();
    }

    /** The open picker returns the file at sPath, as a file manager does; false when no picker is open. */
    public static boolean pickFile(String sPath) throws Exception {
        if (lastAsked == null) {
            return false;
        }
        answer(new Intent().setData(Uri.fromFile(new File(sPath))));
        return true;
    }

    /** Taps the navigation button of the screen's toolbar, as a user opens the drawer. */
    public static boolean menu() throws Exception {
        View view = navigationButton(current().getWindow().getDecorView());
        if (view != null) {
            view.performClick();
            settle();
        }
        return view != null;
    }

    private static View navigationButton(View v) {
        if (v instanceof ImageButton && v.getParent() instanceof Toolbar) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = navigationButton(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the login screen: types the user name and password and taps Login. */
    public static void login(String sUserName, String sPassword) throws Exception {
        type("editTextUserName", sUserName);
        type("editTextPassword", sPassword);
        click("buttonLogin");
    }

    /** Presses the Back key: down and up go to the showing dialog, else to the screen's focused view, as on a device. */
    public static void back() throws Exception {
        Dialog dialog = dialog();
        for (int nAction : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(nAction, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else {
                current().dispatchKeyEvent(event);
            }
        }
        settle();
    }

    /** The screen's name and its texts, with the id of each view and the hints of empty fields. */
    public static String text() {
        Activity activity = current();
        StringBuilder sb = new StringBuilder("screen: " + (activity == null ? "(none)" : activity.getClass().getSimpleName()));
        if (activity != null) {
            // a draw pass ends scrolls in progress (a pager turning), so the texts are those shown
            draw(activity.getWindow().getDecorView());
            collect(activity.getWindow().getDecorView(), sb);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            sb.append("\ndialog:");
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String sId = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "-";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                sb.append("\n  [").append(sId).append("] ").append(t.getText());
            } else if (v instanceof EditText || t.getHint() != null) {
                sb.append("\n  [").append(sId).append("] (").append(t.getHint()).append(")");
            }
        } else if (v instanceof ImageView && v.isClickable() && !sId.equals("-")) {
            sb.append("\n  [").append(sId).append("] (image)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    static void shot(String sFile) throws Exception {
        Bitmap bmp = draw(current().getWindow().getDecorView());
        try (OutputStream os = new FileOutputStream(sFile)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + sFile + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}
