/*
 * Routes measurement work to a measurement service and binds to that service when needed. The work
 * covers events, user and conditional properties, session and config requests, and property and
 * app instance id lookups. Most public operations build a request with buildServiceRequest and
 * pass a task to enqueueTask. enqueueTask runs the task at once when serviceInterface is set;
 * otherwise it queues the task, up to 1000 of them, and calls bindToService. When the connection
 * reports in, handleServiceConnected stores the service and schedules uploadTask, then flushQueue
 * runs the backlog. shouldUseService decides once, from a stored preference and a status check,
 * whether to connect remotely or bind to the locally registered service.
 */
package app.measurement2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@VisibleForTesting
public final class MeasurementServiceClient extends InitializableComponent2
{
	/**
	 * Runnables waiting for a connection. enqueueTask fills it, and flushQueue runs them and
	 * clears it.
	 */
	public final List taskQueue;
	public final IntervalTimer throttler;

	/**
	 * Non-null exactly while connected. isConnected tests it, handleServiceConnected sets it, and
	 * handleServiceDisconnected, clearService and unbindFromService null it.
	 */
	public IMeasurementService serviceInterface;

	public final ServiceConnection2 connection;
	public final DelayedTask uploadTask;
	/**
	 * Scheduled for 60000 ms each time a task is queued, and cancelled once flushQueue has drained
	 * the queue.
	 */
	public final DelayedTask connectTimeoutTask;
	/**
	 * Null until shouldUseService first decides, then holds the cached decision. Being volatile, a
	 * read through getUseService sees the latest value written.
	 */
	public volatile Boolean useService;
	
	public MeasurementServiceClient(AppContext appContext)
	{
		super(appContext);
		taskQueue = new ArrayList();
		throttler = new IntervalTimer(appContext.getClock());
		connection = new ServiceConnection2(this);
		uploadTask = new InactivityDisconnectTask(this, appContext);
		connectTimeoutTask = new LongQueueWarningTask(this, appContext);
	}

	public static ServiceConnection2 getConnection(MeasurementServiceClient client)
	{
		return client.connection;
	}

	public static IMeasurementService getService(MeasurementServiceClient client)
	{
		return client.serviceInterface;
	}

	// the passed service is ignored, the reference is always cleared
	public static void clearService(MeasurementServiceClient client, IMeasurementService service)
	{
		client.serviceInterface = null;
	}

	/**
	 * Acts only when a service was held, so a repeated disconnect does nothing. Otherwise it
	 * clears the reference and calls bindToService at once to reconnect.
	 */
	public static void handleServiceDisconnected(MeasurementServiceClient client, ComponentName name)
	{
		client.assertWorkerThread();
		if(client.serviceInterface != null)
		{
			client.serviceInterface = null;
			client.measurement.getLogger().verbose().logValue("Disconnected from device MeasurementService", name);
			client.assertWorkerThread();
			client.bindToService();
		}
	}

	public static void runQueuedTasks(MeasurementServiceClient client)
	{
		client.flushQueue();
	}

	public static void scheduleIdleDisconnect(MeasurementServiceClient client)
	{
		client.scheduleServiceInit();
	}
	
	@Override
	public final boolean isAlreadyInitialized()
	{
		return false;
	}
	
	/**
	 * The event is written to the local store before the task is queued, so it is kept even if the
	 * task waits. The store's result flag goes into the task along with a request that carries the
	 * stored pair.
	 */
	@WorkerThread
	public final void sendEvent(zzaw event, String packageName)
	{
		o000oooO.o00OO0O0_2.OooOO0o(event);
		assertWorkerThread();
		checkInitialized();
		verifyState();
		boolean trackNewEvent = measurement.getLocalStore().storeEvent(event);
		zzq request = buildServiceRequest(true);
		enqueueTask(new SendEventTask(this, true, request, trackNewEvent, event, packageName));
	}
	
