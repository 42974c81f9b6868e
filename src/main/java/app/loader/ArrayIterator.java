package app.loader;

import java.util.Iterator;

public class ArrayIterator implements Iterable<Object>, Iterator<Object> {

    private int index;
    private Object[] elements;

    public ArrayIterator(Object[] elements) {
        this.index = 0;
        this.elements = elements;
    }

    public boolean hasNext() {
        return index < elements.length;
    }

    public Iterator<Object> iterator() {
        return this;
    }

    public Object next() {
        return elements[index++];
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
