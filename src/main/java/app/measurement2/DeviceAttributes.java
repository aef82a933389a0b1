/*
 * Holds device attributes: the current UTC offset in minutes and a lower-case language-country
 * locale string, both computed in canInitialize, plus a cached answer to whether the device has a
 * Google account with the service_HOSTED or service_uca feature. The offset and locale getters
 * call ensureInitialized first. Every method that reads or changes the account cache and its
 * timestamp calls checkOnWorkerThread first.
 */
package app.measurement2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceAttributes extends BaseInitializable
{
    public AccountManager accountManager;
    public long lastAccountCheckTime;
    public String locale;
    public Boolean hasAccountCache;
    public long timeZoneOffsetMinutes;

    public DeviceAttributes(AppContext context)
    {
        super(context);
    }

    @Override
    public final boolean canInitialize()
    {
        Calendar calendar = Calendar.getInstance();
        // The zone and daylight-saving offsets are in milliseconds and are summed before
        // conversion; for example, 3,600,000 + 3,600,000 ms becomes 120 minutes.
        this.timeZoneOffsetMinutes = TimeUnit.MINUTES.convert(
            calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET),
            TimeUnit.MILLISECONDS
        );
        Locale loc = Locale.getDefault();
        String lang = loc.getLanguage();
        Locale lowerCase = Locale.ENGLISH;
        // Language "en" with country "US" gives "en-us"; when the default locale has no country,
        // the result ends in a bare hyphen, as in "en-".
        this.locale = lang.toLowerCase(lowerCase)
            + "-" + loc.getCountry().toLowerCase(lowerCase);
        return false;
    }

    @WorkerThread
    public final long getLastAccountCheckTime()
    {
        checkOnWorkerThread();
        return this.lastAccountCheckTime;
    }

    public final long getTimeZoneOffsetMinutes()
    {
        ensureInitialized();
        return this.timeZoneOffsetMinutes;
    }

    @WorkerThread
    public final void resetAccountCheck()
    {
        checkOnWorkerThread();
        // Setting the time to zero makes any current time more than a day later, so the next
        // hasDasherOrUnicornAccount call queries AccountManager again.
        this.hasAccountCache = null;
        this.lastAccountCheckTime = 0L;
    }

    public final String getLocale()
    {
        ensureInitialized();
        return this.locale;
    }

    @WorkerThread
    public final boolean hasDasherOrUnicornAccount()
    {
        checkOnWorkerThread();
        long now = appContext.getClock().currentTimeMillis();

        // the cached answer is kept for one day
        if (now - this.lastAccountCheckTime > 86400000L) {
            this.hasAccountCache = null;
        }
        Boolean cached = this.hasAccountCache;
        if (cached != null) {
            return cached.booleanValue();
        }
        int permResult = ContextCompat.checkSelfPermission(
            appContext.getContext(),
            "android.permission.GET_ACCOUNTS"
        );
        // A missing GET_ACCOUNTS permission is cached as false with the current time, so the check
        // is not repeated until the day has passed.
        if (permResult != 0) {
            appContext.getLogger().warning().log("Permission error checking for dasher/unicorn accounts");
            this.lastAccountCheckTime = now;
            this.hasAccountCache = Boolean.FALSE;
            return false;
        }
        // The AccountManager is fetched only once a query passes the permission check, and is
        // reused on later calls.
        if (this.accountManager == null) {
            this.accountManager = AccountManager.get(appContext.getContext());
        }
        try {
            // getResult blocks until the lookup finishes; the service_uca lookup runs only when no
            // service_HOSTED account is returned.
            Account[] dasherAccounts = (Account[])this.accountManager
                .getAccountsByTypeAndFeatures("com.google", new String[]{"service_HOSTED"}, null, null)
                .getResult();
            if (dasherAccounts == null || dasherAccounts.length <= 0) {
                Account[] unicornAccounts = (Account[])this.accountManager
                    .getAccountsByTypeAndFeatures("com.google", new String[]{"service_uca"}, null, null)
                    .getResult();
                if (unicornAccounts != null && unicornAccounts.length > 0) {
                    this.hasAccountCache = Boolean.TRUE;
                    this.lastAccountCheckTime = now;
                    return true;
                }
            } else {
                this.hasAccountCache = Boolean.TRUE;
                this.lastAccountCheckTime = now;
                return true;
            }
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            // A failed lookup is only logged and then falls through, so the failure is cached as
            // false for a day like an empty result.
            appContext.getLogger().error().logWithValue("Exception checking account types", e);
        }
        // Reached when neither lookup found an account or one of them threw.
        this.lastAccountCheckTime = now;
        this.hasAccountCache = Boolean.FALSE;
        return false;
    }
}