	@WorkerThread
	public final void sendEventBundle(com.google.android.gms.internal.measurement.o00oOoo_2 receiver, zzaw event, String packageName)
	{
		assertWorkerThread();
		checkInitialized();

		// When the status check returns anything but 0, the receiver gets an empty byte array
		// right away and nothing is queued.
		if(measurement.getUtils().getServiceStatus(12451000) != 0)
		{
			measurement.getLogger().warn().log("Not bundling data. Service unavailable or out of date");
			measurement.getUtils().sendBytes(receiver, new byte[0]);
			return;
		}
	
		enqueueTask(new SendEventBundleTask(this, event, packageName, receiver));
	}

	/**
	 * Reads stored items in batches of up to 100 and keeps going while each read returns exactly
	 * 100, capped at 1001 rounds. pending is added only to the first short batch: reads of 100,
	 * 100 and 37 give three rounds, and pending goes after the 37. Each item is sent by its type.
	 * A RemoteException is logged and the remaining items are still sent, and an unrecognized type
	 * is logged and skipped.
	 */
	@WorkerThread
	@VisibleForTesting
	public final void sendBatchedData(IMeasurementService service, AbstractSafeParcelable pending, zzq request)
	{
		assertWorkerThread();
		checkInitialized();
		verifyState();
		measurement.getConfig();

		int batchSize = 100;
		// keep reading full batches from local storage until a short one is returned
		for(int round = 0; round < 1001 && batchSize == 100; round++)
		{
			List batch = new ArrayList();
			List stored = measurement.getLocalStore().readBatch(100);
			if(stored != null)
			{
				batch.addAll(stored);
				batchSize = stored.size();
			}
			else
			{
				// A null read counts as an empty batch, so the loop ends and pending alone is
				// sent.
				batchSize = 0;
			}

			if(pending != null && batchSize < 100)
				batch.add(pending);

			int count = batch.size();
			for(int i = 0; i < count; i++)
			{
				AbstractSafeParcelable item = (AbstractSafeParcelable)batch.get(i);
				if(item instanceof zzaw)
				{
					try
					{
						service.sendEvent((zzaw)item, request);
					}
					catch(RemoteException e)
					{
						measurement.getLogger().error().logValue("Failed to send event to the service", e);
					}
				}
				else if(item instanceof zzlo)
				{
					try
					{
						service.sendUserProperty((zzlo)item, request);
					}
					catch(RemoteException e)
					{
						measurement.getLogger().error().logValue("Failed to send user property to the service", e);
					}
				}
				else if(item instanceof zzac)
				{
					try
					{
						service.sendConditionalProperty((zzac)item, request);
					}
					catch(RemoteException e)
					{
						measurement.getLogger().error().logValue("Failed to send conditional user property to the service", e);
					}
				}
				else
				{
					measurement.getLogger().error().log("Discarding data. Unrecognized parcel type.");
				}
			}
		}
	}
	
	@WorkerThread
	public final void clearSessionData()
	{
		assertWorkerThread();
		checkInitialized();

		// The request is built first, then local data is cleared before queueing, so the clearing
		// happens even when the task has to wait.
		zzq request = buildServiceRequest(false);
		verifyState();
		measurement.getLocalStore().clearData();
		enqueueTask(new ClearSessionDataTask(this, request));
	}
	
	@WorkerThread
	public final void sendConditionalProperty(zzac property)
	{
		o000oooO.o00OO0O0_2.OooOO0o(property);
		assertWorkerThread();
		checkInitialized();

		measurement.ensureReady();
		boolean trackNewProp = measurement.getLocalStore().storeConditionalProperty(property);
		// The task receives both a copy taken now and the original object.
		zzac copy = new zzac(property);
		zzq request = buildServiceRequest(true);
		enqueueTask(new SendConditionalPropertyTask(this, true, request, trackNewProp, copy, property));
	}
	
	@WorkerThread
	public final void requestConfig(ScreenInfo screenInfo)
	{
		assertWorkerThread();
		checkInitialized();
		enqueueTask(new RequestConfigTask(this, screenInfo));
	}

