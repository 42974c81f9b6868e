/*
 * Stand-in for the PIN-on-glass SDK's reader information (sspog), which is not served: an SCRPAdapter answers b() with
 * one (or null).
 */
package sspog;

public class SCRPInfo {
}
