/*
 * Manages one named event. It asks the brain for a result, turns it into one or more flow configs,
 * reports offer status to a listener, and fires the current flow, optionally alongside a reward
 * event's flow. Most methods insist on the shared TaskExecutor thread, while listener
 * notifications are posted to the main looper. updateCurrentFlow stamps lastUpdate and schedules
 * its own follow-up check, so refreshes repeat whenever updateIfNeeded finds lastUpdate cleared or
 * the ttl expired. init supplies the brain, flow runner and config that these updates read.
 */
package com.obrorio.android.event;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.obrorio.android.TPEventStatus;
import com.obrorio.android.TouchpointInfo;
import com.obrorio.android.ObrorioEventStatusChangeListener;
import com.obrorio.android.brain.Brain;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.flow.Flow;
import com.obrorio.android.flow.FlowConfig;
import com.obrorio.android.flow.FlowRunner;
import com.obrorio.android.flow.PreRenderFlow;
import com.obrorio.android.flow.RenderableFlow;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.reward.RewardEvent;
import com.obrorio.android.reward.RewardEventFactory;
import com.obrorio.android.storage.UrlBuilder;
import com.obrorio.android.threading.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringUtils;

public class EventController
{
  /**
   * Hooks into the owner: fire goes through onRecalculate, FireTask uses canOpen and
   * onUnavailable, and AfterFireTask calls open with the fire target.
   */
  public interface EventCallback
  {
    void open(EventController event);

    void onRecalculate(EventController event, String from);

    void onUnavailable(EventController event);

    boolean canOpen(EventController event);
  }

  private String name;
  private String label;

  /**
   * Private copy made in setConfig. While it is null, updates report NO_OFFERS.
   */
  public EventConfig eventConfig;
  /**
   * FireTask sets this for pre-render configs. The next unchanged brain result then reapplies the
   * current config, so a fresh flow gets pre-rendered.
   */
  public boolean needsRefresh = false;

  /**
   * String form of the last brain result, compared so an identical result skips rebuilding. It is
   * null after an error.
   */
  private String lastResponse = null;

  /**
   * Holds one config per entry of native_api_offers. It stays empty when the result had no offer
   * array.
   */
  private ArrayList flowConfigs = new ArrayList();
  /**
   * Position in flowConfigs moved by nextFlow and previousFlow. It is reset to 0 whenever the list
   * is cleared.
   */
  private int currentIndex = 0;
  private EventCallback callback;
  private ObrorioEventStatusChangeListener statusListener;
  private Brain brain;
  public FlowConfig flowConfig;
  private Flow flow;

  /**
   * Time of the last brain evaluation. Null forces the next updateIfNeeded to recalculate.
   */
  private Date lastUpdate;

  private FlowRunner flowRunner;
  private UrlBuilder urlBuilder;
  private TouchpointInfo touchpointInfo;
  private EventController rewardEvent;

  /**
   * Weak, so the controller does not keep its owner alive. Once it is cleared, status
   * notifications are dropped and the listener is removed.
   */
  private WeakReference ownerRef;

  private int fireCount;

  public Logger log;

  private String initialJson = "{}";

  private boolean inProgress = false;

  private TPEventStatus status = null;

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  // Placeholder flow config used when the brain returned no usable result.
  private static final FlowConfig emptyFlow = new FlowConfig(null);

  /**
   * Gives the placeholder a 10-second ttl, so updateIfNeeded retries the brain soon after a failed
   * result.
   */
  static
  {
    emptyFlow.json.putInt("ttl", 10);
  }

  public EventController(String name, EventCallback callback) {
    this.name = name;
    this.label = name;
    this.callback = callback;
    log = Logger.getInstance().withTag("Event[" + label + ":" + this + "]");
    log.debug("created event " + label);
  }


  /**
   * Any status other than HAS_OFFERS empties the offer list. The listener call is posted to the
   * main looper, and the status is stored afterwards so that a listener attached later gets it
   * replayed.
   */
  private void notifyStatusChanged(TPEventStatus newStatus) {
    log.debug("callStatusChangedCallback " + newStatus.toString());

    if (getOwner() == null) {
      log.debug("parent is null");
      clearOnStatusChangeListener("parent null in callStatusChangedCallback");
    }

    if (newStatus != TPEventStatus.HAS_OFFERS){
      clearFlowConfigs();
    }

    mainHandler.post(new StatusChangeTask(this, newStatus));

    status = newStatus;
  }

