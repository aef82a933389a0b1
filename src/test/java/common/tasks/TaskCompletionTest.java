/*
 * Checks the common.tasks Task implementation that Google sign-out uses: PendingResults.toVoidTask
 * turns a finished Google API pending result into a Task, which either succeeds with null or fails
 * with an ApiException. The other tests pin the rules of TaskCompletionSource and TaskImpl: only
 * the first completion counts, failure and cancel follow the getResult contract, and listeners and
 * continuations follow the outcome. Work queued on the main looper, such as listeners added
 * without an executor, runs only when idleMain drains the looper.
 */
package common.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.RuntimeExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import api.internal.PendingResults;

/**
 * Google sign-out (GoogleSignInClient.signOut -> PendingResults.toVoidTask, then
 * GoogleSignInManager.signOut's complete listener) and the Task rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCompletionTest {

    /**
     * Runs everything posted to the main looper, which is where listeners and continuations added
     * without an executor end up.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutResultReachesCompleteListenerOnMainThread() {
        // The play-services PendingResults is written out in full because the short name refers to
        // api.internal.PendingResults; the immediate result is already complete.
        Task<Void> task = PendingResults.toVoidTask(
                com.google.android.gms.common.api.PendingResults.immediatePendingResult(Status.RESULT_SUCCESS));
        List<Task<?>> completed = new ArrayList<>();
        // Records the task each callback receives, so the test can inspect it.
        task.addOnCompleteListener(completed::add);
        // Listeners without an executor are posted to the main looper, never run inline.
        assertTrue(completed.isEmpty());
        idleMain();
        assertEquals(1, completed.size());
        assertTrue(completed.get(0).isSuccessful());
        // A Void task that succeeds has null as its result.
        assertNull(task.getResult());
    }

    @Test
    public void failedStatusBecomesApiExceptionAndResolvableOnlyWithResolution() {
        // A failed status with no resolution gives a plain ApiException that keeps the status
        // code.
        Task<Void> plain = PendingResults.toVoidTask(
                com.google.android.gms.common.api.PendingResults.immediatePendingResult(new Status(8, "internal")));
        assertFalse(plain.isSuccessful());
        ApiException e = (ApiException) plain.getException();
        assertFalse(e instanceof ResolvableApiException);
        assertEquals(8, e.getStatusCode());
        try {
            // Asked for a class that the failure matches, getResult rethrows that same exception
            // object.
            plain.getResult(ApiException.class);
            fail();
        } catch (ApiException thrown) {
            assertSame(e, thrown);
        }
        try {
            // Without a class, the failure comes wrapped in RuntimeExecutionException with the
            // original as its cause.
            plain.getResult();
            fail();
        } catch (RuntimeExecutionException wrapped) {
            assertSame(e, wrapped.getCause());
        }

        // A PendingIntent to act as the status's resolution.
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Task<Void> resolvable = PendingResults.toVoidTask(
                com.google.android.gms.common.api.PendingResults.immediatePendingResult(new Status(4, "sign in", resolution)));
        // The same kind of failed status with a resolution becomes a ResolvableApiException.
        assertTrue(resolvable.getException() instanceof ResolvableApiException);
    }

    @Test
    public void completionRules() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            // Reading the result of an unfinished task throws IllegalStateException.
            source.getTask().getResult();
            fail("unfinished task has no result");
        } catch (IllegalStateException expected) {
        }
        // The first completion wins: try-methods then return false, and set-methods throw.
        source.setResult("a");
        assertFalse(source.trySetResult("b"));
        assertFalse(source.trySetException(new Exception()));
        try {
            source.setException(new Exception());
            fail("second completion must throw");
        } catch (IllegalStateException expected) {
        }
        assertEquals("a", source.getTask().getResult());

        TaskImpl<String> canceled = new TaskImpl<>();
        // Cancel reports true only the first time, and a canceled task counts as unsuccessful.
        assertTrue(canceled.cancel());
        assertFalse(canceled.cancel());
        assertFalse(canceled.isSuccessful());
        try {
            // Reading a canceled task's result throws CancellationException.
            canceled.getResult();
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void listenersAndContinuationsFollowTheOutcome() {
        TaskCompletionSource<Integer> ok = new TaskCompletionSource<>();
        // The continuation is added before completion and without an executor.
        Task<String> mapped = ok.getTask().continueWith(t -> "n=" + t.getResult());
        ok.setResult(2);
        List<String> seen = new ArrayList<>();
        // Added after completion: still delivered.
        ok.getTask().addOnSuccessListener(TaskExecutors.directExecutor, r -> seen.add("success " + r));
        ok.getTask().addOnFailureListener(TaskExecutors.directExecutor, e -> seen.add("failure"));
        // Lets the main-looper work run before mapped's result is read.
        idleMain();
        assertEquals("n=2", mapped.getResult());
        // Only the success listener runs; the failure listener added alongside it does not.
        assertEquals(List.of("success 2"), seen);

        TaskCompletionSource<Integer> bad = new TaskCompletionSource<>();
        Exception cause = new Exception("boom");
        // On failure the success function is skipped and the next task fails with the same
        // exception object.
        Task<String> next = bad.getTask().onSuccessTask(TaskExecutors.directExecutor, r -> {
            throw new AssertionError("not called on failure");
        });
        // A continuation that returns null instead of a task makes the result fail with
        // NullPointerException.
        Task<String> nullTask = bad.getTask().continueWithTask(TaskExecutors.directExecutor, t -> null);
        bad.setException(cause);
        assertSame(cause, next.getException());
        assertTrue(nullTask.getException() instanceof NullPointerException);

        TaskImpl<Integer> canceled = new TaskImpl<>();
        Task<String> afterCancel = canceled.continueWith(TaskExecutors.directExecutor, t -> "ran");
        List<String> cancelSeen = new ArrayList<>();
        canceled.addOnFailureListener(TaskExecutors.directExecutor, e -> cancelSeen.add("failure"));
        canceled.addOnCanceledListener(TaskExecutors.directExecutor, () -> cancelSeen.add("canceled"));
        canceled.cancel();
        // The continuation's task ends canceled rather than succeeding with "ran".
        assertTrue(afterCancel.isCanceled());
        // Cancel calls only canceled listeners; failure listeners are not called.
        assertEquals(List.of("canceled"), cancelSeen);
    }
}
