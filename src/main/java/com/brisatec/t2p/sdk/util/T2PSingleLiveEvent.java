package com.brisatec.t2p.sdk.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.RandomSource;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * A value is delivered only once after each explicit call to setValue(), so an observer that
 * becomes active again does not receive an already delivered value.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class T2PSingleLiveEvent<T> extends MutableLiveData<T> {
  // Selects the operation from the selector modulo the runtime key; only selector 1 delivers.
  public static Object invokeStatic(int divisorTag, Object... params) {
    if (divisorTag % (RandomSource.nextInt() ^ 0x7c4c1f39) != 1) return null;
    ((T2PSingleLiveEvent) params[0]).deliverIfPending((Observer) params[1], params[2]);
    return null;
  }

  /**
   * Cleared by the first delivery after each setValue, so any later delivery of the same value is
   * skipped.
   */
  private AtomicBoolean mPending = new AtomicBoolean(false);

  private void deliverIfPending(Observer observer, Object t) {
    route(307850, observer, t);
  }

  // Selects the operation from the selector modulo the runtime key.
  private Object route(int divisorTag, Object... params) {
    switch (divisorTag % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
    case 3:
      Observer tmp = (Observer) params[0];
      Object t = params[1];
      // The atomic check-and-clear lets only one observer callback deliver each value;
      // re-activations and other observers find the flag false.
      if (mPending.compareAndSet(true, false))
        tmp.onChanged(t);
      break;
    case 4:
      final LifecycleOwner owner = (LifecycleOwner) params[0];
      final Observer<? super T> observer = (Observer<? super T>) params[1];
      if (hasActiveObservers()) {
      }
      // Registers a wrapper, not the caller's observer, so each value passes through invokeStatic
      // and the pending check.
      super.observe(owner, value -> {
        if (39353 % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2263) return;
        invokeStatic(296721, this, observer, value);
      });
      break;
    case 5:
      T t1 = (T) params[0];
      // Must be set before super.setValue, because LiveData notifies active observers inside that
      // call; setting it afterwards would drop the value.
      mPending.set(true);
      super.setValue(t1);
      break;
    }
    return null;
  }

  public Object invoke(int divisorTag, Object... params) {
    return route(divisorTag, params);
  }

  /**
   * Adds an observer.
   * <p>
   * Each value set with {@link #setValue(Object)} is delivered only once, to the first observer that
   * receives it.
   *
   * @param owner    The LifecycleOwner which controls the observer
   * @param observer The observer that will receive the events
   */
  @SuppressWarnings ("unchecked")
  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    route(263343, owner, observer);
  }

  @Override
  public void setValue(T t) {
    route(163201, t);
  }
}
