/*
 * Empties the named cache of the Spring CacheManager so that its entries are computed again on
 * their next read; a name the manager does not know gives null and is skipped.
 */
package fr.lorlerex.quadrige3.synchro.server.service;

import javax.annotation.Resource;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

/**
 * Clears the caches that the services fill (e.g. referentialLastUpdateDate).
 */
@Service("cacheService")
public class CacheService {

    @Resource
    private CacheManager cacheManager;

    public void clearCache(String name) {
        Cache cache = cacheManager.getCache(name);
        if (cache != null) {
            cache.clear();
        }
    }
}
