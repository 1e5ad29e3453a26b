/*
 * Event holding the new name, which the Spu handler copies into the aggregate.
 */
package com.yn.supplier.spu.domain;

/**
 * spu 已修改事件
 */
public class SpuUpdatedEvent {

    private final String name;

    public SpuUpdatedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