  /**
   * If a status is already known, it is resent at once. Otherwise an update is queued on the
   * executor, so the first status comes from a fresh evaluation.
   */
  public final void setOnStatusChangeListener(ObrorioEventStatusChangeListener listener) {
    log.logValue("setOnStatusChangeListener", listener);

    statusListener = listener;

    if (status != null) {
      notifyStatusChanged(status);
    } else {
      TaskExecutor.getInstance().post(new ListenerAttachTask(this));
    }
  }

  /**
   * A null config or one equal to the current config is ignored. Otherwise a copy is stored and
   * invalidate schedules a refresh.
   */
  public final void setConfig(EventConfig newConfig) {
    TaskExecutor.getInstance().checkThread();

    log.debug("set config");

    if (newConfig == null) {
      log.debug("nothing to do, keep " + eventConfig);
    } else if (newConfig.equals(eventConfig)) {
      log.debug("nothing to do(2), keep " + eventConfig);
    } else {
      eventConfig = newConfig.copy();
      invalidate("setConfig");
    }
  }

  public final void setCurrentFlowConfig(FlowConfig newConfig) {
    TaskExecutor.getInstance().checkThread();

    flowConfig = newConfig;

    log.debug("setCurrentFlowConfig");

    // Guarded because the synchronized getTouchpointInfo reads this field. The placeholder config,
    // and any config without touchpoint data, clear it.
    synchronized (this) {
      touchpointInfo = newConfig == null || newConfig == emptyFlow ||
        newConfig.getTouchpointData() == null
          ? null
          : new TouchpointInfo(newConfig.getTouchpointData());

      if (touchpointInfo != null) {
        log.debug("updating touchpointInfo " + touchpointInfo.getMap());
      }
    }

    // With pre-render on, a flow is built at once for the new config and flagged by whether it is
    // a PreRenderFlow. createCurrentFlow releases the previous renderable flow first.
    if (eventConfig != null && eventConfig.isPreRender()) {
      flow = createCurrentFlow();
      if (flow instanceof PreRenderFlow) {
        ((RenderableFlow) flow).setPreRender(true);
      } else if (flow instanceof RenderableFlow){
        ((RenderableFlow) flow).setPreRender(false);
      }
    }
  }

  public final void setOwner(Object owner) { this.ownerRef = new WeakReference(owner); }

  /**
   * Clearing lastUpdate makes the next updateIfNeeded recalculate. That run is scheduled only when
   * both a config and a listener exist, after the config's auto-update delay.
   */
  public final void invalidate(String from) {
    StringUtils.logWithPrefix("invalidate: ", from, log);

    lastUpdate = null;

    if (eventConfig != null && statusListener != null) {
      int delay = eventConfig.getAutoUpdateDelay();
      TaskExecutor.getInstance().postDelayed(new InvalidateTask(this), delay);
    }
  }

  public final void init(JSONObject initialJson, Brain brain, UrlBuilder urlBuilder,
                   FlowRunner flowRunner, EventConfig config,
                   RewardEventFactory rewardFactory) {
    TaskExecutor.getInstance().checkThread();

    log.logValue("init", name);

    if (initialJson != null) {
      log = Logger.getInstance().withTag("Event[" + name + ":" + this + "]");
      this.initialJson = initialJson.toString();
    }

    this.brain = brain;
    this.urlBuilder = urlBuilder;
    this.flowRunner = flowRunner;

    // The reward event shares the name, initial JSON, brain and callback. Without a factory,
    // rewardEvent stays null and generateFlowSequence returns only the main flow.
    if (rewardFactory != null) {
      rewardEvent = rewardFactory.createRewardEvent(name, initialJson, brain, callback);
    }
    setConfig(config);
  }

  public final String getName() { return name; }

