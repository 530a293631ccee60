/*
 * Stand-in for the phone's system and its user (the host's part), written for this app: it runs
 * under Robolectric, launches the activities the app starts, delivers results, starts services,
 * lets the main looper and the background work settle, and reads typed commands. Everything past
 * that is the app's own code.
 */
package com.velverio.stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** One started activity, with the request code its caller waits on (or -1). */
    static class Screen {
        ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** The running services: one instance a class, as on a device. */
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private final PrintStream out;
    private int toasts;
    /** The notifications printed so far: a notification posted again is a new one. */
    private final java.util.Set<android.app.Notification> notifications = new java.util.HashSet<>();
    private boolean providersInstalled;
    private Bitmap frameBuffer;
    private Screen facebookLogin;
    private Screen chooser;
    private Contacts contacts;

    public Phone(PrintStream out) {
        this.out = out;
        // Frames come every 16 ms, as on a display: work done once a frame waits for the clock, and
        // a frame comes only when settle moves the clock to it (a screen that asks for a frame on
        // every frame would otherwise hold Robolectric's idle forever).
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity in front, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Creates the content providers the manifest declares, as the system does when the app's
     * process starts (Robolectric leaves them out).
     */
    private void installProviders() {
        if (providersInstalled) return;
        providersInstalled = true;
        try {
            android.content.pm.ProviderInfo[] providers = app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (android.content.pm.ProviderInfo p : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> cls = (Class<? extends android.content.ContentProvider>) Class.forName(p.name);
                Robolectric.setupContentProvider(cls, p.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        contacts = Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
    }

    /** Keeps a contact on the phone: its name, then its phone numbers and e-mail addresses. */
    public void contact(String name, String... phonesAndEmails) {
        installProviders();
        contacts.add(name, java.util.Arrays.asList(phonesAndEmails));
    }

    /** Starts the manifest's launcher activity, with an optional link as its data. */
    public void launch(String uri) {
        installProviders();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        if (uri != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        for (Screen s : new ArrayList<>(stack)) {
            close(s);
        }
        start(intent, -1, null);
        settle();
    }

    /** Gives the app every permission it asked for and answers its pending request. */
    public void grant() {
        Activity a = top();
        if (a == null) return;
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The answer of Facebook's login screen: the user signed in and Facebook handed out this
     * access token. It goes back to the app the way the SDK's own login activity returns it.
     */
    public void facebook(String token) throws ReflectiveOperationException {
        if (facebookLogin == null) throw new IllegalStateException("Facebook's login screen is not open");
        Screen login = facebookLogin;
        facebookLogin = null;
        Class<?> fragment = Class.forName("com.facebook.login.LoginFragment");
        String requestKey = (String) field(fragment, "REQUEST_KEY"), extraRequest = (String) field(fragment, "EXTRA_REQUEST");
        String resultKey = (String) field(fragment, "RESULT_KEY");
        Object request = login.intent.getBundleExtra(requestKey).getParcelable(extraRequest);
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        java.lang.reflect.Method permissions = requestClass.getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        com.facebook.AccessToken accessToken = new com.facebook.AccessToken(token, com.facebook.FacebookSdk.getApplicationId(),
                "fb" + Integer.toHexString(token.hashCode()), (java.util.Collection<String>) permissions.invoke(request), null, null,
                com.facebook.AccessTokenSource.WEB_VIEW, null, null, null);
        java.lang.reflect.Method create = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", requestClass, com.facebook.AccessToken.class);
        create.setAccessible(true);
        Intent data = new Intent().putExtra(resultKey, (android.os.Parcelable) create.invoke(null, request, accessToken));
        shadowOf(login.caller).receiveResult(login.intent, Activity.RESULT_OK, data);
        settle();
    }

    private static Object field(Class<?> cls, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Hands a location to Android's LocationManager, as the phone's GPS would. */
    public void gps(double lat, double lon) {
        LocationManager lm = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(5);
            location.setTime(java.time.Instant.now().toEpochMilli());   // the wall clock, as the app reads it through Calendar
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(location);
        }
    }

    /**
     * Runs what is due on the main looper, lets the clock move on to timers due within a few
     * seconds (animations, delayed posts), waits for background threads to post back, then shows
     * the activities and services the app started.
     */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long realEnd = System.currentTimeMillis() + 20000;
        long clockBudget = 3000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < realEnd) {
            boolean worked = false;
            // Task by task, so that work which keeps posting more work cannot hold the phone.
            for (int n = 0; n < 500 && !looper.isIdle(); n++) {
                worked = true;
                if (recreate(org.robolectric.util.ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"))) continue;
                looper.runOneTask();
            }
            long next = looper.getNextScheduledTaskTime().toMillis();
            long frame = (org.robolectric.shadows.ShadowChoreographer.getNextVsyncTimeNanos() + 999999) / 1000000;
            if (frame > 0 && (next == 0 || frame < next)) next = frame;
            long wait = next - SystemClock.uptimeMillis();
            if (next > 0 && wait <= 3000 && clockBudget > 0) {
                long step = Math.max(wait, 1);
                clockBudget -= step;
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(step));
                worked = true;
            }
            worked |= dispatch();
            frame();
            if (worked) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Draws the screen in front, as the display does on every frame: views that animate by
     * scrolling (a drawer sliding open) move on only when drawn.
     */
    private void frame() {
        View root = root();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frameBuffer == null || frameBuffer.getWidth() != root.getWidth() || frameBuffer.getHeight() != root.getHeight()) {
            frameBuffer = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frameBuffer));
    }

    /** Shows what the app started and closes what it finished; true when anything changed. */
    private boolean dispatch() {
        boolean changed = false;
        org.robolectric.shadows.ShadowApplication instrumentation = shadowOf(app());
        Intent service;
        while ((service = instrumentation.getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        Intent next;
        while ((next = instrumentation.getNextStartedActivity()) != null) {
            int requestCode = -1;
            Activity caller = top();
            ShadowActivity.IntentForResult forResult = instrumentation.peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == next) {
                instrumentation.getNextStartedActivityForResult();
                requestCode = forResult.requestCode;
            }
            start(next, requestCode, caller);
            changed = true;
        }
        for (Screen s : new ArrayList<>(stack)) {
            if (s.controller.get().isFinishing() || s.controller.get().isDestroyed()) {
                finish(s);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Activity.recreate, which Robolectric posts as a task that runs the activity controller's
     * recreate: that one gives the new window the focus before the window's first frame, which waits
     * for settle's clock. So the phone recreates it: the activity's state is saved, the activity is
     * destroyed, and a new one from the same intent takes its place with that state, in the front if
     * it was. True when the next task was such a recreate.
     */
    private boolean recreate(android.os.Message next) {
        Runnable task = next == null ? null : next.getCallback();
        if (task == null || !task.getClass().getName().startsWith(ShadowActivity.class.getName() + "$$Lambda")) return false;
        Object recreated = org.robolectric.util.ReflectionHelpers.getField(task, "arg$1");
        for (Screen s : stack) {
            if (s.controller != recreated) continue;
            next.getTarget().removeCallbacks(task);
            boolean front = s == stack.get(stack.size() - 1);
            android.os.Bundle state = new android.os.Bundle();
            if (front) s.controller.pause();
            s.controller.saveInstanceState(state).stop().destroy();
            s.controller = Robolectric.buildActivity(s.controller.get().getClass(), s.intent).create(state).start().restoreInstanceState(state).postCreate(state);
            if (front) s.controller.resume().visible(); else s.controller.stop();
            return true;
        }
        return false;
    }

    private void start(Intent intent, int requestCode, Activity caller) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app().getPackageManager());
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // The system's permission dialog: it waits for `grant`.
            out.println("[system] asks for " + String.join(", ", intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
            return;
        }
        if (component != null && component.getClassName().equals("com.facebook.FacebookActivity")) {
            // Facebook's login screen needs Facebook's server: it waits for `facebook <token>`.
            facebookLogin = new Screen(null, intent, requestCode, caller);
            out.println("[system] Facebook's login screen opens");
            return;
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && caller != null && requestCode >= 0) {
            // The system's chooser (gallery, camera): it waits for `pick <file>`, or `back`.
            chooser = new Screen(null, intent, requestCode, caller);
            out.println("[system] opens the chooser: " + describe(intent));
            return;
        }
        if (component == null || !component.getPackageName().equals(app().getPackageName()) && !isLibraryActivity(component)) {
            out.println("[system] opens outside the app: " + describe(intent));
            if (caller != null && requestCode >= 0) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Screen s : new ArrayList<>(stack)) {
                    close(s);
                }
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).controller.get().getClass() == cls) {
                        while (stack.size() > i + 1) {
                            close(stack.get(stack.size() - 1));
                        }
                        stack.get(i).controller.newIntent(intent);
                        stack.get(i).controller.resume();
                        return;
                    }
                }
            }
            Activity below = top();
            if (below != null) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(new Screen(controller, intent, requestCode, caller));
            controller.setup();
        } catch (ClassNotFoundException e) {
            out.println("[system] no such activity: " + component.getClassName());
        }
    }

    private boolean isLibraryActivity(ComponentName component) {
        return component.getClassName().startsWith("com.facebook.") || component.getClassName().startsWith("com.theartofdev.");
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) return;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(component.getClassName());
            org.robolectric.android.controller.ServiceController<? extends Service> running = services.get(cls);
            if (running != null && !shadowOf(running.get()).isStoppedBySelf()) {
                running.withIntent(intent).startCommand(0, 1);
            } else {
                services.put(cls, Robolectric.buildService(cls, intent).create().startCommand(0, 1));
            }
        } catch (ClassNotFoundException e) {
            out.println("[system] no such service: " + component.getClassName());
        }
    }

    private void close(Screen s) {
        stack.remove(s);
        try {
            s.controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // an activity that already finished itself
        }
    }

    /** A finished activity: its result goes back to its caller, which comes to the front. */
    private void finish(Screen s) {
        Activity a = s.controller.get();
        boolean wasTop = a == top();
        close(s);
        if (s.caller != null && s.requestCode >= 0 && stack.stream().anyMatch(x -> x.controller.get() == s.caller)) {
            shadowOf(s.caller).receiveResult(s.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.start().resume();
        }
    }

    /** Turns the phone's network on or off; the system tells the app with its connectivity broadcast. */
    public void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** Picks a file in the open chooser (the gallery): the app gets it back as the result; else sets the open date or time picker. */
    public void pick(String file) {
        if (chooser == null) {
            pickDateOrTime(file);
            return;
        }
        Screen c = chooser;
        chooser = null;
        shadowOf(c.caller).receiveResult(c.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(file).getAbsoluteFile())));
        settle();
    }

    /** The back key: an open chooser or dialog closes first, else the activity handles it. */
    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (chooser != null) {
            shadowOf(chooser.caller).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
            chooser = null;
        } else if (d != null && d.isShowing()) {
            d.cancel();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    //region [ Views ]
    /** The views of the dialog in front, else of the activity. */
    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            return d.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** A view by its id name, "@n" for the n-th text field (from 0), "text" in quotes for the view showing it, or "=text" for the view taking its taps. */
    public View find(String idName) {
        View root = root();
        if (idName.length() > 1 && idName.startsWith("\"") && idName.endsWith("\"")) {
            View v = root == null ? null : findText(root, idName.substring(1, idName.length() - 1));
            if (v == null) throw new IllegalArgumentException("no visible view shows " + idName);
            return v;
        }
        if (top() != null) layoutLists(top().getWindow().getDecorView());
        if (root != null && (top() == null || root != top().getWindow().getDecorView())) layoutLists(root);   // an open dialog
        if (idName.startsWith("@") && root != null) {
            List<EditText> fields = new ArrayList<>();
            collectFields(root, fields);
            int n = Integer.parseInt(idName.substring(1));
            if (n >= fields.size()) throw new IllegalArgumentException("no text field " + idName);
            return fields.get(n);
        }
        View v = root == null ? null : find(root, idName);
        if (v == null && top() != null && root != top().getWindow().getDecorView()) {
            v = find(top().getWindow().getDecorView(), idName);
        }
        if (v == null) {
            throw new IllegalArgumentException("no visible view with id " + idName);
        }
        return v;
    }

    /** Lists that a flat generated layout leaves no height get a phone-sized area, so that their rows exist. */
    private static void layoutLists(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) layoutLists(((ViewGroup) v).getChildAt(i));
    }

    private static void collectFields(View v, List<EditText> fields) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) fields.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectFields(((ViewGroup) v).getChildAt(i), fields);
        }
    }

    private View find(View v, String idName) {
        return find(v, idName, new java.util.HashMap<>());
    }

    /** Also finds a bound view without an id by "<layout>:<n>", its binding slot in that layout. */
    private View find(View v, String idName, java.util.Map<View, String> bound) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idName.equals(idName(v)) || idName.equals(boundViews(v, bound).get(v)) || idName.equals(icon(v))) return v;
        // "=text": the view showing that text, or the nearest ancestor that takes the tap
        if (idName.startsWith("=") && v instanceof TextView && idName.substring(1).equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), idName, bound);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The names of a binding's views without an id, "<layout>:<n>" by their binding slot, when v is
     * the root of a data-bound layout (the data binding runtime keeps its binding on the root).
     */
    private static java.util.Map<View, String> boundViews(View v, java.util.Map<View, String> names) {
        Object binding = v.getTag(0x7fff0db1);
        if (binding == null) return names;
        String layout = binding.getClass().getSimpleName().replaceFirst("BindingImpl$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        for (java.lang.reflect.Field f : binding.getClass().getDeclaredFields()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(mboundView|bound[A-Z][a-z]*)(\\d+)$").matcher(f.getName());
            if (!m.matches() || !View.class.isAssignableFrom(f.getType())) continue;
            try {
                f.setAccessible(true);
                if (f.get(binding) != null) names.put((View) f.get(binding), layout + ":" + m.group(2));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return names;
    }

    /** "<name>" of the drawable that a clickable view without an id shows (a toolbar's icon buttons), or null. */
    private static String icon(View v) {
        if (v.getId() != View.NO_ID || !v.isClickable()) return null;
        android.graphics.drawable.Drawable d = v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable()
                : v instanceof TextView ? ((TextView) v).getCompoundDrawables()[2] : null;
        if (d == null && v instanceof android.widget.ImageView) d = v.getBackground();   // an icon drawn as the background (the help button)
        int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
        try {
            return res > 0 ? "<" + v.getResources().getResourceEntryName(res) + ">" : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view, or the clickable view around it that takes the touch (in a bar: its first button). */
    public void tap(String idName) {
        View v = clickableLabelled(idName);
        if (v == null) {
            v = find(idName);
            if (!v.isClickable() && v instanceof ViewGroup && firstClickable(v) != null) v = firstClickable(v);   // a bar of buttons: its first
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
        }
        if (v.isEnabled() && !v.performClick()) {      // a disabled button takes no tap
            v.callOnClick();
        }
        settle();
    }

    /** A finger's tap in the middle of a view (a map takes touches, not clicks). */
    public void touch(String idName) {
        View v = find(idName);
        long now = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * For a view without an id: the clickable view that a visible text labels (the text, a view around
     * it, or in the flat generated layouts the clickable view just before it), when no view has that id.
     */
    private View clickableLabelled(String label) {
        View root = root();
        if (root == null || find(root, label) != null || top() != null && find(top().getWindow().getDecorView(), label) != null) return null;
        TextView text = findText(root, label);
        if (text == null && top() != null) text = findText(top().getWindow().getDecorView(), label);
        if (text == null || !(text.getParent() instanceof ViewGroup)) return null;
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) return v;
        }
        ViewGroup parent = (ViewGroup) text.getParent();
        for (int i = parent.indexOfChild(text); i >= 0; i--) {
            if (parent.getChildAt(i).isClickable() && parent.getChildAt(i).getVisibility() == View.VISIBLE) return parent.getChildAt(i);
        }
        return null;
    }

    private static View firstClickable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.isClickable()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = firstClickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static TextView findText(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), label);
            if (t != null) return t;
        }
        return null;
    }

    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException(idName + " is not a text field");
        }
        v.requestFocus();   // the user types into the field they are in
        ((EditText) v).setText(text);
        settle();
    }

    /**
     * Swipes a view sideways with a finger, as the user does ("left": the finger moves to the left),
     * and lets the display draw the frames of the slide that follows.
     */
    public void swipe(String idName, String direction) {
        View v = find(idName);
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof RecyclerView) v = row;   // in a list the finger swipes the row
        }
        float y = v.getHeight() / 2f, from = v.getWidth() * (direction.equals("left") ? 0.9f : 0.1f), to = v.getWidth() - from;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20L * i, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, to, y, 0));
        for (int frame = 0; frame < 60; frame++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            computeScroll(v);
        }
        settle();
    }

    /** A frame's scroll step for the view and all inside it, as drawing them runs it. */
    private static void computeScroll(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
    }

    /** The keyboard's search key, pressed in a text field. */
    public void search(String idName) {
        ((TextView) find(idName)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Taps the n-th row (from 0) of a list. */
    public void item(String idName, int n) {
        item(idName, n, null);
    }

    /** Taps the n-th row (from 0) of a list, or the view with id name `inRow` in that row. */
    public void item(String idName, int n, String inRow) {
        View v = idName.startsWith("@") ? lists(root(), new ArrayList<>()).get(Integer.parseInt(idName.substring(1))) : find(idName);
        while (!(v instanceof RecyclerView || v instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(n);   // the user scrolls the row into view
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null && list.getAdapter() != null && n < list.getAdapter().getItemCount()) {
                // A row below the screen: the user scrolls to it first.
                list.scrollToPosition(n);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, 4000);
                holder = list.findViewHolderForAdapterPosition(n);
            }
            if (holder == null) throw new IllegalArgumentException("no row " + n);
            View target = inRow == null ? holder.itemView : find(holder.itemView, inRow);
            if (target == null) throw new IllegalArgumentException("no visible view with id " + inRow + " in row " + n);
            while (!target.isClickable() && target != holder.itemView) target = (View) target.getParent();
            if (!target.performClick()) target.callOnClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            if (list instanceof android.widget.Spinner) {
                list.setSelection(n);
            } else {
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
            }
        } else {
            throw new IllegalArgumentException(idName + " is not a list");
        }
        settle();
    }

    /** The visible lists under v, in screen order ("@n" in item names the n-th, for lists without an id). */
    private static List<View> lists(View v, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return found;
        if (v instanceof RecyclerView || v instanceof AdapterView) found.add(v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** The camera sees a code: hands its text to the code scanner of the screen in front. */
    public void scan(String text) throws ReflectiveOperationException {
        for (Class<?> c = top().getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == com.budiyev.android.codescanner.CodeScanner.class) {
                    f.setAccessible(true);
                    Activity scanner = top();
                    if (!((com.budiyev.android.codescanner.CodeScanner) f.get(scanner)).decode(text)) {
                        out.println("[system] the camera is not scanning");
                    }
                    // The user holds the code up until the screen answers, for a few seconds at most:
                    // an answer may come over a socket whose thread settle does not see.
                    long end = System.currentTimeMillis() + 5000;
                    do {
                        settle();
                    } while (root() == scanner.getWindow().getDecorView() && !scanner.isFinishing() && System.currentTimeMillis() < end);
                    return;
                }
            }
        }
        throw new IllegalStateException("no code scanner on this screen");
    }

    /** Picks an item of the open popup menu, else of the options menu. */
    public void menu(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing() && popup.getMenu().findItem(id) != null) {
            popup.dismiss();
            if (shadowOf(popup).getOnMenuItemClickListener() != null) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            } else {
                popup.getMenu().performIdentifierAction(id, 0);
            }
        } else {
            shadowOf(a).clickMenuItem(id);
        }
        settle();
    }

    public void shot(String file) throws IOException {
        View v = root();
        int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        out.println("[system] saved " + file + " (" + w + "x" + h + ")");
    }

    /** Prints the screen: the activity, a dialog on it, new toasts and notifications, and each visible view. */
    public void print() {
        Activity a = top();
        out.println("== " + (a == null ? "(no activity)" : a.getClass().getSimpleName()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            if (notifications.add(n)) {
                out.println("  [notification] " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
        if (a != null) {
            layoutLists(a.getWindow().getDecorView());
            printViews(a.getWindow().getDecorView(), "  ");
        }
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            out.println("  [popup menu]");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                android.view.MenuItem item = popup.getMenu().getItem(i);
                if (item.isVisible()) out.println("    " + a.getResources().getResourceEntryName(item.getItemId()) + " \"" + item.getTitle() + "\"");
            }
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            out.println("  [dialog]");
            printViews(d.getWindow().getDecorView(), "    ");
        }
    }

    private void printViews(View v, String indent) {
        printViews(v, indent, new java.util.HashMap<>());
    }

    private void printViews(View v, String indent, java.util.Map<View, String> bound) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0 && ((ViewGroup) v).getChildCount() == 0) {
            // a list that got no room on the small screen: its rows are laid out as item() does
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, 4000);
        }
        String id = idName(v);
        if (id == null && v.hasOnClickListeners()) {
            id = boundViews(v, bound).get(v);
            if (id == null) id = icon(v);
        } else {
            boundViews(v, bound);
        }
        String text = null;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            text = t == null ? "" : t.toString();
            if (text.isEmpty() && ((TextView) v).getHint() != null) {
                text = "(" + ((TextView) v).getHint() + ")";
            }
            if (((TextView) v).getError() != null) {
                text += " [error: " + ((TextView) v).getError() + "]";
            }
        }
        if (v instanceof android.webkit.WebView) text = ((android.webkit.WebView) v).getUrl();   // the page it shows
        boolean ours = v.getId() != View.NO_ID && id != null && app().getPackageName().equals(v.getResources().getResourcePackageName(v.getId()));
        if ((ours && (!(v instanceof ViewGroup) || v.hasOnClickListeners())) || (text != null && !text.isEmpty()) || (v.getId() == View.NO_ID && id != null)) {
            out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text != null && !text.isEmpty() ? " \"" + text.replace("\n", "\\n") + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g instanceof androidx.viewpager.widget.ViewPager && g.getChildAt(i).getVisibility() == View.VISIBLE) out.println(indent + "[page " + page((androidx.viewpager.widget.ViewPager) g, g.getChildAt(i)) + "]");
                printViews(g.getChildAt(i), indent, bound);
            }
        }
    }

    /** A pager's page: its number (from 1) and whether it is the one in front. */
    private static String page(androidx.viewpager.widget.ViewPager pager, View child) {
        int n = org.robolectric.util.ReflectionHelpers.getField(child.getLayoutParams(), "position");
        return (n + 1) + (n == pager.getCurrentItem() ? ", in front" : "");
    }
    //endregion

    private static String describe(Intent intent) {
        StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) b.append(' ').append(intent.getData());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                b.append(' ').append(key).append('=').append(value instanceof Intent ? describe((Intent) value) : value);
            }
        }
        return b.toString();
    }

    /** Sets the open date picker to yyyy-mm-dd, or the open time picker to hh:mm (the user turns its wheels). */
    private void pickDateOrTime(String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        String[] v = value.split("[-:]");
        if (d instanceof android.app.DatePickerDialog && v.length == 3) {
            ((android.app.DatePickerDialog) d).updateDate(Integer.parseInt(v[0]), Integer.parseInt(v[1]) - 1, Integer.parseInt(v[2]));
        } else if (d instanceof android.app.TimePickerDialog && v.length == 2) {
            ((android.app.TimePickerDialog) d).updateTime(Integer.parseInt(v[0]), Integer.parseInt(v[1]));
        } else {
            throw new IllegalArgumentException("no date or time picker open for " + value);
        }
        settle();
    }

    /** Lets time pass, on the app's clock and on the wall clock too (for java.util.Timer), at most 3 s of it. */
    public void waitFor(long ms) {
        try {
            Thread.sleep(Math.min(ms, 3000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SystemClock.sleep(ms);
        settle();
    }

    /** Reads commands, one a line, and prints the screen after each. */
    public void run(BufferedReader in) throws IOException {
        String line;
        print();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            String[] parts = line.split(" ", 3);
            try {
                switch (parts[0]) {
                    case "screen": break;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "type": type(parts[1], parts.length > 2 ? parts[2] : ""); break;
                    case "item": String[] row = parts[2].split(" "); item(parts[1], Integer.parseInt(row[0]), row.length > 1 ? row[1] : null); break;
                    case "back": back(); break;
                    case "swipe": swipe(parts[1], parts[2]); break;
                    case "menu": menu(parts[1]); break;
                    case "grant": grant(); settle(); break;
                    case "touch": touch(parts[1]); break;
                    case "gps": gps(Double.parseDouble(parts[1]), Double.parseDouble(parts[2])); settle(); break;
                    case "place": String[] where = parts[2].split(" ", 2)[1].split(",\\s*");
                        com.velverio.stubs.server.GoogleApis.place(Double.parseDouble(parts[1]), Double.parseDouble(parts[2].split(" ")[0]), where[0], where[1], where.length > 2 ? where[2] : null); break;
                    case "search": search(parts[1]); break;
                    case "wait": waitFor(Long.parseLong(parts[1])); break;
                    case "open": launch(parts[1]); break;
                    case "facebook": facebook(parts[1]); break;
                    case "pick": pick(parts[1]); break;
                    case "scan": scan(line.substring(5).trim()); break;
                    case "network": network("on".equals(parts[1])); break;
                    case "shot": shot(parts[1]); break;
                    case "contact": {
                        String[] values = line.substring(8).split(",");
                        for (int i = 0; i < values.length; i++) values[i] = values[i].trim();
                        contact(values[0], java.util.Arrays.copyOfRange(values, 1, values.length));
                        break;
                    }
                    case "quit": return;
                    default: out.println("[system] unknown command " + parts[0]); continue;
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                out.println("[system] " + e);
            }
            print();
        }
    }
}
