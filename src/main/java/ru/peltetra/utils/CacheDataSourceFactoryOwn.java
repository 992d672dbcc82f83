/*
 * Supplies ExoPlayer with data sources that read media through a disk cache and fetch from
 * upstream whatever the cache lacks. The constructor builds the upstream factory once, and each
 * createDataSource call wraps a fresh upstream source around one SimpleCache, which is created
 * lazily on the first call and reused after that.
 */
package ru.peltetra.utils;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import ru.peltetra.R;

public class CacheDataSourceFactoryOwn implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    private final long maxFileSize, maxCacheSize;
    private SimpleCache simpleCache;

    /**
     * maxCacheSize bounds the whole cache in bytes through the evictor, while maxFileSize caps
     * each file the sink writes, so a longer stream is split across several cache files.
     */
    public  CacheDataSourceFactoryOwn(Context context, long maxCacheSize, long maxFileSize){
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;

        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // One cache over the "media" folder serves every data source: the folder takes only one
        // SimpleCache at a time, and the size limit of maxCacheSize bytes holds for all of them.
        if (simpleCache == null) {
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        }
        // Reads try the cache first through FileDataSource and go to the upstream source on a
        // miss, and CacheDataSink writes the fetched bytes back. FLAG_BLOCK_ON_CACHE waits while
        // another reader holds the same span, and FLAG_IGNORE_CACHE_ON_ERROR falls back to
        // upstream when a cache read fails.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
