/*
 * Binder entry points of the measurement service. Each call first checks that the caller may act
 * for the named package. It then either queues work on the service's scheduler or submits a
 * callable and blocks the binder thread on its Future. Caller checks go through
 * checkCallingPackage, which caches whether the caller is trusted and binds this instance to the
 * first package the calling uid proves it owns. Events for apps with an EES config may be edited
 * or followed by extra events before they reach storeEvent.
 */
package app.measurement2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import api.internal.Preconditions;
import app.parcel.PackageVerifier;
import app.parcel.SignatureVerifier;
import app.security.CallerVerifier;

public final class ServiceRegistry extends BaseMeasurementService
{
	public final MeasurementService2 appContext;
	// cached result of the trusted caller check, null until first checked
	public Boolean trusted;

	/**
	 * The first package name shown to belong to the calling uid. Once it is set, later untrusted
	 * calls must name this same package.
	 */
	public String callingPackage;

	public ServiceRegistry(MeasurementService2 app, String string)
	{
        Preconditions.checkNotNull(app);

		appContext = app;
		callingPackage = null;
	}

	public static MeasurementService2 getAppContext(ServiceRegistry register)
	{
		return register.appContext;
	}

	/**
	 * Last step of logEventWithEes for original, edited and created events alike.
	 */
	public final void storeEvent(zzaw event, zzq app)
	{
		appContext.checkReady();
		appContext.processEvent(event, app);
	}

	/**
	 * Renames a "_cmp" event to "_cmpx" when its "_cis" parameter is "referrer broadcast" or
	 * "referrer API", carrying over the other three fields. Any other event is returned unchanged.
	 * Example: a "_cmp" event with "_cis" = "referrer API" comes back as a new "_cmpx" event with
	 * the same OooOOO.
	 */
	@VisibleForTesting
	public final zzaw filterReferrerEvent(zzaw event, zzq app)
	{
		String s1 = "_cmp";
		if(s1.equals(event.OooOOO0))
		{
		    zzau param = event.OooOOO;
			// Events whose OooOOO is null or whose OooO0o() is 0 skip the "_cis" lookup and are
			// returned as they are.
			if(param != null && param.OooO0o() != 0)
			{
			    String s2 = event.OooOOO.OooOoo("_cis");
				if(("referrer broadcast").equals(s2) || ("referrer API").equals(s2))
				{
					appContext.getLogger().debug().log("Event has been filtered ", event.toString());
					event = new zzaw("_cmpx", event.OooOOO, event.OooOOOO, event.OooOOOo);					
				}
			}
		}
		return event;
	}

    @Override
    @BinderThread
    public final void createConditionalUserProperty(zzac conditionalProperty)
	{
	    Preconditions.checkNotNull(conditionalProperty);		
		Preconditions.checkNotNull(conditionalProperty.OooOOOO);
		Preconditions.checkNotEmpty(conditionalProperty.OooOOO0);
		// true lets a trusted caller through without owning the package named in OooOOO0.
		checkCallingPackage(conditionalProperty.OooOOO0, true);

		zzac zzacVar2 = new zzac(conditionalProperty);
		runAsync(new EventRunnable(this, zzacVar2));
	}

    @Override
    @BinderThread
    public final List getUserProperties(zzq application, boolean noisy)
	{
		validateAppRequest(application, false);
		String appId = application.OooOOO0;
		Preconditions.checkNotNull(appId);
		// Blocks this binder thread until AllUserPropertiesCallable finishes on the scheduler.
		Future future = appContext.getScheduler().submit(new AllUserPropertiesCallable(this, appId));
		try
		{
			List list = (List) future.get();
			ArrayList<zzlo> list1 = new ArrayList<>(list.size());
			for(ConditionalProperty property : (List<ConditionalProperty>) list)
			{
				// With noisy false, properties whose names EventBundles.isInternalName accepts are
				// left out; noisy true keeps all of them.
				if(noisy || !EventBundles.isInternalName(property.name))
				{
					list1.add(new zzlo(property));
				}
			}
			return list1;
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to get user properties. appId", Logger.wrapSensitive(application.OooOOO0), e);
			// On failure this method returns null, while the other list queries here return an
			// empty list.
			return null;
		}
	}
    
