package app.loader;

/**
 * The type of the object that FieldLookup, ProviderLookup and StaticFieldLoader read from a static field of a class
 * whose name is hidden (encoded literals, not decoded here). Part of the SDK's string-hiding machinery, which is not
 * supplied: it is a plain holder with no members, since nothing reads any (the lookups find no class and give null).
 */
public class ConfigHolder {
}
