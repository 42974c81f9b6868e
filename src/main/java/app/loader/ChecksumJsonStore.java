package app.loader;

/**
 * A type of the SDK's hidden protection runtime (JsonFieldAccessor keeps it as its owner). Its own class is not supplied and the machinery's strings and
 * keys stay hidden: it is a plain type with no members of its own, since no caller reads any.
 */
public class ChecksumJsonStore {
}
