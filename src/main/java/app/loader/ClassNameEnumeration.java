/*
 * Enumerates the canonical names of the classes that declare each member that
 * ReflectiveHelper.mapKeys returns for a class whose name is decoded at construction. The
 * constructor fills the list and its iterator once, and nextElement and hasMoreElements then walk
 * that fixed snapshot until it runs out.
 */
package app.loader;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

public class ClassNameEnumeration implements Enumeration {
    public Iterator<String> iterator;
    public ArrayList<String> names;

    public ClassNameEnumeration() throws IllegalArgumentException, IllegalStateException {
        super();
        loadNames();
    }

    @Override
    public String nextElement() {
        return iterator.next();
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    public void loadNames() throws IllegalArgumentException, IllegalStateException {
        names = new ArrayList<String>();
        var key = KeyTable.getSeed();
        // In the low 16 bits, 0x9639 and 0x69c6 are bitwise complements, so after the cast to
        // short this mask equals key ^ 0x69c6.
        var mask = (short) ((~key | 0xffff9639) & (key | 0x69c6));
        var encName = "";
        // Holds at most 35 decoded characters. Each one is the expanded code plus the mask plus
        // its position.
        var chars = new int[35];
        var idx = 0;
        for (var cursor = new CharCursor(encName); cursor.hasNext(); ) {
            var rawChar = cursor.nextChar();
            var transform = ByteTransform.select(rawChar);
            var base = transform.expand(rawChar);
            chars[idx] = transform.transform(mask + idx + base);
            idx++;
        }
        var name = new String(chars, 0, idx);

        try {

            Class clazz = Class.forName(name);
            Set<Member> members = (Set<Member>) ReflectiveHelper.mapKeys(clazz);
            for (Member member : members) {
                Class c = member.getDeclaringClass();
                // A class that declares several members is added once per member, so the list can
                // contain repeats.
                names.add(c.getCanonicalName());
            } // End of processing each member in the Set

        } catch (ClassNotFoundException e) {
            // We'll leave the list empty, rather than stop the world
        } catch (Exception px) {
            // Only the message is carried over. The original exception's type and stack trace are
            // not attached as a cause.
            throw new IllegalStateException(px.getMessage());
        }

        // The iterator is built only after the list is complete. An empty list makes
        // hasMoreElements false at once.
        iterator = names.iterator();

    } // End of loadNames()


}
