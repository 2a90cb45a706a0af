// Stand-in for Volley's DiskBasedCache (com.android.volley.toolbox): keeps GET answers the server marks fresh (Cache-Control max-age) as files.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class DiskBasedCache {

    private static final int MAGIC = 0x20150306;

    private final File root;
    private final int maxCacheSizeInBytes;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.root = rootDirectory;
        this.maxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    /** The stored answer for key while it is fresh, else null. */
    public synchronized NetworkResponse get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (in.readInt() != MAGIC || !in.readUTF().equals(key)) {
                return null;
            }
            long expires = in.readLong();
            // Expired entries are deleted and reported as missing here, while Volley's cache
            // returns them with their expiry so that the queue can revalidate them.
            if (expires < System.currentTimeMillis()) {
                in.close();
                in = null;
                file.delete();
                return null;
            }
            int headerCount = in.readInt();
            Map<String, String> headers = new HashMap<String, String>();
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new NetworkResponse(200, data, headers);
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Stores a 2xx answer when its Cache-Control gives a max-age and allows caching. */
    public synchronized void put(String key, NetworkResponse response) {
        // Whether to cache is decided here from Cache-Control. Volley's DiskBasedCache stores any
        // entry handed to it and leaves that choice to its header parsing.
        long maxAgeSeconds = maxAge(response.headers.get("Cache-Control"));
        if (maxAgeSeconds <= 0 || response.data.length > maxCacheSizeInBytes) {
            return;
        }
        if (!root.exists() && !root.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(MAGIC);
            out.writeUTF(key);
            out.writeLong(System.currentTimeMillis() + maxAgeSeconds * 1000L);
            out.writeInt(response.headers.size());
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(response.data.length);
            out.write(response.data);
        } catch (IOException e) {
            file.delete();
        } finally {
            closeQuietly(out);
        }
        prune();
    }

    private static long maxAge(String cacheControl) {
        if (cacheControl == null) {
            return 0;
        }
        long maxAge = 0;
        for (String token : cacheControl.split(",")) {
            token = token.trim();
            if (token.equals("no-cache") || token.equals("no-store")) {
                return 0;
            }
            if (token.startsWith("max-age=")) {
                try {
                    maxAge = Long.parseLong(token.substring(8));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return maxAge;
    }

    /** Deletes the oldest files until the cache fits in its size. */
    private void prune() {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Eviction here goes by file modification time and stops once the total fits. Volley
        // evicts least recently used entries from an in-memory index, down to nine tenths of the
        // limit.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxCacheSizeInBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String key) {
        int firstHalf = key.substring(0, key.length() / 2).hashCode();
        String name = String.valueOf(firstHalf) + String.valueOf(key.substring(key.length() / 2).hashCode());
        return new File(root, name);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
