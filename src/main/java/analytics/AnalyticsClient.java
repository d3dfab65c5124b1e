/*
 * Adapts the AnalyticsService interface onto a MeasurementManager. The setter-style calls
 * (endSession, setUserProperty, setConditionalProperties, setUserIdentifier) wrap their arguments
 * in a task, hand it to the manager's executor and return at once. The four string getters each
 * build a fresh ResultHolder, queue a task that fills it, then read it back with getString. The
 * remaining calls go straight to the manager on the caller's thread. The one field is the manager
 * given to the constructor.
 */
package analytics;

import android.os.Bundle;

import app.holder.EndSessionTask;
import app.holder.GetGmpAppIdTask;
import app.holder.GetCurrentScreenClassTask;
import app.holder.GetCurrentScreenNameTask;
import app.holder.GetAppInstanceIdTask;
import app.holder.SetUserPropertyTask;
import app.holder.MeasurementManager;
import app.holder.ResultHolder;
import app.holder.SetConditionalPropertyTask;
import app.holder.SetUserIdTask;

import java.util.List;
import java.util.Map;

import service.AnalyticsService;

public final class AnalyticsClient implements AnalyticsService {
	/**
	 * The manager whose executor runs every queued task and which answers the direct calls.
	 */
	public final MeasurementManager session;

	public AnalyticsClient(MeasurementManager session) {
		this.session = session;
	}

	@Override
	public final void logEvent(String s,String s1,Bundle bundle) {
		// Runs on the caller's thread, not through the executor, passing the two strings and the
		// bundle with two true flags and a null last argument.
		this.session.logEvent(s, s1, bundle, true, true, null);
	}

	@Override
	public final void endSession(String s) {
		MeasurementManager clientSession = this.session;
		EndSessionTask sessionTask = new EndSessionTask(clientSession, s);
		// The session is only queued to end, so it may still be open when this method returns.
		clientSession.executor.execute(sessionTask);
	}

	@Override
	public final void setUserProperty(String origin,String key,Bundle bundle) {
		MeasurementManager clientSession = this.session;
		SetUserPropertyTask sessionTask = new SetUserPropertyTask(clientSession, origin, key, bundle);
		clientSession.executor.execute(sessionTask);
	}

	@Override
	public final String getAppInstanceId() {

		MeasurementManager clientSession = this.session;
		ResultHolder resultHolder = new ResultHolder();
		GetAppInstanceIdTask appInstanceID = new GetAppInstanceIdTask(clientSession, resultHolder);
		clientSession.executor.execute(appInstanceID);

		// Each call gets its own holder, so two getters running at once never read each other's
		// value; 500L is the argument given to getString.
		return resultHolder.getString(500L);
	}

	@Override
	public final String getGmpAppId() {
		MeasurementManager clientSession = this.session;
		ResultHolder resultHolder = new ResultHolder();
		GetGmpAppIdTask gmpAppIdGetter = new GetGmpAppIdTask(clientSession, resultHolder);
		clientSession.executor.execute(gmpAppIdGetter);
		return resultHolder.getString(500L);
	}

	@Override
	public final List<Bundle> getConditionalUserProperties(String origin,String key) {
		// Unlike the string getters, answered directly by the manager with no task or holder.
		return this.session.getConditionalUserProperties(origin,key);
	}

	@Override
	public final void setConditionalProperties(Bundle bundle) {
		MeasurementManager clientSession = this.session;
		SetConditionalPropertyTask conditionalPropertyTask = new SetConditionalPropertyTask(clientSession, bundle);
		clientSession.executor.execute(conditionalPropertyTask);
	}

	@Override
	public final long getMaxSessionDuration() {
		return this.session.getMaxSessionDuration();
	}

	@Override
	public final String getCurrentScreenName() {
		MeasurementManager clientSession = this.session;
		ResultHolder resultHolder = new ResultHolder();
		GetCurrentScreenNameTask screenNameTask = new GetCurrentScreenNameTask(clientSession, resultHolder);
		clientSession.executor.execute(screenNameTask);
		return resultHolder.getString(500L);
	}

	@Override
	public final String getCurrentScreenClass() {
		MeasurementManager clientSession = this.session;
		ResultHolder resultHolder = new ResultHolder();
		GetCurrentScreenClassTask screenClassTask = new GetCurrentScreenClassTask(clientSession, resultHolder);
		clientSession.executor.execute(screenClassTask);
		// This getter passes 50L to getString, where the other three string getters pass 500L.
		return resultHolder.getString(50L);
	}

	@Override
	public final int countEvents(String s) {
		return this.session.countEvents(s);
	}

	@Override
	public final Map<String, Object> getUserProperties(String s,String s1,boolean b) {
		return this.session.getUserProperties(s,s1,b);
	}

	@Override
	public final void setUserIdentifier(String id) {
		MeasurementManager clientSession = this.session;
		SetUserIdTask userIdTask = new SetUserIdTask(clientSession, id);
		clientSession.executor.execute(userIdTask);
	}
}
