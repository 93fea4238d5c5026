/*
 * Runs each helper class once on inputs built in the test and prints what it returns or changes,
 * under Robolectric so views, accessibility nodes and web views work on the JVM. Every result goes
 * through p as one "piece: result" line, and nothing is asserted, so the run fails only if a call
 * throws. One resumed Activity is the context for all views, and one calls list gathers method
 * names from both dynamic proxies. Some static state, such as zzmd.a and zzdx.u, is written or
 * read in place and stays set for later steps.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.transition.Fade;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzazd;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbdh;
import com.google.android.gms.internal.ads.zzbds;
import com.google.android.gms.internal.ads.zzdmi;
import com.google.android.gms.internal.ads.zzdx;
import com.google.android.gms.internal.ads.zztd;
import com.google.android.gms.internal.measurement.zzgr;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Start example: calls each library piece on input made here and prints what it gives. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesExample {
    /**
     * String concatenation turns a null result into the text null rather than throwing.
     */
    private static void p(String piece, Object result) {
        System.out.println(piece + ": " + result);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // context for every view built below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The proxy records the name of each callback method invoked on it into calls; the ternary
        // only lets one lambda both add the name and return null, which void methods accept.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        // Both pieces get the same recorder, so calls lists their callback invocations in the
        // order the two run.
        new ActivityCreatedNotifier(activity, new Bundle()).a(callbacks);
        new ActivityLifecycleRegistrar(activity).a(callbacks);
        p("ActivityCreatedNotifier + ActivityLifecycleRegistrar", calls);

        View view = new View(activity);
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(view);
        // Robolectric's node shadow records each performAction call with its arguments, so the
        // entry read next shows which action the span sent and which id it put in the bundle, 7
        // being the id given here.
        new AccessibleClickableSpan(7, new NodeInfoWrapper(node), AccessibilityNodeInfo.ACTION_CLICK).onClick(view);
        Pair<Integer, Bundle> action = shadowOf(node).getPerformedActionsWithArgs().get(0);
        p("AccessibleClickableSpan", "node received action " + action.first + " with span id " + action.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));

        zzbax video = new zzbax();
        // Both lambdas only print, and both runnables are called with run() on the test thread, so
        // each line appears only if its runnable reached the listener it uses.
        video.g = () -> p("AdDisplayRunnable", "listener f() called");
        video.c = (enabled, time) -> p("DelayedSignalTask", "V(" + enabled + ", " + time + ")");
        new AdDisplayRunnable(video).run();
        new DelayedSignalTask(video, true, 1234L).run();

        // The web-view proxy writes into the same calls list with a "web view" prefix, so its
        // entries stand apart from the lifecycle names.
        zzbdh webView = (zzbdh) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {zzbdh.class},
                (proxy, method, args) -> calls.add("web view " + method.getName()) ? null : null);
        zzdmi config = new zzdmi();
        config.H = true;
        p("AdLifecycleFunction", new AdLifecycleFunction(null, webView, config, () -> "loaded ad").a(null) + " after " + calls.subList(2, calls.size()));

        BoundedPool<String> pool = new BoundedPool<>(1);
        // The pool is built with 1 and then given two objects before two acquires, so the line
        // shows what it keeps and what it hands back.
        p("BoundedPool", pool.release("a") + " " + pool.release("b") + " " + pool.acquire() + " " + pool.acquire());

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6};
        p("BufferImageTypeReader", new BufferImageTypeReader(ByteBuffer.wrap(png)).getImageType(new DefaultImageHeaderParser()));
        File jpeg = File.createTempFile("orientation", ".jpg");
        Files.write(jpeg.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9});
        p("FileDescriptorParserTask", new FileDescriptorParserTask(new FileDescriptorSource(jpeg), new BufferPool()).parse(new DefaultImageHeaderParser()));

        BufferInput input = new BufferInput(ByteBuffer.wrap("ftypmoov".getBytes()));
        ByteBuffer four = ByteBuffer.allocate(4);
        input.read(four);
        // new String(array, 4, 4) decodes bytes 4 to 7 of the array backing what e3(4, 4) returns,
        // so it shows whether that array holds "moov" at the same offset as the input.
        p("BufferInput", new String(four.array()) + " then " + new String(input.e3(4, 4).array(), 4, 4) + ", size " + input.size());
        p("Mp4BoxFactory", Mp4BoxFactory.INSTANCE.b("moov", null, null).type + " " + Mp4BoxFactory.INSTANCE.b("trak", null, null).type);

        ByteKey ab = ByteKey.fromString("ab");
        // 97 and 98 are the ASCII codes of 'a' and 'b', so the first check compares one content
        // built two ways, while "ba" has the same bytes in another order and shows whether order
        // counts.
        p("ByteKey", "\"ab\" equals {97, 98} " + ab.equals(new ByteKey(new byte[] {97, 98})) + ", equals \"ba\" " + ab.equals(ByteKey.fromString("ba")) + ", hash " + ab.hashCode());

        zzbbi request = new zzbbi();
        request.k = new zztd("https://example.invalid/video");
        // The task runs once before the object from zzp.zzkw() gets a lookup lambda and a
        // connected flag, and once after, so the two lines show its result without and with them.
        p("CacheLookupTask (no service)", new CacheLookupTask(request).call());
        // The lambda returns the URL's length, 29 characters for the URL set above.
        zzp.zzkw().e = key -> key.url.length();
        zzp.zzkw().c.connected = true;
        p("CacheLookupTask (service)", new CacheLookupTask(request).call());

        // The String component declares a required direct dependency on EventDispatcher, and its
        // factory prints the class of the EventDispatcher it is handed, which no spec listed here
        // provides.
        ComponentSpec<String> greeting = new ComponentSpec<>(Collections.singleton(String.class),
                Collections.singleton(new DependencySpec(EventDispatcher.class, DependencySpec.REQUIRED, DependencySpec.DIRECT)),
                ComponentSpec.VALUE, c -> "built with " + c.getProvider(EventDispatcher.class).get().getClass().getSimpleName());
        // Runnable::run runs submitted work at once on the calling thread, and the empty list adds
        // nothing beyond the one spec.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(), greeting);
        p("ComponentRuntime", runtime.getProvider(String.class).get() + ", set of Integer " + runtime.getSetProvider(Integer.class).get());

        zzmd.a.current.value = 5000L;
        p("ConfigSupplier", ConfigSupplier.INSTANCE.get());

        DeviceAuthDialog dialog = new DeviceAuthDialog(activity);
        // A request is placed in t0 before the click, and startedRequest is printed afterwards to
        // show whether the listener restarted it.
        dialog.t0 = "login request";
        new DeviceAuthDialogClickListener(dialog).onClick(null, 0);
        p("DeviceAuthDialogClickListener", "restarted " + dialog.startedRequest);

        p("EmptyIterators", EmptyIterators.EMPTY_ITERABLE.iterator().hasNext());
        p("FileEntryImpl", new FileEntryBuilder().setFilename("log.txt").setContents(new byte[] {1, 2}).build());
        p("SignalInfo", new SignalFrameBuilder().setName("SIGSEGV").setCode("SEGV_MAPERR").setAddress(0).build());

        GrowableArrayList<Object> list = new GrowableArrayList<>(new Object[0], 0);
        list.add("b");
        // Both adds start from a zero-length backing array, and inserting at index 0 shifts "b"
        // right, leaving "a" then "b".
        list.add(0, "a");
        p("GrowableArrayList", list + " copy " + list.w(8));

        boolean[] disconnected = {false};
        // The anonymous connection throws from getInputStream the way an HTTP error does, serves a
        // body from getErrorStream and only flags disconnect, so nothing touches the network.
        HttpURLConnection notFound = new HttpURLConnection(new URL("http://example.invalid/missing")) {
            public InputStream getInputStream() throws IOException { throw new IOException("HTTP 404"); }
            public InputStream getErrorStream() { return new ByteArrayInputStream("no such page".getBytes()); }
            public void connect() { }
            public void disconnect() { disconnected[0] = true; }
            public boolean usingProxy() { return false; }
        };
        HttpResponseStream body = new HttpResponseStream(notFound);
        String text = new String(body.readAllBytes());
        body.close();
        // The text shows which stream HttpResponseStream read from, and the flag shows whether
        // close disconnected the connection.
        p("HttpResponseStream", "read \"" + text + "\", disconnected on close " + disconnected[0]);

        new ItemRunnable(new ArrayList<>()).run();
        p("ItemRunnable + KeepAnchor + ModelBinder + SharedInstanceHolder", new KeepAnchor() != null && new ModelBinder(null) != null && SharedInstanceHolder.INSTANCE != null);

        // now[0] stays at 1000 and feeds both the router and the renderer's clock, so no time
        // passes between steps.
        long[] now = {1000};
        PlayerInternal host = new PlayerInternal(new Handler(Looper.getMainLooper()));
        MediaClockRouter router = new MediaClockRouter(host, () -> now[0]);
        StandaloneClock rendererClock = new StandaloneClock(() -> now[0]);
        rendererClock.resetPosition(500);
        // The renderer reports ready, not ended and not read to end, and exposes rendererClock,
        // positioned at 500.
        router.onRendererEnabled(new PlaybackRenderer() {
            public boolean isEnded() { return false; }
            public boolean isReady() { return true; }
            public boolean hasReadStreamToEnd() { return false; }
            public PlaybackClock getClock() { return rendererClock; }
        });
        router.synchronizeClock();
        // The position shows which clock synchronizeClock left the router following, and the rest
        // is what setParameters returns for the settings (2, 1).
        p("MediaClockRouter", "position " + router.getPosition() + ", " + router.setParameters(new PlaybackSettings(2f, 1f)));

        // With a null Handler, ResultReceiver calls onReceiveResult straight from send on the
        // sending thread, so this print happens inside the c(...) call below.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                p("MediaItemResultReceiver", code + " " + data.getParcelable("media_item"));
            }
        };
        new MediaItemResultReceiver(null, "id", receiver).c(new MediaBrowserCompat.MediaItem("song", 2));

        PlayerEngineImpl engine = new PlayerEngineImpl();
        // One item waits in the queue before the task is added, so the print shows which items it
        // released and how many messages reached the internal player.
        engine.playerWrapper.mediaQueue.pendingItems.add("first item");
        engine.addTask(new PlaybackQueueTask(engine, 14, false));
        p("PlaybackQueueTask", "released " + engine.playerWrapper.mediaQueue.releasedItems + ", messages " + engine.playerWrapper.mediaQueue.internalPlayer.messages.size());
        MediaPlayerController controller = new MediaPlayerController(engine);
        Surface surface = new Surface(new SurfaceTexture(1));
        // Runnable::run executes each submitted task at once, so any work given to that executor
        // is done before the check reads engine.playerWrapper.surface.
        p("SurfaceSetTask", new SurfaceSetTask(controller, Runnable::run, surface).createTasks().size() + " future, command "
                + controller.pendingCommands.get(0).commandCode() + ", surface set " + (engine.playerWrapper.surface == surface));

        p("OrdinalIndexMap", Arrays.toString(OrdinalIndexMap.ordinalIndex));
        p("ProtoSchemas", ProtoSchemas.FULL_SCHEMA + " " + ProtoSchemas.LITE_SCHEMA.getClass().getSimpleName()
                + ", MapSchemas " + MapSchemas.FULL_SCHEMA + " " + MapSchemas.LITE_SCHEMA.getClass().getSimpleName());

        StringBuilder bytes = new StringBuilder();
        // The rope nests a second rope on its right, so the walk must cross three leaves in two
        // levels; each value is cast to char so the line reads as text, "abcde" if every byte
        // comes in order.
        for (ByteIterator it = new ByteRope(ByteSequence.of("ab".getBytes()), new ByteRope(ByteSequence.of("c".getBytes()), ByteSequence.of("de".getBytes()))).iterator(); it.hasNext(); ) {
            bytes.append((char) it.b());
        }
        p("RopeByteIterator", bytes);

        SessionManager sessions = new SessionManager();
        p("SessionManager", "token " + sessions.getToken() + ", trackers " + sessions.registry.trackers.size());

        // SortedArrayMapTest asserts that these same puts come back ordered 1, 2, 3, 5 with
        // listSize 2, the bound passed here.
        SortedArrayMap<Integer, String> map = new SortedArrayMap<>(2, null);
        for (int k : new int[] {5, 1, 3, 2}) {
            map.put(k, "v" + k);
        }
        p("SortedArrayMap", map.entrySet() + " list " + map.listSize());

        zzazd<Object> future = new zzazd<>();
        future.a = "loaded";
        new SourceListener(future).zzai(true);
        p("SourceListener", future.get());
        p("StatusInfo", new StatusInfo(null, "driver", "classifier", 3).status);
        p("ThreatTypeMapper", ThreatTypeMapper.INSTANCE.a(2) + " " + ThreatTypeMapper.INSTANCE.a(9));

        new TouchEventTask(40, 10, 20).run();
        p("TouchEventTask", zzdx.u.lastEvent.getX() + "," + zzdx.u.lastEvent.getY());

        View a = new View(activity);
        View b = new View(activity);
        a.setTransitionName("old");
        // a starts named "old" so the print shows whether the runnable renamed it; the restorer
        // then gets a map from "shared", the name passed beside a, to "restored".
        new TransitionNamesRunnable(null, 1, new ArrayList<>(List.of(a)), new ArrayList<>(List.of("shared")), new ArrayList<>(List.of(b)), new ArrayList<>(List.of("target"))).run();
        HashMap<String, String> names = new HashMap<>();
        names.put("shared", "restored");
        new TransitionNameRestorer(null, new ArrayList<>(List.of(a)), names).run();
        p("TransitionNamesRunnable + TransitionNameRestorer", a.getTransitionName() + " " + b.getTransitionName());

        FontLoader.FontMatch[] fonts = {
                new FontLoader.FontMatch(Uri.fromFile(jpeg), 400, true), new FontLoader.FontMatch(Uri.fromFile(jpeg), 700, false)};
        TypefaceCache typefaces = new TypefaceCache();
        // Style 1 asks for bold, weight 700 upright: with the doubled weight distance
        // TypefaceCacheTest checks, the 700 font scores 0 against 601 for the 400 italic. Style 2
        // asks for 400 italic and scores the other way, 0 against 601.
        p("TypefaceCache + WeightItalicAdapter", "bold picks weight " + typefaces.selectBestFontInfo(fonts, 1).weight
                + ", italic picks weight " + typefaces.selectBestFontInfo(fonts, 2).weight
                + ", typeface made " + (typefaces.createFromFontInfos(activity, null, fonts, 0) != null));

        UnknownFieldSchema schema = new UnknownFieldSchema();
        Object fields = schema.newInstance();
        // In protobuf wire format, varint 150 under field 1 takes a tag byte and two value bytes,
        // and "hi" under field 2 takes a tag, a length and two bytes. Written in the order added,
        // that gives a size of 7, printed as signed bytes [8, -106, 1, 18, 2, 104, 105].
        schema.addVarint(fields, 1, 150);
        schema.addLengthDelimited(fields, 2, new zzgr("hi".getBytes()));
        CodedFieldWriter writer = new CodedFieldWriter();
        schema.writeTo(fields, writer);
        p("UnknownFieldSchema", "size " + schema.getSerializedSize(fields) + ", bytes " + Arrays.toString(writer.toByteArray())
                + ", merged count " + ((zzku) schema.merge(fields, fields)).b);

        new ValueSetter("value").applyTo(value -> p("ValueSetter", "p6(" + value + ")"));

        new WeakScrollListener(view, () -> p("WeakScrollListener", "scroll passed on")).onScrollChanged();

        PendingLoginRequest login = new PendingLoginRequest();
        login.pendingExtras = new Bundle();
        login.pendingExtras.putString("source", "like button");
        // pendingExtras is filled first, so the print shows whether onResult copied it into
        // resultExtras and cleared pendingExtras.
        new ActivityResultListener(64206, Activity.RESULT_OK, new Intent()).onResult(login, null);
        p("ActivityResultListener", "result " + login.resultCode + " with " + login.resultExtras.getString("source") + ", extras cleared " + (login.pendingExtras == null));

        FrameLayout root = new FrameLayout(activity);
        View hero = new View(activity);
        hero.setTransitionName("hero");
        root.addView(hero);
        // The fragment is never attached; getView is overridden so the runnable sees root, whose
        // one child carries the name "hero" that the overrides map to itself.
        Fragment entering = new Fragment() {
            @Override
            public View getView() {
                return root;
            }
        };
        TransitionHelper.TransitionFragments fragments = new TransitionHelper.TransitionFragments();
        fragments.lastIn = entering;
        CompactMap<String, String> overrides = new CompactMap<>();
        overrides.put("hero", "hero");
        ArrayList<View> transitioning = new ArrayList<>();
        // The Rect starts empty, so the printed epicenter shows any bounds the runnable wrote into
        // it.
        Rect epicenter = new Rect();
        new FragmentTransitionRunnable(new TransitionBuilder(), overrides, new Fade(), fragments, transitioning, root, entering, null,
                false, new ArrayList<>(), new Fade(), epicenter).run();
        p("FragmentTransitionRunnable", "transitioning " + transitioning.size() + " views, hero first " + (transitioning.get(0) == hero) + ", epicenter " + epicenter);

        zzbds holder = new zzbds();
        holder.b = new WebView(activity);
        // Robolectric's WebView shadow records destroy(), so wasDestroyCalled shows whether the
        // runnable destroyed the web view held in holder.b.
        new WebViewDestroyer(holder).run();
        p("WebViewDestroyer", "web view destroyed " + shadowOf(holder.b).wasDestroyCalled());
    }
}