	@Override
	@BinderThread
	public final List getConditionalProperties(String namespace, String prefix, zzq application)
	{
		validateAppRequest(application, false);
		Preconditions.checkNotNull(application.OooOOO0);
		// Queries by the validated application's OooOOO0 and returns the callable's list
		// unfiltered.
		Future future = appContext.getScheduler().submit(new ServiceAltQueryCallable(this, application.OooOOO0, namespace, prefix));
		try
		{
			return (List) future.get();
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to get conditional user properties", e);
			return Collections.emptyList();
		}
	}
    
	@Override
	@BinderThread
	public final List getConditionalPropertiesAs(String origin, String namespace, String prefix)
	{
		// Trusted callers may pass any origin here; others must own it or already be bound to it.
		checkCallingPackage(origin, true);
		Future future = appContext.getScheduler().submit(new ServiceQueryCallable2(this, origin, namespace, prefix));
		try
		{
			return (List) future.get();
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to get conditional user properties as", e);
			return Collections.emptyList();
		}
	}

    @Override
    @BinderThread
	public final void deliverEvent(zzaw event, String origin, String namespace)
	{
		Preconditions.checkNotNull(event);
		Preconditions.checkNotEmpty(origin);
		checkCallingPackage(origin, true);
		runAsync(new ConditionalEventTask(this, event, origin));
	}

    @Override
    @BinderThread
    public final List queryUserProperties(String origin, String namespace, boolean noisy, zzq application)
	{
		validateAppRequest(application, false);
		Preconditions.checkNotNull(application.OooOOO0);
		Future future = appContext.getScheduler().submit(new ConditionalValueCall(this, application.OooOOO0, origin, namespace));
		try
		{
			List list = (List) future.get();
			ArrayList<zzlo>list1 = new ArrayList<>(list.size());
			for(ConditionalProperty property : (List<ConditionalProperty>) list)
			{
				// Same noisy filter as getUserProperties, but scoped by origin and namespace, and
				// an empty list on failure.
				if(noisy || !EventBundles.isInternalName(property.name))
				{
					zzlo zzkq2 = new zzlo(property);
					list1.add(zzkq2);
				}
			}
			return list1;
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to query user properties. appId", Logger.wrapSensitive(application.OooOOO0), e);
			return Collections.emptyList();
		}
	}

    @Override
    @BinderThread
	public final List getUserPropertiesByOrigin(String origin, String namespace, String prefix, boolean noisy)
	{
		// Checks origin directly, so no ids are recorded with the registry as validateAppRequest
		// would do.
		checkCallingPackage(origin, true);
		Future future = appContext.getScheduler().submit(new ServiceQueryCallable(this, origin, namespace, prefix));
		try
		{
			List<ConditionalProperty> list = (List<ConditionalProperty>) future.get();
			ArrayList<zzlo> arrayList = new ArrayList<>(list.size());
			for(ConditionalProperty property : list)
			{
				if(noisy || !EventBundles.isInternalName(property.name))
				{
					zzlo property2 = new zzlo(property);
					arrayList.add(property2);
				}
			}
			return arrayList;
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to get user properties as. appId", Logger.wrapSensitive(origin), e);
			return Collections.emptyList();
		}
	}

    @Override
    @BinderThread
    public final void setUserProperty(zzlo property, zzq application)
	{
		Preconditions.checkNotNull(property);
        validateAppRequest(application, false);
        runAsync(new ConditionalUpdateRunnable(this, property, application));
    }
	
    @Override
	@BinderThread
    public final void logEvent(zzaw event, zzq app)
	{
		Preconditions.checkNotNull(event);
		validateAppRequest(app, false);
		// The binder call returns once EventProcessRunnable is queued, before the event is
		// processed.
		runAsync(new EventProcessRunnable(this, event, app));
	}

