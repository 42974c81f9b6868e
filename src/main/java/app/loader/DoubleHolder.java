package app.loader;

public class DoubleHolder {
    public static double amount = 0.0;
}
