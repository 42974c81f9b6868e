/*
 * Stand-in for ReactiveBeacons' MacAddress (com.github.pwittchen:reactivebeacons, not served by
 * Maven Central): the device address text.
 */
package com.github.pwittchen.reactivebeacons.library;

public class MacAddress {
    public final String address;

    public MacAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