	@WorkerThread
	public final void triggerUpload(boolean clearData)
	{
		assertWorkerThread();
		checkInitialized();

		// The local store is cleared whether or not the service is up to date. The upload task is
		// queued only when isServiceUpToDate holds.
		if(clearData)
		{
			verifyState();
			measurement.getLocalStore().clearData();
		}

		if(isServiceUpToDate())
		{
			zzq request = buildServiceRequest(false);
			enqueueTask(new TriggerUploadTask(this, request));
		}
	}
	
	@WorkerThread
	public final void sendBundle(Bundle data)
	{
		assertWorkerThread();
		checkInitialized();

		zzq request = buildServiceRequest(false);
		enqueueTask(new SendBundleTask(this, request, data));
	}
	
	@WorkerThread
	public final void requestSessionStart()
	{
		assertWorkerThread();
		checkInitialized();

		zzq request = buildServiceRequest(true);
		enqueueTask(new SessionStartTask(this, request));
	}
	
	@WorkerThread
	public final boolean isConnected()
	{
		assertWorkerThread();
		checkInitialized();
		return serviceInterface != null;
	}
	
	@WorkerThread
	public final void sendUserProperty(zzlo property)
	{
		assertWorkerThread();
		checkInitialized();

		verifyState();
		boolean trackNewProp = measurement.getLocalStore().storeUserProperty(property);
		zzq request = buildServiceRequest(true);
		enqueueTask(new SendUserPropertyTask(this, request, trackNewProp, property));
	}

	/**
	 * Runs the tasks in insertion order. A RuntimeException from one task is logged so the later
	 * tasks still run. The queue is cleared only after all tasks have run, and the timer set by
	 * enqueueTask is cancelled.
	 */
	@WorkerThread
	public final void flushQueue()
	{
		BaseComponent logger;

		assertWorkerThread();
		logger = measurement.getLogger();
		logger.verbose().logValue("Processing queued up service tasks", taskQueue.size());

		for(Runnable t : (List<Runnable>)taskQueue)
		{
			try
			{
				t.run();
			}
			catch(RuntimeException e)
			{
				measurement.getLogger().error().logValue("Task exception while flushing queue", e);
			}
		}

		taskQueue.clear();
		connectTimeoutTask.cancel();
	}

	@WorkerThread
	@VisibleForTesting
	public final void handleServiceConnected(IMeasurementService service)
	{
		assertWorkerThread();
		o000oooO.o00OO0O0_2.OooOO0o(service);
		// Stored before flushQueue, so queued tasks, and any task they enqueue, see isConnected as
		// true and run directly instead of being queued again.
		serviceInterface = service;
		scheduleServiceInit();
		flushQueue();
	}
	
	@WorkerThread
	public final void scheduleServiceInit()
	{
		assertWorkerThread();
		// Records the current time in the throttler. It then schedules uploadTask with the delay
		// from MeasurementFlags.serviceClientIdleDisconnectMillis.
		throttler.markTime();
		DelayedTask task = uploadTask;
		measurement.getConfig();
		task.schedule(((Long)MeasurementFlags.serviceClientIdleDisconnectMillis.get(null)).longValue());
	}

