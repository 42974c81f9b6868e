package tw.com.v8.twtaxidriver.old.tools;

/**
 * Declares no members; nothing in Checker refers to it.
 */
public final class Checker$$ExternalSyntheticApiModelOutline1 {}
