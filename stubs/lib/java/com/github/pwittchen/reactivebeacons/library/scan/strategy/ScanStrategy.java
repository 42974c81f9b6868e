/*
 * Stand-in for ReactiveBeacons' ScanStrategy (com.github.pwittchen:reactivebeacons, not served by
 * Maven Central): a way of scanning that emits each advertisement seen.
 */
package com.github.pwittchen.reactivebeacons.library.scan.strategy;

import com.github.pwittchen.reactivebeacons.library.Beacon;

import rx.Observable;

public interface ScanStrategy {
    Observable<Beacon> observe();
}
