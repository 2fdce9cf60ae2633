// Stands in for lib.cache.core.FileCache, a renamed RxCache (com.zchu.rxcache.RxCache): a disk cache of API answers,
// one Gson file per key. transformFlowable(key, type, strategy) retries the source maxRetryCount times and applies
// the strategy; entries over maxFileSize are not kept and the oldest files go once the folder passes maxCacheSize;
// clear() empties it.
package lib.cache.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.IFlowableStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import io.reactivex.FlowableTransformer;
import lib.cache.core.naming.DefaultNameGenerator;

/**
 * This stub keeps answers only on disk, with no memory cache. RxCache holds an in-memory cache in
 * front of its disk cache.
 */
public class FileCache {
    private final Gson gson = new Gson();
    private final File directory;
    private final DefaultNameGenerator nameGenerator;
    private final int maxRetryCount;
    private final int maxFileSize;
    private final long maxCacheSize;

    private FileCache(Builder builder) {
        directory = builder.directory;
        nameGenerator = builder.nameGenerator;
        maxRetryCount = builder.maxRetryCount;
        maxFileSize = builder.maxFileSize;
        maxCacheSize = builder.maxCacheSize;
    }

    public <T> FlowableTransformer<T, CacheResult<T>> transformFlowable(final String key, final Type type, final IFlowableStrategy strategy) {
        return upstream -> strategy.flow(this, key, upstream.retry(maxRetryCount), type);
    }

    public synchronized <T> T load(String key, Type type) {
        File file = new File(directory, nameGenerator.generate(key));
        if (!file.exists()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    public synchronized void save(String key, Object value, Type type) {
        byte[] bytes = gson.toJson(value, type).getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxFileSize) return;
        directory.mkdirs();
        File file = new File(directory, nameGenerator.generate(key));
        File partial = new File(directory, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(partial)) {
            out.write(bytes);
        } catch (IOException e) {
            partial.delete();
            return;
        }
        partial.renameTo(file);
        File[] files = directory.listFiles();
        Arrays.sort(files, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        long size = 0;
        for (File f : files) {
            size += f.length();
            if (size > maxCacheSize) f.delete();
        }
    }

    public synchronized void clear() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (!file.delete()) throw new IOException("Cannot delete " + file);
        }
    }

    public static class Builder {
        private File directory;
        private DefaultNameGenerator nameGenerator = new DefaultNameGenerator();
        private int maxRetryCount;
        private int maxFileSize = Integer.MAX_VALUE;
        private long maxCacheSize = Long.MAX_VALUE;

        public Builder maxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder cacheDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder nameGenerator(DefaultNameGenerator nameGenerator) {
            this.nameGenerator = nameGenerator;
            return this;
        }

        public Builder maxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public FileCache build() {
            return new FileCache(this);
        }
    }
}
