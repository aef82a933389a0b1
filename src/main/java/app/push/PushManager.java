/*
 * Buffers messages in a blocking queue that a worker thread drains, posting each to the handler,
 * which passes it to the listener unless delivery has stopped or the network is down. exit sets
 * the stopped flag, empties the queue, enqueues the current message as a stop marker, cancels
 * pending posts and detaches the restart observer and listener. A failure in the worker clears the
 * queue and notifies observers, whose update calls start, which creates a worker only when none
 * exists or the old one has terminated.
 */
package app.push;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.concurrent.LinkedBlockingDeque;

import app.log3.LogFacade;

import com.torrato.base.common.utils.NetworkUtil;

/**
 * Queues messages and delivers them to the listener through the handler from a worker thread.
 */
public class PushManager<T> extends java.util.Observable implements MessageQueue<T> {

  public static final String TAG = "PushManager";
  /**
   * Used only as the worker's pause in milliseconds after each round; the backlog limit is a
   * separate literal 200.
   */
  public static int MAX_QUEUE_SIZE = 200;
  public LinkedBlockingDeque<T> messageQueue = new LinkedBlockingDeque<T>();
  public boolean stopped = false;
  /**
   * Compared by identity in the worker as the stop marker; if it is null, the first message taken
   * becomes the marker.
   */
  public T currentMessage;
  public Handler handler;
  public Thread workerThread;
  public WeakReference<Context> contextRef;
  public Listener fileApi;
  public RestartObserver restartObserver;

  public PushManager(final Context context, final Handler handler, final T currentMessage) {
    this.contextRef = new WeakReference<Context>(context);
    this.handler = handler;
    this.currentMessage = currentMessage;

    restartObserver = new RestartObserver();
    addObserver(restartObserver);
  }

  @Override
  public void addMessage(T message, long timeout) {
    // Null messages are dropped; the queue has no capacity limit, so only the worker trims a
    // backlog above 200.
    if (message != null) {
      messageQueue.add(message);
    }
  }

  @Override
  public void setListener(Listener listener) {
    fileApi = listener;
  }

  public final void notifyFailure(Exception e) {
    if (e != null) {
      boolean fromServer = !TextUtils.isEmpty(e.getMessage());
    }

    if (messageQueue != null && messageQueue.size() > 0) {
      messageQueue.clear();
    }

    // Observers restart the worker thread.
    setChanged();
    notifyObservers();
  }




  @Override
  public void exit() {

    LogFacade.INSTANCE.info(TAG, "======== exit =======");

    stopped = true;

    if (messageQueue != null && messageQueue.size() > 0) {
      messageQueue.clear();
    }

    // The current message acts as the stop marker for the worker thread.
    if (messageQueue != null && currentMessage != null) {
      messageQueue.add(currentMessage);
    }

    if (handler != null) {
      // A null token removes every pending callback, so deliveries already posted but not yet run
      // are discarded.
      handler.removeCallbacksAndMessages(null);
    }

    if (restartObserver != null) {
      deleteObserver(restartObserver);
    }
    if (fileApi != null) {
      fileApi = null;
    }
  }


  @Override
  public void start() {
    stopped = false;
    // A thread that is still alive, for example one blocked in take, is kept rather than
    // duplicated.
    if (workerThread == null || workerThread.getState() == Thread.State.TERMINATED) {
      workerThread = new Thread(new PushLoop(), "wss-ms-qu");
      workerThread.start();
    }
  }

  public class PushLoop implements Runnable {

    private void deliverMessage(final Object message) {

      if (stopped) {
        return;
      }

      final boolean networkAvailable = NetworkUtil.isConnected(contextRef.get());
      if (!networkAvailable) {
        // Without a connection, delivery stops and the worker loop ends at its next check, until
        // start is called again.
        stopped = true;
        return;
      }

      if (fileApi != null) {
        fileApi.onMessage(message);
      }
    }

    @Override
    public void run() {
      while (!PushManager.this.stopped) {
        LogFacade.INSTANCE.info("DemoPushManager","thread name ==" + Thread.currentThread().getName());
        Object message = null;
        try {
          message = messageQueue.take(); // 尝试去获取任务，没有则阻塞等待
          if (message == currentMessage) {
            if (!PushManager.this.stopped) {
              // A marker left by an earlier exit is skipped once the worker has been started again.
              continue;
            }
            LogFacade.INSTANCE.info(TAG, "取出ext消息线程退出");
            break;
          } else {
            final int messageQueueSize = messageQueue.size();
            // With 250 messages left after a take, 50 are polled from the head, keeping the newest
            // 200.
            if (messageQueueSize > 200) {
              // 积压的信息超过最大值时，清除之前的信息
              final int abort = messageQueueSize - 200;
              for (int i = 0; i < abort; i++) {
                messageQueue.poll();
              }
            }
            LogFacade.INSTANCE.info(TAG, "执行 ============ ");
          }
        } catch (Exception e) {
          // Run from the worker, the restart triggered here keeps this same thread because it is
          // still alive, so the loop carries on with an emptied queue.
          notifyFailure(e);
        }

        if (message != null) {
          if (currentMessage == null) {
            currentMessage = (T) message;
          }

          // Deliver the message on the handler's thread.
          final Object theMessage = message;
          handler.post(() -> deliverMessage(theMessage));
        }

        synchronized (this) {
          try {
            // With the current value of 200 this waits 200 ms each round, capping delivery at
            // about five messages a second.
            Thread.sleep(MAX_QUEUE_SIZE);
          } catch (Exception e) {
            notifyFailure(e);
          }
        }
      }
    }
  }

  /**
   * Registered in the constructor and removed by exit, so only failures before exit restart the
   * worker.
   */
  public class RestartObserver implements java.util.Observer {

    @Override
    public void update(Observable observable, Object data) {
      start();
    }

  }
}
