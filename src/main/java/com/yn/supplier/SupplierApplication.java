/*
 * Starts the Spring Boot application and registers two beans: a snapshotter factory and a cache
 * adapter wrapping a JCache cache named spu.
 */
package com.yn.supplier;

import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.spring.eventsourcing.SpringAggregateSnapshotterFactoryBean;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 供应商服务启动类
 */
@SpringBootApplication
public class SupplierApplication {

    public static void main(String[] args) {
        SpringApplication.run(SupplierApplication.class, args);
    }

    /**
     * 快照器，从上下文中查找聚合工厂。
     */
    @Bean
    public SpringAggregateSnapshotterFactoryBean snapshotter() {
        // Spring injects the snapshotter this factory builds into other beans, not the factory
        // itself.
        return new SpringAggregateSnapshotterFactoryBean();
    }

    /**
     * spu 缓存
     */
    @Bean
    public JCacheAdapter cacheAdapter() {
        // Takes the cache manager of the default JCache provider and creates the cache there with
        // an untyped default configuration.
        return new JCacheAdapter(Caching.getCachingProvider().getCacheManager()
                .createCache("spu", new MutableConfiguration<>()));
    }
}
