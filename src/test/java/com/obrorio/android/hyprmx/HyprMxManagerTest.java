/*
 * Tests HyprMxManager with a single offer key, "vic1". initAndFire sets the reward listener and
 * config on the executor, idles the main looper so that initialisation there finishes, fires the
 * key on the executor, and idles again so the show intent is started. The tests check that a
 * completed offer forwards its reward and closes, and that a config with only a currency value
 * shows nothing.
 */
package com.obrorio.android.hyprmx;

import static com.obrorio.android.Loopback.onExecutor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hyprmx.android.sdk.HyprMXPresentation;
import com.obrorio.android.configuration.JsonObjectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HyprMxManagerTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  /**
   * Each entry is "value title", so "3 coins" means a value of 3 with the title "coins".
   */
  private final List<String> rewards = new ArrayList<>();

  /** Sets the config for "vic1", lets the wrapper init on the main thread, then fires it. */
  private void initAndFire(String config) throws Exception {
    HyprMxManager manager = new HyprMxManager(activity);
    onExecutor(() -> {
      manager.setRewardListener((title, value) -> rewards.add(value + " " + title));
      manager.setConfig(Collections.singletonMap("vic1",
          new HyprMxConfig(new JsonObjectAdapter(new JSONObject(config.replace('\'', '"'))))));
      return null;
    });
    shadowOf(Looper.getMainLooper()).idle();
    onExecutor(() -> { manager.fire("vic1"); return null; });
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void firedOfferShowsAndForwardsItsReward() throws Exception {
    // currency_value is 5 and currency_max is 3, and a RESULT_OK completion is expected to report
    // 3 coins.
    initAndFire("{'distributor_id': 'd1', 'property_id': 'p1', 'currency_title': 'coins', 'currency_value': '5', 'currency_max': 3}");
    Intent show = shadowOf(activity).getNextStartedActivity();
    assertEquals(HyprMxActivity.class.getName(), show.getComponent().getClassName());
    HyprMXPresentation shown = l.getPresentation();

    HyprMxActivity offer = Robolectric.buildActivity(HyprMxActivity.class, show).create().get();
    // Delivers RESULT_OK for the activity the offer screen started, which is expected to reach the
    // reward listener synchronously.
    shadowOf(offer).receiveResult(shadowOf(offer).getNextStartedActivity(), Activity.RESULT_OK, null);
    assertEquals(Collections.singletonList("3 coins"), rewards);

    // The closed offer lets the adapter prepare the next one.
    onExecutor(() -> null);
    shadowOf(Looper.getMainLooper()).idle();
    assertNotSame(shown, l.getPresentation());
  }

  @Test
  public void offerWithoutRewardQuantityStillCloses() throws Exception {
    initAndFire("{'distributor_id': 'd1', 'property_id': 'p1', 'currency_title': 'coins', 'currency_value': '5'}");
    HyprMxActivity offer = Robolectric.buildActivity(HyprMxActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
    // An offer with a null quantity is expected to report 0 coins and still finish the activity.
    offer.onOfferCompleted(new com.hyprmx.android.sdk.api.data.Offer("coins", null));
    assertEquals(Collections.singletonList("0 coins"), rewards);
    assertTrue(offer.isFinishing());
  }

  @Test
  public void nothingShowsWithoutOffers() throws Exception {
    initAndFire("{'currency_value': '5'}");
    // No started intent means that fire showed nothing for this config.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
