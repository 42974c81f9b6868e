package app.loader;

public class EmptyHolder {
}