    @Override
    @BinderThread
    public final void clearUserData(zzq application)
	{
		validateAppRequest(application, false);
		runAsync(new SessionEndRunnable(this, application));
	}

    @Override
    @BinderThread
    public final void registerApp(zzq application)
	{
		Preconditions.checkNotEmpty(application.OooOOO0);// app id
		// false skips the trusted-caller shortcut, so the calling uid must own the package or
		// already be bound to it.
		checkCallingPackage(application.OooOOO0, false);
		runAsync(new EventUploadRunnable(this, application));
	}

    @Override
    @BinderThread
    public final void initializeApp(zzq application)
	{
		Preconditions.checkNotEmpty(application.OooOOO0);
		Preconditions.checkNotNull(application.Oooo00o);
		Runnable runnable = new ConsentUpdateRunnable(this, application);
		Preconditions.checkNotNull(runnable);
		MeasurementService2 EDC2 = appContext;// service context
		
	    if(EDC2.getScheduler().isWorkerThread())
		{
			runnable.run();
		}
		else
		{
				// Unlike runAsync, calls from other threads are queued with executePriority.
				EDC2.getScheduler().executePriority(runnable);
		}
	}
	
	/**
	 * Shared guard for zzq-based calls. It requires a non-empty OooOOO0 and checks it against the
	 * caller without the trusted shortcut, then records OooOOO and OooOoo with the app id
	 * registry.
	 */
	@BinderThread
	public final void validateAppRequest(zzq app, boolean namespace)
	{
		Preconditions.checkNotNull(app);
		Preconditions.checkNotEmpty(app.OooOOO0);
		checkCallingPackage(app.OooOOO0, false);
		MeasurementService2 FD = appContext;
		FD.getAppIdRegistry().recordIds(app.OooOOO, app.OooOoo);
	}
	
	@Override
	@BinderThread
	public final String getAppInstanceId(zzq application)
	{
		validateAppRequest(application, false);
		return appContext.getAppInstanceId(application);
	}

	/**
	 * Without a config for the app, the event is stored as is. With one, the cached object for the
	 * app id decides whether the event is kept, replaced by an edited version, or followed by
	 * created events. Example: a matched event where OooO0oO() is false and OooO0o() is true
	 * stores the original, then each event from OooO00o().OooO0OO().
	 */
	public final void logEventWithEes(zzaw event, zzq application)
	{
		if(!appContext.getEesConfigProvider().hasConfig(application.OooOOO0))
		{
			storeEvent(event, application);
		}
		else
		{
			appContext.getLogger().verbose().log("EES config found for", application.OooOOO0);
			EventEditorConfigProvider EEM = appContext.getEesConfigProvider();
			String appId = application.OooOOO0;
            com.google.android.gms.internal.measurement.o000O_2 o000O2;
			// An empty app id skips the cache lookup and takes the not-loaded path below.
			if(TextUtils.isEmpty(appId))
			{
				o000O2 = null;
			}
			else
			{
			   o000O2 = (com.google.android.gms.internal.measurement.o000O_2) EEM.configCache.get(appId);
			}

			if(o000O2 != null)
			{
				boolean matched;
				try
				{
					Map edit = appContext.getEventUtils().toMap(event.OooOOO.OooOOO(), true);
					// Uses the name from EventNameMapper when it has one, otherwise the raw event
					// name.
					String eventName = EventNameMapper.map(event.OooOOO0);
					if(eventName == null)
					{
						eventName = event.OooOOO0;
					}
					matched = o000O2.OooO0o0(new com.google.android.gms.internal.measurement.OooO0O0_2(eventName, event.OooOOOo, edit));
				}
				catch(zzd e)
				{
					appContext.getLogger().error().log("EES error. appId, eventName", application.OooOOO, event.OooOOO0);
					// An evaluation failure counts as not matched, so the unchanged event is still
					// stored.
					matched = false;
				}
				if(!matched)
				{
					appContext.getLogger().verbose().log("EES was not applied to event", event.OooOOO0);
					storeEvent(event, application);
				}
				else
				{
					if(o000O2.OooO0oO())
					{
						appContext.getLogger().verbose().log("EES edited event", event.OooOOO0);
						// The edited event is stored instead of the original, not as well as it.
						storeEvent(appContext.getEventUtils().toEvent(o000O2.OooO00o().OooO0O0()), application);
					}
					else
					{
						storeEvent(event, application);
					}
					if(o000O2.OooO0o())
					{
						// Created events are stored after the original or edited event, in list
						// order.
						for(com.google.android.gms.internal.measurement.OooO0O0_2 zzmp : (List<com.google.android.gms.internal.measurement.OooO0O0_2>) o000O2.OooO00o().OooO0OO())
						{
						    appContext.getLogger().verbose().log("EES logging created event", zzmp.OooO0Oo());
							storeEvent(appContext.getEventUtils().toEvent(zzmp), application);
						}
					}
				}
			}
			else
			{
				appContext.getLogger().verbose().log("EES not loaded for", application.OooOOO0);
				storeEvent(event, application);
			}
		}
	}

