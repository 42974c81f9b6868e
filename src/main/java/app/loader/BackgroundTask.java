package app.loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
    private Thread worker;

    private static final SecureRandom random;
    final AtomicBoolean running = new AtomicBoolean(false);

    public void stop() {
        synchronized (this) {
            this.running.set(true);
            this.worker = null;
        }
    }

    public void start2(int eventID, int maxDelay) {
        synchronized (this) {
            if (this.worker == null) {
                this.running.set(false);
                this.worker = new Thread(new PollingTask(this, eventID, maxDelay));
                this.worker.start();
            }
        }
    }

    final int jitter(int baseDelay) {
        return (int) ((random.nextInt(40) + 80) * baseDelay / 100.0F);
    }

    protected abstract void runTask();

    static {
        try {
            int seed = RandomSource.nextInt();
            short base = (short) (~seed & 0x7117 | ~0x7117 & seed);
            short step = (short) (RandomSource.nextInt() ^ 0x46d6);

            int[] codes = new int[26];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int charCode = cursor.nextChar();
                ByteTransform transform = ByteTransform.select(charCode);
                int code = transform.expand(charCode);
                short[] keyTable = StringDecoder.keyTable;
                int key = keyTable[i % keyTable.length] ^ base + base + i * step;
                codes[i] = transform.transform(key + code);
                i++;
            }
            Class<?> cls = Class.forName(new String(codes, 0, i));
            Constructor<?> ctor = cls.getConstructor();
            SecureRandom instance;
            try {
                ctor.setAccessible(true); // Make the constructor accessible to inhibit java language access control checks
                instance = (SecureRandom) ctor.newInstance();
            } catch (InvocationTargetException e) {
                // Unwrap the exception and throw the underlying cause
                Throwable cause = e.getCause();
                throw cause;
            }
            random = (SecureRandom) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
