/*
 * Checks small helper classes under Robolectric, each test building its own objects, so no state
 * passes between tests. The tests pin down exact behaviour: the memoizing of a provider that
 * returns null, how an event bus stores its subscriptions, an analytics client backed by a session
 * store, an error message format, colour state rules, a chip outline and the cache calls made
 * around a reveal animation. Where a library type is needed, the tests build a minimal one, such
 * as a real Chip in a themed context or a proxy that records calls.
 */
package models;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.chip.Chip;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.firebase.components.Component;
import com.google.firebase.events.EventHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsClient;
import animation.AnimationCallbackAdapter;
import app.chip.ChipOutlineProvider;
import app.colorstate.ColorStateHelper;
import app.di.CycleException;
import app.di.EventBus;
import app.di.Lazy;
import app.holder.MeasurementManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    @Test
    public void lazyRunsItsProviderOnceEvenForNull() {
        // A one-element array, so the lambda can count its runs without capturing a reassigned
        // local.
        final int[] runs = {0};
        // The provider returns null, so Lazy must remember that it has run instead of treating a
        // null value as not yet computed; two gets must cost one run.
        Lazy<String> lazy = new Lazy<>(() -> { runs[0]++; return null; });
        assertNull(lazy.get());
        assertNull(lazy.get());
        assertEquals(1, runs[0]);
    }

    @Test
    public void eventBusGroupsByTypeAndLaterExecutorWins() {
        // Runnable::run executes work on the calling thread, so nothing is queued.
        EventBus bus = new EventBus(Runnable::run);
        EventHandler<Object> s = new EventHandler<Object>() {};
        Executor first = Runnable::run, second = Runnable::run;
        bus.subscribe(String.class, first, s);
        bus.subscribe(String.class, second, s);
        bus.subscribe(Integer.class, first, s);
        // listeners maps each event type to a map from handler to executor: subscribing the same
        // handler twice for String leaves one entry holding the later executor, while Integer
        // keeps its own entry with the first one.
        assertEquals(1, bus.listeners.get(String.class).size());
        assertSame(second, bus.listeners.get(String.class).get(s));
        assertSame(first, bus.listeners.get(Integer.class).get(s));
    }

    @Test
    public void analyticsClientReachesTheSessionStore() {
        MeasurementManager session = new MeasurementManager();
        AnalyticsClient client = new AnalyticsClient(session);
        client.logEvent("app", "open", new Bundle());
        client.logEvent("app", "open", new Bundle());
        client.logEvent("app", "close", new Bundle());
        // Three events are logged and two of them are named open, so countEvents counts by event
        // name.
        assertEquals(2, client.countEvents("open"));
        Bundle value = new Bundle();
        client.setUserProperty("app", "k", value);
        // The exact Bundle object set as a user property is expected back under its key.
        assertSame(value, client.getUserProperties("app", "", false).get("k"));
        // The app instance id is the one held by the MeasurementManager passed to the client.
        assertEquals(session.appInstanceId, client.getAppInstanceId());
    }

    @Test
    public void cycleExceptionListsTheChain() {
        List<Component<?>> chain = Arrays.asList(new Component<>(String.class), new Component<>(Integer.class));
        // The message lists each component's class name in chain order, inside brackets.
        assertEquals("Dependency cycle detected: [java.lang.String, java.lang.Integer]", new CycleException(chain).getMessage());
    }

    @Test
    public void colorStateHelperRules() {
        // A null list yields a list whose default colour is transparent.
        assertEquals(Color.TRANSPARENT, ColorStateHelper.nonNullColorList(null).getDefaultColor());
        int enabled = android.R.attr.state_enabled, pressed = android.R.attr.state_pressed;
        // The three cases show that the result is true only when both the enabled state and the
        // pressed state are present.
        assertTrue(ColorStateHelper.hasEnabledAndActive(new int[]{enabled, pressed}));
        assertFalse(ColorStateHelper.hasEnabledAndActive(new int[]{enabled}));
        assertFalse(ColorStateHelper.hasEnabledAndActive(new int[]{pressed}));
        // Alpha 100 becomes 200 and alpha 200 stops at 255, the channel maximum, while the red,
        // green and blue values stay 1, 2 and 3.
        assertEquals(Color.argb(200, 1, 2, 3), ColorStateHelper.boostAlpha(ColorStateList.valueOf(Color.argb(100, 1, 2, 3)), ColorStateHelper.STATE_PRESSED));
        assertEquals(Color.argb(255, 1, 2, 3), ColorStateHelper.boostAlpha(ColorStateList.valueOf(Color.argb(200, 1, 2, 3)), ColorStateHelper.STATE_PRESSED));
    }

    @Test
    public void chipOutlineComesFromItsDrawable() {
        // Chip needs a MaterialComponents theme, so the application context is wrapped in one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        Chip chip = new Chip(context);
        // The bounds are set on the chip drawable alone, so an outline equal to them shows the
        // provider takes its rectangle from that drawable.
        chip.getChipDrawable().setBounds(0, 0, 100, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        // getRect returns true only when the outline is a rectangle or rounded rectangle, so this
        // also checks the outline kind.
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 40), rect);
    }

    @Test
    public void revealCacheIsBuiltAtStartAndDroppedAtEnd() {
        final List<String> calls = new ArrayList<>();
        // The proxy implements every widget method by recording its name and returning null, which
        // is enough for void calls.
        CircularRevealWidget widget = (CircularRevealWidget) Proxy.newProxyInstance(CircularRevealWidget.class.getClassLoader(),
                new Class[]{CircularRevealWidget.class}, (proxy, method, args) -> { calls.add(method.getName()); return null; });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new AnimationCallbackAdapter(widget));
        animator.start();
        animator.end();
        // start and end must produce exactly one build call followed by one destroy call, and no
        // other widget calls.
        assertEquals(Arrays.asList("buildCircularRevealCache", "destroyCircularRevealCache"), calls);
    }
}