    /**
     * Runs LogAndBundleTask at priority and waits for its bytes, logging the size and how long the
     * wait took.
     */
    @Override
    @BinderThread
    public final byte[] logAndBundleEvent(zzaw event, String origin)
	{
		Preconditions.checkNotEmpty(origin);
		Preconditions.checkNotNull(event);
		checkCallingPackage(origin, true);
		appContext.getLogger().info().log("Log and bundle. event", appContext.getEventNameFormatter().format(event.OooOOO0));
		// The start time is converted to milliseconds, and the end time below is converted the
		// same way, so the logged figure is elapsed milliseconds. Example: nanoTime 5,000,000,000
		// then 5,250,000,000 gives 5250 - 5000 = 250.
		long time = appContext.getClock().nanoTime() / 1000000L;
		Future future = appContext.getScheduler().submitPriority(new LogAndBundleTask(this, event, origin));

		try
		{
			byte[] bArr = (byte[]) future.get();
			if(bArr == null)
			{
				appContext.getLogger().error().log("Log and bundle returned null. appId", Logger.wrapSensitive(origin));
				// A null result becomes an empty array; only an interrupted or failed task returns
				// null.
				bArr = new byte[0];
			}
			long time2 = appContext.getClock().nanoTime();
			appContext.getLogger().info().log("Log and bundle processed. event, size, time_ms", appContext.getEventNameFormatter().format(event.OooOOO0), bArr.length, (time2 / 1000000) - time);
			return bArr;
		}
		catch(InterruptedException|ExecutionException e)
		{
			appContext.getLogger().error().log("Failed to log and bundle. appId, event, error", Logger.wrapSensitive(origin), appContext.getEventNameFormatter().format(event.OooOOO0), e);
			return null;
		}
	}

    
	@Override
	@BinderThread
    public final void setCurrentScreen(long eventTime, String screenName, String screenClass, String app)
	{
		checkCallingPackage(app, true);
        // Trusted callers skip the ownership check, and app is passed on to
        // ConditionalPropertyTask2 with the screen data.
        runAsync(new ConditionalPropertyTask2(this, screenClass, app, screenName, eventTime));
	}
	
    @Override
	@BinderThread
	public final void updateConditionalProperty(zzac conditionalProperty, zzq application)
   	{
	        Preconditions.checkNotNull(conditionalProperty);
			Preconditions.checkNotNull(conditionalProperty.OooOOOO);
			validateAppRequest(application, false);
			// The copy's OooOOO0 is overwritten with the id that validateAppRequest just checked,
			// so a different value sent by the caller is not used.
			zzac zzacVar = new zzac(conditionalProperty);
			zzacVar.OooOOO0 = application.OooOOO0;// set app id to the caller's
        	runAsync(new EventConfigRunnable(this, zzacVar, application));
	}