  /**
   * Refreshes first. It then requires an Available flow runner and a real config: neither null nor
   * the placeholder left after a failed evaluation.
   */
  public final boolean isAvailable(String from) {
    log.debug("isAvailable: " + from);
    TaskExecutor.getInstance().checkThread();
    
    updateIfNeeded();

    boolean flowRunnerCheck = flowRunner != null && flowRunner.getState() == FlowRunner.State.Available;
    boolean currentFlowCheck = flowConfig != null;
    boolean flowAvailableCheck = flowConfig != emptyFlow;

    boolean result = flowRunnerCheck && currentFlowCheck && flowAvailableCheck;

    log.debug("isAvailable " + (result ? "YES" : "NO"));
    if (!result) {
      log.logValue("flowRunnerCheck", flowRunnerCheck);
      log.logValue("currentFlowCheck", currentFlowCheck);
      log.logValue("flowAvailableCheck", flowAvailableCheck);
    }
    return result;
  }

  public final String getInitialJson() { return initialJson; }

  public final void fire(String from) {
    callback.onRecalculate(this, from);
  }

  /**
   * Recalculates when never updated, when invalidated, or when the current config's ttl has run
   * out. For example, with lastUpdate at 0 ms and a ttl of 30, it refreshes only once now passes
   * 30000 ms. A null flowConfig after a calculation is left alone.
   */
  public final void updateIfNeeded() {
    TaskExecutor.getInstance().checkThread();

    log.debug("updateIfNeeded");

    if (lastUpdate == null) {
      updateCurrentFlow("updateIfNeeded - recalculate");
      return;
    }

    if (flowConfig != null) {
      int ttl = flowConfig.getTtl();
      long now = new Date().getTime();
      long refreshAfter = lastUpdate.getTime() + (ttl * 1000);

      if (now > refreshAfter) {
        updateCurrentFlow("updateIfNeeded - expired, recalculate - " + DateUtils.getRelativeTimeSpanString(now * 1000, refreshAfter * 1000, 0) + " ttl " + ttl);
      }
    } else {
      log.debug("updateIfNeeded - already calculated and has no flow");
    }
  }

  public final void clearOnStatusChangeListener(String from) {
    log.info("clearOnStatusChangeListener " + from);

    statusListener = null;
  }

  /**
   * Evaluates the brain, maps the result to flow configs and a status, then reschedules itself
   * unless there is no config. A result carrying an error key is treated as no result, which
   * installs the placeholder and reports NO_OFFERS.
   */
  private void updateCurrentFlow(String from) {
    TaskExecutor.getInstance().checkThread();

    StringUtils.logWithPrefix("updateCurrentFlow - ", from, log);

    if (eventConfig == null) {
      log.debug("no config provided, no flow factory, skip");
      setCurrentFlowConfig(null);
      notifyStatusChanged(TPEventStatus.NO_OFFERS);
      return;
    }

    int delay = eventConfig.getAutoUpdateDelay();

    JSONObject result = brain.evaluate(name, initialJson);

    log.debug("the brain returned the result");
    log.logValue("result", result);

    lastUpdate = new Date();

    String currentResult = null;

    if (result != null && result.has("error")) {
      log.debug("error: " + result.optString("error"));
      result = null;
    }

    // Default two-minute wait before the next scheduled check, used when the result is missing or
    // unchanged. A new result uses its config's ttl instead.
    int delayFromResult = 2 * 60 * 1000;

    if (result == null) {
      log.debug("some error, no current flow, not available");
      setCurrentFlowConfig(emptyFlow);
      notifyStatusChanged(TPEventStatus.NO_OFFERS);
    } else {
      currentResult = result.toString();
      // An identical result string skips rebuilding, which keeps the current index and status.
      if (!currentResult.equals(lastResponse)) {

        clearFlowConfigs();

        FlowConfig newFlow = null;

        JSONArray offers = result.optJSONArray("native_api_offers");

        // When offers are present, each becomes a config and the first one is current. Otherwise
        // the whole result is read as a single config.
        if (offers != null && offers.length() > 0) {
          for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.optJSONObject(i);
            flowConfigs.add(eventConfig.getFlowFactory().createConfig(new JsonObjectAdapter(offer)));
          }
          newFlow = (FlowConfig) flowConfigs.get(0);
        } else {
          newFlow = eventConfig.getFlowFactory().createConfig(new JsonObjectAdapter(result));
        }

        setCurrentFlowConfig(newFlow);

        delayFromResult = newFlow.getTtl() * 1000;

        notifyStatusChanged(TPEventStatus.HAS_OFFERS);
      } else if (needsRefresh) {
        setCurrentFlowConfig(flowConfig);
      }
      needsRefresh = false;
    }

