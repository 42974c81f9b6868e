package app.loader;

/**
 * Stands in for a missing class of the SDK's protection runtime: one line of a process file the runtime inspects.
 * The line's format (its hidden separator) is not supplied, so the entry keeps the line unchanged as its name, with
 * no value.
 */
public class PermissionEntry {
    public final String name;
    public final String value;

    public PermissionEntry(String line) {
        this.name = line;
        this.value = "";
    }
}
