package app.loader;

/**
 * A type of the SDK's hidden protection runtime (JsonFieldWriter uses its text (toString) as a JSON key). Its own class is not supplied and the machinery's strings and
 * keys stay hidden: it is a plain type with no members of its own, since no caller reads any.
 */
public class ProbeRecord {
}
