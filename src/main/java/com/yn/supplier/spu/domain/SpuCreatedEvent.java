/*
 * Event holding the identifier that the Spu creation handler stores as its id.
 */
package com.yn.supplier.spu.domain;

/**
 * spu 已创建事件
 */
public class SpuCreatedEvent {

    private final String id;

    public SpuCreatedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
