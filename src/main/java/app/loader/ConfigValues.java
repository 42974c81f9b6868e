package app.loader;

public class ConfigValues {
    public static double value = 0d;
}