    lastResponse = currentResult;

    // For example, a ttl of 60 and a delay of 2000 schedule the next check 62000 ms later.
    // ScheduledUpdateTask then recalculates only if updateIfNeeded finds the ttl expired.
    TaskExecutor.getInstance().postDelayed(new ScheduledUpdateTask(this), delayFromResult + delay);

  }

  /**
   * Posts a FireTask with this controller as both owner and target, so the work runs on the
   * executor thread.
   */
  public final void fireEvent() {
    log.debug("Event.fire! - " + label + (touchpointInfo != null ? " touchpointInfo " + touchpointInfo.getMap() : " no tpinfo"));

    TaskExecutor.getInstance().post(new FireTask(this, this));
  }

  /**
   * Releases the previous renderable flow before building a new one from the current config. It
   * returns null when there is no config or only the placeholder; otherwise the new flow is kept
   * in flow as well as returned.
   */
  public Flow createCurrentFlow() {
    TaskExecutor.getInstance().checkThread();

    log.debug("createCurrentFlow");

    if (flow != null && flow instanceof RenderableFlow) {
      ((RenderableFlow) flow).release();
    }

    if (eventConfig == null) {
      log.debug("no config");
      return null;
    } else if (flowConfig != null && flowConfig != emptyFlow) {
      flow = eventConfig.getFlowFactory().createFlow(flowConfig, flowRunner, this);
    } else {
      log.debug("no current flow");
      return null;
    }

    return flow;
  }


  /**
   * When offers exist, returns a new TouchpointInfo for the offer at currentIndex, or null if that
   * offer has no touchpoint data. Otherwise it returns the one built in setCurrentFlowConfig.
   */
  public final synchronized TouchpointInfo getTouchpointInfo() {
    log.debug("touchpointInfo " + (touchpointInfo != null ? " touchpointInfo " + touchpointInfo.getMap() : "no tpinfo"));

    if (flowConfigs.size() > 0) {
      FlowConfig flowConfig = (FlowConfig) flowConfigs.get(currentIndex);
      if (flowConfig.getTouchpointData() == null)
      {
        return null;
      } else {
        return new TouchpointInfo(flowConfig.getTouchpointData());
      }
    } else {
      return touchpointInfo;
    }
  }


  public final void dispatchImpressions() {
    TaskExecutor.getInstance().post(
      new ImpressionDispatchTask(this)
    );
  }

  private void clearFlowConfigs() {
    flowConfigs.clear();
    currentIndex = 0;
  }

  public final String getLabel() {
    return label;
  }

  public final Object getOwner()
  {
    WeakReference ref = ownerRef;
    return ref == null ? null : ref.get();
  }

  /**
   * Wraps from the last offer to the first: with 3 offers, index 2 goes to 0. The new index is
   * returned at once, but the config is applied later on the executor. With no offers, it returns
   * 0.
   */
  public final int nextFlow() {
    if (flowConfigs.size() == 0) {
      return 0;
    }
    currentIndex = (currentIndex == flowConfigs.size() - 1) ? 0 : currentIndex + 1;
    FlowConfig config = (FlowConfig) flowConfigs.get(currentIndex);
    TaskExecutor.getInstance().post(new CurrentFlowTask(this, config));
    return currentIndex;
  }

  public final int previousFlow() {
    if (flowConfigs.size() == 0) {
      return 0;
    }
    currentIndex = currentIndex == 0 ? flowConfigs.size() - 1 : currentIndex - 1;
    FlowConfig config = (FlowConfig) flowConfigs.get(currentIndex);
    TaskExecutor.getInstance().post(
      new SetFlowConfigTask(this, config));
    return currentIndex;
  }

  public final int getCurrentIndex() {
    return currentIndex;
  }

  /**
   * Counts at least 1 whenever a config is set, because a single-result config has no entry in
   * flowConfigs.
   */
  public final int getFlowCount() {
    return flowConfig == null ? 0 : Math.max(flowConfigs.size(), 1);
  }

  /**
   * These static accessors let the event tasks read and change private state. inProgress marks
   * that a reward flow is running or pending.
   */
  public static boolean isInProgress(EventController event)
  {
    return event.inProgress;
  }

  public static void updateFlow(EventController event, String from)
  {
    event.updateCurrentFlow(from);
  }

  public static FlowRunner getFlowRunner(EventController event)
  {
    return event.flowRunner;
  }

  public static EventCallback getCallback(EventController event)
  {
    return event.callback;
  }

  public static TaskExecutor getExecutor()
  {
    return TaskExecutor.getInstance();
  }

  public static ObrorioEventStatusChangeListener getStatusListener(EventController event)
  {
    return event.statusListener;
  }

  public static boolean setInProgress(EventController event, boolean inProgress)
  {
    return event.inProgress = inProgress;
  }


  public static EventController getRewardEvent(EventController event)
  {
    return event.rewardEvent;
  }


  public static TPEventStatus getStatus(EventController event)
  {
    return event.status;
  }


  public static UrlBuilder getUrlBuilder(EventController event)
  {
    return event.urlBuilder;
  }

  /**
   * Orders the main flow and the reward event's flow by reward mode: Before puts the reward first,
   * After puts it last, and Replace uses it alone. An unavailable reward, Unknown or NoRewards
   * gives only the main flow. A missing reward event is logged only when the event is not itself a
   * RewardEvent.
   */
  public static Flow[] generateFlowSequence(EventController event, Flow flow)
  {
    TaskExecutor.getInstance().checkThread();

    if (event.rewardEvent != null)
    {
      event.log.logValue("rewardMode", event.eventConfig.getRewardMode());
      final EventConfig.RewardMode rewardMode = event.eventConfig.getRewardMode();
      switch (rewardMode)
      {
        case Unknown:
        case NoRewards:
          return new Flow[] { flow };

        case Before:
          if (event.rewardEvent.isAvailable("reward event generateFlowSequence - before"))
          {
            return new Flow[] { event.rewardEvent.createCurrentFlow(), flow };
          }
          return new Flow[] { flow };

        case After:
          if (event.rewardEvent.isAvailable("reward event generateFlowSequence - after"))
          {
            return new Flow[] { flow, event.rewardEvent.createCurrentFlow() };
          }
          return new Flow[] { flow };

        case Replace:
          if (event.rewardEvent.isAvailable("reward event generateFlowSequence - replace"))
          {
            return new Flow[] { event.rewardEvent.createCurrentFlow() };
          }
          return new Flow[] { flow };

        default:
          event.log.warn("unknown reward mode " + event.eventConfig.getRewardMode());
          return new Flow[] { flow };
      }
    }
    else if (!(event instanceof RewardEvent))
    {
      event.log.warn("unexpected behavior: no reward event");
    }
    return new Flow[] { flow };
  }

  private Flow[] generateFlowSequence(Flow flow)
  {
    TaskExecutor.getInstance().checkThread();

    if (rewardEvent != null)
    {
      log.logValue("rewardMode", eventConfig.getRewardMode());
      final EventConfig.RewardMode rewardMode = eventConfig.getRewardMode();
      switch (rewardMode)
      {
        case Unknown:
        case NoRewards:
          return new Flow[] { flow };

        case Before:
          if (rewardEvent.isAvailable("reward event generateFlowSequence - before"))
          {
            return new Flow[] { rewardEvent.createCurrentFlow(), flow };
          }
          return new Flow[] { flow };

        case After:
          if (rewardEvent.isAvailable("reward event generateFlowSequence - after"))
          {
            return new Flow[] { flow, rewardEvent.createCurrentFlow() };
          }
          return new Flow[] { flow };

        case Replace:
          if (rewardEvent.isAvailable("reward event generateFlowSequence - replace"))
          {
            return new Flow[] { rewardEvent.createCurrentFlow() };
          }
          return new Flow[] { flow };

        default:
          log.warn("unknown reward mode " + eventConfig.getRewardMode());
          return new Flow[] { flow };
      }
    }
    else if (!(this instanceof RewardEvent))
    {
      log.warn("unexpected behavior: no reward event");
    }
    return new Flow[] { flow };
  }

}
