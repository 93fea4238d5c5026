/*
 * Tests EventController over a Brain whose decisions come from inline JSON. start() builds the
 * controller and its ObrorioEvent handle and counts Brain.evaluate calls through a subclass. It
 * initialises on the executor thread, then polls until the first status callback and checks that
 * the callback names the handle. The tests cover offer paging and firing order, the path with no
 * offers, and a new evaluation once the decision ttl has passed.
 */
package com.obrorio.android.event;

import static com.obrorio.android.Loopback.onExecutor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dordetra.freeapp2021.Async;
import com.obrorio.android.Loopback;
import com.obrorio.android.ObrorioEvent;
import com.obrorio.android.TPEventStatus;
import com.obrorio.android.brain.Brain;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.flow.FlowFactory;
import com.obrorio.android.flow.FlowRunner;
import com.obrorio.android.reward.RewardEventFactory;
import com.obrorio.android.storage.UrlBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class EventControllerTest {
  /**
   * The callback records open or unavailable here and releases answered, so a test that fires can
   * wait for whichever outcome comes.
   */
  private final List<String> calls = new ArrayList<>();
  private final CountDownLatch answered = new CountDownLatch(1);
  private final AtomicInteger evaluations = new AtomicInteger();
  private final List<Object> statuses = new ArrayList<>();
  private final EventController.EventCallback callback = new EventController.EventCallback() {
    public void open(EventController event) { calls.add("open " + event.getName()); answered.countDown(); }
    public void onRecalculate(EventController event, String from) {}
    public void onUnavailable(EventController event) { calls.add("unavailable"); answered.countDown(); }
    public boolean canOpen(EventController event) { return true; }
  };

  /** A placement over the brain's decisions, listened to until its first status arrives. */
  private EventController start(String decisions, String eventJson) throws Exception {
    EventController wall = new EventController("wall", callback);
    ObrorioEvent handle = new ObrorioEvent(wall);
    // The anonymous subclass only counts calls and then defers to Brain's own evaluate, so the
    // decisions are unchanged.
    Brain brain = new Brain(new JSONObject(decisions.replace('\'', '"'))) {
      @Override public JSONObject evaluate(String event, String initialJson) {
        evaluations.incrementAndGet();
        return super.evaluate(event, initialJson);
      }
    };
    onExecutor(() -> {
      UrlBuilder urls = new UrlBuilder();
      FlowRunner runner = new FlowRunner();
      EventConfig config = new EventConfig(new JsonObjectAdapter(new JSONObject(eventJson.replace('\'', '"'))), new FlowFactory());
      wall.init(null, brain, urls, runner, config, new RewardEventFactory(urls, runner, config));
      return null;
    });
    // Each callback appends two entries, the owner and then the status, so index 0 is the owner
    // and index 1 the first status.
    wall.setOnStatusChangeListener((event, status) -> statuses.addAll(Arrays.asList(event, status)));
    Async.until(() -> !statuses.isEmpty());
    assertSame(handle, statuses.get(0));
    return wall;
  }

  @Test
  public void reportsOffersPagesThemAndFiresRewardFirst() throws Exception {
    Loopback server = new Loopback();
    server.bodies.put("/imp/B", "");
    server.bodies.put("/imp/bonus", "");
    // imp is an open prefix; appending "B'}]" closes it to 'impressions': [{'template':
    // '<server>/imp/B'}].
    String imp = "'impressions': [{'template': '" + server.url("/imp/");
    // Offer A has no impressions, so after paging to B only B's and the reward's impressions can
    // be requested.
    EventController wall = start("{'wall': {'native_api_offers': ["
        + "{'touchpoint': {'title': 'A'}}, {'touchpoint': {'title': 'B'}, " + imp + "B'}]}]},"
        + "'wall_reward': {" + imp + "bonus'}]}}", "{'reward_mode': 'before'}");

    assertEquals(TPEventStatus.HAS_OFFERS, statuses.get(1));
    assertTrue(onExecutor(() -> wall.isAvailable("test")));
    assertEquals(2, wall.getFlowCount());
    assertEquals("A", onExecutor(() -> wall.getTouchpointInfo().getMap().get("title")));
    // nextFlow returns the new index, here 1 out of a count of 2.
    assertEquals(1, wall.nextFlow());
    assertEquals("B", onExecutor(() -> wall.getTouchpointInfo().getMap().get("title")));

    wall.fireEvent();
    Loopback.await(answered);
    server.stop();
    // With reward_mode "before", the reward impression is expected ahead of the offer's, and only
    // open is reported.
    assertEquals(Arrays.asList("/imp/bonus", "/imp/B"), server.hits);
    assertEquals(Arrays.asList("open wall"), calls);
  }

  @Test
  public void placementWithoutOffersIsUnavailable() throws Exception {
    EventController wall = start("{}", "{}");

    // Empty decisions give NO_OFFERS, and firing then reaches onUnavailable instead of open.
    assertEquals(TPEventStatus.NO_OFFERS, statuses.get(1));
    assertFalse(onExecutor(() -> wall.isAvailable("test")));
    wall.fireEvent();
    Loopback.await(answered);
    assertEquals(Arrays.asList("unavailable"), calls);
  }

  @Test
  public void offersAreEvaluatedAgainOnceTheirTtlRunsOut() throws Exception {
    start("{'wall': {'ttl': 1}}", "{'auto_update_status_delay': 100}");
    assertEquals(1, evaluations.get());
    // The status is posted before the evaluation schedules its re-check; let that finish first.
    onExecutor(() -> null);

    // Before the ttl of 1 s is over nothing runs; then the scheduled update asks again.
    ShadowSystemClock.advanceBy(Duration.ofMillis(200));
    // Real time and the Robolectric clock are both moved past the 1 s ttl; the test expects
    // exactly one more evaluation after 1.2 s of Robolectric time and 1.1 s of real time.
    Thread.sleep(1100);
    ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
    // Waiting for an empty executor task again lets the scheduled update finish before the count
    // is read.
    onExecutor(() -> null);
    assertEquals(2, evaluations.get());
  }
}
