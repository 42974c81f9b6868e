/*
 * Enumerates absolute path strings gathered once at construction, either by walking a directory or
 * from a supplied list; nextElement and hasMoreElements only read an iterator over that list.
 */
package app.loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class FileListEnumerator implements Enumeration { public List<String> files; public Iterator<String> iterator;
    /**
     * Without recursion the listing holds the root path and the non-directory entries directly
     * inside it; subdirectories are neither listed nor entered, and a path that does not exist
     * gives an empty enumeration.
     */
    public FileListEnumerator(String path) {
        files = new ArrayList<String>();
        File root = new File(path);
        if (root.exists()) {
            collect(root, false);
        }
        iterator = files.iterator();
    }
    public FileListEnumerator(String path, boolean recursive) {
        files = new ArrayList<String>();
        File root = new File(path);
        if (root.exists()) {
            collect(root, recursive);
        }
        iterator = files.iterator();
    }
    public FileListEnumerator(List<String> list) {
        files = new ArrayList<String>();
        // The fresh ArrayList is replaced at once, so the enumeration iterates the caller's own
        // list.
        files = list;
        iterator = files.iterator();
    }
    private void collect(File dir, boolean recursive) {
        // Every visited directory, the root included, is listed before its files; for a plain file
        // listFiles returns null and only its own path is added.
        files.add(dir.getAbsolutePath());
        File[] kids = dir.listFiles();
        if (kids != null) {
            // (j | 1) + (j & 1) equals j + 1, so each child is visited in order.
            for (int j = 0; j < kids.length; j = (j | 1) + (j & 1)) {
                if (kids[j].isDirectory()) {
                    if (recursive) {
                        collect(kids[j], true);
                    }
                } else {
                    files.add(kids[j].getAbsolutePath());
                }
            }
        }
    }
    public String nextElement() {
        return iterator.next();
    }
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }
}
