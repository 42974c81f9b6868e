package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, an empty table), so routed calls reach no case.
 */
public final class JsonCache {
    final ReflectiveJsonHolder owner;
    final org.json.JSONObject json;

    /** An entry ReflectiveJsonHolder found (or null): kept as it is, nothing is read from it. */
    public JsonCache(ReflectiveJsonHolder owner, org.json.JSONObject json) {
        this.owner = owner;
        this.json = json;
    }
}