    @Override
	@BinderThread
	public final void setDefaultEventParameters(Bundle bundle, zzq application)
	{
		validateAppRequest(application, false);
		String str = application.OooOOO0;
		Preconditions.checkNotNull(str);
		runAsync(() -> {
				EventMap eventMap = appContext.getEventStore();
				eventMap.reset();
				eventMap.checkInitialized();
				// Wraps the bundle in a BundleEvent named "dep" with an empty origin and zero
				// times, so it can be serialized through toProto.
				BundleEvent event = new BundleEvent(eventMap.runtime, "", str, "dep", 0L, 0L, bundle);
				byte[] B = eventMap.service.getEventUtils().toProto(event).OooO();

				eventMap.runtime.getLogger().verbose().log("Saving default event parameters, appId, data size", eventMap.runtime.getNameFormatter().format(str), B.length);
				ContentValues contentValues = new ContentValues();
				contentValues.put("app_id", str);
				contentValues.put("parameters", B);
				try
				{
					// 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is replaced
					// instead of the insert failing; -1 is the insert's own failure result.
					if(eventMap.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1)
					{
						eventMap.runtime.getLogger().error().log("Failed to insert default event parameters (got -1). appId", Logger.wrapSensitive(str));
					}
				}
				catch(SQLiteException e)
				{
					// Storage errors are only logged, and the binder caller never sees them.
					eventMap.runtime.getLogger().error().log("Error storing default event parameters. appId", Logger.wrapSensitive(str), e);
				}
			});
	}

	/**
	 * Runs the task directly when the current thread is already the scheduler's worker. From any
	 * other thread, such as a binder thread, it is queued with execute and the caller returns
	 * without waiting.
	 */
	@VisibleForTesting
	public final void runAsync(Runnable runnable)
	{
		Preconditions.checkNotNull(runnable);
		MeasurementService2 FD2 = appContext;
		if(FD2.getScheduler().isWorkerThread())
		{
			runnable.run();
		}
		else
		{
			FD2.getScheduler().execute(runnable);
		}
	}
	
	/**
	 * Throws SecurityException unless the caller may act for packageName. With z true, a caller
	 * once found trusted passes every later z-true check without a package match. Otherwise the
	 * first package the calling uid is shown to own becomes callingPackage, and later calls pass
	 * only with that same name. Example: after binding "a.b", a call for "c.d" throws "Unknown
	 * calling package name 'c.d'.".
	 */
	@BinderThread
	public final void checkCallingPackage(String packageName, boolean z)
	{
		String str = "Measurement Service called with invalid calling package. appId";
		if(TextUtils.isEmpty(packageName))
		{
			appContext.getLogger().error().log("Measurement Service called without app package");
			throw new SecurityException("Measurement Service called without app package");
		}
		try
		{
			boolean z2 = false;
			if(z)
			{
				// trusted is worked out once per instance and reused afterwards, a false result
				// included.
				if(trusted == null)
				{
					if((("com.google.android.gms").equals(callingPackage)) || CallerVerifier.isTrustedUid(appContext.getContext(), Binder.getCallingUid()) || SignatureVerifier.getInstance(appContext.getContext()).isUidSigned(Binder.getCallingUid()))
					{
						trusted = true;
					}
					else
					{
						trusted = false;
					}
				}
				if(trusted.booleanValue())
				{
					return;
				}
			}
			// Binding happens only while callingPackage is null, so an instance never switches to
			// another package.
			if(callingPackage == null && PackageVerifier.uidHasPackage(appContext.getContext(), Binder.getCallingUid(), packageName))
			{
				callingPackage = packageName;
				z2 = true;
			}
			if(z2 || packageName.equals(callingPackage))
			{
				return;
			}
			throw new SecurityException(String.format("Unknown calling package name '%s'.", new Object[]{packageName}));
		}
		catch(SecurityException e2)
		{
			// Logs the package and rethrows, so the exception still reaches the binder caller.
			appContext.getLogger().error().log(str, Logger.wrapSensitive(packageName));
			throw e2;
		}
	}

    @Override
	@BinderThread
	public final void resetAnalyticsData(zzq application)
	{
		 validateAppRequest(application, false);
		 runAsync(new ConfigFetchRunnable(this, application));
	}
}
