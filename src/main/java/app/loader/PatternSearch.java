package app.loader;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.Set;

public class PatternSearch {

    public static Set<Integer> findAllMatches(
        RandomAccessFile file,
        ByteArrayWrapper[] patterns,
        int[][] failureTables,
        long channelSize
    ) throws IOException {
        Set<Integer> matches = new HashSet<>();
        int[] progress = new int[patterns.length];

        for (long i = 0; i < channelSize; i += 1) {
            int b = file.read();
            for (int pi = 0; pi < patterns.length; pi += 1) {
                byte[] pattern = patterns[pi].bytes;
                int state = progress[pi];
                if (b == pattern[state]) {
                    state += 1;
                    progress[pi] = state;
                    if (state == pattern.length) {
                        matches.add(pi);
                        progress[pi] = 0;
                    }
                } else if (state != 0) {
                    progress[pi] = failureTables[pi][state - 1];
                    pi -= 1;
                }
            }
        }

        return matches;
    }

    public static int findFirstMatch(
        RandomAccessFile file,
        ByteArrayWrapper[] patterns,
        int[][] failureTables,
        long channelSize
    ) throws IOException {
        int[] progress = new int[patterns.length];

        for (long i = 0; i < channelSize; i++) {
            int b = file.read();
            if (b == -1) break; // end of file
            for (int pi = 0; pi < patterns.length; pi++) {
                byte[] pattern = patterns[pi].bytes;
                int state = progress[pi];
                if (b == pattern[state]) {
                    state++;
                    progress[pi] = state;
                    if (state == pattern.length) {
                        // Stop at first match
                        return pi;
                    }
                } else if (state != 0) {
                    progress[pi] = failureTables[pi][state - 1];
                    pi--;
                }
            }
        }

        return -1;
    }


    public static int findFirstMatchInBlock(
        long position,
        ByteArrayWrapper[] patterns,
        int[][] failureTables,
        long channelSize
    ) throws IOException {
        int[] progress = new int[patterns.length];
        byte[] data;
        int cachedSeed = SeedState.getCachedInt();
        int default_return = (~cachedSeed | 0x59a603aa) & (0xa659fc55 | cachedSeed);
        try {
            data = ReflectiveInvoker.loadBytes(position, (int) channelSize);
        } catch (IOException e) {
            return default_return;
        }

        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            for (int pattern = 0; pattern < patterns.length; pattern++) {
                byte[] bytes = patterns[pattern].bytes;
                int state = progress[pattern];
                if (b == bytes[state]) {
                    state++;
                    progress[pattern] = state;
                    if (state == patterns[pattern].bytes.length) {
                        return pattern;
                    }
                } else if (state != 0) {
                    progress[pattern] = failureTables[pattern][state - 1];
                    pattern--;
                }
            }
        }

        return default_return;
    }

    public static int[][] buildFailureTables(ByteArrayWrapper[] wrappers) {
        int[][] result = new int[wrappers.length][];
        for (int i = 0; i < wrappers.length; i += 1) {
            result[i] = new int[wrappers[i].bytes.length];
            byte k = 0;
            for (int j = 1; j < wrappers[i].bytes.length; j += 1) {
                if (wrappers[i].bytes[j] == wrappers[i].bytes[k]) {
                    k += 1;
                } else {
                    k = 0;
                }
                result[i][j] = k;
            }
        }
        return result;
    }
}