	// Binds to the local AppMeasurementService or connects to the remote service
	@WorkerThread
	public final void bindToService()
	{
		assertWorkerThread();
		checkInitialized();

		// No-op while connected, so the repeated calls from enqueueTask are cheap.
		if(isConnected())
			return;

		// Without the remote service, the lite configuration returns without binding. Otherwise
		// the local service is bound only if the package manager resolves it; if not, an error is
		// logged.
		if(!shouldUseService())
		{
			if(measurement.getConfig().isLiteVersion())
				return;
				
			measurement.ensureReady();
			List<ResolveInfo> list = measurement.getContext().getPackageManager().queryIntentServices(new Intent().setClassName(measurement.getContext(), "com.google.android.gms.measurement.AppMeasurementService"), 65536);

			if(list != null && !list.isEmpty())
			{
				Intent intent = new Intent("com.google.android.gms.measurement.START");
				Context context = measurement.getContext();
				measurement.ensureReady();
				intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));

				connection.bind(intent);
			}
			else
			{
				measurement.getLogger().error().log("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
			}
		}
		else
		{
			connection.connectRemote();
		}
	}

	// Runs the task right away when connected, otherwise queues it and starts connecting
	@WorkerThread
	public final void enqueueTask(Runnable r) throws IllegalStateException
	{
		assertWorkerThread();
		if(this.isConnected())
		{
			r.run();
		}
		else
		{
			int size = taskQueue.size();
			measurement.getConfig();
			// The queue is capped at 1000 entries: a task arriving when it is full is logged and
			// dropped, and no binding is attempted for it.
			if(size >= 1000L)
			{
				measurement.getLogger().error().log("Discarding data. Max runnable queue size reached");
				return;
			}

			taskQueue.add(r);
			connectTimeoutTask.schedule(60000L);
			// Called for every queued task; bindToService returns early if a connection has
			// meanwhile appeared.
			bindToService();
		}
	}
	
	@WorkerThread
	public final void unbindFromService()
	{
		assertWorkerThread();
		checkInitialized();
		connection.disconnect();

		// IllegalArgumentException and IllegalStateException from the unbind call are ignored, so
		// serviceInterface is cleared regardless.
		try
		{
			o0O0ooO.oo000o_2.OooO0O0().OooO0OO(measurement.getContext(), connection);
		}
		catch(IllegalArgumentException e) {}
		catch(IllegalStateException e) {}

		serviceInterface = null;
	}
	
	/**
	 * Only calls ensureReady and always returns true; no caller here uses the result.
	 */
	public final boolean verifyState()
	{
		measurement.ensureReady();
		return true;
	}

	public final Boolean getUseService()
	{
		return useService;
	}
	
	@WorkerThread
	public final void getUserProperties(com.google.android.gms.internal.measurement.o00oOoo_2 receiver, String eventName, String paramName)
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(false);
		enqueueTask(new UserPropertiesTask(this, eventName, paramName, request, receiver));
	}
	
	@WorkerThread
	public final void getUserPropertiesAsync(AtomicReference receiver, String packageName, String eventName, String paramName, boolean inputBool)
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(false);
		enqueueTask(new UserPropertiesAsyncTask(this, receiver, null, eventName, paramName, request, inputBool));
	}
	
	@WorkerThread
	public final void fetchUserProperties(com.google.android.gms.internal.measurement.o00oOoo_2 receiver, String eventName, String paramName, boolean inputBool)
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(false);
		enqueueTask(new GetUserPropertiesRunnable(this, eventName, paramName, request, inputBool, receiver));
	}
	
	@WorkerThread
	public final void getConditionalProperties(AtomicReference receiver, String packageName, String paramName, String inputStr)
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(false);
		enqueueTask(new ConditionalPropertiesTask(this, receiver, null, paramName, inputStr, request));
	}
	
	@WorkerThread
	public final void resetAnalyticsData()
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(true);
		measurement.getLocalStore().resetData();
		enqueueTask(new ResetAnalyticsDataRunnable(this, request));
	}

	@WorkerThread
	public final void fetchAppInstanceId(AtomicReference receiver)
	{
		assertWorkerThread();
		checkInitialized();

		zzq request = buildServiceRequest(false);
		enqueueTask(new AppInstanceIdTask2(this, receiver, request));
	}
	
	@WorkerThread
	public final void getCachedAppId(com.google.android.gms.internal.measurement.o00oOoo_2 receiver)
	{
		assertWorkerThread();
		checkInitialized();
		zzq request = buildServiceRequest(false);
		enqueueTask(new FetchAppInstanceIdTask(this, request, receiver));
	}
	
	@WorkerThread
	public final boolean isServiceUpToDate()
	{
		assertWorkerThread();
		checkInitialized();

		// Always true when the remote service is not used. When it is used, the version from the
		// utils must reach MeasurementFlags.serviceStorageConsentSupportVersion.
		if(this.shouldUseService())
		{
			return measurement.getUtils().getServiceVersion() >= ((Integer)MeasurementFlags.serviceStorageConsentSupportVersion.get(null)).intValue();
		}
		else
		{
			return true;
		}
	}

	/**
	 * When the flag is set and the preference store holds a pair other than UNSET_PAIR, the
	 * request gets "second:first". For example, the pair ("abc", 7) gives "7:abc". In every other
	 * case, including a null holder, createRequest receives null.
	 */
	@WorkerThread
	public final zzq buildServiceRequest(boolean setStartedAppInstanceIdAndAppId)
	{
		measurement.ensureReady();
		RequestFactory factory = measurement.getRequestFactory();
		String str = null;
		if(setStartedAppInstanceIdAndAppId)
		{
			BaseComponent logger = measurement.getLogger();
			if(logger.measurement.getPreferenceStore().pairHolder != null)
			{
				Pair p = logger.measurement.getPreferenceStore().pairHolder.get();
				if(p != null && p != PreferenceStore.UNSET_PAIR)
					str = (new StringBuilder()).append(p.second).append(":").append((String)p.first).toString();
			}
		}
		return factory.createRequest(str);
	}

	// Decides once whether the remote service is used and caches the result
	@WorkerThread
	public final boolean shouldUseService()
	{
		assertWorkerThread();
		checkInitialized();
		if(useService == null)
		{
			assertWorkerThread();
			checkInitialized();
			
			PreferenceStore prefs = measurement.getPreferenceStore();
			prefs.assertWorkerThread();
			Boolean boolVal;
			if(!prefs.getPreferences().contains("use_service")) // preference not yet set
			{
				boolVal = null;
			}
			else
			{
				boolVal = Boolean.valueOf(prefs.getPreferences().getBoolean("use_service", false));
			}
			// A stored true is used as is. A missing or false preference triggers a fresh
			// decision.
			if(boolVal == null || !boolVal.booleanValue())
			{
				boolean flag = true; // whether the remote service is used
				boolean shouldSave = true; // whether the decision may be stored in preferences

				measurement.ensureReady();
				// In request factory mode 1 the remote service is chosen without a status check,
				// and the choice is saved.
				if(measurement.getRequestFactory().getMode() != 1)
				{
					flag = false;

					measurement.getLogger().verbose().log("Checking service availability");
					int service = measurement.getUtils().getServiceStatus(12451000);
					// The "available" and "updating" statuses choose the service and save it.
					// "Missing" saves false. "Invalid", "disabled" and unexpected statuses reject
					// the service without saving.
					switch(service)
					{
						case 0:
							measurement.getLogger().verbose().log("Service available");
							flag = true;
							break;
						case 18:
							measurement.getLogger().warn().log("Service updating");
							flag = true;
							break;
						case 9:
							measurement.getLogger().warn().log("Service invalid");
							shouldSave = false;
							break;
						case 1:
							measurement.getLogger().verbose().log("Service missing");
							break;
						case 2:
							measurement.getLogger().info().log("Service container out of date");
							// For the "out of date" status, a version below 17443 is handled like
							// "missing" and saves false. At or above 17443, the service is used
							// only when no preference existed, and the choice is never saved.
							if(measurement.getUtils().getServiceVersion() < 17443)
								break;
							if(boolVal == null)
								flag = true;
							shouldSave = false;
							break;
						case 3:
							measurement.getLogger().warn().log("Service disabled");
							shouldSave = false;
							break;
						default:
							measurement.getLogger().warn().logValue("Unexpected service status", Integer.valueOf(service));
							shouldSave = false;
							break;
					}
				}

				boolean flag1 = flag;
				// With no service in the lite configuration, an error is logged and nothing is
				// saved. Otherwise the decision is saved when shouldSave allows; flag1 always ends
				// equal to flag.
				if(!flag && measurement.getConfig().isLiteVersion())
				{
					measurement.getLogger().error().log("No way to upload. Consider using the full version of Analytics");
					flag1 = flag;
				}
				else if(shouldSave)
				{
					PreferenceStore prefs1 = measurement.getPreferenceStore();
					prefs1.assertWorkerThread();
					android.content.SharedPreferences.Editor edit = prefs1.getPreferences().edit();
					edit.putBoolean("use_service", flag);
					edit.apply();
				}
				boolVal = Boolean.valueOf(flag1);
			}
			// Cached, so later calls skip both the preference read and the status check.
			useService = boolVal;
		}
		return useService;
	}
}
